package me.om.app.fragment;

/**
 * One pending update as read from an app status row, queued by LoadUpdatesTask.
 */
final class UpdateAppInfo {
    String id;
    int appType;
    String name;
    String downloadUrl;
    String iconUrl;
    String version;
    int versionCode;
    String signature;
    int status;
    int downloadFromMobile;
    String pkgName;
    String fileType;
}
