package me.beldavia.api.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import me.beldavia.cache.CacheHelper;
import me.beldavia.cache.DiskCacheManager;
import me.beldavia.protobuf.AppListProto;
import me.beldavia.protobuf.HomePageListProto.HomePageList;
import me.beldavia.protobuf.HomePageListProto.HomePageList.HomePageListItem;
import me.om.ax.StoreServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppListRequestTest {

    @Rule
    public StoreServerRule server = new StoreServerRule();

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        DiskCacheManager.init(context, "1", "us");
    }

    @Test
    public void appListIsParsedFromTheServerThenReadFromTheCache() throws Exception {
        // the apps of the same category as Torch Light
        AppListProto.AppList first = (AppListProto.AppList) new AppListRequest(context, "apps/alternative").fetch("com.example.torch");
        assertNotNull(first);
        assertEquals(3, first.getAppCount());
        assertEquals("Related to Torch Light", first.getTitle());
        assertEquals("com.example.files", first.getApp(0).getPkgName());
        for (int i = 0; i < 50 && !CacheHelper.contains("apps/alternative", "com.example.torch"); i++) {
            Thread.sleep(100);
        }

        server.server().stop();
        AppListRequest again = new AppListRequest(context, "apps/alternative");
        AppListProto.AppList second = (AppListProto.AppList) again.fetch("com.example.torch");
        assertNotNull(second);
        assertEquals("a fresh cached answer is a good answer", 200, again.getTotalCount());
        assertEquals(3, second.getAppCount());
        assertEquals("Related to Torch Light", second.getTitle());
        assertEquals(first.getApp(2).getName(), second.getApp(2).getName());
    }

    @Test
    public void failedOrMissingAnswersGiveNothingWithTheirStatus() {
        AppListRequest unknown = new AppListRequest(context, "apps/alternative");
        assertNull(unknown.fetch("no-such-app"));
        assertEquals(404, unknown.getTotalCount());
        assertTrue(!CacheHelper.contains("apps/alternative", "no-such-app"));

        server.server().stop();
        AppListRequest down = new AppListRequest(context, "apps/alternative");
        assertNull(down.fetch("com.example.notes"));
        assertEquals(0, down.getTotalCount());
    }

    /** Both home feeds keep a card's likes apart from its views: the City at night wallpaper has 210 likes, no views. */
    @Test
    public void homeFeedsKeepLikesApartFromViews() {
        HomePageList paged = (HomePageList) HomePageRequest.create(context).fetch("1", "0");
        HomePageList dynamic = (HomePageList) DynamicHomePageRequest.create(context).fetch("0", "0", "", "", "true", "0");
        for (HomePageList list : Arrays.asList(paged, dynamic)) {
            HomePageListItem wallpaper = null;
            for (HomePageListItem item : list.getHomePageListItemList()) {
                wallpaper = item.getId() == 906 ? item : wallpaper;
            }
            assertEquals("210", wallpaper.getLikeCount());
            assertEquals("0", wallpaper.getBrowseTimes());
        }
    }
}
