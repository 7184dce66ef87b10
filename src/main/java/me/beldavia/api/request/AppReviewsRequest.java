/*
 * Fetches one page of reviews for an app from a fixed catalog host, turns the JSON reply into an
 * AppCommentList, and saves it to cache. The class fills in the hooks of BaseRequest: buildRequest
 * sends the call, parseResponse maps and caches the reply, loadFromCache reads the same type back,
 * and isValidResponse widens what counts as a usable reply. Callers pass args[0] as the app id and
 * args[1] as the page.
 */
package me.beldavia.api.request;

import android.content.Context;

import java.text.SimpleDateFormat;

import me.beldavia.request.BaseRequest;
import me.beldavia.cache.CacheEntry;
import me.beldavia.json.JsonArray;
import me.beldavia.json.JsonObject;
import me.beldavia.net.http.ApiResponse;
import me.beldavia.protobuf.AppCommentListProto;

public final class AppReviewsRequest extends BaseRequest {

    /**
     * The constructor is private, so instances come only from here, always with the "apps/reviews"
     * domain.
     */
    public static AppReviewsRequest create(Context context) {
        return new AppReviewsRequest(context, "apps/reviews");
    }

    private AppReviewsRequest(Context context, String domain) {
        super(context, domain);
    }

    @Override
    protected final ApiResponse buildRequest(String domain, String path, String... args) {
        // args[0] goes out as "id" and args[1] as "page"; with fewer than two args an
        // ArrayIndexOutOfBoundsException is thrown before any request is built.
        return newRequest("http://api4.catalog.example", domain)
                        .setPath(path)
                        .addParam("id", args[0])
                        .addParam("page", args[1])
                        .execute();
    }

    @Override
    protected final Object loadFromCache(CacheEntry cacheEntry, String[] args) {
        // Reads back the same AppCommentList type that parseReviews saves.
        return cacheEntry.load(AppCommentListProto.AppCommentList.class);
    }

    @Override
    protected final Object parseResponse(ApiResponse apiResponse, String path, String[] args) {
        return parseReviews(apiResponse, path, args);
    }

    private static AppCommentListProto.AppCommentList parseReviews(ApiResponse apiResponse, String path, String... args) {
        try {
            // A new formatter is made on each call; comTime text must match this pattern and is
            // read in the device's default time zone.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            JsonObject data = (JsonObject) apiResponse.getData();
            if (data != null) {
                AppCommentListProto.AppCommentList commentList = new AppCommentListProto.AppCommentList();
                commentList.setPagesCount(data.getInt("pagesCount"));
                JsonArray commentJsonList = data.getJsonArray("commentList");
                if (commentJsonList != null) {
                    for (int i = 0; i < commentJsonList.length(); i++) {
                        AppCommentListProto.AppCommentList.Comment comment = new AppCommentListProto.AppCommentList.Comment();

                        JsonObject commentJson = commentJsonList.getJsonObject(i);
                        comment.setComBody(commentJson.getString("comBody"));
                        comment.setComBy(commentJson.getString("comBy"));
                        String comTimeStr = commentJson.getString("comTime");
                        // A missing comTime leaves the time at 0. Text that fails to parse throws;
                        // the outer catch takes it, so the whole call returns null and nothing is
                        // cached, even for comments already built.
                        long time = 0;
                        if(comTimeStr!=null) {
                            time = dateFormat.parse(comTimeStr).getTime();
                        }
                        comment.setComTime(time);
                        comment.setComStars(commentJson.getInt("comStars"));
                        commentList.addComment(comment);
                    }
                }
                saveToCache(apiResponse, commentList, path, args);
                return commentList;
            } else {
                // With no JSON data but a positive status code, an empty list is cached so later
                // cache reads find it, while this call still returns null.
                if (apiResponse.getStatusCode() > 0) {
                    saveToCache(apiResponse, new AppCommentListProto.AppCommentList(), path, args);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected final boolean isValidResponse(ApiResponse apiResponse) {
        boolean isValid = super.isValidResponse(apiResponse);
        // A reply counts as valid when the base check passes or, failing that, whenever its status
        // code is above zero.
        return isValid ? true : apiResponse.getStatusCode() > 0;
    }
}
