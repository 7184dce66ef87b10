package me.om.app.activity;

import static me.om.app.activity.AppSectionsTest.click;
import static me.om.app.activity.AppSectionsTest.idle;
import static me.om.app.activity.AppSectionsTest.listed;
import static me.om.app.activity.AppSectionsTest.onWifi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import me.om.app.fragment.CategoryAppListFragment;
import me.om.app.fragment.CrackAppTabFragment;
import me.om.app.fragment.CrackCategoryGroupsFragment;
import me.om.app.fragment.CrackRecommendFragment;
import me.myapps.AppsStatusProvider;
import me.om.ax.InstallOpkReceiver;
import me.om.ax.R;
import me.om.ax.StoreServerRule;

/** The crack area: its tabs and lists, a crack category, the recommendations, an OPK archive. */
@RunWith(RobolectricTestRunner.class)
public class CrackAreaTest {

    @Rule
    public StoreServerRule server = new StoreServerRule();

    private Context context;

    @Before
    public void online() {
        context = RuntimeEnvironment.getApplication();
        onWifi();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // measures the words as drawn
    public void crackHomeShowsItsTabsAndTheCrackedGames() {
        CrackAppsActivity activity = Robolectric.buildActivity(CrackAppsActivity.class).setup().get();
        click(activity.findViewById(R.id.tabs), activity.getString(R.string.crack_hot_game));
        assertEquals(Arrays.asList("Block Drop", "Kart Rally", "Pipe Twist"),
                listed(activity, CrackAppTabFragment.class, R.id.app_name));
        // a row's operation button has its word right under it
        ListView list = AppSectionsTest.find(activity.getSupportFragmentManager(), CrackAppTabFragment.class).getListView();
        View row = AppSectionsTest.rowShowing(list, "Block Drop");
        View button = row.findViewById(R.id.app_operation);
        TextView word = (TextView) row.findViewById(R.id.app_status);
        int[] b = new int[2];
        int[] w = new int[2];
        button.getLocationInWindow(b);
        word.getLocationInWindow(w);
        assertTrue(word.getText().length() > 0);
        assertEquals(b[0] + button.getWidth() / 2f, w[0] + word.getWidth() / 2f, 1f);
        assertTrue(w[1] >= b[1] + button.getHeight());
        // the priced row's longer word ("60MCoins") leaves its button in line with the others'
        int[] priced = new int[2];
        AppSectionsTest.rowShowing(list, "Pipe Twist").findViewById(R.id.app_operation).getLocationInWindow(priced);
        assertEquals(b[0], priced[0]);
    }

    @Test
    public void theCategoriesTabShowsTheCrackCategoriesAndOneOpensItsApps() {
        CrackAppsActivity activity = Robolectric.buildActivity(CrackAppsActivity.class).setup().get();
        click(activity.findViewById(R.id.tabs), activity.getString(R.string.crack_category));
        List<String> names = listed(activity, CrackCategoryGroupsFragment.class, R.id.category_group_item_name);
        assertTrue(names.toString(), names.containsAll(Arrays.asList("Tools", "Social", "Puzzle", "Racing")));
        click(AppSectionsTest.find(activity.getSupportFragmentManager(), CrackCategoryGroupsFragment.class).getListView(),
                "Racing");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CrackCategoryDetailPagerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Racing", started.getStringExtra("CATER_DETAIL"));
    }

    @Test
    public void crackCategoryListsItsApps() {
        Intent intent = new Intent(context, CrackCategoryDetailPagerActivity.class).putExtra("CATER", 22)
                .putExtra("CATER_DETAIL", "Racing");
        CrackCategoryDetailPagerActivity activity = Robolectric.buildActivity(CrackCategoryDetailPagerActivity.class,
                intent).setup().get();
        List<String> names = listed(activity, CategoryAppListFragment.class, R.id.app_name);
        assertEquals(2, names.size());
        assertTrue(names.containsAll(Arrays.asList("Street Sprint", "Kart Rally")));
    }

    @Test
    public void recommendationsForTheInstalledAppsShow() {
        ContentValues row = new ContentValues();
        row.put("original_package", "com.example.kart");
        row.put("package", "com.example.kart");
        row.put("status", 600);
        context.getContentResolver().insert(AppsStatusProvider.getContentUri(context), row);
        MyAppsCrackActivity activity = Robolectric.buildActivity(MyAppsCrackActivity.class).setup().get();
        assertFalse(listed(activity, CrackRecommendFragment.class, R.id.app_name).isEmpty());
    }

    @Test
    public void anOpkThatCannotBeOpenedInstallsNothing() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "1mobile_opk/com.example.kart");
        assertTrue(dir.mkdirs() || dir.isDirectory());
        FileOutputStream out = new FileOutputStream(new File(dir, "manifest"));
        out.write("not an archive manifest".getBytes("UTF-8"));
        out.close();
        new InstallOpkReceiver().onReceive(context, new Intent(InstallOpkReceiver.UNZIP_COMPLETED_ACTION,
                Uri.parse("package:com.example.kart")));
        idle(300);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(new File(dir, "manifest").exists());
    }
}
