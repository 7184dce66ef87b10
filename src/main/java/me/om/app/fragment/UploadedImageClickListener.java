package me.om.app.fragment;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;

import me.om.app.activity.UploadImageDetailsActivity;
import me.beldavia.utility.AnalyticsLogger;

final class UploadedImageClickListener implements View.OnClickListener
{
    final ImageUploadFragment owner;

    UploadedImageClickListener(ImageUploadFragment imageUploadFragment)
    {
        super();
         owner = imageUploadFragment;

    }

    @Override
    public final void onClick(View viewbutton)
    {
    if (owner.uploadInfo != null)
    {
    	 Intent fullScreenIntent = new Intent();
         Bundle bundle = new Bundle();
         // Replaces imageUrl with the resolved path. When no branch matches or the lookup finds
         // nothing, imageUrl is kept and the click does nothing.
         if (owner.imageUrl.startsWith("content")){
        	 
        	 final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        	
        	 Context context=owner.getActivity();
        	 Uri uri=Uri.parse(owner.imageUrl);
        	 
        	 
        	 
        	 String FullImageUrl=null;
        	 // Document URIs exist only from KitKat on, so older devices go straight to the plain
        	 // content lookup.
        	 if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
        		 if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
        	         final String docId = DocumentsContract.getDocumentId(uri);
        	         // A document id such as "primary:DCIM/a.jpg" splits into the volume before
        	         // the colon and the path after it, which gives the external storage directory
        	         // plus "/DCIM/a.jpg". Any other volume leaves the path null.
        	         final String[] split = docId.split(":");
        	         final String type = split[0];

        	         if ("primary".equalsIgnoreCase(type)) {
        	             FullImageUrl= Environment.getExternalStorageDirectory() + "/" + split[1];
                     }

        	         
        	     } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {

        	         // The downloads document id is parsed as a row id, appended to the public
        	         // downloads URI and looked up through getDataColumn.
        	         final String id = DocumentsContract.getDocumentId(uri);
        	         // A downloads document id that does not parse as a long leaves the path null.
        	         try {
        	         final Uri contentUri = ContentUris.withAppendedId(
        	                 Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));

        	         FullImageUrl=ImageUploadFragment.getDataColumn(context, contentUri, null, null);
        	         } catch (NumberFormatException e) {
        	             FullImageUrl = null;
        	         }
        	        
      	     } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
        	         final String docId = DocumentsContract.getDocumentId(uri);
        	         // An id such as "image:42" gives the type that picks the media table and the
        	         // row id matched against _id.
        	         final String[] split = docId.split(":");
        	         final String type = split[0];

        	         Uri contentUri2 = null;
        	         if ("image".equals(type)) {
        	             contentUri2 = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        	         } else if ("video".equals(type)) {
        	             contentUri2 = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        	         } else if ("audio".equals(type)) {
        	             contentUri2 = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        	         }

        	         final String selection = "_id=?";
        	         final String[] selectionArgs = new String[] {
        	                 split[1]
        	         };

        	         FullImageUrl =ImageUploadFragment.getDataColumn(context, contentUri2, selection, selectionArgs);
        	     }
        	 }
        	 else if ("content".equalsIgnoreCase(uri.getScheme())) {
    	         FullImageUrl=ImageUploadFragment.getDataColumn(context, uri, null, null);
                }
        	 else if ("file".equalsIgnoreCase(uri.getScheme())) {
	             // A file URI already carries its path.
	             FullImageUrl = uri.getPath();
              }
        	 if (FullImageUrl == null) {
        	     return;
        	 }
        	 owner.imageUrl =FullImageUrl;
         }
        // A URL that did not start with "content" is used as it is.
        bundle.putString("imageUploadedUrl", "file://"+owner.imageUrl);
         fullScreenIntent.putExtras(bundle);
         fullScreenIntent.setClass(owner.getActivity(), UploadImageDetailsActivity.class);
         owner.getActivity().startActivity(fullScreenIntent);
         AnalyticsLogger.trackEvent(owner.getActivity(), "shareImage/Upload", "image","click",1);
    }
    }
    
}
