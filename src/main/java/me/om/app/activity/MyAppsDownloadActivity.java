package me.om.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import me.om.app.base.FragmentOptions;
import me.om.app.fragment.DownloadTabFragment;
import me.beldavia.utility.BeldaViaUtils;

public class MyAppsDownloadActivity extends ContainerActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // An "opkPath" extra causes that file to be extracted once the download tabs are
            // shown.
            String opkPath = intent.getStringExtra("opkPath");
            if (!TextUtils.isEmpty(opkPath)) {
                // Extracts 3 s later, without holding up the main thread meanwhile.
                extractOpkLater(opkPath);
            }
        }
        showFragment(DownloadTabFragment.class, null, DownloadTabFragment.class.getName(), false, FragmentOptions.DEFAULT);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Same extraction for intents delivered to a running instance; the fragment is not shown
        // again.
        if (intent != null) {
            String opkPath = intent.getStringExtra("opkPath");
            if (!TextUtils.isEmpty(opkPath)) {
                extractOpkLater(opkPath);
            }
        }
    }

    private void extractOpkLater(final String opkPath) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The extraction shows its dialog on this screen, so it needs the screen still open.
                if (!isFinishing()) {
                    BeldaViaUtils.extractOpk(MyAppsDownloadActivity.this, opkPath);
                }
            }
        }, 3000);
    }
}
