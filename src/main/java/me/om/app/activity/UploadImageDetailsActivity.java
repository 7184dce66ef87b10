/*
 * Displays an uploaded image, named by the "imageUploadedUrl" extra, in a PhotoView with the
 * action bar hidden. The load request is given a size object built from getScreenSize.
 */
package me.om.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.d.a.b.d_2;
import com.d.a.b.e_2;

import me.om.ax.R;
import me.beldavia.utility.BeldaViaUtils;

import uk.co.senab.photoview.PhotoView;

public class UploadImageDetailsActivity extends ContainerActivity {

	private PhotoView photoView;
	private d_2 displayOptions;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setContentView(R.layout.activity_upload_image_details);
		// Requires the launching intent to carry extras, because the bundle is dereferenced
		// without a check.
		Bundle bundle = getIntent().getExtras();
		photoView = (PhotoView) findViewById(R.id.id_upload_image_details);
		if(displayOptions==null){
			displayOptions = new e_2().a(0).a(false).b(false).b().a().d();
		}
		String imageUrl = bundle.getString("imageUploadedUrl");
		
		int[] screenPixels = BeldaViaUtils
				.getScreenSize((Context) UploadImageDetailsActivity.this);

		com.d.a.b.a.f size = new com.d.a.b.a.f(
				screenPixels[0], screenPixels[1]);
		
		
		// An empty or missing URL leaves the PhotoView blank; no listener is passed for the load.
		if (!TextUtils.isEmpty(imageUrl)) {
			getImageLoader().a(imageUrl, photoView,
					displayOptions, null, null,size);
		}
		
	}
	
}
