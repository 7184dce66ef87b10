package me.beldavia.net.http.client;

import java.net.HttpURLConnection;
import java.util.Locale;

/** Runs on every request right before it is sent: tells the server the device's language. */
public class RequestInterceptor {

	public void intercept(HttpRequest request, HttpURLConnection connection) {
		Locale locale = Locale.getDefault();
		connection.setRequestProperty("Accept-Language", locale.getLanguage()
				+ (locale.getCountry().length() > 0 ? "-" + locale.getCountry() : ""));
	}
}
