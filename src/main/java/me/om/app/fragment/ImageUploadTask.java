/*
 * Background task that uploads the picked bitmap through ImageUploadFragment.uploadBitmap and then
 * updates the fragment from the server's reply. Before it runs, it swaps the retry image for the
 * progress text. A JSON reply with result true stores its info object in uploadInfo and enables
 * the activity's send item; any other outcome clears uploadInfo, shows the retry image and shows
 * an error message.
 */
package me.om.app.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;

import me.om.ax.R;
import me.om.app.activity.ImageShareUploadActivity;
import me.beldavia.json.JsonException;
import me.beldavia.json.JsonObject;
import me.beldavia.json.JsonResponse;
import me.beldavia.utility.BackgroundTask;

public final class ImageUploadTask extends BackgroundTask {
	final ImageUploadFragment owner;

	public ImageUploadTask(ImageUploadFragment fragment) {
		owner=fragment;
	
	}
	
	@Override
	final protected Object doInBackground(Object[] params) {
		return this.uploadImage((Bitmap[])params);
	}
	
	@Override
	final protected void onPreExecute() {
		super.onPreExecute();
		owner.retryImage.setVisibility(View.GONE);
		owner.progressText.setVisibility(View.VISIBLE);
	}
	
	@Override
	final protected void onPostExecute(Object param) {
		JsonResponse response = (JsonResponse)param;
		super.onPostExecute(response);
		// Results that arrive after the fragment has detached are dropped.
		if(owner.isAdded() ) {
			if(response != null) {
				JsonObject obj = null;
				try {
					Object result = response.nextValue();
					if(result instanceof JsonObject) {
						obj = (JsonObject)result;
					}
				} catch (JsonException e) {
					e.printStackTrace();
				}
				// A reply whose first value is not a JSON object is reported as an unsuccessful
				// upload.
				if(obj == null) {
					owner.progressText.setVisibility(View.GONE);
					owner.retryImage.setVisibility(View.VISIBLE);
					Toast.makeText(owner.getActivity(), owner.getString(R.string.upload_unsuccess), Toast.LENGTH_LONG).show();			
					owner.uploadInfo= null;
					return;
				}
				
				try {
					// A false result or a JSON error falls through to the timeout message below,
					// the same message shown when no response came back.
					if (obj.getBoolean("result")) {
				       owner.uploadInfo = obj.getJsonObject("info");
					   owner.progressText.setText("100%");
					   owner.progressText.setVisibility(View.GONE);			
					   // Casts the host to ImageShareUploadActivity; the item it returns may still
					   // be null, hence the check.
					   owner.sendMenuItem = ((ImageShareUploadActivity)owner.getActivity()).getSendItem();
					   if(owner.sendMenuItem != null) {
						   owner.sendMenuItem.setEnabled(true);
						   owner.sendMenuItem.setIcon(owner.getResources().getDrawable(R.drawable.upload_send_image_info));
					   }
					   return;
				    }
				} catch (JsonException e) {
					e.printStackTrace();
				}
			}
			owner.progressText.setVisibility(View.GONE);
			owner.retryImage.setVisibility(View.VISIBLE);
			owner.uploadInfo = null;
			Toast.makeText(owner.getActivity(), owner.getString(R.string.upload_time_out), Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Uploads only the first bitmap. A null bitmap or an IOException gives null, which
	 * onPostExecute reports as a timeout.
	 */
	private JsonResponse uploadImage(Bitmap[] images) {
		try {
            Bitmap image = images[0];
            if (image!=null){
        	    return owner.uploadBitmap(image);
            }
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}
