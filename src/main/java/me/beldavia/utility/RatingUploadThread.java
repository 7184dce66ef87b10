/*
 * Sends one rating to the server on its own thread, using the values captured at construction.
 * Failures are only printed; there is no retry and no result reported back.
 */
package me.beldavia.utility;

import android.content.Context;

import me.beldavia.request.ApiRequest;

final class RatingUploadThread extends Thread { // Uploader

	String appId;
	int appVersion;
	String userId;
	String rateBy;
	String comment;
	String commentBy;
	int rate;
	long commentTime;
	Context context;
	
	public RatingUploadThread (Context context, String appId, int appVersion, int rate, String rateBy, String userId, String comment, String commentBy, long commentTime) {
		super();
		this.appId = appId;
		this.appVersion = appVersion;
		this.userId = userId;
		this.rateBy = rateBy;
		this.comment = comment;
		this.commentBy = commentBy;
		this.context = context;
		this.rate = rate;
		this.commentTime = commentTime;
	}

	@Override
	public final void run() {
        try {
        	ApiRequest apiRequest = ApiRequest.create(this.context, "http://api4.market.example");
        	
        	apiRequest.addParam("id", this.appId);
        	apiRequest.addParam("versionCode", Integer.valueOf(this.appVersion));
            // rateBy goes out as uid, and userId goes out as account.
            apiRequest.addParam("uid", this.rateBy);
            apiRequest.addParam("account", this.userId);
            // The rating is sent as text, so 4 becomes "4"; commentTime is held but is not among
            // the parameters.
            apiRequest.addParam("rating", String.valueOf(rate));
            apiRequest.addParam("comment", this.comment);
            apiRequest.addParam("commentBy", this.commentBy);
            apiRequest.setPath("apps/rating").execute();
            
		} catch (Exception e) {
			e.printStackTrace();
		}
		return;
	}
}
