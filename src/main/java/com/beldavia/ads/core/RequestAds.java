/*
 * Performs one ad request on OMAdView's executor thread. It builds the query from the view's
 * getters, makes a blocking HTTP GET, and passes the body to handleResponse, or calls postFailure
 * when there is no body or the call fails.
 */
package com.beldavia.ads.core;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import me.beldavia.net.http.StoreServer;

class RequestAds implements Runnable {

	final OMAdView adView;

	public RequestAds(OMAdView adView, OMAdRequest request) {
		this.adView = adView;
	}

	@Override
	public void run() {
		if (adView.mContext != null) {
			HttpClient client = new DefaultHttpClient();

			// Arguments are evaluated left to right, so getAdType resolves adType before getAdSize
			// reads it.
			String url = String
					.format(Locale.US,
							"http://advertise.adnet.example/ads?appid=%s&sessionid=%s&adgenre=%s&adsize=%s&gp=%s&vname=%s&vcode=%s&screen=%s&adposid=%s&channel=%s&ua=%s&adplat=%s",
							adView.getAppId(),
							adView.getSessionid(),adView.getAdType(),adView.getAdSize(),
							OMUtils.isAppInstall(adView.getContext(),
									"com.android.vending"),
							"1.1",
							11,
							OMUtils.getOrientation(adView.getContext()),
							adView.getAdPositionId(), 
							OMUtils.getChannelID(adView.mContext), adView.userAgent,adView.adplat);


			Log.d("OMAd", "RequestAds "+adView.getAdType());
			Log.d("TAG~~~", "Request url:" + url);
			HttpGet get = new HttpGet(StoreServer.resolve(url));
			try {
				HttpResponse response = client.execute(get);
				HttpEntity entity = response.getEntity();
				if (entity != null) {
					InputStream content = entity.getContent();
					String json = adView.convertStreamToString(content);
					// A null body, from a read error, and an empty body are both treated as
					// failure.
					if (json != null && json.length() != 0) {
						adView.handleResponse(json);
					} else {
						adView.postFailure();
					}
				} else {
					adView.postFailure();
				}
			} catch (ClientProtocolException e) {
				adView.postFailure();
				e.printStackTrace();
			} catch (IOException e) {
				adView.postFailure();
				e.printStackTrace();
			} finally {
				// A new client is made on every run, so its connections are released here.
				client.getConnectionManager().shutdown();
			}
		}
	}
}
