/*
 * Turns a tap on an app into its next step, based on the status stored for the app's id in
 * AppsStatusProvider.statusMap. handleAppAction picks that step from the status. When no status is
 * recorded, it either downloads at once or first runs the requirement check, whose
 * ReinvokeCallback.onCancel goes to startDownload. startDownload checks for free details, storage
 * space and a one-time root check. If checkRootOnce returns true, nothing more happens here and
 * AddedCheckCallback may later re-enter handleAppAction with ignoreCheck true; otherwise the
 * mobile-network check runs with an InstallResultCallback. loadImage forwards to the activity's
 * image loader.
 */
package me.om.app.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import me.om.app.base.AppActions;
import me.om.app.base.BaseActivity;
import me.myapps.AppsStatusProvider;
import me.beldavia.protobuf.AppDetailsProto;
import me.beldavia.utility.AppDownloader;
import me.beldavia.utility.BeldaViaUtils;

public class AppActionHelper {
    /**
     * 根据应用当前状态执行相关操作, 如下载, 安装, 启动. 若fragment为TopicHomeFragment或TopicDetailFragment, 则刷新其列表.
     * @param fragment 发起操作的fragment
     */
    public static void handleAppAction(Fragment fragment, AppDetailsProto.AppDetails details, boolean ignoreCheck,
            int status) {
        // A fresh AppActions is made on each call, bound to the fragment's activity.
        AppActions appActions = AppActions.create(fragment.getActivity());
        Integer appStatus = AppsStatusProvider.statusMap.get(details.getId());
        // A missing entry becomes -1, which matches no case, so an app with no recorded status
        // falls to the default branch.
        int statusValue = appStatus == null ? -1 : appStatus;
        switch (statusValue) {
            case 500:
                startDownload(fragment, details, status);
                break;
            case 200:
                appActions.installDownloadedApp(details.getId());
                break;
            case 600:
                String packageName = TextUtils.isEmpty(details.getPkgName()) ? details.getId() : details.getPkgName();
                appActions.launchApp(packageName);
                break;
            case 100:
            case 130:
            case 190:
            case 210:
            case 300:
            case 800:
                // For these six statuses, the downloads for the id are cancelled only when status
                // is 1; any other status value does nothing here.
                if (status == 1) {
                    AppDownloader.cancelDownloadsByPackage(fragment.getActivity(), details.getId());
                }
                break;
            case 180:
                // Statuses 180 and 220 take the same step: restarting the downloads kept under the
                // app id.
                AppDownloader.restartDownloadsByPackage(fragment.getActivity(), details.getId());
                break;
            case 220:
                AppDownloader.restartDownloadsByPackage(fragment.getActivity(), details.getId());
                break;
            case 140:
                details.getName();
                appActions.reportDownload(details.getId(), -1);
                break;
            default:
                // With ignoreCheck true (as AddedCheckCallback passes it), the requirement check
                // is skipped and the download starts directly.
                if (ignoreCheck) {
                    startDownload(fragment, details, status);
                } else {
                    // The check gets min SDK, brand, the need-GS flag and the name; its
                    // ReinvokeCallback enters startDownload directly, so that path skips this
                    // switch and the adapter refresh below.
                    BeldaViaUtils.checkRequirements(fragment.getActivity(),
                            new ReinvokeCallback(fragment, details, status), details.getMinSdkVersion(),
                            details.getBrand(), details.getNeedGS(), details.getName());
                }
                break;
        }

        // Runs after every branch, whatever it did; only TopicHomeFragment and TopicDetailFragment
        // get their list redrawn, and any other fragment type is left alone.
        ArrayAdapter adapter = null;
        if(fragment instanceof TopicHomeFragment) {
            TopicHomeFragment homeFragment = (TopicHomeFragment)fragment;
             adapter = homeFragment.getAdapter();
        }else if(fragment instanceof TopicDetailFragment) {
            TopicDetailFragment detailFragment = (TopicDetailFragment)fragment;
             adapter = detailFragment.getAdapter();
        }
        
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Non-free details open the app details screen instead of downloading. For free ones, a failed
     * storage check stops everything, and a true result from checkRootOnce also stops here.
     */
    public static void startDownload(Fragment fragment, final AppDetailsProto.AppDetails details, int status) {
        final AppActions appActions = AppActions.create(fragment.getActivity());
        if (BeldaViaUtils.isFreeDetails(details)) {
            if(appActions.checkStorageSpaceFor(details.getApkSize())) {
                if (!BeldaViaUtils.checkRootOnce(fragment.getActivity(), new AddedCheckCallback(fragment, details, status))) {
                    // The APK size string is parsed to a number so the mobile-network check can
                    // weigh the download size.
                    long attachmentSize = BeldaViaUtils.parseSizeString(details.getApkSize());
                    BeldaViaUtils.checkMobileNetworkAndRun(fragment.getActivity(), attachmentSize, new InstallResultCallback(details,appActions));
                }
            }
        } else {
            BeldaViaUtils.openAppDetailsFromDetails(fragment.getActivity(), details);
        }
    }

    /**
     * A null activity is ignored; a non-null one must be a BaseActivity, or the cast throws
     * ClassCastException.
     */
    public static void loadImage(Activity activity, ImageView imageView, String url, int width, int height) {
        if (activity != null) {
            ((BaseActivity)activity).getImageLoader().displayImage(url, imageView, width, height);
        }
    }
}
