package me.om.app.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import b.a.a.j;
import com.beldavia.ads.aggregationads.loader.AdLoader;
import me.om.ax.R;
import me.om.app.activity.MainActivity;
import me.om.app.fragment.GlobalLocalTabsFragment;
import me.myapps.AppsStatusProvider;
import me.om.ax.search.SearchCallback;
import me.om.ax.service.SyncService;
import me.beldavia.android.download.Helpers;
import me.beldavia.customview.CustomAlertDialogBuilder;
import me.beldavia.customview.TipDialogBuilder;
import me.beldavia.protobuf.AppListItemProto.AppListItem;
import me.beldavia.protobuf.NewsAppListItemProto.NewsAppListItem;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.AppDownloader;
import me.beldavia.utility.BeldaViaUtils;

public final class AppActions {
    
    Activity activity;
    Context context;
    FeedbackTask dialogs;
    ActivityToastHandler handler;

    // Maps the checked report radio button to its reason text.
    static String getReportReason(AppActions actions, int checkedId) {
        String reason;
        switch (checkedId) {
            case R.id.radio0:
                reason = actions.activity.getString(R.string.reason_objectionable_0);
                break;
            case R.id.radio1:
                reason = actions.activity.getString(R.string.reason_objectionable_1);
                break;
            case R.id.radio2:
                reason = actions.activity.getString(R.string.reason_objectionable_2);
                break;
            case R.id.radio3:
                reason = actions.activity.getString(R.string.reason_objectionable_3);
                break;
            case R.id.radio4:
                reason = actions.activity.getString(R.string.reason_objectionable_4);
                break;
            case R.id.radio5:
                reason = actions.activity.getString(R.string.reason_objectionable_5);
                break;
            case R.id.radio6:
                reason = actions.activity.getString(R.string.reason_objectionable_6);
                break;
            case R.id.radio7:
                reason = actions.activity.getString(R.string.reason_objectionable_7);
                break;
            default:
                reason = "";
                break;
        }
        return reason;
    }

    public static AppActions create(Activity activity) {
        return new AppActions(activity);
    }
    
    public static AppActions create(Context context) {
        return new AppActions(context);
    }
    
    private AppActions(Activity activity) {
        this.activity = activity;
        this.context  = activity;
        this.handler  = new ActivityToastHandler(activity);
    }
    
    private AppActions(Context context) {
        this.handler  = new ActivityToastHandler(null);
        this.context  = context;
    }
    
    public final void openTabsFragment() {
        if (activity instanceof FrameActivity) {
            ((FrameActivity) activity).showFragment(GlobalLocalTabsFragment.class, null,
                    GlobalLocalTabsFragment.class.getName(), false, FragmentOptions.DEFAULT_TAB);
        }
    }
    
