package me.om.app.activity;

import android.content.Intent;
import android.os.Bundle;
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
            // An "opkPath" extra causes that file to be extracted before the download tabs are
            // shown.
            String opkPath = intent.getStringExtra("opkPath");
            if (!TextUtils.isEmpty(opkPath)) {
                try {
                    // Waits 3 s on the calling thread before extracting.
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                BeldaViaUtils.extractOpk(this, opkPath);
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
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                BeldaViaUtils.extractOpk(this, opkPath);
            }
        }
    }
}
