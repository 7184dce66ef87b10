/*
 * Shows a web page inside a WebView and turns certain link taps into in-app actions. onCreate
 * reads the page address from the "URL" argument and pops the back stack when there are no
 * arguments or the address fails validation. onCreateView binds the views, and onActivityCreated
 * attaches UpdateWebViewClient and ProgressChromeClient and loads the address. Those helper
 * classes read the package-private view fields and call resolvePushTarget, which maps a tapped URL
 * to a PushMessage, opens a direct APK link itself, or returns null.
 */
package me.om.app.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import me.om.ax.R;
import me.om.app.base.BaseFragment;
import me.om.ax.push.PushMessage;
import me.beldavia.utility.BeldaViaUtils;

public class ClientUpdatesFragment extends BaseFragment {
    /**
     * Page address taken from the "URL" argument; it stays null when the fragment has no
     * arguments.
     */
    private String url;

    private Button reloadButton;

    View loadingLayout;

    /**
     * Shown by UpdateWebViewClient after a load error; onPageFinished reads its visibility to
     * decide whether emptyView stays visible.
     */
    View reloadLayout;

    View emptyView;

    WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on the window progress bar that ProgressChromeClient updates while the page loads.
        getActivity().setProgressBarVisibility(true);

        Bundle args = this.getArguments();
        if (args == null) {
            getActivity().getSupportFragmentManager().popBackStack();
            return;
        }
        url = args.getString("URL");
        // onActivityCreated repeats this check before calling loadUrl.
        if (!BeldaViaUtils.isValidUrl(url))
            getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_client_updates_webview, container, false);
        webView = (WebView) v.findViewById(R.id.webview);

        emptyView = v.findViewById(android.R.id.empty);
        loadingLayout = v.findViewById(R.id.loading_layout);
        reloadLayout = v.findViewById(R.id.reload_layout);

        reloadButton = (Button) v.findViewById(R.id.btn_reload);
        reloadButton.setOnClickListener(new ClientUpdatesReloadClickListener(this));
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        webView.setWebViewClient(new UpdateWebViewClient(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new ProgressChromeClient(this));

        if (BeldaViaUtils.isValidUrl(url))
            webView.loadUrl(url);
    }

    @Override
    public void onDestroyView() {
        // webView is null when onCreateView never ran.
        if (webView != null)
            webView.clearFormData();
        super.onDestroyView();
    }

    final PushMessage resolvePushTarget(final String url) {
        PushMessage pushMessage = null;
        try {
            Uri uri = Uri.parse(url);
            if (uri != null && uri.getScheme().equals("beldavia")) { // 内部
                String type = uri.getHost();

                if ("upgrade".equals(type)) {
                    pushMessage = new PushMessage();
                    pushMessage.pushType = -9;
                    return pushMessage;
                }

                if ("download".equals(type)) {
                    // 应用下载
                    String pkgname = uri.getQueryParameter("id");
                    if (!TextUtils.isEmpty(pkgname)) {
                        pushMessage = new PushMessage();
                        pushMessage.pushType = 6;
                        pushMessage.title = pkgname;
                        return pushMessage;
                    }
                } else if ("details".equals(type)) {
                    // 应用信息
                    String pkgname = uri.getQueryParameter("id");
                    if (!TextUtils.isEmpty(pkgname)) {
                        pushMessage = new PushMessage();
                        pushMessage.pushType = 2;
                        pushMessage.title = "1" + "|" + pkgname;
                        return pushMessage;
                    }
                }

                String pushId = uri.getQueryParameter("id");
                String pushType = uri.getQueryParameter("linkType");
                String pushLink = uri.getQueryParameter("link");
                if (pushType != null && pushType.length() > 0 && pushLink != null && pushLink.length() > 0) {
                    pushMessage = new PushMessage();
                    pushMessage.pushId = pushId != null && pushId.length() != 0 ? Integer.valueOf(pushId) : -1;
                    pushMessage.pushType = Integer.valueOf(pushType);
                    pushMessage.title = pushLink;
                    return pushMessage;
                }
            } else if (uri != null && uri.getScheme().equals("http")) {
                String path = uri.getPath();
                String host = uri.getHost();
                String pkgname = uri.getQueryParameter("id");

                // 直接apk下载
                if (!TextUtils.isEmpty(path) && !path.contains("_quickdownload_") && isApkUri(uri)) {
                    // A path segment ending in .apk on any host, such as /files/app.apk, is opened
                    // by an ACTION_VIEW intent in a new task. Paths containing _quickdownload_
                    // skip this and go to the store rule below.
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivity().startActivity(intent);
                    return null;
                }

                if (!TextUtils.isEmpty(host) && host.contains("appstore.example")) {
                    if (!TextUtils.isEmpty(path) && path.contains("_quickdownload_")) {
                        String packageName = null;
                        // For /a/com.x_quickdownload_1.apk the split gives "", "a" and
                        // "com.x_quickdownload_1.apk", and the first segment holding the marker
                        // yields com.x. An empty prefix falls through to the id check.
                        String paths[] = path.split("/");
                        if (paths != null && paths.length > 0) {
                            for (String p : paths)
                                if (p.contains("_quickdownload_")) {
                                    packageName = p.substring(0, p.indexOf("_quickdownload_"));
                                    break;
                                }
                        }
                        if (!TextUtils.isEmpty(packageName)) {
                            pushMessage = new PushMessage();
                            pushMessage.pushType = 6;
                            pushMessage.title = packageName;
                            return pushMessage;
                        }
                    }

                    if (!TextUtils.isEmpty(pkgname) && BeldaViaUtils.isValidJavaIdentifier(pkgname)) {
                        pushMessage = new PushMessage();
                        pushMessage.pushType = 2;
                        pushMessage.title = "1" + "|" + pkgname;
                        return pushMessage;
                    }
                }
            }
        } catch (Exception e) {
            pushMessage = null;
        }
        return pushMessage;
    }

    /**
     * True when any '/'-separated segment of the path ends with .apk, so /app.apk/info matches as
     * well as /files/app.apk. The caller checks that the path is non-empty first.
     */
    private static boolean isApkUri(Uri uri) {
        String path = uri.getPath();
        boolean bRes = false;
        String extFileParts[] = path.split("/");
        if (extFileParts != null) {
            for (String part : extFileParts) {
                if (part.endsWith(".apk")) {
                    bRes = true;
                    break;
                }
            }
        }

        return bRes;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        getActionBar(getString(R.string.app_name_actionbar));
        setSlidingEnabled(false);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
