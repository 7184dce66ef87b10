package me.beldavia.protobuf;

import com.google.a.a.a_2;
import com.google.a.a.b_2;
import com.google.a.a.e;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppListItemProto {
    private AppListItemProto() {
    }

/**
 * One app as a list row shows it: the list-facing fields of AppDetails, plus interName and the raw
 * "extra" JSON text.
 */
public static final class AppListItem extends e {
    public static final int ID_FIELD_NUMBER = 1;
    public static final int NAME_FIELD_NUMBER = 2;
    public static final int AUTHOR_FIELD_NUMBER = 3;
    public static final int PRICE_FIELD_NUMBER = 4;
    public static final int VERSION_FIELD_NUMBER = 5;
    public static final int VERSIONCODE_FIELD_NUMBER = 6;
    public static final int APKSIZE_FIELD_NUMBER = 7;
    public static final int ICONURL_FIELD_NUMBER = 8;
    public static final int DOWNLOADURL_FIELD_NUMBER = 9;
    public static final int DOWNLOADTIMES_FIELD_NUMBER = 10;
    public static final int UPDATETIME_FIELD_NUMBER = 11;
    public static final int SIGNATURE_FIELD_NUMBER = 12;
    public static final int MINSDKVERSION_FIELD_NUMBER = 13;
    public static final int BRAND_FIELD_NUMBER = 14;
    public static final int NEEDGS_FIELD_NUMBER = 15;
    public static final int STAR_1_FIELD_NUMBER = 16;
    public static final int STAR_2_FIELD_NUMBER = 17;
    public static final int STAR_3_FIELD_NUMBER = 18;
    public static final int STAR_4_FIELD_NUMBER = 19;
    public static final int STAR_5_FIELD_NUMBER = 20;
    public static final int RATINGCOUNTS_FIELD_NUMBER = 21;
    public static final int RATINGAVERAGE_FIELD_NUMBER = 22;
    public static final int MCOIN_FIELD_NUMBER = 23;
    public static final int OVERVIEW_FIELD_NUMBER = 24;
    public static final int DESCRIPTION_FIELD_NUMBER = 25;
    public static final int CATEGORYID_FIELD_NUMBER = 26;
    public static final int LITEDOWNLOADURL_FIELD_NUMBER = 27;
    public static final int FLAGIMGURL_FIELD_NUMBER = 28;
    public static final int COUNTRYCODE_FIELD_NUMBER = 29;
    public static final int TRENDIMGURL_FIELD_NUMBER = 30;
    public static final int ISAD_FIELD_NUMBER = 31;
    public static final int ADTYPE_FIELD_NUMBER = 32;
    public static final int ADPOSID_FIELD_NUMBER = 33;
    public static final int FILETYPE_FIELD_NUMBER = 34;
    public static final int PACKET_FIELD_NUMBER = 35;
    public static final int CRACKINFO_FIELD_NUMBER = 36;
    public static final int APPTYPE_FIELD_NUMBER = 37;
    public static final int PKGNAME_FIELD_NUMBER = 38;
    public static final int SOURCETYPE_FIELD_NUMBER = 39;
    public static final int ADFLAG_FIELD_NUMBER = 40;
    public static final int IDENTIFIERFLAG_FIELD_NUMBER = 41;
    public static final int EXTRA_FIELD_NUMBER = 42;
    public static final int INTERNAME_FIELD_NUMBER = 43;
    private boolean hasId;
    private String id_ = "";
    private boolean hasName;
    private String name_ = "";
    private boolean hasAuthor;
    private String author_ = "";
    private boolean hasPrice;
    private String price_ = "";
    private boolean hasVersion;
    private String version_ = "";
    private boolean hasVersionCode;
    private int versionCode_ = 0;
    private boolean hasApkSize;
    private String apkSize_ = "";
    private boolean hasIconURL;
    private String iconURL_ = "";
    private boolean hasDownloadURL;
    private String downloadURL_ = "";
    private boolean hasDownloadTimes;
    private String downloadTimes_ = "";
    private boolean hasUpdateTime;
    private String updateTime_ = "";
    private boolean hasSignature;
    private String signature_ = "";
    private boolean hasMinSdkVersion;
    private int minSdkVersion_ = 0;
    private boolean hasBrand;
    private String brand_ = "";
    private boolean hasNeedGS;
    private int needGS_ = 0;
    private boolean hasStar1;
    private int star1_ = 0;
    private boolean hasStar2;
    private int star2_ = 0;
    private boolean hasStar3;
    private int star3_ = 0;
    private boolean hasStar4;
    private int star4_ = 0;
    private boolean hasStar5;
    private int star5_ = 0;
    private boolean hasRatingCounts;
    private int ratingCounts_ = 0;
    private boolean hasRatingAverage;
    private float ratingAverage_ = 0.0f;
    private boolean hasMCoin;
    private int mCoin_ = 0;
    private boolean hasOverview;
    private String overview_ = "";
    private boolean hasDescription;
    private String description_ = "";
    private boolean hasCategoryId;
    private String categoryId_ = "";
    private boolean hasLiteDownloadURL;
    private String liteDownloadURL_ = "";
    private boolean hasFlagImgURL;
    private String flagImgURL_ = "";
    private boolean hasCountryCode;
    private String countryCode_ = "";
    private boolean hasTrendImgURL;
    private String trendImgURL_ = "";
    private boolean hasIsAd;
    private boolean isAd_ = false;
    private boolean hasAdType;
    private String adType_ = "";
    private boolean hasAdPosId;
    private String adPosId_ = "";
    private boolean hasFileType;
    private String fileType_ = "";
    private boolean hasPacket;
    private int packet_ = 0;
    private boolean hasCrackInfo;
    private String crackInfo_ = "";
    private boolean hasAppType;
    private int appType_ = 0;
    private boolean hasPkgName;
    private String pkgName_ = "";
    private boolean hasSourceType;
    private int sourceType_ = 0;
    private boolean hasAdFlag;
    private int adFlag_ = 0;
    private List<AppListItemProto.AppListItem.IdentifierFlag> identifierFlag_ = Collections.emptyList();
    private boolean hasExtra;
    private String extra_ = "";
    private boolean hasInterName;
    private String interName_ = "";
    private int cachedSize = -1;

    public AppListItem() {
    }

    public final String getId() {
        return this.id_;
    }

    public final boolean hasId() {
        return this.hasId;
    }

    public final AppListItemProto.AppListItem setId(String value) {
        this.hasId = true;
        this.id_ = value;
        return this;
    }

    public final AppListItemProto.AppListItem clearId() {
        this.hasId = false;
        this.id_ = "";
        return this;
    }

    public final String getName() {
        return this.name_;
    }

    public final boolean hasName() {
        return this.hasName;
    }

    public final AppListItemProto.AppListItem setName(String value) {
        this.hasName = true;
        this.name_ = value;
        return this;
    }

    public final AppListItemProto.AppListItem clearName() {
        this.hasName = false;
        this.name_ = "";
        return this;
    }

    public final String getAuthor() {
        return this.author_;
    }

    public final boolean hasAuthor() {
        return this.hasAuthor;
    }

    public final AppListItemProto.AppListItem setAuthor(String value) {
        this.hasAuthor = true;
        this.author_ = value;
        return this;
    }

    public final AppListItemProto.AppListItem clearAuthor() {
        this.hasAuthor = false;
        this.author_ = "";
        return this;
    }

    public final String getPrice() {
        return this.price_;
    }

    public final boolean hasPrice() {
        return this.hasPrice;
    }

    public final AppListItemProto.AppListItem setPrice(String value) {
        this.hasPrice = true;
        this.price_ = value;
        return this;
    }

    public final AppListItemProto.AppListItem clearPrice() {
        this.hasPrice = false;
        this.price_ = "";
        return this;
    }

    public final String getVersion() {
        return this.version_;
    }

    public final boolean hasVersion() {
        return this.hasVersion;
    }

    public final AppListItemProto.AppListItem setVersion(String value) {
        this.hasVersion = true;
        this.version_ = value;
        return this;
    }

    public final AppListItemProto.AppListItem clearVersion() {
        this.hasVersion = false;
        this.version_ = "";
        return this;
    }

    public final int getVersionCode() {
        return this.versionCode_;
    }

    public final boolean hasVersionCode() {
        return this.hasVersionCode;
    }

    public final AppListItemProto.AppListItem setVersionCode(int value) {
        this.hasVersionCode = true;
        this.versionCode_ = value;
        return this;
    }

    public final AppListItemProto.AppListItem clearVersionCode() {
        this.hasVersionCode = false;
        this.versionCode_ = 0;
        return this;
    }

    public final String getApkSize() {
        return this.apkSize_;
    }

    public final boolean hasApkSize() {
        return this.hasApkSize;
    }

    public final AppListItemProto.AppListItem setApkSize(String value) {
        this.hasApkSize = true;
        this.apkSize_ = value;
        return this;
    }

    public final AppListItemProto.AppListItem clearApkSize() {
        this.hasApkSize = false;
        this.apkSize_ = "";
        return this;
    }

    public final String getIconURL() {
        return this.iconURL_;
    }

    public final boolean hasIconURL() {
        return this.hasIconURL;
    }

    public final AppListItemProto.AppListItem setIconURL(String value) {
        this.hasIconURL = true;
        this.iconURL_ = value;
        return this;
    }

    public final AppListItemProto.AppListItem clearIconURL() {
        this.hasIconURL = false;
        this.iconURL_ = "";
        return this;
    }

    public final String getDownloadURL() {
        return this.downloadURL_;
    }

    public final boolean hasDownloadURL() {
        return this.hasDownloadURL;
    }

    public final AppListItemProto.AppListItem setDownloadURL(String value) {
        this.hasDownloadURL = true;
        this.downloadURL_ = value;
        return this;
    }

    public final AppListItemProto.AppListItem clearDownloadURL() {
        this.hasDownloadURL = false;
        this.downloadURL_ = "";
        return this;
    }

    public final String getDownloadTimes() {
        return this.downloadTimes_;
    }

    public final boolean hasDownloadTimes() {
        return this.hasDownloadTimes;
    }

    public final AppListItemProto.AppListItem setDownloadTimes(String value) {
        this.hasDownloadTimes = true;
        this.downloadTimes_ = value;
        return this;
    }

    public final AppListItemProto.AppListItem clearDownloadTimes() {
        this.hasDownloadTimes = false;
        this.downloadTimes_ = "";
        return this;
    }

    public final String getUpdateTime() {
        return this.updateTime_;
    }

    public final boolean hasUpdateTime() {
        return this.hasUpdateTime;
    }

    public final AppListItemProto.AppListItem setUpdateTime(String value) {
        this.hasUpdateTime = true;
        this.updateTime_ = value;
        return this;
    }

    public final AppListItemProto.AppListItem clearUpdateTime() {
        this.hasUpdateTime = false;
        this.updateTime_ = "";
        return this;
    }

    public final String getSignature() {
        return this.signature_;
    }

    public final boolean hasSignature() {
        return this.hasSignature;
    }

    public final AppListItemProto.AppListItem setSignature(String value) {
        this.hasSignature = true;
        this.signature_ = value;
        return this;
    }

    public final AppListItemProto.AppListItem clearSignature() {
        this.hasSignature = false;
        this.signature_ = "";
        return this;
    }

    public final int getMinSdkVersion() {
        return this.minSdkVersion_;
    }

    public final boolean hasMinSdkVersion() {
        return this.hasMinSdkVersion;
    }

    public final AppListItemProto.AppListItem setMinSdkVersion(int value) {
        this.hasMinSdkVersion = true;
        this.minSdkVersion_ = value;
        return this;
    }

    public final AppListItemProto.AppListItem clearMinSdkVersion() {
        this.hasMinSdkVersion = false;
        this.minSdkVersion_ = 0;
        return this;
    }

    public final String getBrand() {
        return this.brand_;
    }

    public final boolean hasBrand() {
        return this.hasBrand;
    }

    public final AppListItemProto.AppListItem setBrand(String value) {
        this.hasBrand = true;
        this.brand_ = value;
        return this;
    }

    public final AppListItemProto.AppListItem clearBrand() {
        this.hasBrand = false;
        this.brand_ = "";
        return this;
    }

    public final int getNeedGS() {
        return this.needGS_;
    }

    public final boolean hasNeedGS() {
        return this.hasNeedGS;
    }

    public final AppListItemProto.AppListItem setNeedGS(int value) {
        this.hasNeedGS = true;
        this.needGS_ = value;
        return this;
    }

    public final AppListItemProto.AppListItem clearNeedGS() {
        this.hasNeedGS = false;
        this.needGS_ = 0;
        return this;
    }

    public final int getStar1() {
        return this.star1_;
    }

    public final boolean hasStar1() {
        return this.hasStar1;
    }

    public final AppListItemProto.AppListItem setStar1(int value) {
        this.hasStar1 = true;
        this.star1_ = value;
        return this;
    }

    public final AppListItemProto.AppListItem clearStar1() {
        this.hasStar1 = false;
        this.star1_ = 0;
        return this;
    }

    public final int getStar2() {
        return this.star2_;
    }

    public final boolean hasStar2() {
        return this.hasStar2;
    }

    public final AppListItemProto.AppListItem setStar2(int value) {
        this.hasStar2 = true;
        this.star2_ = value;
        return this;
    }

    public final AppListItemProto.AppListItem clearStar2() {
        this.hasStar2 = false;
        this.star2_ = 0;
        return this;
    }

    public final int getStar3() {
        return this.star3_;
    }

    public final boolean hasStar3() {
        return this.hasStar3;
    }

    public final AppListItemProto.AppListItem setStar3(int value) {
        this.hasStar3 = true;
        this.star3_ = value;
        return this;
    }

    public final AppListItemProto.AppListItem clearStar3() {
        this.hasStar3 = false;
        this.star3_ = 0;
        return this;
    }

    public final int getStar4() {
        return this.star4_;
    }

    public final boolean hasStar4() {
        return this.hasStar4;
    }

    public final AppListItemProto.AppListItem setStar4(int value) {
        this.hasStar4 = true;
        this.star4_ = value;
        return this;
    }

    public final AppListItemProto.AppListItem clearStar4() {
        this.hasStar4 = false;
        this.star4_ = 0;
        return this;
    }

    public final int getStar5() {
        return this.star5_;
    }

    public final boolean hasStar5() {
        return this.hasStar5;
    }

    public final AppListItemProto.AppListItem setStar5(int value) {
        this.hasStar5 = true;
        this.star5_ = value;
        return this;
    }

    public final AppListItemProto.AppListItem clearStar5() {
        this.hasStar5 = false;
        this.star5_ = 0;
        return this;
    }

    public final int getRatingCounts() {
        return this.ratingCounts_;
    }

    public final boolean hasRatingCounts() {
        return this.hasRatingCounts;
    }

    public final AppListItemProto.AppListItem setRatingCounts(int value) {
        this.hasRatingCounts = true;
        this.ratingCounts_ = value;
        return this;
    }

    public final AppListItemProto.AppListItem clearRatingCounts() {
        this.hasRatingCounts = false;
        this.ratingCounts_ = 0;
        return this;
    }

    public final float getRatingAverage() {
        return this.ratingAverage_;
    }

    public final boolean hasRatingAverage() {
        return this.hasRatingAverage;
    }

    public final AppListItemProto.AppListItem setRatingAverage(float value) {
        this.hasRatingAverage = true;
        this.ratingAverage_ = value;
        return this;
    }

    public final AppListItemProto.AppListItem clearRatingAverage() {
        this.hasRatingAverage = false;
        this.ratingAverage_ = 0.0f;
        return this;
    }

    public final int getMCoin() {
        return this.mCoin_;
    }

    public final boolean hasMCoin() {
        return this.hasMCoin;
    }

    public final AppListItemProto.AppListItem setMCoin(int value) {
        this.hasMCoin = true;
        this.mCoin_ = value;
        return this;
    }

    public final AppListItemProto.AppListItem clearMCoin() {
        this.hasMCoin = false;
        this.mCoin_ = 0;
        return this;
    }

    public final String getOverview() {
        return this.overview_;
    }

    public final boolean hasOverview() {
        return this.hasOverview;
    }

    public final AppListItemProto.AppListItem setOverview(String value) {
        this.hasOverview = true;
        this.overview_ = value;
        return this;
    }

    public final AppListItemProto.AppListItem clearOverview() {
        this.hasOverview = false;
        this.overview_ = "";
        return this;
    }

    public final String getDescription() {
        return this.description_;
    }

    public final boolean hasDescription() {
        return this.hasDescription;
    }

    public final AppListItemProto.AppListItem setDescription(String value) {
        this.hasDescription = true;
        this.description_ = value;
        return this;
    }

    public final AppListItemProto.AppListItem clearDescription() {
        this.hasDescription = false;
        this.description_ = "";
        return this;
    }

    public final String getCategoryId() {
        return this.categoryId_;
    }

    public final boolean hasCategoryId() {
        return this.hasCategoryId;
    }

    public final AppListItemProto.AppListItem setCategoryId(String value) {
        this.hasCategoryId = true;
        this.categoryId_ = value;
        return this;
    }

    public final AppListItemProto.AppListItem clearCategoryId() {
        this.hasCategoryId = false;
        this.categoryId_ = "";
        return this;
    }

    public final String getLiteDownloadURL() {
        return this.liteDownloadURL_;
    }

    public final boolean hasLiteDownloadURL() {
        return this.hasLiteDownloadURL;
    }

    public final AppListItemProto.AppListItem setLiteDownloadURL(String value) {
        this.hasLiteDownloadURL = true;
        this.liteDownloadURL_ = value;
        return this;
    }

    public final AppListItemProto.AppListItem clearLiteDownloadURL() {
        this.hasLiteDownloadURL = false;
        this.liteDownloadURL_ = "";
        return this;
    }

    public final String getFlagImgURL() {
        return this.flagImgURL_;
    }

    public final boolean hasFlagImgURL() {
        return this.hasFlagImgURL;
    }

    public final AppListItemProto.AppListItem setFlagImgURL(String value) {
        this.hasFlagImgURL = true;
        this.flagImgURL_ = value;
        return this;
    }

    public final AppListItemProto.AppListItem clearFlagImgURL() {
        this.hasFlagImgURL = false;
        this.flagImgURL_ = "";
        return this;
    }

    public final String getCountryCode() {
        return this.countryCode_;
    }

    public final boolean hasCountryCode() {
        return this.hasCountryCode;
    }

    public final AppListItemProto.AppListItem setCountryCode(String value) {
        this.hasCountryCode = true;
        this.countryCode_ = value;
        return this;
    }

    public final AppListItemProto.AppListItem clearCountryCode() {
        this.hasCountryCode = false;
        this.countryCode_ = "";
        return this;
    }

    public final String getTrendImgURL() {
        return this.trendImgURL_;
    }

    public final boolean hasTrendImgURL() {
        return this.hasTrendImgURL;
    }

    public final AppListItemProto.AppListItem setTrendImgURL(String value) {
        this.hasTrendImgURL = true;
        this.trendImgURL_ = value;
        return this;
    }

    public final AppListItemProto.AppListItem clearTrendImgURL() {
        this.hasTrendImgURL = false;
        this.trendImgURL_ = "";
        return this;
    }

    public final boolean getIsAd() {
        return this.isAd_;
    }

    public final boolean hasIsAd() {
        return this.hasIsAd;
    }

    public final AppListItemProto.AppListItem setIsAd(boolean value) {
        this.hasIsAd = true;
        this.isAd_ = value;
        return this;
    }

    public final AppListItemProto.AppListItem clearIsAd() {
        this.hasIsAd = false;
        this.isAd_ = false;
        return this;
    }

    public final String getAdType() {
        return this.adType_;
    }

    public final boolean hasAdType() {
        return this.hasAdType;
    }

    public final AppListItemProto.AppListItem setAdType(String value) {
        this.hasAdType = true;
        this.adType_ = value;
        return this;
    }

    public final AppListItemProto.AppListItem clearAdType() {
        this.hasAdType = false;
        this.adType_ = "";
        return this;
    }

    public final String getAdPosId() {
        return this.adPosId_;
    }

    public final boolean hasAdPosId() {
        return this.hasAdPosId;
    }

    public final AppListItemProto.AppListItem setAdPosId(String value) {
        this.hasAdPosId = true;
        this.adPosId_ = value;
        return this;
    }

    public final AppListItemProto.AppListItem clearAdPosId() {
        this.hasAdPosId = false;
        this.adPosId_ = "";
        return this;
    }

    public final String getFileType() {
        return this.fileType_;
    }

    public final boolean hasFileType() {
        return this.hasFileType;
    }

    public final AppListItemProto.AppListItem setFileType(String value) {
        this.hasFileType = true;
        this.fileType_ = value;
        return this;
    }

    public final AppListItemProto.AppListItem clearFileType() {
        this.hasFileType = false;
        this.fileType_ = "";
        return this;
    }

    public final int getPacket() {
        return this.packet_;
    }

    public final boolean hasPacket() {
        return this.hasPacket;
    }

    public final AppListItemProto.AppListItem setPacket(int value) {
        this.hasPacket = true;
        this.packet_ = value;
        return this;
    }

    public final AppListItemProto.AppListItem clearPacket() {
        this.hasPacket = false;
        this.packet_ = 0;
        return this;
    }

    public final String getCrackInfo() {
        return this.crackInfo_;
    }

    public final boolean hasCrackInfo() {
        return this.hasCrackInfo;
    }

    public final AppListItemProto.AppListItem setCrackInfo(String value) {
        this.hasCrackInfo = true;
        this.crackInfo_ = value;
        return this;
    }

    public final AppListItemProto.AppListItem clearCrackInfo() {
        this.hasCrackInfo = false;
        this.crackInfo_ = "";
        return this;
    }

    public final int getAppType() {
        return this.appType_;
    }

    public final boolean hasAppType() {
        return this.hasAppType;
    }

    public final AppListItemProto.AppListItem setAppType(int value) {
        this.hasAppType = true;
        this.appType_ = value;
        return this;
    }

    public final AppListItemProto.AppListItem clearAppType() {
        this.hasAppType = false;
        this.appType_ = 0;
        return this;
    }

    public final String getPkgName() {
        return this.pkgName_;
    }

    public final boolean hasPkgName() {
        return this.hasPkgName;
    }

    public final AppListItemProto.AppListItem setPkgName(String value) {
        this.hasPkgName = true;
        this.pkgName_ = value;
        return this;
    }

    public final AppListItemProto.AppListItem clearPkgName() {
        this.hasPkgName = false;
        this.pkgName_ = "";
        return this;
    }

    public final int getSourceType() {
        return this.sourceType_;
    }

    public final boolean hasSourceType() {
        return this.hasSourceType;
    }

    public final AppListItemProto.AppListItem setSourceType(int value) {
        this.hasSourceType = true;
        this.sourceType_ = value;
        return this;
    }

    public final AppListItemProto.AppListItem clearSourceType() {
        this.hasSourceType = false;
        this.sourceType_ = 0;
        return this;
    }

    public final int getAdFlag() {
        return this.adFlag_;
    }

    public final boolean hasAdFlag() {
        return this.hasAdFlag;
    }

    public final AppListItemProto.AppListItem setAdFlag(int value) {
        this.hasAdFlag = true;
        this.adFlag_ = value;
        return this;
    }

    public final AppListItemProto.AppListItem clearAdFlag() {
        this.hasAdFlag = false;
        this.adFlag_ = 0;
        return this;
    }

    public final List<AppListItemProto.AppListItem.IdentifierFlag> getIdentifierFlagList() {
        return this.identifierFlag_;
    }

    public final int getIdentifierFlagCount() {
        return this.identifierFlag_.size();
    }

    public final AppListItemProto.AppListItem.IdentifierFlag getIdentifierFlag(int index) {
        return this.identifierFlag_.get(index);
    }

    public final AppListItemProto.AppListItem setIdentifierFlag(int index, AppListItemProto.AppListItem.IdentifierFlag value) {
        if (value == null)
            throw new NullPointerException();
        this.identifierFlag_.set(index, value);
        return this;
    }

    public final AppListItemProto.AppListItem addIdentifierFlag(AppListItemProto.AppListItem.IdentifierFlag value) {
        if (value == null)
            throw new NullPointerException();
        if (this.identifierFlag_.isEmpty())
            this.identifierFlag_ = new ArrayList<AppListItemProto.AppListItem.IdentifierFlag>();
        this.identifierFlag_.add(value);
        return this;
    }

    public final AppListItemProto.AppListItem clearIdentifierFlag() {
        this.identifierFlag_ = Collections.emptyList();
        return this;
    }

    public final String getExtra() {
        return this.extra_;
    }

    public final boolean hasExtra() {
        return this.hasExtra;
    }

    public final AppListItemProto.AppListItem setExtra(String value) {
        this.hasExtra = true;
        this.extra_ = value;
        return this;
    }

    public final AppListItemProto.AppListItem clearExtra() {
        this.hasExtra = false;
        this.extra_ = "";
        return this;
    }

    public final String getInterName() {
        return this.interName_;
    }

    public final boolean hasInterName() {
        return this.hasInterName;
    }

    public final AppListItemProto.AppListItem setInterName(String value) {
        this.hasInterName = true;
        this.interName_ = value;
        return this;
    }

    public final AppListItemProto.AppListItem clearInterName() {
        this.hasInterName = false;
        this.interName_ = "";
        return this;
    }

    public final AppListItemProto.AppListItem clear() {
        clearId();
        clearName();
        clearAuthor();
        clearPrice();
        clearVersion();
        clearVersionCode();
        clearApkSize();
        clearIconURL();
        clearDownloadURL();
        clearDownloadTimes();
        clearUpdateTime();
        clearSignature();
        clearMinSdkVersion();
        clearBrand();
        clearNeedGS();
        clearStar1();
        clearStar2();
        clearStar3();
        clearStar4();
        clearStar5();
        clearRatingCounts();
        clearRatingAverage();
        clearMCoin();
        clearOverview();
        clearDescription();
        clearCategoryId();
        clearLiteDownloadURL();
        clearFlagImgURL();
        clearCountryCode();
        clearTrendImgURL();
        clearIsAd();
        clearAdType();
        clearAdPosId();
        clearFileType();
        clearPacket();
        clearCrackInfo();
        clearAppType();
        clearPkgName();
        clearSourceType();
        clearAdFlag();
        clearIdentifierFlag();
        clearExtra();
        clearInterName();
        this.cachedSize = -1;
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final void writeTo(b_2 output)
            throws IOException {
        if (hasId())
            output.a(1, getId());
        if (hasName())
            output.a(2, getName());
        if (hasAuthor())
            output.a(3, getAuthor());
        if (hasPrice())
            output.a(4, getPrice());
        if (hasVersion())
            output.a(5, getVersion());
        if (hasVersionCode())
            output.a(6, getVersionCode());
        if (hasApkSize())
            output.a(7, getApkSize());
        if (hasIconURL())
            output.a(8, getIconURL());
        if (hasDownloadURL())
            output.a(9, getDownloadURL());
        if (hasDownloadTimes())
            output.a(10, getDownloadTimes());
        if (hasUpdateTime())
            output.a(11, getUpdateTime());
        if (hasSignature())
            output.a(12, getSignature());
        if (hasMinSdkVersion())
            output.a(13, getMinSdkVersion());
        if (hasBrand())
            output.a(14, getBrand());
        if (hasNeedGS())
            output.a(15, getNeedGS());
        if (hasStar1())
            output.a(16, getStar1());
        if (hasStar2())
            output.a(17, getStar2());
        if (hasStar3())
            output.a(18, getStar3());
        if (hasStar4())
            output.a(19, getStar4());
        if (hasStar5())
            output.a(20, getStar5());
        if (hasRatingCounts())
            output.a(21, getRatingCounts());
        if (hasRatingAverage())
            output.a(22, getRatingAverage());
        if (hasMCoin())
            output.a(23, getMCoin());
        if (hasOverview())
            output.a(24, getOverview());
        if (hasDescription())
            output.a(25, getDescription());
        if (hasCategoryId())
            output.a(26, getCategoryId());
        if (hasLiteDownloadURL())
            output.a(27, getLiteDownloadURL());
        if (hasFlagImgURL())
            output.a(28, getFlagImgURL());
        if (hasCountryCode())
            output.a(29, getCountryCode());
        if (hasTrendImgURL())
            output.a(30, getTrendImgURL());
        if (hasIsAd())
            output.a(31, getIsAd());
        if (hasAdType())
            output.a(32, getAdType());
        if (hasAdPosId())
            output.a(33, getAdPosId());
        if (hasFileType())
            output.a(34, getFileType());
        if (hasPacket())
            output.a(35, getPacket());
        if (hasCrackInfo())
            output.a(36, getCrackInfo());
        if (hasAppType())
            output.a(37, getAppType());
        if (hasPkgName())
            output.a(38, getPkgName());
        if (hasSourceType())
            output.a(39, getSourceType());
        if (hasAdFlag())
            output.a(40, getAdFlag());
        for (AppListItemProto.AppListItem.IdentifierFlag element : getIdentifierFlagList()) {
            output.a(41, element);
        }
        if (hasExtra())
            output.a(42, getExtra());
        if (hasInterName())
            output.a(43, getInterName());
    }

    @Override
    public final int getCachedSize() {
        if (this.cachedSize < 0)
            getSerializedSize();
        return this.cachedSize;
    }

    @Override
    public final int getSerializedSize() {
        int size = 0;
        if (hasId())
            size += b_2.b(1, getId());
        if (hasName())
            size += b_2.b(2, getName());
        if (hasAuthor())
            size += b_2.b(3, getAuthor());
        if (hasPrice())
            size += b_2.b(4, getPrice());
        if (hasVersion())
            size += b_2.b(5, getVersion());
        if (hasVersionCode())
            size += b_2.b(6, getVersionCode());
        if (hasApkSize())
            size += b_2.b(7, getApkSize());
        if (hasIconURL())
            size += b_2.b(8, getIconURL());
        if (hasDownloadURL())
            size += b_2.b(9, getDownloadURL());
        if (hasDownloadTimes())
            size += b_2.b(10, getDownloadTimes());
        if (hasUpdateTime())
            size += b_2.b(11, getUpdateTime());
        if (hasSignature())
            size += b_2.b(12, getSignature());
        if (hasMinSdkVersion())
            size += b_2.b(13, getMinSdkVersion());
        if (hasBrand())
            size += b_2.b(14, getBrand());
        if (hasNeedGS())
            size += b_2.b(15, getNeedGS());
        if (hasStar1())
            size += b_2.b(16, getStar1());
        if (hasStar2())
            size += b_2.b(17, getStar2());
        if (hasStar3())
            size += b_2.b(18, getStar3());
        if (hasStar4())
            size += b_2.b(19, getStar4());
        if (hasStar5())
            size += b_2.b(20, getStar5());
        if (hasRatingCounts())
            size += b_2.b(21, getRatingCounts());
        if (hasRatingAverage())
            size += b_2.b(22, getRatingAverage());
        if (hasMCoin())
            size += b_2.b(23, getMCoin());
        if (hasOverview())
            size += b_2.b(24, getOverview());
        if (hasDescription())
            size += b_2.b(25, getDescription());
        if (hasCategoryId())
            size += b_2.b(26, getCategoryId());
        if (hasLiteDownloadURL())
            size += b_2.b(27, getLiteDownloadURL());
        if (hasFlagImgURL())
            size += b_2.b(28, getFlagImgURL());
        if (hasCountryCode())
            size += b_2.b(29, getCountryCode());
        if (hasTrendImgURL())
            size += b_2.b(30, getTrendImgURL());
        if (hasIsAd())
            size += b_2.b(31);
        if (hasAdType())
            size += b_2.b(32, getAdType());
        if (hasAdPosId())
            size += b_2.b(33, getAdPosId());
        if (hasFileType())
            size += b_2.b(34, getFileType());
        if (hasPacket())
            size += b_2.b(35, getPacket());
        if (hasCrackInfo())
            size += b_2.b(36, getCrackInfo());
        if (hasAppType())
            size += b_2.b(37, getAppType());
        if (hasPkgName())
            size += b_2.b(38, getPkgName());
        if (hasSourceType())
            size += b_2.b(39, getSourceType());
        if (hasAdFlag())
            size += b_2.b(40, getAdFlag());
        for (AppListItemProto.AppListItem.IdentifierFlag element : getIdentifierFlagList()) {
            size += b_2.b(41, element);
        }
        if (hasExtra())
            size += b_2.b(42, getExtra());
        if (hasInterName())
            size += b_2.b(43, getInterName());
        this.cachedSize = size;
        return size;
    }

    @Override
    public final AppListItemProto.AppListItem mergeFrom(a_2 input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                default:
                    if (!parseUnknownField(input, tag))
                        return this;
                    break;
                case 10: {
                    setId(input.f());
                    break;
                }
                case 18: {
                    setName(input.f());
                    break;
                }
                case 26: {
                    setAuthor(input.f());
                    break;
                }
                case 34: {
                    setPrice(input.f());
                    break;
                }
                case 42: {
                    setVersion(input.f());
                    break;
                }
                case 48: {
                    setVersionCode(input.d());
                    break;
                }
                case 58: {
                    setApkSize(input.f());
                    break;
                }
                case 66: {
                    setIconURL(input.f());
                    break;
                }
                case 74: {
                    setDownloadURL(input.f());
                    break;
                }
                case 82: {
                    setDownloadTimes(input.f());
                    break;
                }
                case 90: {
                    setUpdateTime(input.f());
                    break;
                }
                case 98: {
                    setSignature(input.f());
                    break;
                }
                case 104: {
                    setMinSdkVersion(input.d());
                    break;
                }
                case 114: {
                    setBrand(input.f());
                    break;
                }
                case 120: {
                    setNeedGS(input.d());
                    break;
                }
                case 128: {
                    setStar1(input.d());
                    break;
                }
                case 136: {
                    setStar2(input.d());
                    break;
                }
                case 144: {
                    setStar3(input.d());
                    break;
                }
                case 152: {
                    setStar4(input.d());
                    break;
                }
                case 160: {
                    setStar5(input.d());
                    break;
                }
                case 168: {
                    setRatingCounts(input.d());
                    break;
                }
                case 181: {
                    setRatingAverage(input.b());
                    break;
                }
                case 184: {
                    setMCoin(input.d());
                    break;
                }
                case 194: {
                    setOverview(input.f());
                    break;
                }
                case 202: {
                    setDescription(input.f());
                    break;
                }
                case 210: {
                    setCategoryId(input.f());
                    break;
                }
                case 218: {
                    setLiteDownloadURL(input.f());
                    break;
                }
                case 226: {
                    setFlagImgURL(input.f());
                    break;
                }
                case 234: {
                    setCountryCode(input.f());
                    break;
                }
                case 242: {
                    setTrendImgURL(input.f());
                    break;
                }
                case 248: {
                    setIsAd(input.e());
                    break;
                }
                case 258: {
                    setAdType(input.f());
                    break;
                }
                case 266: {
                    setAdPosId(input.f());
                    break;
                }
                case 274: {
                    setFileType(input.f());
                    break;
                }
                case 280: {
                    setPacket(input.d());
                    break;
                }
                case 290: {
                    setCrackInfo(input.f());
                    break;
                }
                case 296: {
                    setAppType(input.d());
                    break;
                }
                case 306: {
                    setPkgName(input.f());
                    break;
                }
                case 312: {
                    setSourceType(input.d());
                    break;
                }
                case 320: {
                    setAdFlag(input.d());
                    break;
                }
                case 330: {
                    AppListItemProto.AppListItem.IdentifierFlag value = new AppListItemProto.AppListItem.IdentifierFlag();
                    input.a(value);
                    addIdentifierFlag(value);
                    break;
                }
                case 338: {
                    setExtra(input.f());
                    break;
                }
                case 346: {
                    setInterName(input.f());
                    break;
                }
            }
        }
    }

    public static AppListItemProto.AppListItem parseFrom(byte[] data) {
        return (AppListItemProto.AppListItem) new AppListItemProto.AppListItem().mergeFrom(data);
    }

    public static AppListItemProto.AppListItem parseFrom(a_2 input) {
        return new AppListItemProto.AppListItem().mergeFrom(input);
    }

/**
 * One flag shown beside the app: its icon URL and its text.
 */
public static final class IdentifierFlag extends e {
    public static final int ICON_FIELD_NUMBER = 1;
    public static final int INFO_FIELD_NUMBER = 2;
    private boolean hasIcon;
    private String icon_ = "";
    private boolean hasInfo;
    private String info_ = "";
    private int cachedSize = -1;

    public IdentifierFlag() {
    }

    public final String getIcon() {
        return this.icon_;
    }

    public final boolean hasIcon() {
        return this.hasIcon;
    }

    public final AppListItemProto.AppListItem.IdentifierFlag setIcon(String value) {
        this.hasIcon = true;
        this.icon_ = value;
        return this;
    }

    public final AppListItemProto.AppListItem.IdentifierFlag clearIcon() {
        this.hasIcon = false;
        this.icon_ = "";
        return this;
    }

    public final String getInfo() {
        return this.info_;
    }

    public final boolean hasInfo() {
        return this.hasInfo;
    }

    public final AppListItemProto.AppListItem.IdentifierFlag setInfo(String value) {
        this.hasInfo = true;
        this.info_ = value;
        return this;
    }

    public final AppListItemProto.AppListItem.IdentifierFlag clearInfo() {
        this.hasInfo = false;
        this.info_ = "";
        return this;
    }

    public final AppListItemProto.AppListItem.IdentifierFlag clear() {
        clearIcon();
        clearInfo();
        this.cachedSize = -1;
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final void writeTo(b_2 output)
            throws IOException {
        if (hasIcon())
            output.a(1, getIcon());
        if (hasInfo())
            output.a(2, getInfo());
    }

    @Override
    public final int getCachedSize() {
        if (this.cachedSize < 0)
            getSerializedSize();
        return this.cachedSize;
    }

    @Override
    public final int getSerializedSize() {
        int size = 0;
        if (hasIcon())
            size += b_2.b(1, getIcon());
        if (hasInfo())
            size += b_2.b(2, getInfo());
        this.cachedSize = size;
        return size;
    }

    @Override
    public final AppListItemProto.AppListItem.IdentifierFlag mergeFrom(a_2 input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                default:
                    if (!parseUnknownField(input, tag))
                        return this;
                    break;
                case 10: {
                    setIcon(input.f());
                    break;
                }
                case 18: {
                    setInfo(input.f());
                    break;
                }
            }
        }
    }

    public static AppListItemProto.AppListItem.IdentifierFlag parseFrom(byte[] data) {
        return (AppListItemProto.AppListItem.IdentifierFlag) new AppListItemProto.AppListItem.IdentifierFlag().mergeFrom(data);
    }

    public static AppListItemProto.AppListItem.IdentifierFlag parseFrom(a_2 input) {
        return new AppListItemProto.AppListItem.IdentifierFlag().mergeFrom(input);
    }
}
}
}
