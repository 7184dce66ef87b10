/*
 * Turns payment result codes into toasts and callback calls, and runs a server check of the order
 * when the code asks for one. A caller sets the order with setPayInfo and the listener with
 * setCallback, then passes activity results to onPayResult. startCheck starts CheckPaymentTask,
 * which reads the order fields and dialog from this object. While the activity is finishing,
 * results are parked in the PaymentHandler and replayed by notifySuccess.
 */
package me.beldavia.utility;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import me.om.ax.R;

public final class PaymentHelper {
    Activity activity;
    ProgressDialog progressDialog;
    PaymentCallback callback;
    private PaymentHandler handler;
    
    /**
     * Act as Task parameter 
     */
    String orderId;
    int payType;
    String productId;
    
    /**
     * Task that checks the payment result
     */
    private CheckPaymentTask checkTask;

    public PaymentHelper(Activity activity) {
        this.activity = activity;
    }

    public final void setPayInfo(String orderId, int payType, String productId) {
        this.orderId = orderId;
        this.payType = payType;
        this.productId = productId;
        return;
    }

    /**
     * Reuses one non-cancelable dialog across checks; CheckPaymentTask cancels it when the check
     * ends.
     */
    private void startCheck() {
        if (this.progressDialog == null) {
            this.progressDialog = ProgressDialog.show(this.activity, "", this.activity.getString(R.string.checking));
            this.progressDialog.setCancelable(false);
            this.progressDialog.setCanceledOnTouchOutside(false);
        } else {
            this.progressDialog.show();
        }
        // Kept so cancelCheck can stop the running check.
        this.checkTask = new CheckPaymentTask(this, (byte) 0);
        this.checkTask.executeInParallel(new Void[0]);
    }

    private void notifyFailure() {
        if (!this.activity.isFinishing()) {
            if (this.callback != null) {
                this.callback.onFailure();
            }
        } else {
            // handler exists only after notifySuccess has run, so that call must come before
            // results arrive for a finishing activity.
            this.handler.pendingMessage = 0;
        }
        return;
    }

    public final void onPayResult(Activity activity, int requestCode, int resultCode) {
        // Codes 0, 210, 410 and 1000 end in failure and 400 in success. 200, and 100 with request
        // code 9999, start a server check. 110 only shows a toast, and other codes are ignored.
        switch (resultCode) {
            case 0:
                Toast.makeText(activity, activity.getString(R.string.pay_cancel), Toast.LENGTH_LONG).show();
                notifyFailure();
                break;
            case 100:
                if (requestCode == 9999) {
                    startCheck();
                }
                break;
            case 110:
                Toast.makeText(activity, activity.getString(R.string.user_auth_fail), Toast.LENGTH_LONG).show();
                break;
            case 200:
                startCheck();
                break;
            case 210:
            case 410:
            case 1000:
                Toast.makeText(activity, activity.getString(R.string.pay_fail), Toast.LENGTH_LONG).show();
                notifyFailure();
                break;
            case 400:
                Toast.makeText(activity, activity.getString(R.string.pay_success), Toast.LENGTH_LONG).show();
                if (!this.activity.isFinishing()) {
                    if (this.callback != null) {
                        this.callback.onSuccess();
                    }
                } else {
                    this.handler.pendingMessage = 1;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Dispatches whichever result is saved, not only success: pending 0 reaches onFailure and 1
     * reaches onSuccess through handleMessage.
     */
    public final void notifySuccess() {
        if (this.handler == null) {
            this.handler = new PaymentHandler(this.callback);
        }
        // 分发之前保存下来的支付结果
        if (this.handler.pendingMessage >= 0) {
            this.handler.sendEmptyMessage(this.handler.pendingMessage);
        }
        return;
    }

    public final void setCallback(PaymentCallback listener) {
        this.callback = listener;
    }

    public final void cancelCheck() {
        if (this.checkTask != null) {
            this.checkTask.cancel();
        }
    }
}
