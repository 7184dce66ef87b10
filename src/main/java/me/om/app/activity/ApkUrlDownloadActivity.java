package me.om.app.activity;

import android.net.Uri;
import android.os.Bundle;

import me.om.app.base.FrameActivity;

/**
 * Target of the APK links the store recognises (a VIEW intent whose data is the link):
 * ApkUrlDownloadTask resolves the link in the background, starts its download or opens
 * InterceptAppActivity, and finishes this activity.
 */
public class ApkUrlDownloadActivity extends FrameActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri url = getIntent().getData();
        if (url == null) {
            finish();
            return;
        }
        new ApkUrlDownloadTask(this).executeInParallel(new Uri[] {url});
    }
}
