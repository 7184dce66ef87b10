/*
 * Holds the SDK's shared constants: endpoint URLs built by appending script names to one base URL,
 * plus version strings, identifier prefixes, a default location precision and numeric codes.
 */
package com.beldavia.android.common;

public class Config {

    public static final String BASE_URL = "http://ads.advendor.example/market/";

    /**
     * Ends with a question mark, so query parameters can be appended directly.
     */
    public static final String INIT_URL = BASE_URL + "gp_ads_init.php?";
    public static final String LOG_URL = BASE_URL + "gp_ads_log.php";
    public static final String SEARCH_URL = BASE_URL + "gp_ads_get.php";

    public static final String API_VERSION = "1.0.0";
    public static final String SDK_VERSION = "1.0";
    public static final String SHA_PREFIX = "sha:";
    public static final String IFA_PREFIX = "ifa:";

    public static final int DEFAULT_LOCATION_PRECISION = 6;

    public static final int OS_ANDROID = 1;
    public static final int CHARGE_CPC = 0;
    public static final int CHARGE_CPM = 0;
    public static final int CHARGE_CPA = 0;

    public static final String NATIVEADS_LOG_TAG = "NativeAds";
}
