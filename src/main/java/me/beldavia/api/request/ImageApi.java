/*
 * Static wrappers for the image, activity, news and vote endpoints on one host. They hold no
 * shared state. Each call creates its own ApiRequest and adds query or body parameters. It then
 * sends a GET or POST to a fixed path and reads the reply, usually a boolean "result" from a
 * JsonObject. Every method catches Exception, so failures come back as false or null instead of
 * being thrown.
 */
package me.beldavia.api.request;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import me.beldavia.request.ApiRequest;
import me.beldavia.json.JsonArray;
import me.beldavia.json.JsonObject;
import me.beldavia.model.Dimensions;
import me.beldavia.model.NameValuePair;
import me.beldavia.model.PageState;
import me.beldavia.net.http.ApiResponse;
import me.beldavia.protobuf.ImageDataProto;
import me.beldavia.utility.BeldaViaUtils;

import org.json.JSONObject;

public final class ImageApi {

	/**
	 * 提交image评论
	 */
	public static boolean postImageReview(Context context,
			String review, String revId, String imageId,
			String userId, String userName, String replyUserId,
			String replyUserName) {
		// A false return covers a server "result" of false, a null response, null data and any
		// exception alike, so callers cannot tell them apart.
		try {
			ApiRequest req = ApiRequest.create(context,
					"http://api.service.example");
			req.addBodyParam("rev", review);
			req.addBodyParam("imageId", imageId);
			req.addBodyParam("userId", userId);
			req.addBodyParam("revId", revId);
			req.addBodyParam("userName", userName);
			// The reply fields are always sent, even when empty for a top-level review. Some other
			// methods here skip empty values instead.
			req.addBodyParam("replyUserName", replyUserName);
			req.addBodyParam("replyUserId", replyUserId);
			ApiResponse response = req.setPath("image/reviews").post();
			if (response != null) {
				JsonObject json = (JsonObject) response.getData();
				if (json != null) {
					return json.getBoolean("result");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 举报评论
	 */
	public static boolean reportReview(Context context,
			String revId, String imageId, String userId,
			String reportedUserId, String reportedUserName) {
		try {
			ApiRequest req = ApiRequest.create(context,
					"http://api.service.example");
			req.addBodyParam("revId", revId);
			req.addBodyParam("imageId", imageId);
			// An empty or null userId leaves the key out of the body rather than sending an empty
			// value.
			if (!TextUtils.isEmpty(userId))
				req.addBodyParam("userId", userId);
			req.addBodyParam("reportedUserId", reportedUserId);
			req.addBodyParam("reportedUserName", reportedUserName);
			ApiResponse response = req.setPath("image/rev_report").post();
			// Prints the raw response and its data to standard output before reading "result".
			System.out.println("response : " + response);
			if (response != null) {
				JsonObject json = (JsonObject) response.getData();
				System.out.println("root : " + json);
				if (json != null) {
					return json.getBoolean("result");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 删除review
	 */
	public static boolean deleteReview(Context context,
			String imageId, String revId, String userId,
			String replyUserId) {
		try {
			ApiRequest req = ApiRequest.create(context,
					"http://api.service.example");
			// Unlike the POST methods, the values here go through addParam and the request is a
			// GET.
			req.addParam("revId", revId);
			req.addParam("userId", userId);
			req.addParam("imageId", imageId);
			req.addParam("replyUserId", replyUserId);
			ApiResponse response = req.setPath("image/review/delete").get();
			if (response != null) {
				JsonObject json = (JsonObject) response.getData();
				if (json != null) {
					return json.getBoolean("result");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 为某个评论评分
	 */
	public static boolean rateReview(Context context,
			String imageId, String revId, String reviewId,
			String revName, String userId, String userName,
			int score) {
		try {
			ApiRequest req = ApiRequest.create(context,
					"http://api.service.example");
			req.addBodyParam("imageId", imageId);
			req.addBodyParam("revId", revId);
			req.addBodyParam("reviewId", reviewId);
			req.addBodyParam("revName", revName);
			// userId and userName are optional, while revName and both ids are always sent. The
			// score is boxed to an Integer for the body.
			if (!TextUtils.isEmpty(userId))
				req.addBodyParam("userId", userId);
			if (!TextUtils.isEmpty(userName))
				req.addBodyParam("userName", userName);
			req.addBodyParam("score", Integer.valueOf(score));

			ApiResponse response = req.setPath("image/reviews_rating").post();

			if (response != null) {
				JsonObject json = (JsonObject) response.getData();
				if (json != null) {
					return json.getBoolean("result");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 举报图片
	 */
	public static boolean reportImage(Context context,
			String imageId, String userId, String userName,
			String imageReportedId) {
		try {
			// Prints a fixed marker line to standard output.
			System.out.println(" ImageReviewsRating");
			ApiRequest req = ApiRequest.create(context,
					"http://api.service.example");
			req.addBodyParam("imageId", imageId);
			if (!TextUtils.isEmpty(userId))
				req.addBodyParam("userId", userId);
			if (!TextUtils.isEmpty(userName))
				req.addBodyParam("userName", userName);
			req.addBodyParam("imageReportedId", imageReportedId);
			ApiResponse response = req.setPath("image/image_report").post();
			if (response != null) {
				JsonObject json = (JsonObject) response.getData();
				if (json != null) {
					return json.getBoolean("result");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 为图片评分
	 */
	public static boolean rateImage(Context context,
			String imageId, String userId, String userName,
			int rating) {
		try {
			ApiRequest req = ApiRequest.create(context,
					"http://api.service.example");
			req.addBodyParam("imageId", imageId);
			if (!TextUtils.isEmpty(userId))
				req.addBodyParam("userId", userId);
			if (!TextUtils.isEmpty(userName))
				req.addBodyParam("userName", userName);
			// The rating goes into the body under the key "imageRev".
			req.addBodyParam("imageRev", Integer.valueOf(rating));
			ApiResponse response = req.setPath("image/rating").post();
			if (response != null) {
				JsonObject json = (JsonObject) response.getData();
				if (json != null) {
					return json.getBoolean("result");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 记录图片分享
	 */
	public static boolean recordShare(Context context,
			String imageId, int type) {
		try {
			ApiRequest request = ApiRequest.create(context,
					"http://api.service.example");
			// imageId is parsed into an int before sending, so "42" becomes 42. A non-numeric id
			// throws NumberFormatException, which is caught, and the method returns false.
			request.addParam("imageId",
					Integer.valueOf(Integer.parseInt(imageId)));
			request.addParam("type", Integer.valueOf(type));
			ApiResponse response = request.setPath(
					"image/share_count").get();
			if (response != null) {
				JsonObject json = (JsonObject) response
						.getData();
				if (json != null) {
					return json.getBoolean("result");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 记录图片点击，不读取结果，总是返回false
	 */
	public static boolean recordClick(Context context, String imageId) {
		// The response is ignored, and exceptions are swallowed without the stack trace the other
		// methods print.
		try {
			ApiRequest request = ApiRequest.create(context,
					"http://api.service.example");
			request.addParam("imageId", imageId);
			request.setPath("image/click_count").get();
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * 获取图片点赞与收藏状态
	 */
	public static Dimensions getFavoriteState(Context context,
			String imageId, String userId) {
		try {
			ApiRequest req = ApiRequest.create(context,
					"http://api.service.example");

			req.addParam("imageId", imageId);
			req.addParam("userId", userId);

			// getData is called straight on the result of get(). A null response throws
			// NullPointerException, which is caught, and the method returns null.
			JsonObject json = (JsonObject) req
					.setPath("image/user/image_favorite").get().getData();
			if (json != null) {
				// Dimensions is used as a pair of ints: width holds imageRating and height holds
				// imageKeep.
				Dimensions state = new Dimensions();
				state.width = json.getInt("imageRating");
				state.height = json.getInt("imageKeep");
				return state;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 提交活动评论
	 */
	public static boolean postActivityReview(Context context,
			String review, String activityId, String userName,
			String userId) {
		try {
			ApiRequest req = ApiRequest.create(context,
					"http://api.service.example");
			req.addBodyParam("rev", review);
			req.addBodyParam("activityId", activityId);
			req.addBodyParam("userId", userId);
			req.addBodyParam("userName", userName);
			ApiResponse response = req.setPath("image/activity/reviews")
					.post();
			System.out.println("response : " + response);
			if (response != null) {
				JsonObject json = (JsonObject) response.getData();
				System.out.println("root : " + json);
				if (json != null) {
					return json.getBoolean("result");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 点击收藏或者喜欢
	 */
	public static boolean favoriteActivity(Context context,
			String activityId, int type) {
		try {
			ApiRequest req = ApiRequest.create(context,
					"http://api.service.example");
			// The type is the caller's int, boxed into the body unchanged.
			req.addBodyParam("activityId", activityId);
			req.addBodyParam("type", Integer.valueOf(type));
			ApiResponse response = req.setPath("image/activity/favorite")
					.post();
			if (response != null) {
				JsonObject json = (JsonObject) response.getData();
				if (json != null) {
					return json.getBoolean("result");

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public static PageState uploadImageInfo(Context context,
			String userName, String userId, String description,
			String activityId, JsonArray tags, int imageId) {
		try {
			ApiRequest request = ApiRequest.create(context,
					"http://api.service.example");
			request.addBodyParam("userId", userId);
			request.addBodyParam("userName", userName);
			request.addBodyParam("activityId", activityId);
			// The description is sent only when non-empty, and the tags only when non-null.
			// userId, userName and activityId are always sent.
			if (!TextUtils.isEmpty(description))
				request.addBodyParam("desciption", description);
			if (tags != null)
				request.addBodyParam("tag", tags);

			request.addBodyParam("imageId", Integer.valueOf(imageId));
			ApiResponse response = request.setPath(
					"image/uploadloadimageinfo").post();
			// state stays null when there is no response or no data. Otherwise index takes the
			// server's "imageId" and loaded takes "result".
			PageState state = null;
			if (response != null) {
				JsonObject json = (JsonObject) response
						.getData();
				if (json != null) {
					state = new PageState();
					state.index = json.getInt("imageId");
					state.loaded = json.getBoolean("result");
				}
			}
			return state;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 删除自己的分享
	 */
	public static boolean deleteImage(Context context,
			String imageId, String userId) {
		try {
			ApiRequest req = ApiRequest.create(context,
					"http://api.service.example");
			req.addParam("imageId", imageId);
			req.addParam("userId", userId);
			// One millis value is sent as "time" and also concatenated into the signed string, so
			// the two always match. For example, imageId "7", userId "3" and millis 1000 sign
			// md5Hex("731000").
			long millis = System.currentTimeMillis();
			req.addParam("time", Long.valueOf(millis));
			req.addParam(
					"sign",
					BeldaViaUtils.md5Hex(imageId + userId + millis));
			ApiResponse response = req.setPath("image/delete").get();
			if (response != null) {
				JsonObject json = (JsonObject) response.getData();
				if (json != null) {
					return json.getBoolean("result");

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * 批量获取图片数据
	 */
	public static List<ImageDataProto.ImageData> fetchImageData(
			Context context, String userId,
			JsonArray ids) {
		try {
			ApiRequest req = ApiRequest.create(context,
					"http://api.service.example");
			req.addBodyParam("userid", userId);
			req.addBodyParam("ids", ids);
			ApiResponse response = req.setPath("image/image_data").post();
			if (response != null) {
				// The data is cast and read without a null check, so null data throws and is
				// caught, and the method returns null. A missing "datalist" also returns null,
				// while an empty array returns an empty list.
				JsonArray dataList = ((JsonObject) response
						.getData()).getJsonArray("datalist");
				List<ImageDataProto.ImageData> images = new ArrayList<ImageDataProto.ImageData>();
				if (dataList != null) {
					for (int i = 0; i < dataList.length(); i++) {
						ImageDataProto.ImageData image = new ImageDataProto.ImageData();
						JsonObject json = dataList.getJsonObject(i);
						// All counts are copied as strings, but imageRating is read with getInt.
						image.setId(json.getString("id"));
						image.setShareCount(json
								.getString("shareCount"));
						image.setLikeCount(json
								.getString("likeCount"));
						image.setBrowseTimes(json
								.getString("browseTimes"));
						image.setRevCount(json
								.getString("revCount"));
						image.setImageRating(json
								.getInt("imageRating"));
						images.add(image);
					}
					return images;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 给news点赞
	 */
	public static boolean favoriteNews(Context context, String newsId) {
		try {
			ApiRequest req = ApiRequest.create(context,
					"http://api.service.example");
			req.addBodyParam("newsId", newsId);
			// The type is fixed at 0 for news, unlike favoriteActivity, where the caller chooses
			// it.
			req.addBodyParam("type", Integer.valueOf(0));
			ApiResponse response = req.setPath("image/news/favorite").post();
			if (response != null) {
				JsonObject json = (JsonObject) response.getData();
				if (json != null) {
					return json.getBoolean("result");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 点赞
	 */
	public static boolean doLike(Context context, String userId,
			String userName, String id, int dataType) {
		try {
			ApiRequest req = ApiRequest.create(context,
					"http://api.service.example");
			if (!TextUtils.isEmpty(userId))
				req.addBodyParam("userId", userId);
			if (!TextUtils.isEmpty(userName))
				req.addBodyParam("userName", userName);
			req.addBodyParam("id", id);
			// likeType is always 1, and the caller picks dataType. This call uses the wallpaper
			// path, not the image paths.
			req.addBodyParam("likeType", Integer.valueOf(1));
			req.addBodyParam("dataType", Integer.valueOf(dataType));
			ApiResponse response = req.setPath("wallpaper/do_like").post();
			if (response != null) {
				// The data is cast to org.json JSONObject rather than the project's JsonObject.
				// optBoolean yields false when "result" is absent instead of throwing.
				JSONObject jsonObject = (JSONObject) response.getData();
				if (jsonObject != null) {
					return jsonObject.optBoolean("result");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public static boolean registerVoteActivity(Context context,
			String nickName) {
		try {
			ApiRequest req = ApiRequest.create(context,
					"http://api.service.example");
			// Only the nickname is sent, and the reply's "result" decides success.
			req.addBodyParam("nickName", nickName);
			ApiResponse response = req.setPath(
					"image/voteActivity/register").post();
			if (response != null) {
				JsonObject json = (JsonObject) response.getData();
				if (json != null)
					return json.getBoolean("result");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public static boolean voteActivity(Context context,
			String activityId, String optionKey, int optionValue) {
		try {
			// Wraps the single choice in a one-element options array, so key "a" with value 2
			// sends [{"optionKey":"a","optionValue":2}].
			JsonArray options = new JsonArray();
			JsonObject option = new JsonObject();
			option.put("optionKey", (Object) optionKey);
			option.put("optionValue", optionValue);
			options.put(option);
			ApiRequest req = ApiRequest.create(context,
					"http://api.service.example");
			req.addBodyParam("activityId", activityId);
			req.addBodyParam("options", options);
			ApiResponse response = req.setPath("image/voteActivity/vote")
					.post();
			if (response != null) {
				JsonObject json = (JsonObject) response.getData();
				if (json != null)
					return json.getBoolean("result");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public static NameValuePair getVoteUserName(Context context) {
		try {
			ApiRequest req = ApiRequest.create(context,
					"http://api.service.example");
			// The request carries no parameters of its own.
			ApiResponse response = req.setPath("image/voteActivity/getUserName").get();
			if (response != null) {
				JsonObject json = (JsonObject) response.getData();
				if (json != null){
					// NameValuePair holds the user: name is the "nickName" field and value is the
					// "uid" field.
					NameValuePair user = new NameValuePair();
					String uid = json.getString("uid");
					user.name = json.getString("nickName");
					user.value = uid;
					return user;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
