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
	public static boolean postImageReview(Context paramContext,
			String paramString1, String paramString2, String paramString3,
			String paramString4, String paramString5, String paramString6,
			String paramString7) {
		try {
			ApiRequest req = ApiRequest.create(paramContext,
					"http://api.service.example");
			req.addBodyParam("rev", paramString1);
			req.addBodyParam("imageId", paramString3);
			req.addBodyParam("userId", paramString4);
			req.addBodyParam("revId", paramString2);
			req.addBodyParam("userName", paramString5);
			req.addBodyParam("replyUserName", paramString7);
			req.addBodyParam("replyUserId", paramString6);
			ApiResponse localApiResponse = req.setPath("image/reviews").post();
			if (localApiResponse != null) {
				JsonObject localObject = (JsonObject) localApiResponse.getData();
				if (localObject != null) {
					boolean bool = localObject.getBoolean("result");
					return bool;
				}
			}
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return false;
	}

	/**
	 * 举报评论
	 */
	public static boolean reportReview(Context paramContext,
			String paramString1, String paramString2, String paramString3,
			String paramString4, String paramString5) {
		try {
			ApiRequest req = ApiRequest.create(paramContext,
					"http://api.service.example");
			req.addBodyParam("revId", paramString1);
			req.addBodyParam("imageId", paramString2);
			if (!TextUtils.isEmpty(paramString3))
				req.addBodyParam("userId", paramString3);
			req.addBodyParam("reportedUserId", paramString4);
			req.addBodyParam("reportedUserName", paramString5);
			ApiResponse localApiResponse = req.setPath("image/rev_report").post();
			System.out.println("response : " + localApiResponse);
			if (localApiResponse != null) {
				JsonObject localObject = (JsonObject) localApiResponse.getData();
				System.out.println("root : " + localObject);
				if (localObject != null) {
					boolean bool = localObject.getBoolean("result");
					return bool;
				}
			}
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return false;
	}

	/**
	 * 删除review
	 */
	public static boolean deleteReview(Context paramContext,
			String paramString1, String paramString2, String paramString3,
			String paramString4) {
		try {
			ApiRequest req = ApiRequest.create(paramContext,
					"http://api.service.example");
			req.addParam("revId", paramString2);
			req.addParam("userId", paramString3);
			req.addParam("imageId", paramString1);
			req.addParam("replyUserId", paramString4);
			ApiResponse localApiResponse = req.setPath("image/review/delete").get();
			if (localApiResponse != null) {
				JsonObject localObject = (JsonObject) localApiResponse.getData();
				if (localObject != null) {
					boolean bool = localObject.getBoolean("result");
					return bool;
				}
			}
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return false;
	}

	/**
	 * 为某个评论评分
	 */
	public static boolean rateReview(Context paramContext,
			String paramString1, String paramString2, String reviewId,
			String paramString3, String paramString4, String paramString5,
			int score) {
		try {
			ApiRequest req = ApiRequest.create(paramContext,
					"http://api.service.example");
			req.addBodyParam("imageId", paramString1);
			req.addBodyParam("revId", paramString2);
			req.addBodyParam("reviewId", reviewId);
			req.addBodyParam("revName", paramString3);
			if (!TextUtils.isEmpty(paramString4))
				req.addBodyParam("userId", paramString4);
			if (!TextUtils.isEmpty(paramString5))
				req.addBodyParam("userName", paramString5);
			req.addBodyParam("score", Integer.valueOf(score));

			ApiResponse localApiResponse = req.setPath("image/reviews_rating").post();

			if (localApiResponse != null) {
				JsonObject localObject = (JsonObject) localApiResponse.getData();
				if (localObject != null) {
					boolean bool = localObject.getBoolean("result");
					return bool;
				}
			}
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return false;
	}

	/**
	 * 举报图片
	 */
	public static boolean reportImage(Context paramContext,
			String paramString1, String paramString2, String paramString3,
			String paramString4) {
		try {
			System.out.println(" ImageReviewsRating");
			ApiRequest req = ApiRequest.create(paramContext,
					"http://api.service.example");
			req.addBodyParam("imageId", paramString1);
			if (!TextUtils.isEmpty(paramString2))
				req.addBodyParam("userId", paramString2);
			if (!TextUtils.isEmpty(paramString3))
				req.addBodyParam("userName", paramString3);
			req.addBodyParam("imageReportedId", paramString4);
			ApiResponse localApiResponse = req.setPath("image/image_report").post();
			if (localApiResponse != null) {
				JsonObject localObject = (JsonObject) localApiResponse.getData();
				if (localObject != null) {
					boolean bool = localObject.getBoolean("result");
					return bool;
				}
			}
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return false;
	}

	/**
	 * 为图片评分
	 */
	public static boolean rateImage(Context paramContext,
			String paramString1, String paramString2, String paramString3,
			int paramInt) {
		try {
			ApiRequest req = ApiRequest.create(paramContext,
					"http://api.service.example");
			req.addBodyParam("imageId", paramString1);
			if (!TextUtils.isEmpty(paramString2))
				req.addBodyParam("userId", paramString2);
			if (!TextUtils.isEmpty(paramString3))
				req.addBodyParam("userName", paramString3);
			req.addBodyParam("imageRev", Integer.valueOf(paramInt));
			ApiResponse localApiResponse = req.setPath("image/rating").post();
			if (localApiResponse != null) {
				JsonObject localObject = (JsonObject) localApiResponse.getData();
				if (localObject != null) {
					boolean bool = localObject.getBoolean("result");
					return bool;
				}
			}
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return false;
	}

	/**
	 * 记录图片分享
	 */
	public static boolean recordShare(Context paramContext,
			String paramString, int paramInt) {
		try {
			ApiRequest localIReJsonRequest = ApiRequest.create(paramContext,
					"http://api.service.example");
			localIReJsonRequest.addParam("imageId",
					Integer.valueOf(Integer.parseInt(paramString)));
			localIReJsonRequest.addParam("type", Integer.valueOf(paramInt));
			ApiResponse localIReJsonResponse = localIReJsonRequest.setPath(
					"image/share_count").get();
			if (localIReJsonResponse != null) {
				JsonObject localJsonObject = (JsonObject) localIReJsonResponse
						.getData();
				if (localJsonObject != null) {
					boolean bool = localJsonObject.getBoolean("result");
					return bool;
				}
			}
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return false;
	}

	/**
	 * 记录图片点击，不读取结果，总是返回false
	 */
	public static boolean recordClick(Context paramContext, String paramString) {
		try {
			ApiRequest localIReJsonRequest = ApiRequest.create(paramContext,
					"http://api.service.example");
			localIReJsonRequest.addParam("imageId", paramString);
			localIReJsonRequest.setPath("image/click_count").get();
		} catch (Exception localException) {
		}
		return false;
	}

	/**
	 * 获取图片点赞与收藏状态
	 */
	public static Dimensions getFavoriteState(Context paramContext,
			String paramString1, String paramString2) {
		try {
			ApiRequest req = ApiRequest.create(paramContext,
					"http://api.service.example");

			req.addParam("imageId", paramString1);
			req.addParam("userId", paramString2);

			JsonObject localObject = (JsonObject) req
					.setPath("image/user/image_favorite").get().getData();
			if (localObject != null) {
				Dimensions localDimensions = new Dimensions();
				localDimensions.width = localObject.getInt("imageRating");
				localDimensions.height = localObject.getInt("imageKeep");
				return localDimensions;
			}
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return null;
	}

	/**
	 * 提交活动评论
	 */
	public static boolean postActivityReview(Context paramContext,
			String paramString1, String paramString2, String paramString3,
			String paramString4) {
		try {
			ApiRequest req = ApiRequest.create(paramContext,
					"http://api.service.example");
			req.addBodyParam("rev", paramString1);
			req.addBodyParam("activityId", paramString2);
			req.addBodyParam("userId", paramString4);
			req.addBodyParam("userName", paramString3);
			ApiResponse localApiResponse = req.setPath("image/activity/reviews")
					.post();
			System.out.println("response : " + localApiResponse);
			if (localApiResponse != null) {
				JsonObject localObject = (JsonObject) localApiResponse.getData();
				System.out.println("root : " + localObject);
				if (localObject != null) {
					boolean bool = localObject.getBoolean("result");
					return bool;
				}
			}
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return false;
	}

	/**
	 * 点击收藏或者喜欢
	 */
	public static boolean favoriteActivity(Context paramContext,
			String paramString, int paramInt) {
		try {
			ApiRequest req = ApiRequest.create(paramContext,
					"http://api.service.example");
			req.addBodyParam("activityId", paramString);
			req.addBodyParam("type", Integer.valueOf(paramInt));
			ApiResponse localApiResponse = req.setPath("image/activity/favorite")
					.post();
			if (localApiResponse != null) {
				JsonObject localObject = (JsonObject) localApiResponse.getData();
				if (localObject != null) {
					boolean bool = localObject.getBoolean("result");
					return bool;

				}
			}
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return false;
	}

	public static PageState uploadImageInfo(Context paramContext,
			String paramString1, String paramString2, String paramString3,
			String paramString4, JsonArray paramJsonArray, int paramInt) {
		try {
			ApiRequest localIReJsonRequest = ApiRequest.create(paramContext,
					"http://api.service.example");
			localIReJsonRequest.addBodyParam("userId", paramString2);
			localIReJsonRequest.addBodyParam("userName", paramString1);
			localIReJsonRequest.addBodyParam("activityId", paramString4);
			if (!TextUtils.isEmpty(paramString3))
				localIReJsonRequest.addBodyParam("desciption", paramString3);
			if (paramJsonArray != null)
				localIReJsonRequest.addBodyParam("tag", paramJsonArray);

			localIReJsonRequest.addBodyParam("imageId", Integer.valueOf(paramInt));
			ApiResponse localIReJsonResponse = localIReJsonRequest.setPath(
					"image/uploadloadimageinfo").post();
			PageState localPageState = null;
			if (localIReJsonResponse != null) {
				JsonObject localJsonObject = (JsonObject) localIReJsonResponse
						.getData();
				if (localJsonObject != null) {
					localPageState = new PageState();
					localPageState.index = localJsonObject.getInt("imageId");
					localPageState.loaded = localJsonObject.getBoolean("result");
				}
			}
			return localPageState;
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return null;
	}

	/**
	 * 删除自己的分享
	 */
	public static boolean deleteImage(Context paramContext,
			String paramString1, String paramString2) {
		try {
			ApiRequest req = ApiRequest.create(paramContext,
					"http://api.service.example");
			req.addParam("imageId", paramString1);
			req.addParam("userId", paramString2);
			long millis = System.currentTimeMillis();
			req.addParam("time", Long.valueOf(millis));
			req.addParam(
					"sign",
					BeldaViaUtils.md5Hex(paramString1 + paramString2 + millis));
			ApiResponse localApiResponse = req.setPath("image/delete").get();
			if (localApiResponse != null) {
				JsonObject localObject = (JsonObject) localApiResponse.getData();
				if (localObject != null) {
					boolean bool = localObject.getBoolean("result");
					return bool;

				}
			}
		} catch (Exception localException) {
			localException.printStackTrace();
		}

		return false;
	}

	/**
	 * 批量获取图片数据
	 */
	public static List<ImageDataProto.ImageData> fetchImageData(
			Context paramApplicationContext, String paramString,
			JsonArray paramJsonArray) {
		try {
			ApiRequest req = ApiRequest.create(paramApplicationContext,
					"http://api.service.example");
			req.addBodyParam("userid", paramString);
			req.addBodyParam("ids", paramJsonArray);
			ApiResponse localApiResponse = req.setPath("image/image_data").post();
			if (localApiResponse != null) {
				JsonArray localJsonArray = ((JsonObject) localApiResponse
						.getData()).getJsonArray("datalist");
				List<ImageDataProto.ImageData> localArrayList = new ArrayList<ImageDataProto.ImageData>();
				if (localJsonArray != null) {
					for (int i = 0; i < localJsonArray.length(); i++) {
						ImageDataProto.ImageData localImageData = new ImageDataProto.ImageData();
						JsonObject localJsonObject = localJsonArray.getJsonObject(i);
						localImageData.setId(localJsonObject.getString("id"));
						localImageData.setShareCount(localJsonObject
								.getString("shareCount"));
						localImageData.setLikeCount(localJsonObject
								.getString("likeCount"));
						localImageData.setBrowseTimes(localJsonObject
								.getString("browseTimes"));
						localImageData.setRevCount(localJsonObject
								.getString("revCount"));
						localImageData.setImageRating(localJsonObject
								.getInt("imageRating"));
						localArrayList.add(localImageData);
					}
					return localArrayList;
				}
			}
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return null;
	}

	/**
	 * 给news点赞
	 */
	public static boolean favoriteNews(Context paramContext, String paramString) {
		try {
			ApiRequest req = ApiRequest.create(paramContext,
					"http://api.service.example");
			req.addBodyParam("newsId", paramString);
			req.addBodyParam("type", Integer.valueOf(0));
			ApiResponse localApiResponse = req.setPath("image/news/favorite").post();
			if (localApiResponse != null) {
				JsonObject localObject = (JsonObject) localApiResponse.getData();
				if (localObject != null) {
					boolean bool = localObject.getBoolean("result");
					return bool;
				}
			}
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return false;
	}

	/**
	 * 点赞
	 */
	public static boolean doLike(Context paramContext, String paramString1,
			String paramString2, String paramString3, int paramInt) {
		try {
			ApiRequest req = ApiRequest.create(paramContext,
					"http://api.service.example");
			if (!TextUtils.isEmpty(paramString1))
				req.addBodyParam("userId", paramString1);
			if (!TextUtils.isEmpty(paramString2))
				req.addBodyParam("userName", paramString2);
			req.addBodyParam("id", paramString3);
			req.addBodyParam("likeType", Integer.valueOf(1));
			req.addBodyParam("dataType", Integer.valueOf(paramInt));
			ApiResponse localApiResponse = req.setPath("wallpaper/do_like").post();
			if (localApiResponse != null) {
				JSONObject jsonObject = (JSONObject) localApiResponse.getData();
				if (jsonObject != null) {
					boolean bool = jsonObject.optBoolean("result");
					return bool;
				}
			}
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return false;
	}

	public static boolean registerVoteActivity(Context paramContext,
			String paramString) {
		try {
			ApiRequest req = ApiRequest.create(paramContext,
					"http://api.service.example");
			req.addBodyParam("nickName", paramString);
			ApiResponse localApiResponse = req.setPath(
					"image/voteActivity/register").post();
			if (localApiResponse != null) {
				JsonObject localObject = (JsonObject) localApiResponse.getData();
				if (localObject != null)
					return localObject.getBoolean("result");
			}
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return false;
	}

	public static boolean voteActivity(Context paramContext,
			String paramString1, String paramString2, int paramInt) {
		try {
			JsonArray localJsonArray = new JsonArray();
			JsonObject localJsonObject = new JsonObject();
			localJsonObject.put("optionKey", (Object) paramString2);
			localJsonObject.put("optionValue", paramInt);
			localJsonArray.put(localJsonObject);
			ApiRequest req = ApiRequest.create(paramContext,
					"http://api.service.example");
			req.addBodyParam("activityId", paramString1);
			req.addBodyParam("options", localJsonArray);
			ApiResponse localApiResponse = req.setPath("image/voteActivity/vote")
					.post();
			if (localApiResponse != null) {
				JsonObject localObject = (JsonObject) localApiResponse.getData();
				if (localObject != null)
					return localObject.getBoolean("result");
			}
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return false;
	}

	public static NameValuePair getVoteUserName(Context paramContext) {
		try {
			ApiRequest req = ApiRequest.create(paramContext,
					"http://api.service.example");
			ApiResponse localApiResponse = req.setPath("image/voteActivity/getUserName").get();
			if (localApiResponse != null) {
				JsonObject localObject = (JsonObject) localApiResponse.getData();
				if (localObject != null){
					NameValuePair localNameValuePair = new NameValuePair();
					String str = localObject.getString("uid");
					localNameValuePair.name = localObject.getString("nickName");
					localNameValuePair.value = str;
					return localNameValuePair;
				}
			}
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return null;
	}
}
