/*
 * Resolves a download link off the main thread, then acts on the result on the main thread.
 * doInBackground turns the Uri into an AppDataHolder, either by fetching app details for a
 * quick-download link or by asking the server for the link's download data. onPostExecute switches
 * on the holder's pageIndex to start a URL download, open InterceptAppActivity, or start an app
 * download. The url field is set in doInBackground and read again in onPostExecute. The owning
 * activity is finished at the end of every post-execute, whatever the result.
 */
package me.om.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.om.ax.R;
import me.beldavia.protobuf.AppDetailsProto.AppDetails;
import me.beldavia.api.request.AppDetailsRequest;
import me.beldavia.api.request.AppDownloadUrlRequest;
import me.beldavia.model.AppDataHolder;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.AppDownloader;
import me.beldavia.utility.BackgroundTask;
import me.beldavia.utility.BeldaViaUtils;

final class ApkUrlDownloadTask extends BackgroundTask {
    /**
     * Set by doInBackground from the first parameter; onPostExecute reads it for the analytics
     * label and the intercept extra, which is only reached with a non-null result, so it is always
     * set by then.
     */
    private Uri url;

	final ApkUrlDownloadActivity activity;
    
    ApkUrlDownloadTask(ApkUrlDownloadActivity act) {
    	super();
    	activity = act;
    }

	
    @Override
	protected final Object doInBackground(Object... params) {
		// Only the first Uri is used. A null array, an empty array or a null first entry returns
		// null, and onPostExecute then does nothing but finish the activity.
		Uri[] uris = (Uri[])params;
        if (uris == null || uris.length == 0) {
            return null;
        }
        
        url = uris[0];
        if (url == null) {
            return null;
        }
        AppDataHolder data = null;
        // For quick-download links the detail id is the part of the last path segment holding the
        // marker, before the marker. For example, "abc_quickdownload_x" gives "abc". pageIndex -1 marks this case.
        if (url.getHost().contains("storefront.example") && url.getPath() != null && url.getPath().contains("_quickdownload_")) {
        	List<String> segments = url.getPathSegments();
        	if (segments == null || segments.size() == 0) {
        		return null;
        	}
        	String file = segments.get(segments.size() - 1);
        	// The loop keeps the last segment that holds the marker and falls back to the final
        	// segment. For segments "apps", "abc_quickdownload_x", "y" the file is
        	// "abc_quickdownload_x", not "y".
        	for (String segment : segments) {
        		if (segment.contains("_quickdownload_")) {
        			file = segment;
        		}
        	}
        	int pos = file.indexOf("_quickdownload_");
        	String detailId = file.substring(0, pos);
        	AppDetails details = (AppDetails) AppDetailsRequest.create(activity).fetch(new String[]{detailId});
        	data = new AppDataHolder();
            data.pageIndex = -1;
            data.appDetails = details;
        } else {
            data = AppDownloadUrlRequest.fetchApkDownloadUrl(activity, url.toString());
        }
        return data;
	}

	@Override
	protected final void onPostExecute(Object result) {
		AppDataHolder data = (AppDataHolder)result;
        if (data != null) {
            // Cases 0 and 1 both download by URL; case 1 also logs the replaced URL with
            // cacheValue. Any index not listed does nothing.
            switch (data.pageIndex) {
            	case 0: {
                    startUrlDownload(data);
                    break;
                }
                case 1: {
                    startUrlDownload(data);
                    AnalyticsLogger.trackEvent(activity, "URLreplace", url.toString(), data.cacheValue, 1);
                    break;
                }
                case 2: {
                    Intent intent = new Intent(activity, InterceptAppActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("URL", url.toString());
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                    break;
                }
                case -1: {
                	AppDetails detail = data.appDetails;
                	if (detail != null && detail.getId() != null) {
                		int status = AppDownloader.startDownload(activity, detail.getName(), detail.getId(), detail
            					.getDownloadURL(), detail.getIconURL(), detail.getVersion(), detail.getVersionCode(), detail
            					.getSignature(), 0, AppDownloader.isMobileNetworkAllowed(activity), BeldaViaUtils
            					.isFreeDetails(detail) ? 0 : 1, false, detail.getPkgName(), detail.getFileType());
                		// Any status other than these three codes counts as a started download.
                		// The user gets a toast, the download manager opens, and the details go to
                		// an AppDetailsOpenRunnable on a new cached thread pool.
                		if (status != 200 && status != 100 && status != 600) {
                			String postfix = activity.getString(R.string.Start_download);
                			String message = postfix+" " + detail.getName();
                			Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                			BeldaViaUtils.openDownloadManager(activity);
                			
                			ExecutorService pool = Executors.newCachedThreadPool();
                			pool.execute(new AppDetailsOpenRunnable(this, detail));
                		}
                	}
                	break;
                }
                default: {
                	break;
                }   
            }
        }
        // Runs for a null result and for every case, so the activity never stays open after the
        // task.
        activity.finish();
	}
	
    private void startUrlDownload(AppDataHolder data) {
        Uri uri;
        // pageIndex 0 downloads the URL held in cacheKey; the only other caller, index 1,
        // downloads cacheValue. The URL's last path segment becomes the file name.
        if (data.pageIndex == 0) {
            uri = Uri.parse(data.cacheKey);
        } else {
            uri = Uri.parse(data.cacheValue);
        }
        
        long id = AppDownloader.startDownloadTask(activity, uri.toString(), uri.getLastPathSegment(),
                AppDownloader.isMobileNetworkAllowed(activity));
        // A returned id above zero counts as a started download; zero or a negative id shows the
        // failure toast.
        if(id > 0){
        	Toast.makeText(activity, "start download", Toast.LENGTH_SHORT).show();
        	BeldaViaUtils.openDownloadManager(activity);
            } else {
            	Toast.makeText(activity, "download faild", Toast.LENGTH_SHORT).show();
            }
    }
}
