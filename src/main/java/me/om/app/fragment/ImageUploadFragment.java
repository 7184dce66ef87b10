/*
 * Screen for sharing one picked image: it loads the image named by the imgUrl argument, shows it
 * and starts ImageUploadTask, which runs uploadBitmap off the main thread and stores the server's
 * info object in uploadInfo. Progress from that upload comes back through UploadHandler into
 * updateProgress. Once uploadInfo is set, the send menu item or the retry button calls sendImage,
 * which gathers description, tags and user data and starts SendImageTask; on success
 * openShareActivity replaces this screen. The helper classes in this package read and write its
 * package-private views and the uploadInfo and sending fields directly, so those fields are the
 * state the whole flow shares.
 */
package me.om.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.ex.chips.RecipientEditTextView;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

import me.om.ax.R;
import me.om.app.activity.ImageShareNewActivity;
import me.om.app.base.BaseFragment;
import me.beldavia.json.JsonArray;
import me.beldavia.json.JsonException;
import me.beldavia.json.JsonObject;
import me.beldavia.json.JsonResponse;
import me.beldavia.sdk.SdkLauncher;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.ImageUtils;
import me.beldavia.utility.BeldaViaUtils;

public class ImageUploadFragment extends BaseFragment{
	
	/**
	 * Starts as the imgUrl argument; UploadedImageClickListener may replace it with a resolved
	 * file path. It is saved and restored with the instance state.
	 */
	String imageUrl=null;
	private String description;
	private String activityId;
	private String activityTitle;
	private String userName;
	private Bitmap bitmap;
	private LinearLayout sharedUploadLayout;
	private EditText descriptionInput;
	private RecipientEditTextView tagInput;
	TextView progressText;
	TextView countText;
	ImageView retryImage;
	private ImageView uploadedImage;
	Activity hostActivity;
	private View rootView;
	MenuItem sendMenuItem;
	JsonObject uploadInfo;
	RelativeLayout loadingLayout;
	RelativeLayout retryLayout;
	private Button retryButton;
	private Button giveUpButton;
	private RelativeLayout retryGiveUpLayout;
	/**
	 * Set by DiscardChangeTask: true after the user confirms, false after cancel.
	 */
	boolean discardConfirmed = false;
	/**
	 * Passed to ImageUtils.loadBitmap when the image loads; uploadBitmap later hands both entries
	 * to getThumbnailQuality to pick the compression.
	 */
	private Integer[] imageDimensions=new Integer[2];
	/**
	 * Keeps sendImage from starting a second send while one is running; SendImageTask clears it
	 * when it finishes, and onResume clears it too.
	 */
	boolean sending = false;
	/**
	 * The image byte count is divided by this to size each upload chunk; uploadBitmap picks a new
	 * value for every upload.
	 */
	private int chunkDivisor = 0;
	/**
	 * Handler() binds to the looper of the thread that constructs the fragment, so progress posted
	 * from the upload's background thread is handled there.
	 */
	private Handler uploadHandler=new UploadHandler(this);

    
    /**
     * Finds the file-system path behind a content URI by reading the "_data" column of the first
     * matching row. It returns null when the query gives no cursor or no rows. The finally block
     * closes the cursor on every path, including when getColumnIndexOrThrow throws because the
     * column is missing.
     */
    static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs){
        Cursor cursor = null;
        String column = "_data";
        String[] projection = { column };
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(column);
                String str=cursor.getString(column_index);
                cursor.close();
                return str;
            }
        } finally {
            if (cursor != null) cursor.close();
        }
        return null;
    }
	
    /**
     * Only binds views and sets overlay transparency; loading the image and starting the upload
     * happen in onActivityCreated, which relies on these references.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	super.onCreateView(inflater,container,savedInstanceState);
    	rootView = inflater.inflate(R.layout.activity_display_image_uploaded, null);
		// Needed so onOptionsItemSelected receives the send item.
		setHasOptionsMenu(true);
		

		sharedUploadLayout = (LinearLayout)rootView.findViewById(R.id.id_image_shared_upload);
		uploadedImage = (ImageView)rootView.findViewById(R.id.id_image_uploaded);		
		descriptionInput = (EditText)rootView.findViewById(R.id.id_image_shared_upload_description);
		countText = (TextView)rootView.findViewById(R.id.id_upload_number);
		progressText = (TextView)rootView.findViewById(R.id.id_image_upload_percent);
		// Alpha runs from 0 to 255, so 90 is about 35% opaque and 180 about 71%.
		progressText.getBackground().setAlpha(90);
		loadingLayout = (RelativeLayout)rootView.findViewById(R.id.id_loading_layout);
		loadingLayout.getBackground().setAlpha(180);
		retryLayout = (RelativeLayout) rootView.findViewById(R.id.id_loading_layout_retry);
		retryLayout.getBackground().setAlpha(180);
		retryImage = (ImageView)rootView.findViewById(R.id.id_image_upload_retry);
		retryImage.getBackground().setAlpha(90);
		giveUpButton = (Button) rootView.findViewById(R.id.id_loading_give_up);
		retryButton = (Button) rootView.findViewById(R.id.id_loading_retry);
		retryGiveUpLayout = (RelativeLayout) rootView.findViewById(R.id.id_loading_retry_give_up_layout);
		tagInput =(RecipientEditTextView) rootView.findViewById(R.id.id_upload_tag);

    	AnalyticsLogger.trackView(getActivity(),"shareImage/Upload");

    	return rootView;
    }
    
    
    /**
     * Restores the saved fields first. Then, when arguments exist, it overwrites imageUrl from
     * them, reloads the bitmap and starts a fresh upload, so a recreated fragment uploads again
     * instead of resuming.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState){
    	super.onActivityCreated(savedInstanceState);
    	
		if (savedInstanceState != null) {
			imageUrl = savedInstanceState.getString("imageUploadedUrl");
			description = savedInstanceState.getString("description");
			userName = savedInstanceState.getString("userName");			
			if (Boolean.valueOf(savedInstanceState.getBoolean("loadingState")))
				loadingLayout.setVisibility(View.VISIBLE);
			else
				loadingLayout.setVisibility(View.GONE);
		}
		
    	hostActivity = getActivity();
		Bundle bundle = getArguments();
		// Without arguments nothing is loaded and no click listeners are attached.
		if(isAdded() && bundle != null) {
			
			countText.setText("120");
			activityId = bundle.getString("ActivityId");
			activityTitle = bundle.getString("ActivityTitle");
			if (!TextUtils.isEmpty(activityTitle)){
				tagInput.a(activityTitle);
			}
			imageUrl = bundle.getString("imgUrl");
				
		bitmap=ImageUtils.loadBitmap(getActivity(), imageUrl, imageDimensions);
		
	
		// A bitmap that failed to load, or has zero height, counts as an unusable pick: the user
		// is told and the activity closes.
		if (bitmap!=null && bitmap.getHeight()>0){
			uploadedImage.setImageBitmap(bitmap);
			// When offline the upload is not started; the retry image is shown so
			// RetryUploadClickListener can start it later.
			if(BeldaViaUtils.isNetworkAvailable((Context) getActivity())) {
				new ImageUploadTask(this).executeInParallel(new Bitmap[]{bitmap});
			} else {
				retryImage.setVisibility(View.VISIBLE);
				progressText.setVisibility(View.GONE);
				Toast.makeText(getActivity(), R.string.network_conn_error, Toast.LENGTH_LONG).show();
			}	
		}else{
			Toast.makeText(getActivity(), R.string.image_select_error, Toast.LENGTH_LONG).show();
			getActivity().finish();
		}
		
		
		uploadedImage.setOnClickListener(new UploadedImageClickListener(this));

		retryImage.setOnClickListener(new RetryUploadClickListener(this));
		retryButton.setOnClickListener(new SendRetryClickListener(this));
		giveUpButton.setOnClickListener(new GiveUpClickListener(this));
		
		
		String hintmore = getString(R.string.make_more);
		SpannableString ss = new SpannableString(hintmore);
		RelativeSizeSpan relative1=new RelativeSizeSpan(0.8f);
		ss.setSpan(relative1,0,hintmore.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		descriptionInput.addTextChangedListener(new DescriptionWatcher(this));
		 
		
		}

		
    }
    
    /**
     * Called by UploadHandler for each chunk message from uploadBitmap and shows msg.arg1 followed
     * by a percent sign; messages that arrive after the fragment detaches are ignored.
     */
    public final void updateProgress(Message msg) {
    	if (isAdded()) {
			final int percent = msg.arg1;
			progressText.setText(Integer.toString(percent)+"%");
    	}
    }
    
	@Override
	public void onResume() {
		super.onResume();
		// sendImage sets sending before it may launch the login screen and then returns with the
		// flag still true; clearing it here lets a send run after the user comes back.
		this.sending = false;
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	/**
	 * Checks in order that no send is running, that the description is within the limit, that the
	 * user is logged in and that the upload has finished. Only after all of these pass does it
	 * show the loading overlay and start SendImageTask with the user, description, tags and the
	 * size and imageId from uploadInfo.
	 */
	final void sendImage() {
		
		
		if (sending)
			return;
		// countText shows how many description characters are still allowed
		if (!TextUtils.isEmpty(countText.getText())){
			String wordsLeftString = countText.getText().toString();
			if ( !TextUtils.isEmpty(wordsLeftString) && Integer.parseInt(wordsLeftString)<0 ){
				Toast.makeText(getActivity(), getString(R.string.length_limit), Toast.LENGTH_SHORT).show();
				return;
			}
		}
	    
		sending = true;
		
	    boolean hasToken = SdkLauncher.isLoggedIn(getActivity());
	    if(!hasToken) {
			// Request code 8888; onActivityResult looks only at the result code.
			SdkLauncher.launchLogin(getActivity(), 8888);
	        return;
	    }
		
		if (uploadInfo == null)
			return;
			loadingLayout.setVisibility(View.VISIBLE);
			retryLayout.setVisibility(View.GONE);

		// An empty field keeps the earlier description, which may be null or one restored from
		// saved state.
		if( !TextUtils.isEmpty(this.descriptionInput.getText().toString()) ) {
			this.description = this.descriptionInput.getText().toString();
		}
		
		this.userName = SdkLauncher.getUserName(getActivity());
		String userToken = SdkLauncher.getUserId(getActivity());
		
		// Both values come from the info object that ImageUploadTask stored after the image
		// upload.
		int fileSize = uploadInfo.getInt("size");
		int imageId = uploadInfo.getInt("imageId");
		
		JsonArray tagsName = buildTagList();  
		
			// A missing activity id is sent as "0".
			if (TextUtils.isEmpty(activityId))
				activityId = "0";
			
	     new SendImageTask(this,userName, userToken, description, fileSize, activityId, tagsName, imageId).executeInParallel(new Void[0]);      
	}
	
	/**
	 * Opens ImageShareNewActivity on page 1 and finishes the given activity, so this screen leaves
	 * the back stack after a successful send.
	 */
	final void openShareActivity(Activity activity){
		Intent intent=new Intent();
		Bundle bundle=new Bundle();
		bundle.putInt("DEFAULT_PAGE", 1);

		intent.putExtras(bundle);
		intent.setClass(activity, ImageShareNewActivity.class);
		activity.startActivity(intent);

		loadingLayout.setVisibility(View.GONE);
		retryLayout.setVisibility(View.GONE);
		activity.finish();
	}
    
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Only result code 110 gets a message, shown as a failed user authentication; every other
		// result is ignored.
		switch(resultCode)
		{
			case 110:{
				String msg = getString(R.string.user_auth_fail);
				Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
				break;
			}       
		}

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	  super.onSaveInstanceState(outState);

	  if(outState == null) {
	    outState = new Bundle();
	  }
	  outState.putString("imageUploadedUrl", imageUrl);
	  outState.putString("description", description);
	  outState.putString("userName", userName);
	  // Records whether the send overlay was showing so onActivityCreated can show it again.
	  outState.putBoolean("loadingState", loadingLayout.getVisibility() == View.VISIBLE);
	}

	/**
	 * Returns true for every key code, so the caller treats all keys as handled; only back opens
	 * the discard dialog.
	 */
	public final boolean onBackKey(int keyCode)
	{
		if(keyCode ==  KeyEvent.KEYCODE_BACK)
		{
			showDiscardDialog();
		}

		return true;
	}

	private void showDiscardDialog() {
		new DiscardChangeTask(this, getActivity()).show();
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId() == R.id.menu_send) {
			// Kept in sendMenuItem so ImageUploadTask and SendRetryClickListener can enable or
			// disable it. While the upload is still unfinished, tapping it disables it instead of
			// sending.
			sendMenuItem = item;
		    if (uploadInfo == null) {
		    	sendMenuItem.setEnabled(false);
		    } else {
		        if(BeldaViaUtils.isNetworkAvailable((Context) getActivity())) {
		            this.sendImage();
			        AnalyticsLogger.trackEvent(getActivity(),
			                				   "shareImage/Upload", 
			                				   "send",
			                				   "-",
			                				   1);
		        } else {
		            Toast.makeText(getActivity(), R.string.network_conn_error, Toast.LENGTH_LONG).show();
		        }
		    }
		
			return true;
		}
		// Any other item asks whether to discard and returns false.
		showDiscardDialog();
		return false;
	}


	/**
	 * Compresses the bitmap and posts it as a one-part multipart/form-data body under the field
	 * name uploadImage, writing it in chunks and posting a progress message after each chunk. It
	 * returns the response body wrapped in JsonResponse, or null if reading the response fails. A
	 * write failure closes the stream, disconnects and rethrows, and ImageUploadTask turns that
	 * into a null result.
	 */
	public final JsonResponse uploadBitmap(Bitmap bitmap) throws IOException {
		byte[] image = ImageUtils.compressToSize(bitmap, BeldaViaUtils.getThumbnailQuality(imageDimensions[0], imageDimensions[1]));
		ByteArrayInputStream fis = new ByteArrayInputStream(image);
		final String END = "\r\n";
		final String TWO_HYPENS = "--";
		final String BOUNDARY = "*****";
		final String uriString = me.beldavia.net.http.StoreServer.resolve("http://api.example/image/uploadloadimage");
		int available = fis.available(); 
		
		URL url=new URL(uriString);
		
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setDoInput(true);
		conn.setDoOutput(true);
		conn.setUseCaches(false);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Connection", "Keep-Alive");

		conn.setRequestProperty("Content-Type","multipart/form-data;boundary="+ BOUNDARY);  
		conn.setConnectTimeout(30000);
		
		DataOutputStream ds = null;
		try {
		ds = new DataOutputStream(conn.getOutputStream());
		ds.writeBytes(TWO_HYPENS + BOUNDARY + END);
		ds.writeBytes("Content-Disposition: form-data; " + "name=\"uploadImage\";" +"filename=\"mobile\""+ END); 
		ds.writeBytes(END);
		
		Random random=new Random();
		
		// The image is sent in a random number of chunks; each chunk is reported to the progress handler
		chunkDivisor=random.nextInt(89)+10;
		// nextInt(89)+10 gives a divisor from 10 to 98, and the +1 keeps the buffer non-empty for
		// tiny images. Example: 1000 bytes with divisor 10 give 101-byte chunks, which is nine
		// full chunks plus one of 91 bytes, and messages with arg1 running from 1 to 10.
		int bufferSize = available / chunkDivisor + 1;

		
		byte[] buffer = new byte[bufferSize];
		int length = fis.read(buffer, 0, bufferSize);
		int chunkCount = 0;
		
		while (length > 0) {
			ds.write(buffer, 0, length);
			length = fis.read(buffer, 0, bufferSize);
			chunkCount++;
			// arg1 carries the running chunk count.
			Message msg = uploadHandler.obtainMessage();
			msg.arg1 = chunkCount;
			uploadHandler.sendMessage(msg);
		}

		ds.writeBytes(END);
		ds.writeBytes(TWO_HYPENS + BOUNDARY + TWO_HYPENS + END); 
		ds.flush();
		ds.close();
		} catch (IOException e) {
			if (ds != null) {
				try {
					ds.close();
				} catch (IOException ignored) {
				}
			}
			conn.disconnect();
			throw e;
		}

		InputStream is = null;
		JsonResponse resp = null;
		try {
			StringBuilder buf = new StringBuilder();
			// getInputStream throws for error statuses, so codes of 400 and above are read from
			// the error stream to still return the server's body.
			if (conn.getResponseCode() >=400) {
				is = new BufferedInputStream(conn.getErrorStream());
			}else {
				is = new BufferedInputStream(conn.getInputStream());
			}
			BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			String s;
			// Lines are joined without separators before the text is parsed as JSON.
			while ((s = reader.readLine()) != null) {
				buf.append(s);
			}
			resp = new JsonResponse(buf.toString());
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			conn.disconnect();
		}
		
		return resp;
	}

	/**
	 * Restarts the whole image upload with the bitmap loaded in onActivityCreated; it does nothing
	 * if no bitmap was loaded.
	 */
	final void retryUpload() {
		if (bitmap != null)
			new ImageUploadTask(this).executeInParallel(new Bitmap[]{bitmap});
	}
	
	/**
	 * Turns the tag field's comma-separated text into an array of {tagname, tagtype} objects, or
	 * returns null when the field is empty. The loop covers every piece except the last, and each
	 * trimmed piece loses its first and last character, so " xabcx " becomes "abc". The first
	 * piece gets tagtype 1 when an activity title is set; all others get 0.
	 */
	private JsonArray buildTagList() {
		JsonArray tagsName=null;
		if (!TextUtils.isEmpty(tagInput.getText())) {
			String[] tagText = tagInput.getText().toString().split(",");
			tagsName=new JsonArray();

			for (int i=0;i<tagText.length-1;i++) {
				JsonObject pic = new JsonObject();
				
				String name = tagText[i].trim();
				String tagName = name.substring(1,name.length()-1);
			
				try {
				
					if(i==0 && !TextUtils.isEmpty(activityTitle)){
				 	 
						pic.put("tagname", (Object) tagName);
						pic.put("tagtype", 1);
		 			} 
					else{
				
						pic.put("tagname", (Object) tagName);
						pic.put("tagtype", 0);
					}
					tagsName.put(pic);
				} catch (JsonException e) {
					e.printStackTrace();
				}
			}
		}
		return tagsName;
	}

	
}
