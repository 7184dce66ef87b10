package me.beldavia.utility;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import me.om.ax.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PaymentHelperTest {

    static final class Recorder implements PaymentCallback {
        int successes;
        int failures;

        @Override
        public void onSuccess() {
            successes++;
        }

        @Override
        public void onFailure() {
            failures++;
        }
    }

    @Test
    public void payResultCodesReachTheCallbackAndAnUnpaidOrderNeverSucceeds() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PaymentHelper helper = new PaymentHelper(activity);
        Recorder recorder = new Recorder();
        helper.setCallback(recorder);
        helper.setPayInfo("order-1", 1, "item-1");

        helper.onPayResult(activity, 0, 0);
        assertEquals(1, recorder.failures);
        helper.onPayResult(activity, 0, 210);
        helper.onPayResult(activity, 0, 410);
        helper.onPayResult(activity, 0, 1000);
        assertEquals(4, recorder.failures);
        helper.onPayResult(activity, 0, 110);
        assertEquals(activity.getString(R.string.user_auth_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(4, recorder.failures);
        assertEquals(0, recorder.successes);
        helper.onPayResult(activity, 0, 400);
        assertEquals(1, recorder.successes);

        // 100 from request 9999 asks the server; nobody is signed in, so the order stays unpaid.
        helper.onPayResult(activity, 9999, 100);
        String checkFailed = activity.getString(R.string.pay_check_fail);
        for (int i = 0; i < 200 && !checkFailed.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(checkFailed, ShadowToast.getTextOfLatestToast());
        assertEquals(1, recorder.successes);
        assertEquals(4, recorder.failures);
    }
}
