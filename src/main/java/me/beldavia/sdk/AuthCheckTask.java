/*
 * Runs a token check off the main thread for PivotActivity and turns the returned status into the
 * activity's next step. doInBackground calls SdkApi.checkAuth only when the task's URL equals the
 * auth_check endpoint. onPostExecute cancels the shared progress dialog. It then either resumes a
 * request queued in SdkUtil, with this task's args merged in, or finishes the activity with a
 * result code.
 */
package me.beldavia.sdk;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.util.HashMap;

import me.beldavia.sdk.model.UserAccount;

final class AuthCheckTask extends AsyncTask {
    
	private PivotActivity activity;
	private ProgressDialog progressDialog;
	private String url;
	private HashMap<String, Object> args;
	
	public AuthCheckTask(PivotActivity activity, ProgressDialog progressDialog, 
			String url, HashMap<String, Object> args) {
		this.activity = activity;
		this.progressDialog = progressDialog;
		this.url = url;
		this.args = args;
	}

	protected Object doInBackground(Object... params) {
		// Default status when the URL does not match the endpoint; onPostExecute sends it to the
		// 20000 branch, which clears the saved token.
		int result = 20000;
		String token = SdkUtil.getSavedAccessToken(activity);
		
		String pattern = "topupapi/auth_check/";
		if(("http://openapi.paycenter.example/" + pattern).equals(url)) {
            String lang = (String)args.get("language");
            String device_id = (String)args.get("device_id");
			result = SdkApi.checkAuth(token, lang, device_id);
		}
		
		return result;
	}

	protected void onPostExecute(Object result) {
		// The task is a raw AsyncTask, so the boxed Integer from doInBackground is cast back here.
		Integer status = (Integer)result;

		progressDialog.cancel();
		
		if(status != null) {
			
			int state = status;

            RequestParams params = new RequestParams();
            params.putAll(args);
			
			switch(state) {
			case 200:
				
                // if the pending request is the login request, drop it
				if(!SdkUtil.hasPendingTasks()) {
					// Reached only when SdkUtil.hasPendingTasks() returns false. A popped task
					// that is not the login request goes back on the queue unchanged before
					// resumePendingRequest runs.
					UserAccount ua = SdkUtil.popPendingTask();
					String n = ua.getName();
                    if(!n.equals("http://openapi.paycenter.example/topupapi/user_login/")) {
                        SdkUtil.pushPendingTask(ua);
                    }
				}
				
				// resumePendingRequest returns false when it started nothing, and then the
				// activity finishes with 100.
				if(activity.resumePendingRequest(params) == false) {
					activity.finishWithResult(100, null);
				}
				
				return;
				
			case 20000:
				
				// Status 20000 discards the stored token before retrying the queued request; with
				// nothing resumed, the result is 2000.
				SdkUtil.clearAccessToken(activity);
				
				if(activity.resumePendingRequest(params) == false) {
					activity.finishWithResult(2000, null);
				}
				
				return;
				
			default:
				break;
			}
		}
		
		// Reached for a null status or for any code other than 200 and 20000.
		activity.finishWithResult(1000, null);
	}

}
