package me.beldavia.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The notification scheduler's trigger for each broadcast it listens to. */
@RunWith(RobolectricTestRunner.class)
public class MessageReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private int trigger(Intent broadcast) {
        while (shadowOf(app).getNextStartedService() != null) {
            // earlier services started by the application are not this broadcast's
        }
        new MessageReceiver().onReceive(app, broadcast);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(MessageService.class.getName(), service.getComponent().getClassName());
        return service.getIntExtra("TRIGGER_TYPE", -1);
    }

    private void network(Integer type) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(type == null ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static Intent pkg(String action, boolean replacing) {
        return new Intent(action, Uri.parse("package:com.example.torch")).putExtra(Intent.EXTRA_REPLACING, replacing);
    }

    @Test
    public void broadcastsMapToTheirTriggers() {
        assertEquals(1, trigger(new Intent("me.beldavia.android.BELDAVIA_LAUNCHED")));
        assertEquals(2, trigger(new Intent("beldavia.intent.action.DOWNLOAD_COMPLETED")));
        assertEquals(3, trigger(pkg(Intent.ACTION_PACKAGE_ADDED, false)));
        assertEquals(3, trigger(pkg(Intent.ACTION_PACKAGE_ADDED, true)));
        assertEquals(3, trigger(pkg(Intent.ACTION_PACKAGE_REMOVED, true)));
        assertEquals(4, trigger(pkg(Intent.ACTION_PACKAGE_REMOVED, false)));
        assertEquals(8, trigger(new Intent("me.beldavia.action_DOWNLOAD_APK_ERROR")));
        assertEquals(-1, trigger(new Intent("me.beldavia.some_OTHER_ACTION")));
    }

    @Test
    public void connectivityChangesMapToTheNetworkNowActive() {
        network(ConnectivityManager.TYPE_WIFI);
        assertEquals(5, trigger(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)));
        network(ConnectivityManager.TYPE_MOBILE);
        assertEquals(6, trigger(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)));
        network(null);
        assertEquals(7, trigger(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)));
    }
}
