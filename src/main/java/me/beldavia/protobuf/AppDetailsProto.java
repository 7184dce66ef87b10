package me.beldavia.protobuf;

import com.google.a.a.a_2;
import com.google.a.a.b_2;
import com.google.a.a.e;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppDetailsProto {
    private AppDetailsProto() {
    }

/**
 * The full record of one app, as the details screen shows it and the cache keeps it.
 */
public static final class AppDetails extends e {
    public static final int ID_FIELD_NUMBER = 1;
    public static final int NAME_FIELD_NUMBER = 2;
    public static final int AUTHOR_FIELD_NUMBER = 3;
    public static final int VERSION_FIELD_NUMBER = 4;
    public static final int VERSIONCODE_FIELD_NUMBER = 5;
    public static final int APKSIZE_FIELD_NUMBER = 6;
    public static final int APKSIZERAW_FIELD_NUMBER = 7;
    public static final int ICONURL_FIELD_NUMBER = 8;
    public static final int FEATUREIMG_FIELD_NUMBER = 9;
    public static final int PRICE_FIELD_NUMBER = 10;
    public static final int OVERVIEW_FIELD_NUMBER = 11;
    public static final int DESCRIPTION_FIELD_NUMBER = 12;
    public static final int WHATSNEW_FIELD_NUMBER = 13;
    public static final int DOWNLOADTIMES_FIELD_NUMBER = 14;
    public static final int DOWNLOADURL_FIELD_NUMBER = 15;
    public static final int UPDATETIME_FIELD_NUMBER = 16;
    public static final int SIGNATURE_FIELD_NUMBER = 17;
    public static final int MINSDKVERSION_FIELD_NUMBER = 18;
    public static final int NEEDGS_FIELD_NUMBER = 19;
    public static final int CERTIFICATIONFLAG_FIELD_NUMBER = 20;
    public static final int APPCONTENTTYPE_FIELD_NUMBER = 21;
    public static final int MCOIN_FIELD_NUMBER = 22;
    public static final int SOURCETYPE_FIELD_NUMBER = 23;
    public static final int PACKET_FIELD_NUMBER = 24;
    public static final int APPTYPE_FIELD_NUMBER = 25;
    public static final int ADFLAG_FIELD_NUMBER = 26;
    public static final int ISAD_FIELD_NUMBER = 27;
    public static final int ADTYPE_FIELD_NUMBER = 28;
    public static final int ADPOSID_FIELD_NUMBER = 29;
    public static final int BRAND_FIELD_NUMBER = 30;
    public static final int CATEGORYID_FIELD_NUMBER = 31;
    public static final int FLAGIMGURL_FIELD_NUMBER = 32;
    public static final int COUNTRYCODE_FIELD_NUMBER = 33;
    public static final int TRENDIMGURL_FIELD_NUMBER = 34;
    public static final int LITEDOWNLOADURL_FIELD_NUMBER = 35;
    public static final int FILETYPE_FIELD_NUMBER = 36;
    public static final int CRACKINFO_FIELD_NUMBER = 37;
    public static final int PKGNAME_FIELD_NUMBER = 38;
    public static final int STAR_1_FIELD_NUMBER = 39;
    public static final int STAR_2_FIELD_NUMBER = 40;
    public static final int STAR_3_FIELD_NUMBER = 41;
    public static final int STAR_4_FIELD_NUMBER = 42;
    public static final int STAR_5_FIELD_NUMBER = 43;
    public static final int RATINGCOUNTS_FIELD_NUMBER = 44;
    public static final int RATINGAVERAGE_FIELD_NUMBER = 45;
    public static final int SCREENSHOT_FIELD_NUMBER = 46;
    public static final int SMALLPIC_FIELD_NUMBER = 47;
    public static final int IDENTIFIERFLAG_FIELD_NUMBER = 48;
    private boolean hasId;
    private String id_ = "";
    private boolean hasName;
    private String name_ = "";
    private boolean hasAuthor;
    private String author_ = "";
    private boolean hasVersion;
    private String version_ = "";
    private boolean hasVersionCode;
    private int versionCode_ = 0;
    private boolean hasApkSize;
    private String apkSize_ = "";
    private boolean hasApkSizeRaw;
    private String apkSizeRaw_ = "";
    private boolean hasIconURL;
    private String iconURL_ = "";
    private boolean hasFeatureImg;
    private String featureImg_ = "";
    private boolean hasPrice;
    private String price_ = "";
    private boolean hasOverview;
    private String overview_ = "";
    private boolean hasDescription;
    private String description_ = "";
    private boolean hasWhatsNew;
    private String whatsNew_ = "";
    private boolean hasDownloadTimes;
    private String downloadTimes_ = "";
    private boolean hasDownloadURL;
    private String downloadURL_ = "";
    private boolean hasUpdateTime;
    private String updateTime_ = "";
    private boolean hasSignature;
    private String signature_ = "";
    private boolean hasMinSdkVersion;
    private int minSdkVersion_ = 0;
    private boolean hasNeedGS;
    private int needGS_ = 0;
    private boolean hasCertificationFlag;
    private int certificationFlag_ = 0;
    private boolean hasAppContentType;
    private int appContentType_ = 0;
    private boolean hasMCoin;
    private int mCoin_ = 0;
    private boolean hasSourceType;
    private int sourceType_ = 0;
    private boolean hasPacket;
    private int packet_ = 0;
    private boolean hasAppType;
    private int appType_ = 0;
    private boolean hasAdFlag;
    private int adFlag_ = 0;
    private boolean hasIsAd;
    private boolean isAd_ = false;
    private boolean hasAdType;
    private String adType_ = "";
    private boolean hasAdPosId;
    private String adPosId_ = "";
    private boolean hasBrand;
    private String brand_ = "";
    private boolean hasCategoryId;
    private String categoryId_ = "";
    private boolean hasFlagImgURL;
    private String flagImgURL_ = "";
    private boolean hasCountryCode;
    private String countryCode_ = "";
    private boolean hasTrendImgURL;
    private String trendImgURL_ = "";
    private boolean hasLiteDownloadURL;
    private String liteDownloadURL_ = "";
    private boolean hasFileType;
    private String fileType_ = "";
    private boolean hasCrackInfo;
    private String crackInfo_ = "";
    private boolean hasPkgName;
    private String pkgName_ = "";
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
    private List<String> screenshot_ = Collections.emptyList();
    private List<String> smallPic_ = Collections.emptyList();
    private List<AppDetailsProto.AppDetails.IdentifierFlag> identifierFlag_ = Collections.emptyList();
    private int cachedSize = -1;

    public AppDetails() {
    }

    public final String getId() {
        return this.id_;
    }

    public final boolean hasId() {
        return this.hasId;
    }

    public final AppDetailsProto.AppDetails setId(String value) {
        this.hasId = true;
        this.id_ = value;
        return this;
    }

    public final AppDetailsProto.AppDetails clearId() {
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

    public final AppDetailsProto.AppDetails setName(String value) {
        this.hasName = true;
        this.name_ = value;
        return this;
    }

    public final AppDetailsProto.AppDetails clearName() {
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

    public final AppDetailsProto.AppDetails setAuthor(String value) {
        this.hasAuthor = true;
        this.author_ = value;
        return this;
    }

    public final AppDetailsProto.AppDetails clearAuthor() {
        this.hasAuthor = false;
        this.author_ = "";
        return this;
    }

    public final String getVersion() {
        return this.version_;
    }

    public final boolean hasVersion() {
        return this.hasVersion;
    }

    public final AppDetailsProto.AppDetails setVersion(String value) {
        this.hasVersion = true;
        this.version_ = value;
        return this;
    }

    public final AppDetailsProto.AppDetails clearVersion() {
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

    public final AppDetailsProto.AppDetails setVersionCode(int value) {
        this.hasVersionCode = true;
        this.versionCode_ = value;
        return this;
    }

    public final AppDetailsProto.AppDetails clearVersionCode() {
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

    public final AppDetailsProto.AppDetails setApkSize(String value) {
        this.hasApkSize = true;
        this.apkSize_ = value;
        return this;
    }

    public final AppDetailsProto.AppDetails clearApkSize() {
        this.hasApkSize = false;
        this.apkSize_ = "";
        return this;
    }

    public final String getApkSizeRaw() {
        return this.apkSizeRaw_;
    }

    public final boolean hasApkSizeRaw() {
        return this.hasApkSizeRaw;
    }

    public final AppDetailsProto.AppDetails setApkSizeRaw(String value) {
        this.hasApkSizeRaw = true;
        this.apkSizeRaw_ = value;
        return this;
    }

    public final AppDetailsProto.AppDetails clearApkSizeRaw() {
        this.hasApkSizeRaw = false;
        this.apkSizeRaw_ = "";
        return this;
    }

    public final String getIconURL() {
        return this.iconURL_;
    }

    public final boolean hasIconURL() {
        return this.hasIconURL;
    }

    public final AppDetailsProto.AppDetails setIconURL(String value) {
        this.hasIconURL = true;
        this.iconURL_ = value;
        return this;
    }

    public final AppDetailsProto.AppDetails clearIconURL() {
        this.hasIconURL = false;
        this.iconURL_ = "";
        return this;
    }

    public final String getFeatureImg() {
        return this.featureImg_;
    }

    public final boolean hasFeatureImg() {
        return this.hasFeatureImg;
    }

    public final AppDetailsProto.AppDetails setFeatureImg(String value) {
        this.hasFeatureImg = true;
        this.featureImg_ = value;
        return this;
    }

    public final AppDetailsProto.AppDetails clearFeatureImg() {
        this.hasFeatureImg = false;
        this.featureImg_ = "";
        return this;
    }

    public final String getPrice() {
        return this.price_;
    }

    public final boolean hasPrice() {
        return this.hasPrice;
    }

    public final AppDetailsProto.AppDetails setPrice(String value) {
        this.hasPrice = true;
        this.price_ = value;
        return this;
    }

    public final AppDetailsProto.AppDetails clearPrice() {
        this.hasPrice = false;
        this.price_ = "";
        return this;
    }

    public final String getOverview() {
        return this.overview_;
    }

    public final boolean hasOverview() {
        return this.hasOverview;
    }

    public final AppDetailsProto.AppDetails setOverview(String value) {
        this.hasOverview = true;
        this.overview_ = value;
        return this;
    }

    public final AppDetailsProto.AppDetails clearOverview() {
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

    public final AppDetailsProto.AppDetails setDescription(String value) {
        this.hasDescription = true;
        this.description_ = value;
        return this;
    }

    public final AppDetailsProto.AppDetails clearDescription() {
        this.hasDescription = false;
        this.description_ = "";
        return this;
    }

    public final String getWhatsNew() {
        return this.whatsNew_;
    }

    public final boolean hasWhatsNew() {
        return this.hasWhatsNew;
    }

    public final AppDetailsProto.AppDetails setWhatsNew(String value) {
        this.hasWhatsNew = true;
        this.whatsNew_ = value;
        return this;
    }

    public final AppDetailsProto.AppDetails clearWhatsNew() {
        this.hasWhatsNew = false;
        this.whatsNew_ = "";
        return this;
    }

    public final String getDownloadTimes() {
        return this.downloadTimes_;
    }

    public final boolean hasDownloadTimes() {
        return this.hasDownloadTimes;
    }

    public final AppDetailsProto.AppDetails setDownloadTimes(String value) {
        this.hasDownloadTimes = true;
        this.downloadTimes_ = value;
        return this;
    }

    public final AppDetailsProto.AppDetails clearDownloadTimes() {
        this.hasDownloadTimes = false;
        this.downloadTimes_ = "";
        return this;
    }

    public final String getDownloadURL() {
        return this.downloadURL_;
    }

    public final boolean hasDownloadURL() {
        return this.hasDownloadURL;
    }

    public final AppDetailsProto.AppDetails setDownloadURL(String value) {
        this.hasDownloadURL = true;
        this.downloadURL_ = value;
        return this;
    }

    public final AppDetailsProto.AppDetails clearDownloadURL() {
        this.hasDownloadURL = false;
        this.downloadURL_ = "";
        return this;
    }

    public final String getUpdateTime() {
        return this.updateTime_;
    }

    public final boolean hasUpdateTime() {
        return this.hasUpdateTime;
    }

    public final AppDetailsProto.AppDetails setUpdateTime(String value) {
        this.hasUpdateTime = true;
        this.updateTime_ = value;
        return this;
    }

    public final AppDetailsProto.AppDetails clearUpdateTime() {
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

    public final AppDetailsProto.AppDetails setSignature(String value) {
        this.hasSignature = true;
        this.signature_ = value;
        return this;
    }

    public final AppDetailsProto.AppDetails clearSignature() {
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

    public final AppDetailsProto.AppDetails setMinSdkVersion(int value) {
        this.hasMinSdkVersion = true;
        this.minSdkVersion_ = value;
        return this;
    }

    public final AppDetailsProto.AppDetails clearMinSdkVersion() {
        this.hasMinSdkVersion = false;
        this.minSdkVersion_ = 0;
        return this;
    }

    public final int getNeedGS() {
        return this.needGS_;
    }

    public final boolean hasNeedGS() {
        return this.hasNeedGS;
    }

    public final AppDetailsProto.AppDetails setNeedGS(int value) {
        this.hasNeedGS = true;
        this.needGS_ = value;
        return this;
    }

    public final AppDetailsProto.AppDetails clearNeedGS() {
        this.hasNeedGS = false;
        this.needGS_ = 0;
        return this;
    }

    public final int getCertificationFlag() {
        return this.certificationFlag_;
    }

    public final boolean hasCertificationFlag() {
        return this.hasCertificationFlag;
    }

    public final AppDetailsProto.AppDetails setCertificationFlag(int value) {
        this.hasCertificationFlag = true;
        this.certificationFlag_ = value;
        return this;
    }

    public final AppDetailsProto.AppDetails clearCertificationFlag() {
        this.hasCertificationFlag = false;
        this.certificationFlag_ = 0;
        return this;
    }

    public final int getAppContentType() {
        return this.appContentType_;
    }

    public final boolean hasAppContentType() {
        return this.hasAppContentType;
    }

    public final AppDetailsProto.AppDetails setAppContentType(int value) {
        this.hasAppContentType = true;
        this.appContentType_ = value;
        return this;
    }

    public final AppDetailsProto.AppDetails clearAppContentType() {
        this.hasAppContentType = false;
        this.appContentType_ = 0;
        return this;
    }

    public final int getMCoin() {
        return this.mCoin_;
    }

    public final boolean hasMCoin() {
        return this.hasMCoin;
    }

    public final AppDetailsProto.AppDetails setMCoin(int value) {
        this.hasMCoin = true;
        this.mCoin_ = value;
        return this;
    }

    public final AppDetailsProto.AppDetails clearMCoin() {
        this.hasMCoin = false;
        this.mCoin_ = 0;
        return this;
    }

    public final int getSourceType() {
        return this.sourceType_;
    }

    public final boolean hasSourceType() {
        return this.hasSourceType;
    }

    public final AppDetailsProto.AppDetails setSourceType(int value) {
        this.hasSourceType = true;
        this.sourceType_ = value;
        return this;
    }

    public final AppDetailsProto.AppDetails clearSourceType() {
        this.hasSourceType = false;
        this.sourceType_ = 0;
        return this;
    }

    public final int getPacket() {
        return this.packet_;
    }

    public final boolean hasPacket() {
        return this.hasPacket;
    }

    public final AppDetailsProto.AppDetails setPacket(int value) {
        this.hasPacket = true;
        this.packet_ = value;
        return this;
    }

    public final AppDetailsProto.AppDetails clearPacket() {
        this.hasPacket = false;
        this.packet_ = 0;
        return this;
    }

    public final int getAppType() {
        return this.appType_;
    }

    public final boolean hasAppType() {
        return this.hasAppType;
    }

    public final AppDetailsProto.AppDetails setAppType(int value) {
        this.hasAppType = true;
        this.appType_ = value;
        return this;
    }

    public final AppDetailsProto.AppDetails clearAppType() {
        this.hasAppType = false;
        this.appType_ = 0;
        return this;
    }

    public final int getAdFlag() {
        return this.adFlag_;
    }

    public final boolean hasAdFlag() {
        return this.hasAdFlag;
    }

    public final AppDetailsProto.AppDetails setAdFlag(int value) {
        this.hasAdFlag = true;
        this.adFlag_ = value;
        return this;
    }

    public final AppDetailsProto.AppDetails clearAdFlag() {
        this.hasAdFlag = false;
        this.adFlag_ = 0;
        return this;
    }

    public final boolean getIsAd() {
        return this.isAd_;
    }

    public final boolean hasIsAd() {
        return this.hasIsAd;
    }

    public final AppDetailsProto.AppDetails setIsAd(boolean value) {
        this.hasIsAd = true;
        this.isAd_ = value;
        return this;
    }

    public final AppDetailsProto.AppDetails clearIsAd() {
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

    public final AppDetailsProto.AppDetails setAdType(String value) {
        this.hasAdType = true;
        this.adType_ = value;
        return this;
    }

    public final AppDetailsProto.AppDetails clearAdType() {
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

    public final AppDetailsProto.AppDetails setAdPosId(String value) {
        this.hasAdPosId = true;
        this.adPosId_ = value;
        return this;
    }

    public final AppDetailsProto.AppDetails clearAdPosId() {
        this.hasAdPosId = false;
        this.adPosId_ = "";
        return this;
    }

    public final String getBrand() {
        return this.brand_;
    }

    public final boolean hasBrand() {
        return this.hasBrand;
    }

    public final AppDetailsProto.AppDetails setBrand(String value) {
        this.hasBrand = true;
        this.brand_ = value;
        return this;
    }

    public final AppDetailsProto.AppDetails clearBrand() {
        this.hasBrand = false;
        this.brand_ = "";
        return this;
    }

    public final String getCategoryId() {
        return this.categoryId_;
    }

    public final boolean hasCategoryId() {
        return this.hasCategoryId;
    }

    public final AppDetailsProto.AppDetails setCategoryId(String value) {
        this.hasCategoryId = true;
        this.categoryId_ = value;
        return this;
    }

    public final AppDetailsProto.AppDetails clearCategoryId() {
        this.hasCategoryId = false;
        this.categoryId_ = "";
        return this;
    }

    public final String getFlagImgURL() {
        return this.flagImgURL_;
    }

    public final boolean hasFlagImgURL() {
        return this.hasFlagImgURL;
    }

    public final AppDetailsProto.AppDetails setFlagImgURL(String value) {
        this.hasFlagImgURL = true;
        this.flagImgURL_ = value;
        return this;
    }

    public final AppDetailsProto.AppDetails clearFlagImgURL() {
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

    public final AppDetailsProto.AppDetails setCountryCode(String value) {
        this.hasCountryCode = true;
        this.countryCode_ = value;
        return this;
    }

    public final AppDetailsProto.AppDetails clearCountryCode() {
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

    public final AppDetailsProto.AppDetails setTrendImgURL(String value) {
        this.hasTrendImgURL = true;
        this.trendImgURL_ = value;
        return this;
    }

    public final AppDetailsProto.AppDetails clearTrendImgURL() {
        this.hasTrendImgURL = false;
        this.trendImgURL_ = "";
        return this;
    }

    public final String getLiteDownloadURL() {
        return this.liteDownloadURL_;
    }

    public final boolean hasLiteDownloadURL() {
        return this.hasLiteDownloadURL;
    }

    public final AppDetailsProto.AppDetails setLiteDownloadURL(String value) {
        this.hasLiteDownloadURL = true;
        this.liteDownloadURL_ = value;
        return this;
    }

    public final AppDetailsProto.AppDetails clearLiteDownloadURL() {
        this.hasLiteDownloadURL = false;
        this.liteDownloadURL_ = "";
        return this;
    }

    public final String getFileType() {
        return this.fileType_;
    }

    public final boolean hasFileType() {
        return this.hasFileType;
    }

    public final AppDetailsProto.AppDetails setFileType(String value) {
        this.hasFileType = true;
        this.fileType_ = value;
        return this;
    }

    public final AppDetailsProto.AppDetails clearFileType() {
        this.hasFileType = false;
        this.fileType_ = "";
        return this;
    }

    public final String getCrackInfo() {
        return this.crackInfo_;
    }

    public final boolean hasCrackInfo() {
        return this.hasCrackInfo;
    }

    public final AppDetailsProto.AppDetails setCrackInfo(String value) {
        this.hasCrackInfo = true;
        this.crackInfo_ = value;
        return this;
    }

    public final AppDetailsProto.AppDetails clearCrackInfo() {
        this.hasCrackInfo = false;
        this.crackInfo_ = "";
        return this;
    }

    public final String getPkgName() {
        return this.pkgName_;
    }

    public final boolean hasPkgName() {
        return this.hasPkgName;
    }

    public final AppDetailsProto.AppDetails setPkgName(String value) {
        this.hasPkgName = true;
        this.pkgName_ = value;
        return this;
    }

    public final AppDetailsProto.AppDetails clearPkgName() {
        this.hasPkgName = false;
        this.pkgName_ = "";
        return this;
    }

    public final int getStar1() {
        return this.star1_;
    }

    public final boolean hasStar1() {
        return this.hasStar1;
    }

    public final AppDetailsProto.AppDetails setStar1(int value) {
        this.hasStar1 = true;
        this.star1_ = value;
        return this;
    }

    public final AppDetailsProto.AppDetails clearStar1() {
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

    public final AppDetailsProto.AppDetails setStar2(int value) {
        this.hasStar2 = true;
        this.star2_ = value;
        return this;
    }

    public final AppDetailsProto.AppDetails clearStar2() {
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

    public final AppDetailsProto.AppDetails setStar3(int value) {
        this.hasStar3 = true;
        this.star3_ = value;
        return this;
    }

    public final AppDetailsProto.AppDetails clearStar3() {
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

    public final AppDetailsProto.AppDetails setStar4(int value) {
        this.hasStar4 = true;
        this.star4_ = value;
        return this;
    }

    public final AppDetailsProto.AppDetails clearStar4() {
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

    public final AppDetailsProto.AppDetails setStar5(int value) {
        this.hasStar5 = true;
        this.star5_ = value;
        return this;
    }

    public final AppDetailsProto.AppDetails clearStar5() {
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

    public final AppDetailsProto.AppDetails setRatingCounts(int value) {
        this.hasRatingCounts = true;
        this.ratingCounts_ = value;
        return this;
    }

    public final AppDetailsProto.AppDetails clearRatingCounts() {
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

    public final AppDetailsProto.AppDetails setRatingAverage(float value) {
        this.hasRatingAverage = true;
        this.ratingAverage_ = value;
        return this;
    }

    public final AppDetailsProto.AppDetails clearRatingAverage() {
        this.hasRatingAverage = false;
        this.ratingAverage_ = 0.0f;
        return this;
    }

    public final List<String> getScreenshotList() {
        return this.screenshot_;
    }

    public final int getScreenshotCount() {
        return this.screenshot_.size();
    }

    public final String getScreenshot(int index) {
        return this.screenshot_.get(index);
    }

    public final AppDetailsProto.AppDetails setScreenshot(int index, String value) {
        if (value == null)
            throw new NullPointerException();
        this.screenshot_.set(index, value);
        return this;
    }

    public final AppDetailsProto.AppDetails addScreenshot(String value) {
        if (value == null)
            throw new NullPointerException();
        if (this.screenshot_.isEmpty())
            this.screenshot_ = new ArrayList<String>();
        this.screenshot_.add(value);
        return this;
    }

    public final AppDetailsProto.AppDetails clearScreenshot() {
        this.screenshot_ = Collections.emptyList();
        return this;
    }

    public final List<String> getSmallPicList() {
        return this.smallPic_;
    }

    public final int getSmallPicCount() {
        return this.smallPic_.size();
    }

    public final String getSmallPic(int index) {
        return this.smallPic_.get(index);
    }

    public final AppDetailsProto.AppDetails setSmallPic(int index, String value) {
        if (value == null)
            throw new NullPointerException();
        this.smallPic_.set(index, value);
        return this;
    }

    public final AppDetailsProto.AppDetails addSmallPic(String value) {
        if (value == null)
            throw new NullPointerException();
        if (this.smallPic_.isEmpty())
            this.smallPic_ = new ArrayList<String>();
        this.smallPic_.add(value);
        return this;
    }

    public final AppDetailsProto.AppDetails clearSmallPic() {
        this.smallPic_ = Collections.emptyList();
        return this;
    }

    public final List<AppDetailsProto.AppDetails.IdentifierFlag> getIdentifierFlagList() {
        return this.identifierFlag_;
    }

    public final int getIdentifierFlagCount() {
        return this.identifierFlag_.size();
    }

    public final AppDetailsProto.AppDetails.IdentifierFlag getIdentifierFlag(int index) {
        return this.identifierFlag_.get(index);
    }

    public final AppDetailsProto.AppDetails setIdentifierFlag(int index, AppDetailsProto.AppDetails.IdentifierFlag value) {
        if (value == null)
            throw new NullPointerException();
        this.identifierFlag_.set(index, value);
        return this;
    }

    public final AppDetailsProto.AppDetails addIdentifierFlag(AppDetailsProto.AppDetails.IdentifierFlag value) {
        if (value == null)
            throw new NullPointerException();
        if (this.identifierFlag_.isEmpty())
            this.identifierFlag_ = new ArrayList<AppDetailsProto.AppDetails.IdentifierFlag>();
        this.identifierFlag_.add(value);
        return this;
    }

    public final AppDetailsProto.AppDetails clearIdentifierFlag() {
        this.identifierFlag_ = Collections.emptyList();
        return this;
    }

    public final AppDetailsProto.AppDetails clear() {
        clearId();
        clearName();
        clearAuthor();
        clearVersion();
        clearVersionCode();
        clearApkSize();
        clearApkSizeRaw();
        clearIconURL();
        clearFeatureImg();
        clearPrice();
        clearOverview();
        clearDescription();
        clearWhatsNew();
        clearDownloadTimes();
        clearDownloadURL();
        clearUpdateTime();
        clearSignature();
        clearMinSdkVersion();
        clearNeedGS();
        clearCertificationFlag();
        clearAppContentType();
        clearMCoin();
        clearSourceType();
        clearPacket();
        clearAppType();
        clearAdFlag();
        clearIsAd();
        clearAdType();
        clearAdPosId();
        clearBrand();
        clearCategoryId();
        clearFlagImgURL();
        clearCountryCode();
        clearTrendImgURL();
        clearLiteDownloadURL();
        clearFileType();
        clearCrackInfo();
        clearPkgName();
        clearStar1();
        clearStar2();
        clearStar3();
        clearStar4();
        clearStar5();
        clearRatingCounts();
        clearRatingAverage();
        clearScreenshot();
        clearSmallPic();
        clearIdentifierFlag();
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
        if (hasVersion())
            output.a(4, getVersion());
        if (hasVersionCode())
            output.a(5, getVersionCode());
        if (hasApkSize())
            output.a(6, getApkSize());
        if (hasApkSizeRaw())
            output.a(7, getApkSizeRaw());
        if (hasIconURL())
            output.a(8, getIconURL());
        if (hasFeatureImg())
            output.a(9, getFeatureImg());
        if (hasPrice())
            output.a(10, getPrice());
        if (hasOverview())
            output.a(11, getOverview());
        if (hasDescription())
            output.a(12, getDescription());
        if (hasWhatsNew())
            output.a(13, getWhatsNew());
        if (hasDownloadTimes())
            output.a(14, getDownloadTimes());
        if (hasDownloadURL())
            output.a(15, getDownloadURL());
        if (hasUpdateTime())
            output.a(16, getUpdateTime());
        if (hasSignature())
            output.a(17, getSignature());
        if (hasMinSdkVersion())
            output.a(18, getMinSdkVersion());
        if (hasNeedGS())
            output.a(19, getNeedGS());
        if (hasCertificationFlag())
            output.a(20, getCertificationFlag());
        if (hasAppContentType())
            output.a(21, getAppContentType());
        if (hasMCoin())
            output.a(22, getMCoin());
        if (hasSourceType())
            output.a(23, getSourceType());
        if (hasPacket())
            output.a(24, getPacket());
        if (hasAppType())
            output.a(25, getAppType());
        if (hasAdFlag())
            output.a(26, getAdFlag());
        if (hasIsAd())
            output.a(27, getIsAd());
        if (hasAdType())
            output.a(28, getAdType());
        if (hasAdPosId())
            output.a(29, getAdPosId());
        if (hasBrand())
            output.a(30, getBrand());
        if (hasCategoryId())
            output.a(31, getCategoryId());
        if (hasFlagImgURL())
            output.a(32, getFlagImgURL());
        if (hasCountryCode())
            output.a(33, getCountryCode());
        if (hasTrendImgURL())
            output.a(34, getTrendImgURL());
        if (hasLiteDownloadURL())
            output.a(35, getLiteDownloadURL());
        if (hasFileType())
            output.a(36, getFileType());
        if (hasCrackInfo())
            output.a(37, getCrackInfo());
        if (hasPkgName())
            output.a(38, getPkgName());
        if (hasStar1())
            output.a(39, getStar1());
        if (hasStar2())
            output.a(40, getStar2());
        if (hasStar3())
            output.a(41, getStar3());
        if (hasStar4())
            output.a(42, getStar4());
        if (hasStar5())
            output.a(43, getStar5());
        if (hasRatingCounts())
            output.a(44, getRatingCounts());
        if (hasRatingAverage())
            output.a(45, getRatingAverage());
        for (String element : getScreenshotList()) {
            output.a(46, element);
        }
        for (String element : getSmallPicList()) {
            output.a(47, element);
        }
        for (AppDetailsProto.AppDetails.IdentifierFlag element : getIdentifierFlagList()) {
            output.a(48, element);
        }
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
        if (hasVersion())
            size += b_2.b(4, getVersion());
        if (hasVersionCode())
            size += b_2.b(5, getVersionCode());
        if (hasApkSize())
            size += b_2.b(6, getApkSize());
        if (hasApkSizeRaw())
            size += b_2.b(7, getApkSizeRaw());
        if (hasIconURL())
            size += b_2.b(8, getIconURL());
        if (hasFeatureImg())
            size += b_2.b(9, getFeatureImg());
        if (hasPrice())
            size += b_2.b(10, getPrice());
        if (hasOverview())
            size += b_2.b(11, getOverview());
        if (hasDescription())
            size += b_2.b(12, getDescription());
        if (hasWhatsNew())
            size += b_2.b(13, getWhatsNew());
        if (hasDownloadTimes())
            size += b_2.b(14, getDownloadTimes());
        if (hasDownloadURL())
            size += b_2.b(15, getDownloadURL());
        if (hasUpdateTime())
            size += b_2.b(16, getUpdateTime());
        if (hasSignature())
            size += b_2.b(17, getSignature());
        if (hasMinSdkVersion())
            size += b_2.b(18, getMinSdkVersion());
        if (hasNeedGS())
            size += b_2.b(19, getNeedGS());
        if (hasCertificationFlag())
            size += b_2.b(20, getCertificationFlag());
        if (hasAppContentType())
            size += b_2.b(21, getAppContentType());
        if (hasMCoin())
            size += b_2.b(22, getMCoin());
        if (hasSourceType())
            size += b_2.b(23, getSourceType());
        if (hasPacket())
            size += b_2.b(24, getPacket());
        if (hasAppType())
            size += b_2.b(25, getAppType());
        if (hasAdFlag())
            size += b_2.b(26, getAdFlag());
        if (hasIsAd())
            size += b_2.b(27);
        if (hasAdType())
            size += b_2.b(28, getAdType());
        if (hasAdPosId())
            size += b_2.b(29, getAdPosId());
        if (hasBrand())
            size += b_2.b(30, getBrand());
        if (hasCategoryId())
            size += b_2.b(31, getCategoryId());
        if (hasFlagImgURL())
            size += b_2.b(32, getFlagImgURL());
        if (hasCountryCode())
            size += b_2.b(33, getCountryCode());
        if (hasTrendImgURL())
            size += b_2.b(34, getTrendImgURL());
        if (hasLiteDownloadURL())
            size += b_2.b(35, getLiteDownloadURL());
        if (hasFileType())
            size += b_2.b(36, getFileType());
        if (hasCrackInfo())
            size += b_2.b(37, getCrackInfo());
        if (hasPkgName())
            size += b_2.b(38, getPkgName());
        if (hasStar1())
            size += b_2.b(39, getStar1());
        if (hasStar2())
            size += b_2.b(40, getStar2());
        if (hasStar3())
            size += b_2.b(41, getStar3());
        if (hasStar4())
            size += b_2.b(42, getStar4());
        if (hasStar5())
            size += b_2.b(43, getStar5());
        if (hasRatingCounts())
            size += b_2.b(44, getRatingCounts());
        if (hasRatingAverage())
            size += b_2.b(45, getRatingAverage());
        for (String element : getScreenshotList()) {
            size += b_2.b(46, element);
        }
        for (String element : getSmallPicList()) {
            size += b_2.b(47, element);
        }
        for (AppDetailsProto.AppDetails.IdentifierFlag element : getIdentifierFlagList()) {
            size += b_2.b(48, element);
        }
        this.cachedSize = size;
        return size;
    }

    @Override
    public final AppDetailsProto.AppDetails mergeFrom(a_2 input) {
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
                    setVersion(input.f());
                    break;
                }
                case 40: {
                    setVersionCode(input.d());
                    break;
                }
                case 50: {
                    setApkSize(input.f());
                    break;
                }
                case 58: {
                    setApkSizeRaw(input.f());
                    break;
                }
                case 66: {
                    setIconURL(input.f());
                    break;
                }
                case 74: {
                    setFeatureImg(input.f());
                    break;
                }
                case 82: {
                    setPrice(input.f());
                    break;
                }
                case 90: {
                    setOverview(input.f());
                    break;
                }
                case 98: {
                    setDescription(input.f());
                    break;
                }
                case 106: {
                    setWhatsNew(input.f());
                    break;
                }
                case 114: {
                    setDownloadTimes(input.f());
                    break;
                }
                case 122: {
                    setDownloadURL(input.f());
                    break;
                }
                case 130: {
                    setUpdateTime(input.f());
                    break;
                }
                case 138: {
                    setSignature(input.f());
                    break;
                }
                case 144: {
                    setMinSdkVersion(input.d());
                    break;
                }
                case 152: {
                    setNeedGS(input.d());
                    break;
                }
                case 160: {
                    setCertificationFlag(input.d());
                    break;
                }
                case 168: {
                    setAppContentType(input.d());
                    break;
                }
                case 176: {
                    setMCoin(input.d());
                    break;
                }
                case 184: {
                    setSourceType(input.d());
                    break;
                }
                case 192: {
                    setPacket(input.d());
                    break;
                }
                case 200: {
                    setAppType(input.d());
                    break;
                }
                case 208: {
                    setAdFlag(input.d());
                    break;
                }
                case 216: {
                    setIsAd(input.e());
                    break;
                }
                case 226: {
                    setAdType(input.f());
                    break;
                }
                case 234: {
                    setAdPosId(input.f());
                    break;
                }
                case 242: {
                    setBrand(input.f());
                    break;
                }
                case 250: {
                    setCategoryId(input.f());
                    break;
                }
                case 258: {
                    setFlagImgURL(input.f());
                    break;
                }
                case 266: {
                    setCountryCode(input.f());
                    break;
                }
                case 274: {
                    setTrendImgURL(input.f());
                    break;
                }
                case 282: {
                    setLiteDownloadURL(input.f());
                    break;
                }
                case 290: {
                    setFileType(input.f());
                    break;
                }
                case 298: {
                    setCrackInfo(input.f());
                    break;
                }
                case 306: {
                    setPkgName(input.f());
                    break;
                }
                case 312: {
                    setStar1(input.d());
                    break;
                }
                case 320: {
                    setStar2(input.d());
                    break;
                }
                case 328: {
                    setStar3(input.d());
                    break;
                }
                case 336: {
                    setStar4(input.d());
                    break;
                }
                case 344: {
                    setStar5(input.d());
                    break;
                }
                case 352: {
                    setRatingCounts(input.d());
                    break;
                }
                case 365: {
                    setRatingAverage(input.b());
                    break;
                }
                case 370: {
                    addScreenshot(input.f());
                    break;
                }
                case 378: {
                    addSmallPic(input.f());
                    break;
                }
                case 386: {
                    AppDetailsProto.AppDetails.IdentifierFlag value = new AppDetailsProto.AppDetails.IdentifierFlag();
                    input.a(value);
                    addIdentifierFlag(value);
                    break;
                }
            }
        }
    }

    public static AppDetailsProto.AppDetails parseFrom(byte[] data) {
        return (AppDetailsProto.AppDetails) new AppDetailsProto.AppDetails().mergeFrom(data);
    }

    public static AppDetailsProto.AppDetails parseFrom(a_2 input) {
        return new AppDetailsProto.AppDetails().mergeFrom(input);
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

    public final AppDetailsProto.AppDetails.IdentifierFlag setIcon(String value) {
        this.hasIcon = true;
        this.icon_ = value;
        return this;
    }

    public final AppDetailsProto.AppDetails.IdentifierFlag clearIcon() {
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

    public final AppDetailsProto.AppDetails.IdentifierFlag setInfo(String value) {
        this.hasInfo = true;
        this.info_ = value;
        return this;
    }

    public final AppDetailsProto.AppDetails.IdentifierFlag clearInfo() {
        this.hasInfo = false;
        this.info_ = "";
        return this;
    }

    public final AppDetailsProto.AppDetails.IdentifierFlag clear() {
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
    public final AppDetailsProto.AppDetails.IdentifierFlag mergeFrom(a_2 input) {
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

    public static AppDetailsProto.AppDetails.IdentifierFlag parseFrom(byte[] data) {
        return (AppDetailsProto.AppDetails.IdentifierFlag) new AppDetailsProto.AppDetails.IdentifierFlag().mergeFrom(data);
    }

    public static AppDetailsProto.AppDetails.IdentifierFlag parseFrom(a_2 input) {
        return new AppDetailsProto.AppDetails.IdentifierFlag().mergeFrom(input);
    }
}
}
}
