package me.beldavia.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;

import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.protobuf.AppListProto;
import me.beldavia.protobuf.HomePageListProto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DiskCacheRoundTripTest {

    private static byte[] bytes(com.google.a.a.e message) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        com.google.a.a.b_2 out = com.google.a.a.b_2.a(bytes);
        message.writeTo(out);
        out.a();
        return bytes.toByteArray();
    }

    @Test
    public void appListWrittenToTheCacheReadsBackEqual() throws Exception {
        DiskCacheManager.init(RuntimeEnvironment.getApplication(), "100", "us");
        AppListProto.AppList list = new AppListProto.AppList().setPage(2).setPagesCount(7).setTitle("Top \u00e9");
        for (int i = 0; i < 3; i++) {
            AppListItemProto.AppListItem item = new AppListItemProto.AppListItem()
                    .setId("app" + i).setVersionCode(300 + i).setRatingAverage(3.5f).setIsAd(i == 1);
            item.addIdentifierFlag(new AppListItemProto.AppListItem.IdentifierFlag().setIcon("i" + i).setInfo("safe"));
            list.addApp(item);
        }
        String key = CacheKeys.build("apps/list", "top", "2");
        DiskCacheManager.newEntry(key, "v1", 0).save(list);

        AppListProto.AppList back = CacheHelper.loadMessage(AppListProto.AppList.class, "apps/list", "top", "2");
        assertNotNull(back);
        assertArrayEquals(bytes(list), bytes(back));
        assertEquals(3, back.getAppCount());
        assertEquals("Top \u00e9", back.getTitle());
        assertEquals(301, back.getApp(1).getVersionCode());
        assertTrue(back.getApp(1).getIsAd());
        assertEquals(3.5f, back.getApp(2).getRatingAverage(), 0f);
        assertEquals("i2", back.getApp(2).getIdentifierFlag(0).getIcon());
        assertEquals("v1", CacheHelper.getEntry("apps/list", "top", "2").getValue());
        assertTrue(CacheHelper.contains("apps/list", "top", "2"));
    }

    @Test
    public void microMessageWithNestedMessagesReadsBack() throws Exception {
        DiskCacheManager.init(RuntimeEnvironment.getApplication(), "100", "us");
        HomePageListProto.HomePageList page = new HomePageListProto.HomePageList().setPagesCount(3).setNextTime("t");
        HomePageListProto.HomePageList.HomePageListItem item = new HomePageListProto.HomePageList.HomePageListItem();
        item.addApp(new AppListItemProto.AppListItem().setId("x").setName("X"));
        item.addApp(new AppListItemProto.AppListItem().setId("y"));
        page.addHomePageListItem(item);
        CacheHelper.saveMessage("v2", 0, page, "apps/dynamic_homepage", "a", "b");
        HomePageListProto.HomePageList back = null;
        for (int i = 0; i < 100 && back == null; i++) {
            Thread.sleep(20);
            back = CacheHelper.loadMessage(HomePageListProto.HomePageList.class, "apps/dynamic_homepage", "a", "b");
        }
        assertNotNull(back);
        assertArrayEquals(bytes(page), bytes(back));
        assertEquals("X", back.getHomePageListItem(0).getApp(0).getName());
        assertEquals(2, back.getHomePageListItem(0).getAppCount());
    }
}
