/*
 * Fetches the user's nickname off the main thread with ImageApi.getVoteUserName. onPostExecute
 * then copies the name into the fragment's nickName, the shared BeldaViaUtils.cachedString and the
 * USER_NICK_NAME preference.
 */
package me.om.app.fragment;

import android.text.TextUtils;

import me.beldavia.model.NameValuePair;
import me.beldavia.api.request.ImageApi;
import me.beldavia.utility.BackgroundTask;
import me.beldavia.utility.BeldaViaUtils;

/**
 * 
 * 用于获取用户昵称的异步任务类。
 * 
 *
 */
final class NicknameFetchTask extends BackgroundTask {

    private String deviceId;
    final BaseReviewListFragment fragment;

    @Override
    protected Object doInBackground(Object[] params) {

        return ImageApi.getVoteUserName(fragment.getActivity());
    }

    @Override
    protected void onPostExecute(Object result) {

        NameValuePair pair = (NameValuePair) result;

        // A result that arrives after the fragment is detached is thrown away, so nothing touches
        // its preferences.
        if (fragment.isAdded()) {

            if (pair != null) {
                fragment.nickName = pair.name;

                // An empty name is still set on nickName but is neither cached nor saved, so the
                // next onActivityCreated finds no stored value and fetches again.
                if (!TextUtils.isEmpty(fragment.nickName)) {
                    BeldaViaUtils.cachedString = fragment.nickName;
                    // commit writes the preference at once, on the main thread.
                    fragment.preferences.edit().putString("USER_NICK_NAME", fragment.nickName)
                            .commit();
                }
            }
        }

    }

    public NicknameFetchTask(BaseReviewListFragment fragment, String deviceId) {
        super();
        this.fragment = fragment;
        this.deviceId = deviceId;
    }

}