    @SuppressLint("InlinedApi")
    public final void openMainActivity() {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            if (activity != null && !(activity instanceof MainActivity)) {
                activity.finish();
            }
        }
    }
    
    public final boolean handleBackPressed() {
        boolean processedSearch = true;
        if (activity instanceof SearchCallback) {
            ((SearchCallback)activity).onResult(null);
            AnalyticsLogger.trackView(activity, "search_input");
            processedSearch = false;
        }
        return processedSearch;
    }
    
    public final void showDefaultCommentDialog() {
        showCommentDialog("");
    }
    
    public final void showCommentDialog(String url) {
        final View textEntryView = activity.getLayoutInflater().inflate(R.layout.comment_dialog, null);
        final EditText et = (EditText) textEntryView.findViewById(R.id.comment_edittext);
        final EditText em = (EditText) textEntryView.findViewById(R.id.comment_email);
        if (url != null && url.length() > 0) {
            et.setText(url);
        }
        AlertDialog.Builder mBuilder = new CustomAlertDialogBuilder(activity);
        mBuilder.setView(textEntryView);
        mBuilder.setTitle(activity.getResources().getString(R.string.FeedBack));
        mBuilder.setPositiveButton(activity.getResources().getString(R.string.Send),
                new FeedbackSubmitListener(this, et, em));
        mBuilder.setNegativeButton(
                activity.getResources().getString(R.string.Cancel), new DismissFeedbackDialogListener(this)).show();
    }
    
    public final boolean downloadAppWithDefaults(String appName, String pkg, String downloadUrl, String iconUrl, String appVersion, int versionCode, String sourceSig, boolean showToast,
            boolean bUpdate, String originalPkg, String ext) {
        return checkAndUpdateApp(appName, pkg, downloadUrl, iconUrl, appVersion, versionCode, sourceSig, 
                showToast, 0, bUpdate, 0, 0, originalPkg, ext);
    }
    
    public final boolean checkAndUpdateApp(String appName, String pkg, String downloadUrl, String iconUrl, String appVersion, int versionCode, String sourceSig, boolean showToast,
            int priceFlag, boolean bUpdate, int eType_expend, int downloadId, String originalPkg, String ext) {
        boolean bStartDownload = false;
        boolean bSignatureMatch = false;
        if (sourceSig == null || sourceSig.equalsIgnoreCase(""))
            bSignatureMatch = true;// no signature given
        if (activity != null) {
            String pkgNameCompareToSignature = TextUtils.isEmpty(originalPkg) ? pkg : originalPkg;
            bSignatureMatch = BeldaViaUtils.isSignatureMatch(activity, pkgNameCompareToSignature, sourceSig);
        } else if (context != null) {
            String pkgNameCompareToSignature = TextUtils.isEmpty(originalPkg) ? pkg : originalPkg;
            bSignatureMatch = BeldaViaUtils.isSignatureMatch(context, pkgNameCompareToSignature, sourceSig);
        }
        if (bSignatureMatch) {
            bStartDownload = downloadApp(appName, pkg, downloadUrl, iconUrl, appVersion, versionCode, sourceSig, 1, showToast,
                    priceFlag, bUpdate, eType_expend, downloadId, originalPkg, ext);
        } else {
            if (activity != null) {
                AlertDialog.Builder dlgAlert = new CustomAlertDialogBuilder(activity);
                dlgAlert.setTitle(R.string.warning_uninstall_before_update_title)
                        .setMessage(R.string.warning_uninstall_before_update_msg).setIcon(R.drawable.license_dialog_title)
                        .setPositiveButton(R.string.ok, new DialogMessageListener(this, pkg))
                        .setNegativeButton(R.string.Cancel, new DialogNoOpListener(this)).show();
            } else if (context != null) {
                AlertDialog.Builder dlgAlert = new CustomAlertDialogBuilder(context);
                dlgAlert.setTitle(R.string.warning_uninstall_before_update_title)
                        .setMessage(R.string.warning_uninstall_before_update_msg).setIcon(R.drawable.license_dialog_title)
                        .setPositiveButton(R.string.ok, new ConfirmReportClickListener(this, pkg))
                        .setNegativeButton(R.string.Cancel, new DialogIgnoreListener(this)).show();
            }
        }
        if (bStartDownload == true) {
            ContentValues values = new ContentValues();
            values.put("update_ignored_versioncode", 0);
            int updatebackground = bUpdate ? 1 : 0;
            values.put("background_update", updatebackground);
            if (activity != null)
                activity.getContentResolver().update(AppsStatusProvider.getContentUri(activity), values,
                        "package=?", new String[] { pkg });
            else if (context != null)
                context.getContentResolver().update(AppsStatusProvider.getContentUri(activity), values,
                        "package=?", new String[] { pkg });
        }
        return bStartDownload;
    }
    
    public final boolean downloadApp(String appName, String pkg, String downloadUrl, String iconUrl, String appVersion, int versionCode, String sourceSig, int iCPId_expend,
            boolean showToast, int priceFlag, boolean bUpdate, int eType_expend, int downloadId, String originalPkg, String ext) {
        boolean bStartDownload = false;
        Context runnableContext = null;
        if (activity != null)
            runnableContext = activity;
        else if (context != null)
            runnableContext = context;
        if (runnableContext == null) {
            bStartDownload = startDownloadTask(appName, pkg, downloadUrl, iconUrl, appVersion, versionCode, sourceSig, iCPId_expend, showToast, priceFlag, bUpdate,
                    eType_expend, downloadId, originalPkg, ext);
        } else {
            boolean bSignatureMatch = false;
            String pkgNameCompareToSignature = TextUtils.isEmpty(originalPkg) ? pkg : originalPkg;
            if (BeldaViaUtils.isSignatureMatch(runnableContext, pkgNameCompareToSignature, sourceSig)
                    && BeldaViaUtils.isOriginalPackageMatch(runnableContext, pkgNameCompareToSignature, pkg)) {
                bSignatureMatch = true;
            }
            if (bSignatureMatch) {
                Map<String, String> tracker = new HashMap<String, String>();
                String flag = String.valueOf(iCPId_expend);
                tracker.put("flag", flag);
                tracker.put("pkg", pkg);
                String nt;
                switch (BeldaViaUtils.getNetworkType(runnableContext)) {
                    case 1:
                        nt = "0";
                        break;
                    case 2:
                        nt = "1";
                        break;
                    default:
                        nt = "3";
                        break;
                }
                tracker.put("nt", nt);
                j.a(runnableContext).d().a("app_download", tracker);
                bStartDownload = startDownloadTask(appName, pkg, downloadUrl, iconUrl, appVersion, versionCode, sourceSig, iCPId_expend,
                        showToast, priceFlag, bUpdate, eType_expend, downloadId, originalPkg, ext);
            } else {//signature mismatch
                if (runnableContext != null) {
                    TipDialogBuilder builder = new TipDialogBuilder(runnableContext);
                    builder.setTitle(appName);
                    builder.setNegativeButton(runnableContext.getString(R.string.Cancel), new DismissUninstallDialogListener(this));
                    builder.setPositiveButton(runnableContext.getString(R.string.Uninstall), new SubmitTextClickListener(this, originalPkg, pkg));
                    builder.create().show();
                }
                AnalyticsLogger.trackView(runnableContext, "extract_conflicting_signature");
                Executors.newCachedThreadPool().execute(
                        new ReportAppSignatureRunnable(this,runnableContext,pkg));
            }
        }
        return bStartDownload;
    }
    
    public final boolean startDownloadTask(String appName, String pkg, String downloadUrl, String iconUrl, String appVersion, int versionCode,
            String sourceSig, int iCPId_expend, boolean showToast, int priceFlag, boolean bUpdate, int eType_expend, int downloadId,
            String originalPkg, String ext) {
        SharedPreferences prefs = null;
        if (activity != null) {
            prefs = activity.getSharedPreferences("BELDAVIA", Context.MODE_PRIVATE);
        } else if (context != null) {
            prefs = context.getSharedPreferences("BELDAVIA", Context.MODE_PRIVATE);
        }
        if (prefs == null) {
            return false;
        }
        boolean doEvil = prefs.getBoolean("DO_EVIL", false);

        if (!doEvil) {
            if (activity != null) {
                AppDownloader.openMarketDetails(activity, TextUtils.isEmpty(originalPkg) ? pkg : originalPkg);
            } else if (context != null) {
                AppDownloader.openMarketDetails(context, TextUtils.isEmpty(originalPkg) ? pkg : originalPkg);
            }
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                AdLoader.loadAds(context, pkg, false, "YOUR_AD_PUBLISHER_ID");
            }
        }
        if (doEvil) {
            if (activity != null) {
                AppDownloader.startDownload(activity, appName, pkg, downloadUrl, iconUrl, appVersion, versionCode, sourceSig, iCPId_expend, showToast,
                        priceFlag, bUpdate, originalPkg, ext);
            } else if (context != null) {
                AppDownloader.startDownload(context, appName, pkg, downloadUrl, iconUrl, appVersion, versionCode, sourceSig, iCPId_expend, showToast, priceFlag, bUpdate, originalPkg, ext);
            }
        }
        new BackgroundSyncThread(this, pkg, doEvil, eType_expend, downloadId).start();
        return doEvil;
    }
    
    public final boolean downloadItem(AppListItem item, boolean showToast, int eType_expend, int downloadId) {
        boolean bFree = BeldaViaUtils.isFreeItem(item);
        return downloadApp(item.getName(), item.getId(),
                item.getDownloadURL(), item.getIconURL(), item.getVersion(), item.getVersionCode(),
                item.getSignature(), 0, showToast, bFree == true ? 0 : 1, false, eType_expend,
                downloadId, item.getPkgName(), item.getFileType());
    }
    
    public final boolean downloadNewsItem(NewsAppListItem newsAppListItem, boolean showToast) {
        return downloadApp(newsAppListItem.getName(), newsAppListItem.getId(),
                "http://download.example/?pkg=" + newsAppListItem.getId() + "&src=100", newsAppListItem.getIconURL(), null, 0, null, 0,
                showToast, 0, false, 2, 1, newsAppListItem.getId(), null);
    }
    
    public final void installDownloadedApp(String pkg) {
        Cursor cursor = activity.getContentResolver().query(AppsStatusProvider.getContentUri(activity),
                new String[] {
                    "path"
                }, "package =?", new String[] { pkg }, null);
        String filePath = null;
        if (cursor != null) {
            if (cursor.moveToNext()) {
                filePath = cursor.getString(0);
            }
            cursor.close();
        }
        if (filePath != null && filePath.length() > 0) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
            boolean bAutoInstall = prefs.getBoolean("AUTO_INSTALL", false);
            if (bAutoInstall) {
                String extension = BeldaViaUtils.getExtension(filePath);
                if (!TextUtils.isEmpty(extension) && extension.equals("opk")) {
                    BeldaViaUtils.extractOpk(activity, filePath);
                    Map<String, String> tracker = new HashMap<String, String>();
                    tracker.put("flag", "1");
                    tracker.put("pkg", pkg);
                    j.a(activity).d().a("app_install", tracker);
                } else {
                    new InstallReportThread(this, pkg, filePath).start();
                }
            } else {
                installApk(filePath);
                Map<String, String> tracker = new HashMap<String, String>();
                tracker.put("flag", "1");
                tracker.put("pkg", pkg);
                j.a(activity).d().a("app_install", tracker);
            }
        }
    }
    
    public final void installApk(String filePath) {
        String extension = BeldaViaUtils.getExtension(filePath);
        if (!TextUtils.isEmpty(extension) && extension.equals("opk")) {
            BeldaViaUtils.extractOpk(activity, filePath);
        } else {
            Uri uri = Uri.parse(filePath);
            if (uri.getScheme() == null)
                uri = Uri.fromFile(new File(filePath));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, activity.getString(R.string.installation_package_not_exist), Toast.LENGTH_SHORT).show();
            }
        }
    }
    
    public final void openPackageInfo(String pkg) {
        AppDownloader.cancelDownloadsByPackage(activity, pkg);
    }
    
    public final void downloadListItem(
            AppListItem listItem, boolean showToast, int eType_expend) {
        int downloadId = eType_expend;
        int eType = 1;
        checkAndUpdateApp(listItem.getName(), listItem.getId(), listItem.getDownloadURL(), listItem.getIconURL(), listItem.getVersion(),
                listItem.getVersionCode(), listItem.getSignature(), showToast, BeldaViaUtils.isFreeItem(listItem) ? 0 : 1,
                false, eType, downloadId, listItem.getPkgName(), listItem.getFileType());
    }
    
    public final void checkAndDownloadNewsItem(
            NewsAppListItem item, boolean showToast) {
        checkAndUpdateApp(item.getName(), item.getId(), "http://download.example/?pkg=" + item.getId() + "&src=100", item.getIconURL(), 
                null, 0, null, showToast, 0, false, 1,
                1, item.getId(), null);
    }
    
    public final void setIgnoredVersion(String pkg, int versionCode) {
        String where = "package=?";
        ContentValues values = new ContentValues();
        values.put("update_ignored_versioncode", versionCode);
        activity.getContentResolver().update(AppsStatusProvider.getContentUri(activity), values, where, new String[] { pkg });
    }
    
    public final boolean uninstallApp(String pkg) {
        HashSet<String> builtinPackages = SyncService.getBuiltinPackages(activity);
        if (pkg != null && !builtinPackages.contains(pkg)) {
            try {
                ContentResolver resolver = activity.getContentResolver();
                ContentValues values = new ContentValues();
                values.put("status", 700);
                if (pkg != null) {
                    AppsStatusProvider.statusMap.put(pkg, 700);
                }
                resolver.update(AppsStatusProvider.getContentUri(activity), 
                        values, "package=?", new String[] { pkg });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        boolean bAutoUninstall = preferences.getBoolean("AUTO_UNINSTALL", false);
        if (bAutoUninstall) {
            new UninstallCheckThread(this, pkg).start();
        } else {
            startUninstallIntent(pkg);
        }
        return true;
    }
    
    public final void startUninstallIntent(String pkg) {
        try {
            Uri packageURI = Uri.parse("package:" + pkg);
            Intent it = new Intent(Intent.ACTION_DELETE, packageURI);
            activity.startActivity(it);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public final void startUninstallIntentInBackground(String pkg) {
        try {
            Uri packageURI = Uri.parse("package:" + pkg);
            Intent packageAlertIntent = new Intent(Intent.ACTION_DELETE, packageURI);
            packageAlertIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(packageAlertIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void launchApp(String pkg) {
        if (pkg != null && pkg.length() != 0) {
            try {
                Intent intent = activity.getPackageManager().getLaunchIntentForPackage(pkg);
                if (intent == null) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.Local_app_not_found), Toast.LENGTH_SHORT).show();
                }
                activity.startActivity(intent);
            } catch (Exception ignored) {
            }
        }
    }
    
    public final void shareText(String text, String url) {
        String title = activity.getString(R.string.share_activity_title);
        String content = text + "\r\n" + url;
        String subject = activity.getString(R.string.share_activity_title);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_TEXT, content);
        shareIntent.putExtra(Intent.EXTRA_TITLE, subject);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        shareIntent.setType("text/plain");
        try {
            activity.startActivity(Intent.createChooser(shareIntent, title));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public final void shareWallpaper(String filePath, String id, String iconHQ, String productUrl) {
        String title = activity.getString(R.string.share_wallpaper_title);
        if (TextUtils.isEmpty(productUrl)) {
            productUrl = activity.getString(R.string.share_wallpaper);
        } else {
            productUrl = iconHQ + " " + productUrl;
        }
        String subject = activity.getString(R.string.share_wallpaper_title);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_TEXT, productUrl);
        shareIntent.putExtra(Intent.EXTRA_TITLE, subject);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        File cache = new File(filePath);
        if (!cache.exists()) {
            return;
        }
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(cache));
        String type = filePath.substring(filePath.lastIndexOf('.') + 1);
        if (type.equals("png")) {
            shareIntent.setType("image/png");
        } else if (type.equals("jpg")) {
            shareIntent.setType("image/jpg");
        } else {
            return;
        }
        try {
            activity.startActivity(Intent.createChooser(shareIntent, title));
            Map<String, String> tracker = new HashMap<String, String>();
            tracker.put("id", id);
            j.a(activity).d().a("wallpaper_share", tracker);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public final void shareImage(String filePath, String iconHQ, String productUrl) {
        String title = activity.getString(R.string.share_image_title);
        if (TextUtils.isEmpty(productUrl)) {
            productUrl = activity.getString(R.string.share_image);
        } else {
            productUrl = iconHQ + " " + productUrl;
        }
        String subject = activity.getString(R.string.share_image_title);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_TEXT, productUrl);
        shareIntent.putExtra(Intent.EXTRA_TITLE, subject);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        File cache = new File(filePath);
        if (!cache.exists()) {
            return;
        }
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(cache));
        String type = filePath.substring(filePath.lastIndexOf('.') + 1);
        if (type.equals("png")) {
            shareIntent.setType("image/png");
        } else if (type.equals("jpg")) {
            shareIntent.setType("image/jpg");
        } else {
            return;
        }
        try {
            activity.startActivity(Intent.createChooser(shareIntent, title));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public final void shareMarketFile(String filePath, String iconHQ, String productUrl) {
        String title = activity.getString(R.string.share_1mobile);
        if (TextUtils.isEmpty(productUrl)) {
            productUrl = iconHQ;
        } else {
            productUrl = iconHQ + " " + productUrl;
        }
        String subject = activity.getString(R.string.share_1mobile);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_TEXT, productUrl);
        shareIntent.putExtra(Intent.EXTRA_TITLE, subject);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        File cache = new File(filePath);
        if (!cache.exists()) {
            return;
        }
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(cache));
        String type = filePath.substring(filePath.lastIndexOf('.') + 1);
        if (type.equals("png")) {
            shareIntent.setType("image/png");
        } else if (type.equals("jpg")) {
            shareIntent.setType("image/jpg");
        } else {
            return;
        }
        try {
            activity.startActivity(Intent.createChooser(shareIntent, title));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void shareAppLink(String appName, String pkg) {
        try {
            String title = activity.getString(R.string.share_app_title);
            String page = activity.getString(R.string.share_app_address_by_pkg, pkg);
            String content = activity.getString(R.string.share_app_content, appName, page);
            String contentBrief = activity.getString(R.string.share_app_content_brief, appName, page);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, content);
            shareIntent.putExtra(Intent.EXTRA_TITLE, contentBrief);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
            shareIntent.setType("text/plain");
            activity.startActivity(shareIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public final void shareTopic(String topicName) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        String content = activity.getString(R.string.share_topic_content, topicName);
        shareIntent.putExtra(Intent.EXTRA_TEXT, content);
        shareIntent.setType("text/plain");
        Intent chooser = Intent.createChooser(shareIntent, activity.getResources().getString(R.string.share_topic_title));

        if (chooser != null) {
            try {
                activity.startActivity(chooser);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(activity, "Can't find share component to share", Toast.LENGTH_SHORT).show();
            }
        }
    }
    
    public final void showFlagDialog(final String pkgName) {
        int reportLayout = R.layout.app_feedback_dialog;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            reportLayout = R.layout.app_feedback_dialog_before_11;
        }
        ScrollView scrollView = (ScrollView) activity.getLayoutInflater().inflate(reportLayout, null);
        final RadioGroup radioGroup = (RadioGroup) scrollView.findViewById(R.id.radioGroup);
        final EditText commentView = (EditText) scrollView.findViewById(R.id.comments);
        CustomAlertDialogBuilder mBuilder = 
                new CustomAlertDialogBuilder(activity);
        mBuilder.setView(scrollView);
        mBuilder.setTitle(R.string.flag_as_inappropriate_lowercase);
        final AlertDialog alertDialog = mBuilder.setPositiveButton(activity.getResources().getString(R.string.Send),
                new ReportFeedbackClickListener(this, radioGroup, commentView, pkgName)).setNegativeButton(
                        activity.getResources().getString(R.string.Cancel), new DismissDialogListener(this)).show();
        
        commentView.setVisibility(View.GONE);
        radioGroup.clearCheck();
        radioGroup.setOnCheckedChangeListener(new ReportReasonChangeListener(this, commentView, alertDialog));
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
    }
    
    public final void shareMarketApp() {
        String apkSourceDir = null;
        File sharedFile = null;
        try {
            ApplicationInfo appInfo = activity.getPackageManager().getApplicationInfo(
                    activity.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null && appInfo.sourceDir != null) {
                apkSourceDir = appInfo.sourceDir;
            }
            if (apkSourceDir != null) {
                sharedFile = new File(apkSourceDir);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.share_1mobilemarket_subject));
        shareIntent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_1mobilemarket_content));
        if (sharedFile != null) {
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(sharedFile));
        }
        shareIntent.setType("text/plain");
        Intent chooser = 
                Intent.createChooser(shareIntent, activity.getResources().getString(R.string.share_app_select_title));
        if (chooser != null) {
            try {
                activity.startActivity(chooser);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(activity, "Can't find share component to share", Toast.LENGTH_SHORT).show();
            }
        }
    }
    
    public static ActionBar setupActionBar(ActionBarActivity activity, int resId, String title) {
        ActionBar actionBar = activity.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(title);
        actionBar.setDisplayShowCustomEnabled(false);
        if (resId > 0)
            actionBar.setIcon(resId);
        return actionBar;
    }
    
    public final void showCantFindAppDialog(final String pkg) {
        View mView = activity.getLayoutInflater().inflate(R.layout.cant_find_app_dialog, null);
        TextView textView = (TextView) mView.findViewById(R.id.send_email);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        Spannable spain = (Spannable) textView.getText();
        spain.setSpan(new LinkClickSpan(this, pkg), 0, spain.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        CustomAlertDialogBuilder mBuilder = new CustomAlertDialogBuilder(activity);
        mBuilder.setView(mView);
        mBuilder.setTitle(R.string.cant_find_app_dialog_title);
        mBuilder.setPositiveButton(R.string.FeedBack, new CantFindAppClickListener(this, pkg));
        mBuilder.show();
    }
    
    public final void emailCantFindApp(String pkg) {
        String title = activity.getString(R.string.cant_find_app_email_title);
        if (pkg == null || pkg.length() == 0) {
            pkg = "XXX";
        }
        String content = activity.getString(R.string.cant_find_app_email_content, pkg);

        String email = activity.getString(R.string.support_email);
        String []addresses = {email};
        final Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("message/rfc822");
        PackageManager pm = activity.getPackageManager();
        List resInfo = pm.queryIntentActivities(emailIntent, 0);
        if (!resInfo.isEmpty()) {
            List intentList = new ArrayList();

            for (int i = 0; i < resInfo.size(); i++) {
                // Extract the current resolved Intent
                ResolveInfo ri = (ResolveInfo) resInfo.get(i);
                if (ri.activityInfo.packageName.contains("bluetooth") || ri.activityInfo.name.contains("bluetooth")) {
                    continue;
                }
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("message/rfc822");
                intent.putExtra(Intent.EXTRA_EMAIL, addresses);
                intent.putExtra(Intent.EXTRA_TITLE, title);
                intent.putExtra(Intent.EXTRA_SUBJECT, title);
                intent.putExtra(Intent.EXTRA_TEXT, content);
                intent.setPackage(ri.activityInfo.packageName);

                intentList.add(intent);
            }
            if (intentList.isEmpty()) {
                return;
            }
            Intent mainIntent = (Intent) intentList.remove(0);

            Intent chooser = Intent.createChooser(mainIntent, "Select app to share");
            if (chooser != null) {
                // Add the rest of the extra intents
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, (Parcelable[]) intentList.toArray(new Parcelable[]
                {}));
                try {
                    activity.startActivity(chooser);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(activity, "Can't find share component to share", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
    
    public static void showCreateShortcutsDialog(final Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.create_shortcuts_dialog, null);
        final CheckBox gameCheckBox = (CheckBox) view.findViewById(R.id.check_game);
        final CheckBox myappsCheckBox = (CheckBox) view.findViewById(R.id.check_myapps);

        View gameGroup = view.findViewById(R.id.group_game);
        gameGroup.setOnClickListener(new ToggleCheckBoxListener(gameCheckBox));

        View myappsGroup = view.findViewById(R.id.group_myapps);
        myappsGroup.setOnClickListener(new ToggleCheckBoxClickListener(myappsCheckBox));

        CustomAlertDialogBuilder builder = new CustomAlertDialogBuilder(activity);
        builder.setView(view).setTitle(R.string.create_more_shortcuts);

        builder.setPositiveButton(R.string.ok, new SyncShortcutClickListener(myappsCheckBox, gameCheckBox, activity))
                .setNegativeButton(R.string.Cancel, new CancelDialogListener()).show();
    }
    
    public final boolean checkStorageSpaceFor(String pkg) {
        long size = BeldaViaUtils.parseSizeString(pkg);
        File path = Helpers.isExternalMediaMounted() ? Environment.getExternalStorageDirectory() : activity.getFilesDir();
        boolean result = true;
        if (BeldaViaUtils.getUsableSpace(path) < size) {
            Toast.makeText(activity, activity.getString(R.string.download_error_space), Toast.LENGTH_LONG).show();
            result = false;
        }
        return result;
    }
    
    public final boolean checkStorageSpace(long size) {
        final boolean external = Helpers.isExternalMediaMounted();
        File path = external ? Environment.getExternalStorageDirectory() : activity.getFilesDir();
        boolean result = true;
        if (BeldaViaUtils.getUsableSpace(path) < size) {
            handler.sendEmptyMessage(R.string.download_error_space);
            result = false;
        }
        return result;
    }

    public final void showPaymentFeedbackDialog(final String pkgName, final int iCPId_feedback) {
        ScrollView scrollView = (ScrollView) activity.getLayoutInflater().inflate(R.layout.payment_feedback_dialog,
                null);
        final RadioGroup radioGroup = (RadioGroup) scrollView.findViewById(R.id.radioGroup);
        final EditText commentView = (EditText) scrollView.findViewById(R.id.comments);
        final CustomAlertDialogBuilder mBuilder = new CustomAlertDialogBuilder(activity);
        mBuilder.setView(scrollView);
        mBuilder.setTitle(R.string.pay_fail_title);
        mBuilder.setPositiveButton(activity.getResources().getString(R.string.FeedBack),
                new PayFeedbackClickListener(this, radioGroup, commentView, pkgName, iCPId_feedback)).setNegativeButton(
                activity.getResources().getString(R.string.Cancel), new DismissPayDialogListener(this))
                .show();
    }
    
    public final void showFragment(Class<? extends Fragment> clazz, Bundle args, String tag, boolean hasViewPager, int tabPosition) {
        ((FrameActivity)activity).showFragment(clazz, args, tag, hasViewPager, tabPosition);
    }

    public final void reportDownload(String pkg, int downloadId) {
        Toast.makeText(activity, R.string.download_report_success, Toast.LENGTH_SHORT).show();
        if (pkg != null) {
            String where = "package=?";
            Cursor cursor = activity.getContentResolver().query(AppsStatusProvider.getContentUri(activity),
                    new String[] { "appdownloadingurl" }, where, new String[] { pkg }, null);
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        String downloadUrl = cursor.getString(0);
                        AnalyticsLogger.trackEvent(activity, "log_apk_download",
                                "download_report", downloadUrl, 0L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    cursor.close();
                }
            }
            openPackageInfo(pkg);
        } else if (downloadId > 0) {
            String where = "appdownloadingid=?";
            Cursor cursor = activity.getContentResolver().query(AppsStatusProvider.getContentUri(activity),
                    new String[] { "appdownloadingurl" }, where, new String[] { String.valueOf(downloadId) }, null);
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        String downloadUrl = cursor.getString(0);
                        AnalyticsLogger.trackEvent(activity, "log_apk_download",
                                "download_report", downloadUrl, 0L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    cursor.close();
                }
            }
            AppDownloader.cancelDownloadById(activity, downloadId);
        }
    }
}
