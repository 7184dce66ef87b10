package me.om.ax;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import me.beldavia.pulltorefresh.PullToRefreshListView;
import me.om.server.StoreServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The program's start (README): runs the stand-in server, launches the manifest's launcher
 * activity under Robolectric, follows each activity and runs each service it starts, saves a PNG
 * of every screen under target/screens and prints the texts shown. The screen is 480 x 800 dp,
 * so a first run shows the guide; the main screen's feed is scrolled to its end, and a second
 * launch shows the splash. Run with
 * mvn -q test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    @Test
    public void start() throws Exception {
        StoreServer server = StoreServer.start(new File("stubs/server/catalog.json"));
        System.setProperty("store.server", server.baseUrl());
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            File dir = new File("target/screens");
            dir.mkdirs();
            boolean relaunched = false;
            for (int step = 1; intent != null && step <= 5; step++) {
                ComponentName component = intent.resolveActivity(context.getPackageManager());
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(component.getClassName());
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
                Activity activity = controller.get();
                for (int i = 0; i < 50 && Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null && !activity.isFinishing(); i++) {
                    Thread.sleep(100);
                    ShadowLooper.idleMainLooper();
                    runStartedServices();
                }
                ShadowLooper.idleMainLooper();
                File png = new File(dir, step + "-" + type.getSimpleName() + ".png");
                save(activity, png);
                System.out.println("Screen " + step + ": " + type.getName() + " -> " + png.getPath());
                for (String text : texts(activity.getWindow().getDecorView(), new ArrayList<String>())) {
                    System.out.println("  " + text);
                }
                scrollFeed(activity, step + "-" + type.getSimpleName(), dir);
                intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (intent == null) {
                    // The first-run guide waits for the user: swipe to its last page and tap the entrance.
                    intent = enterFromGuide(activity);
                }
                if (intent == null && !relaunched) {
                    // The user opens the app again later, once the message service's launch tasks
                    // (run in batches after 10 s) have preloaded the splash image.
                    relaunched = true;
                    Thread.sleep(12000);
                    intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                }
            }
        } finally {
            server.stop();
        }
    }

    /** Starts each service the app asked for, as the system would. */
    private static void runStartedServices() throws Exception {
        Intent service;
        while ((service = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            @SuppressWarnings("unchecked")
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(service.getComponent().getClassName());
            Robolectric.buildService(type, service).create().startCommand(0, 1);
        }
    }

    private static Intent enterFromGuide(Activity activity) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.guide_pager);
        if (pager == null || pager.getAdapter() == null) {
            return null;
        }
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        ShadowLooper.idleMainLooper();
        View entrance = findShown(pager, R.id.guide_entrance);
        if (entrance == null) {
            return null;
        }
        entrance.performClick();
        ShadowLooper.idleMainLooper();
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Scrolls the main screen's feed down to its end a screen at a time, saving each screen. */
    private static void scrollFeed(Activity activity, String name, File dir) throws Exception {
        View pull = activity.findViewById(R.id.pull_refresh_list);
        if (!(pull instanceof PullToRefreshListView)) {
            return;
        }
        ListView feed = ((PullToRefreshListView) pull).getRefreshableView();
        for (int part = 2; part <= 30; part++) {
            int first = feed.getFirstVisiblePosition();
            int top = feed.getChildAt(0).getTop();
            feed.scrollListBy(600);
            for (int i = 0; i < 20; i++) {
                layout(activity);
                Thread.sleep(100);
                ShadowLooper.idleMainLooper();
            }
            layout(activity);
            if (feed.getFirstVisiblePosition() == first && feed.getChildAt(0).getTop() == top) {
                return;
            }
            File png = new File(dir, name + "-" + part + ".png");
            save(activity, png);
            System.out.println("Feed, further down -> " + png.getPath());
            for (String text : texts(feed, new ArrayList<String>())) {
                System.out.println("  " + text);
            }
        }
    }

    private static View findShown(ViewGroup group, int id) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getId() == id && child.getVisibility() == View.VISIBLE) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View found = findShown((ViewGroup) child, id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View layout(Activity activity) {
        View view = activity.getWindow().getDecorView();
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        return view;
    }

    private static void save(Activity activity, File png) throws Exception {
        View view = layout(activity);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream(png);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }

    private static List<String> texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
        return out;
    }
}
