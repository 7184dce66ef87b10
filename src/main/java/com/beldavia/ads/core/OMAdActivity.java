package com.beldavia.ads.core;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows one house ad full screen (the intent OMUtils.buildAdinfoIntent fills); a tap opens its
 * target the way OMAdView.handleClick does.
 */
public class OMAdActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final AdInfo info = new AdInfo();
		info.name = getIntent().getStringExtra(OMUtils.EXTRA_NAME);
		info.pkg = getIntent().getStringExtra(OMUtils.EXTRA_PKG);
		info.imgUrl = getIntent().getStringExtra(OMUtils.EXTRA_IMG_URL);
		info.openType = getIntent().getIntExtra(OMUtils.EXTRA_OPEN_TYPE, 0);
		info.openUrl = getIntent().getStringExtra(OMUtils.EXTRA_OPEN_URL);
		final ImageView imageView = new ImageView(this);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setContentDescription(info.name);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (info.openType == OMAdView.OPEN_TYPE_BROWSER) {
					OMUtils.openUrl(OMAdActivity.this, info.openUrl);
				} else {
					OMUtils.openMarketDetail(OMAdActivity.this, info.openUrl, null, null, info);
				}
				finish();
			}
		});
		setContentView(imageView);
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Bitmap image = OMUtils.fetchImage(OMAdActivity.this, info.imgUrl);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						imageView.setImageBitmap(image);
					}
				});
			}
		}).start();
	}
}
