/*
 * Background refresh of the home page. doInBackground fetches page 1 for the fragment's homeType,
 * and onPostExecute posts a non-empty result to the fragment's handler as message 0. A successful
 * fetch also clears the cached pages 2 through HomePageFragment.pageCount.
 */
package me.om.app.fragment;

import android.os.Message;

import me.beldavia.api.request.HomePageRequest;
import me.beldavia.protobuf.HomePageListProto;
import me.beldavia.utility.BackgroundTask;

final class HomePageLoadTask extends BackgroundTask {
	final HomePageFragment fragment;
	HomePageLoadTask(HomePageFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		HomePageListProto.HomePageList homePageList = loadHomePageList();
		return homePageList;
	}
	@Override
	protected final void onPostExecute(Object res){
		HomePageListProto.HomePageList homePageList = (HomePageListProto.HomePageList) res;
		super.onPostExecute(homePageList);
		// Nothing touches the fragment once it is detached. While attached, the pull-to-refresh
		// spinner is stopped and lastPauseMillis is stamped whether or not data arrived.
		if ( fragment.isAdded() ){
			if (homePageList != null && homePageList.getHomePageListItemCount() > 0) {
				Message msg = new Message();
				msg.what = 0;
				msg.obj = homePageList;
				fragment.handler.sendMessage(msg);
			}
			fragment.pullRefreshList.onRefreshComplete();
			HomePageFragment.lastPauseMillis = System.currentTimeMillis();
		}
	}

	private HomePageListProto.HomePageList loadHomePageList() {

		final long loadStartTime = System.currentTimeMillis();

		HomePageListProto.HomePageList homePageList = null;
		final HomePageRequest pageRequest = HomePageRequest.create(fragment.getActivity());
		
		homePageList = (HomePageListProto.HomePageList) pageRequest.fetch("1",String.valueOf(fragment.homeType));
		if (homePageList != null && homePageList.getHomePageListItemCount() > 0){
			// If pageCount is below 2, the loop clears nothing.
			for(int i=2;i<=HomePageFragment.pageCount;i++){
				pageRequest.clearCache(String.valueOf(i));
			}
		}
		final long loadEndTime = System.currentTimeMillis();
		final long loadTime = loadEndTime - loadStartTime;
		// Loading takes at least one second.
		if (1000L - loadTime > 0) {
			try {
				Thread.sleep(1000L
						- loadTime);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return homePageList;
	}
}
