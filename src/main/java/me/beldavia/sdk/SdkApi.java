/*
 * Wraps each server call of the SDK as a static method that builds a fresh POST request through
 * newClient, adds form parameters, executes it and maps the parsed JSON body into a model object
 * or a status code. No state is shared between calls, since each method creates its own
 * HttpRequest. Failures are not thrown. Exceptions are printed or logged and turned into null, a
 * fallback code such as 50000, or a partly filled result. The paged list calls return the server's
 * total page count together with the parsed rows.
 */
package me.beldavia.sdk;

import android.util.Log;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import me.beldavia.net.http.client.HttpMethod;
import me.beldavia.net.http.client.HttpRequest;
import me.beldavia.net.http.client.JsonParser;
import me.beldavia.net.http.client.RequestInterceptor;
import me.beldavia.sdk.gpv3.GooglePurchase;
import me.beldavia.sdk.model.AccountInfo;
import me.beldavia.sdk.model.HttpResult;
import me.beldavia.sdk.model.Purchase;
import me.beldavia.sdk.model.PurchaseList;
import me.beldavia.sdk.model.Recharge;
import me.beldavia.sdk.model.RechargeList;
import me.beldavia.sdk.model.UserInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SdkApi {

	/**
	 * 获取用户信息
	 * @return null or UserInfo
	 */
	static UserInfo getUserInfo(String accessToken) {
		HttpRequest client = newClient();
		client.setPath("topupapi/userinfo/");
		client.addParam("oauth_token", accessToken);
		
		try {
			// The cast assumes the JsonParser set in newClient yields a JSONObject. Any other body
			// type throws, and the catch below turns that into a null return.
			JSONObject json  = (JSONObject) client.execute().getBody();
			// Missing fields become empty strings through optString, so a 200 reply without u_name
			// still yields a UserInfo with an empty name.
			if ((json != null) && (json.optInt("status") == 200)) {
				UserInfo userInfo = new UserInfo();
				userInfo.setName(json.optString("u_name"));
				userInfo.setIcon(json.optString("u_icon"));
				userInfo.setUid(json.optString("u_id"));
				return userInfo;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取帐户信息
	 * @return null or AccountInfo
	 */
	static AccountInfo getAccountInfo(String accessToken) {
		HttpRequest client = newClient();
		client.setPath("topupapi/accountinfo/");
		client.addParam("oauth_token", accessToken);
		
		try {
			JSONObject json = (JSONObject) client.execute().getBody();
			if ((json != null) && (json.optInt("status") == 200)) {
				AccountInfo accountInfo = new AccountInfo();
				// optInt gives 0 when u_mcoins is absent, so a zero balance and a missing field
				// look the same to callers.
				accountInfo.setMcoins(json.optInt("u_mcoins"));
				return accountInfo;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取充值记录
	 * @return null or RechargeList
	 */
	static RechargeList getRechargeRecord(String accessToken, int page) {
		HttpRequest client = newClient();
		client.setPath("topupapi/recharge_record/");
		client.addParam("oauth_token", accessToken);
		client.addParam("page", page);

		try {
			JSONObject jObj = (JSONObject) client.execute().getBody();
			// Unlike the other calls, this uses getInt, which throws JSONException when status is
			// missing or not numeric. The catch then returns null instead of a list.
			if ((jObj != null) && (jObj.getInt("status") == 200)) {
				RechargeList list = new RechargeList();
				// total page count
				list.setCount(jObj.optInt("total_page"));
				JSONArray array = jObj.optJSONArray("recharge_record");
				// A 200 reply without recharge_record still returns a list that carries the page
				// count, but no rows are set on it.
				if (array == null) {
					return list;
				}
				List<Recharge> records = new ArrayList<Recharge>();
				for (int i = 0; i < array.length(); i++) {
					Recharge record = new Recharge();
					JSONObject json = array.optJSONObject(i);
					// Array entries that are not objects are skipped, so the records list can be
					// shorter than the JSON array.
					if (json == null) {
						continue;
					}
					record.setOrderId(json.optString("order_id"));
					record.setPayType(json.optInt("pay_type"));
					record.setCurrency(json.optString("currency"));
					record.setAmount(json.optInt("amount"));
					record.setMcoins(json.optInt("mcoins"));
					record.setExtraMcoins(json.optInt("extra_mcoins"));
					record.setMoreMcoins(json.optInt("more_mcoins"));
					record.setPayTime(json.optLong("pay_time"));		
					record.setTitle(json.optString("title"));
					records.add(record);
				}
				list.setRecharges(records);
				return list;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取消费记录
	 * @return null or PurchaseList
	 */
	static PurchaseList getConsumerRecord(String accessToken, int page) {
		HttpRequest client = newClient();
		client.setPath("topupapi/consumer_record/");
		client.addParam("oauth_token", accessToken);
		client.addParam("page", page);
		try {
			JSONObject jObj = (JSONObject) client.execute().getBody();
			if ((jObj != null) && (jObj.optInt("status") == 200)) {
				PurchaseList list = new PurchaseList();
				// total page count
				list.setCount(jObj.optInt("total_page"));
				// Same shape as getRechargeRecord, except that status is read with optInt. A
				// missing status gives 0 and falls through to null without an exception.
				JSONArray array = jObj.optJSONArray("consumer_record");
				if (array == null) {
					return list;
				}
				List<Purchase> records = new ArrayList<Purchase>();
                for (int i = 0; i < array.length(); i++) {
                	Purchase record = new Purchase();
					JSONObject json = array.optJSONObject(i);
					if (json == null) {
						continue;
					}
					record.setOrderId(json.optString("order_id"));
					record.setItemId(json.optString("item_id"));
					record.setItemName(json.optString("item_name"));
					record.setMoney(json.optInt("item_price"));
					record.setPayTime(json.optLong("pay_time"));
					records.add(record);
                }
                list.setPurchases(records);
                return list;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 道具消费
	 * @return null or Purchase
	 */
	static Purchase purchaseItem(String accessToken, String itemId,
			String itemName, int money, String custom) {
		HttpRequest client = newClient();
		client.setPath("topupapi/purchase/");
		client.addParam("oauth_token", accessToken);
		client.addParam("item_id", itemId);
		client.addParam("item_price", money);
		client.addParam("item_name", itemName);
		// The custom value is sent only when it is non-empty, so null and "" both leave the
		// parameter out of the request.
		if ((custom != null) && (custom.length() > 0)) {
		    client.addParam("custom", custom);
		}
		Purchase purchase = null;
		try {
			JSONObject json = (JSONObject) client.execute().getBody();
			// Null is returned only when no JSON body came back. Any parsed reply yields a
			// Purchase whose state holds the server status.
			if (json == null) {
				return purchase; 
			}
			purchase = new Purchase();
			purchase.setState(json.optInt("status"));
			// Only a 200 reply carries an order id. On other statuses the Purchase still records
			// the item id, price and local time, so the caller can inspect its state.
			if (json.optInt("status") == 200) {
				purchase.setOrderId(json.optString("order_id"));
				purchase.setItemId(itemId);
				purchase.setMoney(money);
				// The pay time is the local clock in milliseconds at response time, not a value
				// from the server.
				purchase.setPayTime(System.currentTimeMillis());
			} else {
				purchase.setItemId(itemId);
				purchase.setMoney(money);
				purchase.setPayTime(System.currentTimeMillis());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return purchase;
	}

	/**
	 * 检查订单状态
	 * @return 200 or 307 from the server, otherwise 50000
	 */
	static int checkOrder(String accessToken, String orderId) {
		HttpRequest client = newClient();
		client.setPath("api/order_check/");
		client.addParam("oauth_token", accessToken);
		client.addParam("item_id", orderId);
		try {
			JSONObject jObj  = (JSONObject) client.execute().getBody();
			// Only statuses 200 and 307 are passed through. For example, a reply with status 404,
			// a missing body or an exception all return 50000.
			if ((jObj != null) && (jObj.optInt("status") == 200
					|| jObj.optInt("status") == 307)) {
				return jObj.optInt("status");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 50000;
	}

	/**
	 * Checks the access token: 200 when valid, 20000 when denied, 50000 on error.
	 */
	static int checkAuth(String accessToken, String lang, String deviceId) {
		HttpRequest client = newClient();
		client.setPath("topupapi/auth_check/");
		client.addParam("oauth_token", accessToken);
		client.addParam("language", lang);
		client.addParam("device_id", deviceId);
		try {
			JSONObject jObj  = (JSONObject) client.execute().getBody();
			// Any parsed body whose status is not 200 is treated as denied and gives 20000. This
			// includes a missing status, which optInt reads as 0. The value 50000 is kept for no
			// body or an exception.
			if (jObj != null) {
				if (jObj.optInt("status") == 200) {
					return 200;
				} else {
					return 20000;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 50000;
	}

	/**
	 * 创建一个谷歌支付订单
	 * @return order id, or null on error
	 */
	public static String createGooglePayment(String clientId, String deviceId, String itemId, float money, String currency) {
		HttpRequest client = newClient();
		client.setPath("google/payment/");
		client.addParam("client_id", clientId);
		client.addParam("device_id", deviceId);
		client.addParam("item_id", itemId);
		client.addParam("money", money);
		client.addParam("currency", currency);
		client.addParam("pay_type", 9);
		try {
			JSONObject jObj = (JSONObject) client.execute().getBody();
			if (jObj != null) {
				// optString returns an empty string when orderId is absent, so a reply without an
				// order id gives "" rather than null.
				return jObj.optString("orderId");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 校验支付信息的有效性
	 */
	static HttpResult verifyGooglePurchase(GooglePurchase builder) {
		HttpResult result = new HttpResult();
		HttpRequest client = newClient();
		client.setPath("google/verify");
		client.addParam("signture", builder.getSignature());
		client.addParam("data", builder.getData());
		try {
			JSONObject jObj = (JSONObject) client.execute().getBody();
			if (jObj != null) {
				// The state comparison ignores case, so "SUCCESS" and "success" both give code
				// 400. Any other value, including a missing state, gives 410.
				String state = jObj.optString("state");
				if ("success".equalsIgnoreCase(state)) {
					result.code = 400;
				} else {
					result.code = 410;
				}
				String orderId = jObj.optString("orderId");
				String productId = jObj.optString("productId");
				String purchaseTime = jObj.optString("purchaseTime");
				// The HttpResult fields are reused here. message carries the order id, data the
				// product id and sign the purchase time, all as strings.
				result.message = orderId;
				result.data = productId;
				result.sign = purchaseTime;
				return result;
			}
		} catch (Exception e) {
			Log.e("PaySDK", "Verify purchase error : " + e.getMessage());
			// A socket timeout is reported as 3000 so callers can tell it apart from other
			// failures, which get 1000.
			if (e instanceof SocketTimeoutException) {
				result.code = 3000;
			} else {
				result.code = 1000;
			}
			return result;
		}
		// Reached only when the request returned no JSON body.
		result.code = 1000;
		return result;
	}

	/**
	 * Every call gets its own request set up for POST, JSON parsing, gzip and the interceptor.
	 * Changing this changes every endpoint above.
	 */
	private static HttpRequest newClient() {
		HttpRequest client = HttpRequest.create("https://api.sdkhost.example/");
		client.addInterceptor(new RequestInterceptor());
		client.setParser(new JsonParser());
		client.setMethod(HttpMethod.POST);
		client.setAcceptEncodings(new String[] { "gzip" });
		return client;
	}

}
