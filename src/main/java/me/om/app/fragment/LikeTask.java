/*
 * Toggles a home-list item's like state and sends the rating. onPreExecute flips the item's like
 * flag, adjusts its praise count, starts a scale effect on the praise view on newer SDKs and
 * refreshes the fragment's adapter. doInBackground then sends the rating request with the item
 * link, the position and, when logged in, the user's id and name. Each step stops early once the
 * fragment is no longer added, and onPostExecute does nothing with the result.
 */
package me.om.app.fragment;

import android.os.Build;
import android.text.TextUtils;
import android.widget.TextView;

import me.beldavia.api.request.ImageApi;
import me.beldavia.protobuf.HomePageListProto;
import me.beldavia.sdk.SdkLauncher;
import me.beldavia.utility.BackgroundTask;

final class LikeTask extends BackgroundTask {
    final HomeListFragment fragment;
    private HomePageListProto.HomePageList.HomePageListItem item;
    private TextView           praiseView;
    private int                position;

    @Override
    protected Object doInBackground(Object[] params) {
        if (!fragment.isAdded()) {
            return false;
        }
        String nickName = null;
        String nickId = null;
        // Without an activity or a login, the id and name stay null and the request is sent with
        // nulls.
        if (fragment.getActivity() != null&& SdkLauncher.isLoggedIn(fragment.getActivity())) {
            nickId = SdkLauncher.getUserId(fragment.getActivity());
            nickName = SdkLauncher.getUserName(fragment.getActivity());
        }
        return ImageApi.rateImage(
                fragment.getActivity(),
                item.getLink(),
                nickId,
                nickName,
                position);
    }

    public LikeTask(
            HomeListFragment fragment,
            HomePageListProto.HomePageList.HomePageListItem  item,
            int                position,
            TextView           praiseView) {
        this.fragment = fragment;
        this.item = item;
        this.praiseView = praiseView;
        this.position = position;
    }

    @Override
    protected void onPreExecute() {
        if (!fragment.isAdded()) {
            return;
        }
        String praiseCount = item.getPraiseCount();
        // A missing or unparsable count starts from zero, so an unliked item whose count is "abc"
        // ends up with 1.
        int i = 0;
        if (!TextUtils.isEmpty(praiseCount)) {
            try {
                i = Integer.parseInt(praiseCount);
            } catch (Exception e) {
            }
        }
        // Flag 1 means liked: a liked item loses one praise, and any other flag value becomes
        // liked and gains one.
        if (item.getIsLike() == 1) {
            item.setIsLike(0);
            i--;
        } else {
            item.setIsLike(1);
            i++;
        }
        item.setPraiseCount(String.valueOf(i));
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            com.c.a.q animator =
                    com.c.a.q.a(
                            praiseView,
                            "zoom",
                            new float[] {
                                    1f,
                                    1.3f,
                                    1f }).e();
            animator.a();
            // The listener applies each value it receives to the praise view's X and Y scale.
            animator.a(new ZoomUpdateListener(this, praiseView));
        }
        fragment.adapter.notifyDataSetChanged();

    }

    @Override
    protected void onPostExecute(Object result) {
        if (!fragment.isAdded()) {
            return;
        }
    }

}
