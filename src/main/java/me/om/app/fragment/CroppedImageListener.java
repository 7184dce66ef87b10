/*
 * Crops a loaded bitmap from its top edge to a height that is a fraction of its width, capped at
 * the bitmap's own height. It then shows the result in the image view and logs the view for the
 * target package.
 */
package me.om.app.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import me.beldavia.utility.BeldaViaUtils;

final class CroppedImageListener extends com.d.a.b.f.c {
    final int heightDenominator;
    final int heightNumerator;
    final ImageView imageView;
    final Activity activity;
    final String targetPackage;

    CroppedImageListener(final int heightNumerator, final int heightDenominator, final ImageView imageView,
                         final Activity activity, final String targetPackage) {
        this.heightDenominator = heightDenominator;
        this.heightNumerator = heightNumerator;
        this.imageView = imageView;
        this.activity = activity;
        this.targetPackage = targetPackage;
    }

    @Override
    public final void a(final String imageUri, final View view, final Bitmap loadedImage) {
        Bitmap croppedBitmap = null;
        int srcWidth = loadedImage.getWidth();
        // Integer math multiplies before dividing, and heightDenominator must be nonzero; e.g.
        // width 720 with 9/16 gives 405 rows, and a bitmap only 300 tall is cut at 300.
        int srcHeight = heightNumerator * srcWidth / heightDenominator;
        if (srcHeight >= loadedImage.getHeight()) {
            srcHeight = loadedImage.getHeight();
        }
        croppedBitmap = Bitmap.createBitmap(loadedImage, 0, 0, srcWidth, srcHeight);
        this.imageView.setImageBitmap(croppedBitmap);
        BeldaViaUtils.logImageView(this.activity, this.targetPackage);
    }
}
