package me.om.app.activity;

import static me.om.app.activity.AppSectionsTest.click;
import static me.om.app.activity.AppSectionsTest.idle;
import static me.om.app.activity.AppSectionsTest.listed;
import static me.om.app.activity.AppSectionsTest.onWifi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import me.beldavia.utility.PaymentCallback;
import me.beldavia.sdk.PivotActivity;
import me.beldavia.sdk.SdkLauncher;
import me.beldavia.utility.PaymentHelper;
import me.om.app.fragment.RechargeHistoryFragment;
import me.om.app.fragment.UsageHistoryFragment;
import me.om.ax.R;
import me.om.ax.StoreServerRule;

/** The account screen and the MCoins wallet against the pay centre stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Rule
    public StoreServerRule server = new StoreServerRule();

    private Context context;

    @Before
    public void online() {
        context = RuntimeEnvironment.getApplication();
        onWifi();
    }

    private void signIn(String token) {
        context.getSharedPreferences("me.beldavia.android.ACCESS_TOKEN", 0).edit().putString("token", token)
                .putInt("expires", 3600).putLong("token_time", System.currentTimeMillis())
                .putString("user_name", "Ann").commit();
    }

    private static String balance(Activity a) {
        String text = "";
        for (int i = 0; i < 100 && (text.length() == 0 || text.endsWith("...")); i++) {
            idle(100);
            text = ((TextView) a.findViewById(R.id.balance)).getText().toString();
        }
        return text;
    }

    @Test
    public void withNobodySignedInTheBalanceFailsAndRechargeAsksToSignIn() {
        MyAccountActivity activity = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        assertEquals(activity.getString(R.string.account_balance) + " " + activity.getString(R.string.balance_error),
                balance(activity));
        click(activity.findViewById(R.id.recharge), activity.getString(R.string.recharge));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(PivotActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(SdkLauncher.isLoggedIn(context));
    }

    @Test
    public void aUserSetByTheTestSeesTheBalanceAndRechargeHistory() {
        server.server().signInUser("tok-ann", "u-ann", "Ann", 1250);
        server.server().addRecharge("tok-ann", "r-1", "Starter pack", 199, 200, 1765000000L);
        signIn("tok-ann");
        MyAccountActivity activity = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        assertEquals(activity.getString(R.string.account_balance) + " 1,250 "
                + activity.getString(R.string.paymentsdk_mcoins), balance(activity));
        click(activity.findViewById(R.id.recharge_history), activity.getString(R.string.recharge_hostory));
        assertEquals(Arrays.asList(activity.getString(R.string.recharge_hostory_title, 200)),
                listed(activity, RechargeHistoryFragment.class, R.id.title));
    }

    @Test
    public void aSignedInUsersPurchasesShowInTheUsageHistory() {
        server.server().signInUser("tok-ann", "u-ann", "Ann", 1250);
        server.server().addUsage("tok-ann", "o-1", "1004", "File Shelf", 199, 1765000000L);
        signIn("tok-ann");
        MyAccountActivity activity = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        activity.findViewById(R.id.usage_history).performClick();
        assertEquals(Arrays.asList("File Shelf"), listed(activity, UsageHistoryFragment.class, R.id.title));
    }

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
    public void aSignedInUsersPurchaseStaysUnpaidUntilTheTestMarksItPaid() {
        server.server().signInUser("tok-ann", "u-ann", "Ann", 0);
        signIn("tok-ann");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PaymentHelper helper = new PaymentHelper(activity);
        Recorder recorder = new Recorder();
        helper.setCallback(recorder);
        helper.setPayInfo("1004", 199, "File Shelf");
        helper.onPayResult(activity, 0, 200);
        String checkFailed = activity.getString(R.string.pay_check_fail);
        for (int i = 0; i < 100 && !checkFailed.equals(ShadowToast.getTextOfLatestToast()); i++) {
            idle(100);
        }
        assertEquals(checkFailed, ShadowToast.getTextOfLatestToast());
        assertEquals(0, recorder.successes);

        server.server().markOrderPaid("1004");
        helper.onPayResult(activity, 0, 200);
        for (int i = 0; i < 100 && recorder.successes == 0; i++) {
            idle(100);
        }
        assertEquals(1, recorder.successes);
    }
}
