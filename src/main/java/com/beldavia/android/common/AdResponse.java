package com.beldavia.android.common;

import org.json.JSONObject;

/**
 * One native ad of the ad server's answer (Config.SEARCH_URL): its texts, images, HTML snippet,
 * size in dp, and tracking URLs.
 */
public class AdResponse implements IAdInfo {

    private final JSONObject json;

    public AdResponse(JSONObject json) {
        this.json = json;
    }

    @Override
    public String getText() {
        return json.optString("text");
    }

    @Override
    public String getTitle() {
        return json.optString("title");
    }

    @Override
    public String getIconImageUrl() {
        return json.optString("icon");
    }

    @Override
    public String getMainImageUrl() {
        return json.optString("image");
    }

    @Override
    public String getCallToAction() {
        return json.optString("cta");
    }

    @Override
    public String getPackageName() {
        return json.optString("pkg");
    }

    @Override
    public String getClickDestinationUrl() {
        return json.optString("click_url");
    }

    @Override
    public String getImpressionTrackUrl() {
        return json.optString("imp_url");
    }

    @Override
    public String getClickRecordUrl() {
        return json.optString("click_record_url");
    }

    @Override
    public String getConversionTrackUrl() {
        return json.optString("conv_url");
    }

    public int getWidth() {
        return json.optInt("width");
    }

    public int getHeight() {
        return json.optInt("height");
    }

    public String getHtmlSnippet() {
        return json.optString("html");
    }
}
