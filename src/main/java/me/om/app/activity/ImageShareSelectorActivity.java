package me.om.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;

import me.om.ax.R;
import me.beldavia.utility.BeldaViaUtils;

/**
 * Picks a picture with the system's camera (TYPE "SELECTION_CAMERA") or gallery
 * ("SELECTION_GALLERY") and hands it to the upload screen (ImageShareUploadActivity, imgUrl)
 * together with the ActivityId and ActivityTitle extras. It shows nothing itself; it closes when
 * the picker returns.
 */
public class ImageShareSelectorActivity extends Activity {
    static final int REQUEST_CAMERA = 1;
    static final int REQUEST_GALLERY = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Recreated while the picker is open: its answer comes to this instance.
            return;
        }
        String type = getIntent().getStringExtra("TYPE");
        Intent picker;
        int requestCode;
        if ("SELECTION_CAMERA".equals(type)) {
            picker = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            requestCode = REQUEST_CAMERA;
        } else {
            picker = new Intent(Intent.ACTION_GET_CONTENT);
            picker.setType("image/*");
            picker.addCategory(Intent.CATEGORY_OPENABLE);
            requestCode = REQUEST_GALLERY;
        }
        try {
            startActivityForResult(picker, requestCode);
        } catch (android.content.ActivityNotFoundException e) {
            Toast.makeText(this, R.string.image_select_error, Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            finish();
            return;
        }
        String imageUrl = null;
        if (requestCode == REQUEST_CAMERA) {
            // The camera hands back its picture as the "data" bitmap: it is saved to a file.
            Bundle extras = data.getExtras();
            Object picture = extras != null ? extras.get("data") : null;
            if (picture instanceof Bitmap) {
                File file = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
                if (BeldaViaUtils.saveBitmapAsJpeg((Bitmap) picture, file)) {
                    imageUrl = file.getAbsolutePath();
                }
            } else if (data.getData() != null) {
                imageUrl = data.getData().toString();
            }
        } else if (requestCode == REQUEST_GALLERY) {
            Uri uri = data.getData();
            if (uri != null) {
                imageUrl = uri.toString();
            }
        }
        if (imageUrl == null) {
            Toast.makeText(this, R.string.image_select_error, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        Intent upload = new Intent(this, ImageShareUploadActivity.class);
        upload.putExtra("imgUrl", imageUrl);
        upload.putExtra("ActivityId", getIntent().getStringExtra("ActivityId"));
        upload.putExtra("ActivityTitle", getIntent().getStringExtra("ActivityTitle"));
        startActivity(upload);
        finish();
    }
}
