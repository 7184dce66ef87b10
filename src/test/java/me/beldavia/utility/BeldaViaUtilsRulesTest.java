package me.beldavia.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import me.beldavia.protobuf.AppDetailsProto;
import me.beldavia.protobuf.AppListItemProto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The size, Android version and free/paid rules the download and details jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class BeldaViaUtilsRulesTest {

    @Test
    public void sizeTextsParseToBytesAndFormatBack() {
        assertEquals(5632, BeldaViaUtils.parseSizeString("5.5KB"));
        assertEquals(2 * 1024 * 1024, BeldaViaUtils.parseSizeString("2.0mb"));
        assertEquals(3L * 1024 * 1024 * 1024, BeldaViaUtils.parseSizeString("3GB"));
        assertEquals(0, BeldaViaUtils.parseSizeString("12 B"));
        assertEquals(0, BeldaViaUtils.parseSizeString("abcMB"));
        assertEquals(0, BeldaViaUtils.parseSizeString(null));

        assertEquals("0", BeldaViaUtils.formatBytes(0));
        assertEquals("512B", BeldaViaUtils.formatBytes(512));
        assertEquals("5.5KB", BeldaViaUtils.formatBytes(5632));
        assertEquals("1.5MB", BeldaViaUtils.formatBytes(1024 * 1536));
    }

    @Test
    public void sdkLevelsNameTheirAndroidVersion() {
        assertEquals("2.3.3", BeldaViaUtils.getPaymentTextPlaceholder(10));
        assertEquals("4.4", BeldaViaUtils.getPaymentTextPlaceholder(19));
        assertNull(BeldaViaUtils.getPaymentTextPlaceholder(20));
        assertNull(BeldaViaUtils.getPaymentTextPlaceholder(0));
    }

    @Test
    public void appsPricedInMCoinsAreNotFree() {
        assertTrue(BeldaViaUtils.isFreeItem(new AppListItemProto.AppListItem().setMCoin(0)));
        assertFalse(BeldaViaUtils.isFreeItem(new AppListItemProto.AppListItem().setMCoin(120)));
        assertTrue(BeldaViaUtils.isFreeItem(null));
        assertTrue(BeldaViaUtils.isFreeDetails(new AppDetailsProto.AppDetails().setMCoin(0)));
        assertFalse(BeldaViaUtils.isFreeDetails(new AppDetailsProto.AppDetails().setMCoin(60)));
    }
}
