/*
 * Delivers a saved payment result to the callback on the handler's thread, where what 0 means
 * failure and 1 means success.
 */
package me.beldavia.utility;

import android.os.Handler;
import android.os.Message;

public final class PaymentHandler extends Handler {
    /**
     * Fixed when PaymentHelper.notifySuccess creates the handler; later setCallback calls do not
     * change it.
     */
    PaymentCallback listener;
    // 待分发的结果：0 失败，1 成功，-1 无
    int pendingMessage;

    public PaymentHandler(PaymentCallback listener) {
        this.pendingMessage = -1;
        this.listener = listener;
    }

    @Override
    public final void handleMessage(Message message) {
        // Cleared before dispatch, so a later notifySuccess does not send the same result twice.
        this.pendingMessage = -1;
        switch (message.what) {
            case 0:
                if (this.listener != null) {
                    this.listener.onFailure();
                }
                break;

            case 1:
                if (this.listener != null) {
                    this.listener.onSuccess();
                }
                break;

            default:
                break;
        }
    }
}
