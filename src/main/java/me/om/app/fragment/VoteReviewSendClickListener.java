package me.om.app.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import me.om.ax.R;
import me.om.app.activity.VoteSignUpActivity;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.BeldaViaUtils;

/**
 * 用于处理发表评论内容时单击发表按钮事件的类。
 * <p/>
 */
final class VoteReviewSendClickListener implements View.OnClickListener {

    final BaseReviewListFragment fragment;

    VoteReviewSendClickListener(BaseReviewListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Empty input only shows a toast. Otherwise the nickname is read from
     * BeldaViaUtils.cachedString, which onActivityCreated or NicknameFetchTask fill.
     */
    @Override
    public void onClick(final View view) {

        // 判断输入框是否有内容
        if (!TextUtils.isEmpty(fragment.reviewInput.getText())) {
            // 获取昵称
            fragment.nickName = BeldaViaUtils.cachedString;

            // 判断是否已有用户昵称
            if (TextUtils.isEmpty(fragment.nickName)) {
                // 若未存在用户昵称则转入用户注册页面
                final Intent intent = new Intent();
                // Without a nickname the user goes to sign-up and the typed text stays in the box.
                intent.setClass(fragment.getActivity(), VoteSignUpActivity.class);
                fragment.getActivity().startActivity(intent);
            } else {
                // 记录用户提交评论事件统计
                AnalyticsLogger.trackEvent(fragment.getActivity(), "voteDetail", "ID:" + fragment.itemId,
                        "vote_comment", 1L);

                // 设定不可用
                fragment.sendButton.setEnabled(false);
                // 转入提交评论功能
                new VoteReviewSubmitThread(fragment, fragment.deviceId, fragment.nickName, fragment.getVoteId(), fragment.reviewInput
                        .getText().toString()).start();
            }
        } else {
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.review_empty), Toast.LENGTH_SHORT)
                    .show();
        }
    }

}
