/*
 * Watches page loads inside WebAuthDialog and treats URLs on the openapi.paycenter.example host
 * whose path starts with sdk as commands, not pages. The second and third path segments pick a
 * module and an action. Together with a numeric status query parameter, they decide whether to go
 * back, close, save a login token, resume a queued request or finish PivotActivity with a result
 * code. Links carrying browser=1 are handed to an external viewer, and any load error ends the
 * activity with 1000. The loading spinner shows at each page start and is hidden when a page
 * finishes or a command URL is handled.
 */
package me.beldavia.sdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.List;

import me.beldavia.sdk.model.PaymentParams;

final class DialogWebViewClient extends WebViewClient {

	private final WebAuthDialog dialog;
	
	DialogWebViewClient(WebAuthDialog dialog) {
		this.dialog = dialog;
	}
	
	public void onPageStarted(WebView webView, String url, Bitmap favicon) {
		// Making sure loading is visible
		this.dialog.loadingLayout.setVisibility(View.VISIBLE);
		
		boolean override = false;
		
		Uri uri = Uri.parse(url);
		if(uri != null && uri.getScheme() != null && uri.isHierarchical()) {
			// Every hierarchical URL overwrites the static order id, setting it to null when
			// om_order_id is absent. finishWithResult falls back to this value when its intent has
			// no order_id.
			PivotActivity.orderId = uri.getQueryParameter("om_order_id");
			if("openapi.paycenter.example".equals(uri.getHost())) {
				List<String> pathList = uri.getPathSegments();
				if(pathList != null && pathList.size() > 0) {
					if(pathList.get(0).equals("sdk")) {
						// An sdk path is expected to carry module and action segments; for
						// example, /sdk/user/auth gives module user and action auth.
						String module = pathList.get(1);
						String action = pathList.get(2);
						if(module != null && action != null) {
							// Marks the URL as handled, so the spinner is hidden at the end
							// instead of calling the base class.
							override = true;
							
			                PivotActivity activity = this.dialog.owner;
							if(module.equals("redirect")) {
							    if(action.equals("return")) {
							        // redirect/return steps the WebView back one page when history
							        // allows, without finishing the activity.
							        if(this.dialog.webView.canGoBack()) {
							            this.dialog.webView.goBack();
							        }
							        
							        this.dialog.loadingLayout.setVisibility(View.GONE);
						            return;
							    } else if(action.equals("close")) {
		                            // redirect/close cancels both dialogs and reports
		                            // RESULT_CANCELED to the caller.
		                            if(activity.progressDialog != null) {
		                                activity.progressDialog.cancel();
		                            }
		                            if(this.dialog != null) {
		                                this.dialog.cancel();
		                            }
		                            
		                            activity.finishWithResult(
		                                    Activity.RESULT_CANCELED, null);
		                            
		                            this.dialog.loadingLayout.setVisibility(View.GONE);
		                            return;
		                        }
							}
							
							Intent intent = new Intent();
							String status = uri.getQueryParameter("status");
							// On any command other than return and close, a missing or non-numeric
							// status finishes with 1000 through the else branch.
							if(status != null && SdkUtil.isNumeric(status)) {
								int statusCode = Integer.parseInt(status);
								
								switch(statusCode) {
								case 200: {
									if(module.equals("user") && action.equals("auth")) {
									    
										// Any previous token is cleared before the new one from
										// the query string is checked and saved.
										SdkUtil.clearAccessToken(activity);
										
										String token = uri.getQueryParameter("access_token");
										String expires = uri.getQueryParameter("expires_in");
										String userId = uri.getQueryParameter("user_id");
										String userName = uri.getQueryParameter("user_name");
										
										String authType = uri.getQueryParameter("auth_type");
										String authId = uri.getQueryParameter("auth_id");
										String authName = uri.getQueryParameter("auth_name");
										String authPass = uri.getQueryParameter("auth_pass");
										
										PaymentParams fp = new PaymentParams();
										fp.setOrderId(authType);
										fp.setItemId(authId);
										fp.setPayType(authName);
										fp.setReturnUrl(authPass);
										
										// An absent, empty or non-numeric expires_in ends the flow
										// with 110, and no token is saved.
										if(expires == null || expires.length() == 0 || 
										        SdkUtil.isNumeric(expires) == false) {
											activity.finishWithResult(110, null);
											this.dialog.loadingLayout.setVisibility(View.GONE);
											return;
										}
										
										long time = System.currentTimeMillis();
										// The token, user id, user name and expires_in are saved
										// together with the current time in milliseconds.
										SdkUtil.saveAccessToken(activity, userId, userName, 
												token, expires, time);
										
										this.dialog.cancel();
										
										RequestParams params = new RequestParams();
										// resumePendingRequest merges these params over the queued
										// args, so the fresh token replaces any oauth_token the
										// request was queued with; with no queued request the
										// result is 100.
										params.put("oauth_token", token);
										boolean isResume = activity.resumePendingRequest(params);
										if(isResume == false) {
											activity.finishWithResult(100, null);
										}
									} else if(module.equals("payment")) {
										this.dialog.cancel();
										
										if(action.equals("recharge")) {
										    RequestParams params = new RequestParams();
											// After a recharge, the saved token is used to resume
											// a queued request, such as a purchase queued by
											// PurchaseTask on status 2001; with none, the result
											// is 200.
											String token = SdkUtil.getSavedAccessToken(activity);
											params.put("oauth_token", token);
				                            boolean isResume = activity.resumePendingRequest(params);
				                            if(isResume == false) {
				                                activity.finishWithResult(200, null);
				                            }
										} else if(action.equals("pay_cash")) {
											// pay_cash returns 300 with the order_id from the URL,
											// which finishWithResult keeps in preference to the
											// static order id.
											String order_id = uri.getQueryParameter("order_id");
											intent.putExtra("order_id", order_id);
											activity.finishWithResult(300, intent);
										}
									}
								}
								}
								
								// Runs after the switch, so a redirect/error URL is mapped here
								// for any status. For example, status=40000 finishes with 210, and
								// codes not listed finish with 1000.
								if(module.equals("redirect") && action.equals("error")) {
									// map server error codes to result codes
									switch(statusCode) {
									case 10000:
										activity.finishWithResult(1000, null);
										break;
									case 20000:
										activity.finishWithResult(2000, null);
										break;
									case 30000:
										activity.finishWithResult(110, null);
										break;
									case 40000:
										activity.finishWithResult(210, null);
										break;
									case 50000:
										activity.finishWithResult(310, null);
										break;
									default:
										activity.finishWithResult(1000, null);
										break;
									}
								}
								
							} else {
								Log.e("PayCenterSDK", "Status is null or not numeric, " +
										"Server Error, return status code : 1000");
								activity.finishWithResult(1000, null);
							}
						}
					}
				}
			}
		}
		
		if(override) {
			this.dialog.loadingLayout.setVisibility(View.GONE);
		} else {
			super.onPageStarted(webView, url, favicon);
		}
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView webView, final String url) {
		Uri uri = Uri.parse(url);
		if(uri != null && uri.getScheme() != null) {
			// browser=1 opens the URL through an ACTION_VIEW intent from the owning activity, and
			// returning true keeps the WebView from loading it.
			final String browser = uri.getQueryParameter("browser");
			if(browser != null && "1".equals(browser)) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(uri);
				this.dialog.owner.startActivity(intent);
				return true;
			}
		}
		
	    return super.shouldOverrideUrlLoading(webView, url);
	}
	
	public void onPageFinished(WebView view, String url) {
		// Hides the spinner that onPageStarted made visible, then asks the WebView to lay itself
		// out again once content is loaded.
		if(this.dialog.loadingLayout.getVisibility() == View.VISIBLE) {
			this.dialog.loadingLayout.setVisibility(View.GONE);
		}
		
		this.dialog.webView.requestLayout();
	}
	
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
	    super.onReceivedError(view, errorCode, description, failingUrl);
	    Log.d("PayCenterSDK", "errorCode : " + errorCode);
	    Log.d("PayCenterSDK", "description : " + description);
	    Log.d("PayCenterSDK", "failingUrl : " + failingUrl);
	    
        // Any WebView load error, for any URL, ends the activity with 1000.
        this.dialog.owner.finishWithResult(1000, null);
	}
}
