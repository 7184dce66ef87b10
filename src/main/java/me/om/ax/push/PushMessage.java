/*
 * Mutable holder for one push notification's text, image links, target URL, action and numeric
 * metadata.
 */
package me.om.ax.push;

public final class PushMessage {
    public String imageUrl;
    public String iconUrl;
    public String title;
    public String message;
    public String url;
    public String action;
    public long timestamp;
    public int pushId;
    public int pushType;
    public int priority;
}
