/*
 * After the parent's a call with the loaded bitmap, logs an image view through BeldaViaUtils using
 * the URL stored at construction, not the URI argument.
 */
package me.om.app.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import me.beldavia.utility.BeldaViaUtils;

final class ImageLoadCallback extends com.d.a.b.f.c
{
  private final Activity activity;
  private final String imageUrl;

  ImageLoadCallback(Activity activity, String imageUrl)
  {
    this.activity = activity;
    this.imageUrl = imageUrl;
  }

  @Override
  public void a(String imageUri, View view,
      Bitmap loadedImage)
  {
    super.a(imageUri, view, loadedImage);

    BeldaViaUtils.logImageView(activity, imageUrl);
  }
}
