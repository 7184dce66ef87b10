/*
 * Reports the fragment's image in the background with the chosen type and text. It then shows a
 * success toast or a timeout toast on the main thread.
 */
package me.om.app.fragment;

import android.widget.Toast;

import me.om.ax.R;
import me.beldavia.api.request.ImageApi;
import me.beldavia.utility.BackgroundTask;

final class ReportUploadTask extends BackgroundTask {
	
	private String reportType;
	private String reportContent;
	final ShareDetailFragment fragment;
	
	public ReportUploadTask(ShareDetailFragment fragment, String reportType, String reportContent) {
		this.fragment = fragment;
		this.reportType = reportType;
		this.reportContent = reportContent;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return ImageApi.reportImage(fragment.getActivity(), fragment.imageId, reportType, reportContent, "123");
	}
	
	@Override
	protected void onPostExecute(Object result) {
		Boolean isSuccess = (Boolean) result;
		// The toast is skipped if the fragment was detached while the report was in flight,
		// because getString and getActivity need an attached fragment.
		if(fragment.isAdded()){
			if (isSuccess) {
				Toast.makeText(fragment.getActivity(), fragment.getString(R.string.download_report_success), Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(fragment.getActivity(), fragment.getString(R.string.upload_time_out), Toast.LENGTH_SHORT).show();
			}
		}
	}

}
