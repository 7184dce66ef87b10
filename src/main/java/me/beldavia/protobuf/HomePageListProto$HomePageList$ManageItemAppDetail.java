package me.beldavia.protobuf;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Message with 24 optional fields and one repeated field (number 24, identifierFlag). Each
 * optional field keeps a value and a has-flag. The flag, not the value, decides whether the field
 * is serialized.
 */
public final class HomePageListProto$HomePageList$ManageItemAppDetail extends MessageMicro
{
  /**
   * Writing and sizing use these numbers as literals, and mergeFrom uses tags derived from them,
   * so changing a constant here alone alters none of them.
   */
  public static final int ICONURL_FIELD_NUMBER = 1;
  public static final int PATH_FIELD_NUMBER = 2;
  public static final int PKG_FIELD_NUMBER = 3;
  public static final int STATUS_FIELD_NUMBER = 4;
  public static final int APPNAME_FIELD_NUMBER = 5;
  public static final int VERSION_FIELD_NUMBER = 6;
  public static final int UPDATEVERSION_FIELD_NUMBER = 7;
  public static final int APKSIZE_FIELD_NUMBER = 8;
  public static final int VERSIONCODE_FIELD_NUMBER = 9;
  public static final int UPDATEVERSIONCODE_FIELD_NUMBER = 10;
  public static final int DOWNLOADURL_FIELD_NUMBER = 11;
  public static final int SIGNATURE_FIELD_NUMBER = 12;
  public static final int WHATSNEW_FIELD_NUMBER = 13;
  public static final int DOWNLOADTIMES_FIELD_NUMBER = 14;
  public static final int FILETYPE_FIELD_NUMBER = 15;
  public static final int PACKET_FIELD_NUMBER = 16;
  public static final int CRACKINFO_FIELD_NUMBER = 17;
  public static final int PATCHSIZE_FIELD_NUMBER = 18;
  public static final int STAR_1_FIELD_NUMBER = 19;
  public static final int STAR_2_FIELD_NUMBER = 20;
  public static final int STAR_3_FIELD_NUMBER = 21;
  public static final int STAR_4_FIELD_NUMBER = 22;
  public static final int STAR_5_FIELD_NUMBER = 23;
  public static final int IDENTIFIERFLAG_FIELD_NUMBER = 24;
  public static final int PKGNAME_FIELD_NUMBER = 25;
  /**
   * An unset field's getter returns the default ("" or 0), so a getter cannot tell unset from
   * set-to-default; use the matching has method.
   */
  private boolean hasIconurl;
  private String iconurl_ = "";
  private boolean hasPath;
  private String path_ = "";
  private boolean hasPkg;
  private String pkg_ = "";
  private boolean hasStatus;
  private int status_ = 0;
  private boolean hasAppName;
  private String appName_ = "";
  private boolean hasVersion;
  private String version_ = "";
  private boolean hasUpdateVersion;
  private String updateVersion_ = "";
  private boolean hasApkSize;
  private long apkSize_ = 0L;
  private boolean hasVersionCode;
  private int versionCode_ = 0;
  private boolean hasUpdateVersionCode;
  private int updateVersionCode_ = 0;
  private boolean hasDownloadURL;
  private String downloadURL_ = "";
  private boolean hasSignature;
  private String signature_ = "";
  private boolean hasWhatsNew;
  private String whatsNew_ = "";
  private boolean hasDownloadTimes;
  private String downloadTimes_ = "";
  private boolean hasFileType;
  private String fileType_ = "";
  private boolean hasPacket;
  private int packet_ = 0;
  private boolean hasCrackInfo;
  private String crackInfo_ = "";
  private boolean hasPatchSize;
  private String patchSize_ = "";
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
  /**
   * Starts as the shared immutable empty list. addIdentifierFlag swaps in an ArrayList on the
   * first add, and clearIdentifierFlag puts the shared list back.
   */
  private List<HomePageListProto$HomePageList$ManageItemAppDetail$IdentifierFlag> identifierFlag_ = Collections.emptyList();
  private boolean hasPkgName;
  private String pkgName_ = "";
  /**
   * -1 means no size has been computed since construction or the last clear().
   */
  private int cachedSize = -1;

  public final String getIconurl() {
    return this.iconurl_;
  }

  public final boolean hasIconurl() {
    return this.hasIconurl;
  }

  /**
   * Every setter marks the field present even when the value equals the default, so setIconurl("")
   * still causes field 1 to be written.
   */
  public final HomePageListProto$HomePageList$ManageItemAppDetail setIconurl(String value) {
    this.hasIconurl = true;
    this.iconurl_ = value;
    return this;
  }

  /**
   * Every clear method drops the has-flag and restores the default, so the field is left out of
   * writeTo and getSerializedSize.
   */
  public final HomePageListProto$HomePageList$ManageItemAppDetail clearIconurl() {
    this.hasIconurl = false;
    this.iconurl_ = "";
    return this;
  }

  public final String getPath() {
    return this.path_;
  }

  public final boolean hasPath() {
    return this.hasPath;
  }

  public final HomePageListProto$HomePageList$ManageItemAppDetail setPath(String value) {
    this.hasPath = true;
    this.path_ = value;
    return this;
  }

  public final HomePageListProto$HomePageList$ManageItemAppDetail clearPath() {
    this.hasPath = false;
    this.path_ = "";
    return this;
  }

  public final String getPkg() {
    return this.pkg_;
  }

  public final boolean hasPkg() {
    return this.hasPkg;
  }

  public final HomePageListProto$HomePageList$ManageItemAppDetail setPkg(String value) {
    this.hasPkg = true;
    this.pkg_ = value;
    return this;
  }

  public final HomePageListProto$HomePageList$ManageItemAppDetail clearPkg() {
    this.hasPkg = false;
    this.pkg_ = "";
    return this;
  }

  public final int getStatus() {
    return this.status_;
  }

  public final boolean hasStatus() {
    return this.hasStatus;
  }

  public final HomePageListProto$HomePageList$ManageItemAppDetail setStatus(int value) {
    this.hasStatus = true;
    this.status_ = value;
    return this;
  }

  public final HomePageListProto$HomePageList$ManageItemAppDetail clearStatus() {
    this.hasStatus = false;
    this.status_ = 0;
    return this;
  }

  public final String getAppName() {
    return this.appName_;
  }

  public final boolean hasAppName() {
    return this.hasAppName;
  }

  public final HomePageListProto$HomePageList$ManageItemAppDetail setAppName(String value) {
    this.hasAppName = true;
    this.appName_ = value;
    return this;
  }

  public final HomePageListProto$HomePageList$ManageItemAppDetail clearAppName() {
    this.hasAppName = false;
    this.appName_ = "";
    return this;
  }

  public final String getVersion() {
    return this.version_;
  }

  public final boolean hasVersion() {
    return this.hasVersion;
  }

  public final HomePageListProto$HomePageList$ManageItemAppDetail setVersion(String value) {
    this.hasVersion = true;
    this.version_ = value;
    return this;
  }

  public final HomePageListProto$HomePageList$ManageItemAppDetail clearVersion() {
    this.hasVersion = false;
    this.version_ = "";
    return this;
  }

  public final String getUpdateVersion() {
    return this.updateVersion_;
  }

  public final boolean hasUpdateVersion() {
    return this.hasUpdateVersion;
  }

  public final HomePageListProto$HomePageList$ManageItemAppDetail setUpdateVersion(String value) {
    this.hasUpdateVersion = true;
    this.updateVersion_ = value;
    return this;
  }

  public final HomePageListProto$HomePageList$ManageItemAppDetail clearUpdateVersion() {
    this.hasUpdateVersion = false;
    this.updateVersion_ = "";
    return this;
  }

  public final long getApkSize() {
    return this.apkSize_;
  }

  public final boolean hasApkSize() {
    return this.hasApkSize;
  }

  public final HomePageListProto$HomePageList$ManageItemAppDetail setApkSize(long value) {
    this.hasApkSize = true;
    this.apkSize_ = value;
    return this;
  }

  public final HomePageListProto$HomePageList$ManageItemAppDetail clearApkSize() {
    this.hasApkSize = false;
    this.apkSize_ = 0L;
    return this;
  }

  public final int getVersionCode() {
    return this.versionCode_;
  }

  public final boolean hasVersionCode() {
    return this.hasVersionCode;
  }

  public final HomePageListProto$HomePageList$ManageItemAppDetail setVersionCode(int value) {
    this.hasVersionCode = true;
    this.versionCode_ = value;
    return this;
  }

  public final HomePageListProto$HomePageList$ManageItemAppDetail clearVersionCode() {
    this.hasVersionCode = false;
    this.versionCode_ = 0;
    return this;
  }

  public final int getUpdateVersionCode() {
    return this.updateVersionCode_;
  }

  public final boolean hasUpdateVersionCode() {
    return this.hasUpdateVersionCode;
  }

  public final HomePageListProto$HomePageList$ManageItemAppDetail setUpdateVersionCode(int value) {
    this.hasUpdateVersionCode = true;
    this.updateVersionCode_ = value;
    return this;
  }

  public final HomePageListProto$HomePageList$ManageItemAppDetail clearUpdateVersionCode() {
    this.hasUpdateVersionCode = false;
    this.updateVersionCode_ = 0;
    return this;
  }

  public final String getDownloadURL() {
    return this.downloadURL_;
  }

  public final boolean hasDownloadURL() {
    return this.hasDownloadURL;
  }

  public final HomePageListProto$HomePageList$ManageItemAppDetail setDownloadURL(String value) {
    this.hasDownloadURL = true;
    this.downloadURL_ = value;
    return this;
  }

  public final HomePageListProto$HomePageList$ManageItemAppDetail clearDownloadURL() {
    this.hasDownloadURL = false;
    this.downloadURL_ = "";
    return this;
  }

  public final String getSignature() {
    return this.signature_;
  }

  public final boolean hasSignature() {
    return this.hasSignature;
  }

  public final HomePageListProto$HomePageList$ManageItemAppDetail setSignature(String value) {
    this.hasSignature = true;
    this.signature_ = value;
    return this;
  }

  public final HomePageListProto$HomePageList$ManageItemAppDetail clearSignature() {
    this.hasSignature = false;
    this.signature_ = "";
    return this;
  }

  public final String getWhatsNew() {
    return this.whatsNew_;
  }

  public final boolean hasWhatsNew() {
    return this.hasWhatsNew;
  }

  public final HomePageListProto$HomePageList$ManageItemAppDetail setWhatsNew(String value) {
    this.hasWhatsNew = true;
    this.whatsNew_ = value;
    return this;
  }

  public final HomePageListProto$HomePageList$ManageItemAppDetail clearWhatsNew() {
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

  public final HomePageListProto$HomePageList$ManageItemAppDetail setDownloadTimes(String value) {
    this.hasDownloadTimes = true;
    this.downloadTimes_ = value;
    return this;
  }

  public final HomePageListProto$HomePageList$ManageItemAppDetail clearDownloadTimes() {
    this.hasDownloadTimes = false;
    this.downloadTimes_ = "";
    return this;
  }

  public final String getFileType() {
    return this.fileType_;
  }

  public final boolean hasFileType() {
    return this.hasFileType;
  }

  public final HomePageListProto$HomePageList$ManageItemAppDetail setFileType(String value) {
    this.hasFileType = true;
    this.fileType_ = value;
    return this;
  }

  public final HomePageListProto$HomePageList$ManageItemAppDetail clearFileType() {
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

  public final HomePageListProto$HomePageList$ManageItemAppDetail setPacket(int value) {
    this.hasPacket = true;
    this.packet_ = value;
    return this;
  }

  public final HomePageListProto$HomePageList$ManageItemAppDetail clearPacket() {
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

  public final HomePageListProto$HomePageList$ManageItemAppDetail setCrackInfo(String value) {
    this.hasCrackInfo = true;
    this.crackInfo_ = value;
    return this;
  }

  public final HomePageListProto$HomePageList$ManageItemAppDetail clearCrackInfo() {
    this.hasCrackInfo = false;
    this.crackInfo_ = "";
    return this;
  }

  public final String getPatchSize() {
    return this.patchSize_;
  }

  public final boolean hasPatchSize() {
    return this.hasPatchSize;
  }

  public final HomePageListProto$HomePageList$ManageItemAppDetail setPatchSize(String value) {
    this.hasPatchSize = true;
    this.patchSize_ = value;
    return this;
  }

  public final HomePageListProto$HomePageList$ManageItemAppDetail clearPatchSize() {
    this.hasPatchSize = false;
    this.patchSize_ = "";
    return this;
  }

  public final int getStar1() {
    return this.star1_;
  }

  public final boolean hasStar1() {
    return this.hasStar1;
  }

  public final HomePageListProto$HomePageList$ManageItemAppDetail setStar1(int value) {
    this.hasStar1 = true;
    this.star1_ = value;
    return this;
  }

  public final HomePageListProto$HomePageList$ManageItemAppDetail clearStar1() {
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

  public final HomePageListProto$HomePageList$ManageItemAppDetail setStar2(int value) {
    this.hasStar2 = true;
    this.star2_ = value;
    return this;
  }

  public final HomePageListProto$HomePageList$ManageItemAppDetail clearStar2() {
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

  public final HomePageListProto$HomePageList$ManageItemAppDetail setStar3(int value) {
    this.hasStar3 = true;
    this.star3_ = value;
    return this;
  }

  public final HomePageListProto$HomePageList$ManageItemAppDetail clearStar3() {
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

  public final HomePageListProto$HomePageList$ManageItemAppDetail setStar4(int value) {
    this.hasStar4 = true;
    this.star4_ = value;
    return this;
  }

  public final HomePageListProto$HomePageList$ManageItemAppDetail clearStar4() {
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

  public final HomePageListProto$HomePageList$ManageItemAppDetail setStar5(int value) {
    this.hasStar5 = true;
    this.star5_ = value;
    return this;
  }

  public final HomePageListProto$HomePageList$ManageItemAppDetail clearStar5() {
    this.hasStar5 = false;
    this.star5_ = 0;
    return this;
  }

  /**
   * Returns the internal list itself, not a copy. Before the first add it is the immutable empty
   * list, so adding through it fails. After that, edits to the returned list change this message
   * directly.
   */
  public final List<HomePageListProto$HomePageList$ManageItemAppDetail$IdentifierFlag> getIdentifierFlagList() {
    return this.identifierFlag_;
  }

  public final int getIdentifierFlagCount() {
    return this.identifierFlag_.size();
  }

  public final HomePageListProto$HomePageList$ManageItemAppDetail$IdentifierFlag getIdentifierFlag(int index) {
    return this.identifierFlag_.get(index);
  }

  /**
   * Replaces an existing entry only and never grows the list. The index must be from 0 to
   * getIdentifierFlagCount() - 1, so any index fails while no flag has been added.
   */
  public final HomePageListProto$HomePageList$ManageItemAppDetail setIdentifierFlag(int index, HomePageListProto$HomePageList$ManageItemAppDetail$IdentifierFlag value) {
    if (value == null) {
      throw new NullPointerException();
    }
    this.identifierFlag_.set(index, value);
    return this;
  }

  /**
   * Null is rejected before the list is touched, so a failed add leaves the message unchanged.
   */
  public final HomePageListProto$HomePageList$ManageItemAppDetail addIdentifierFlag(HomePageListProto$HomePageList$ManageItemAppDetail$IdentifierFlag value) {
    if (value == null) {
      throw new NullPointerException();
    }
    // the shared empty list is immutable, so a real list is created on first add
    if (this.identifierFlag_.isEmpty()) {
      this.identifierFlag_ = new ArrayList<>();
    }
    this.identifierFlag_.add(value);
    return this;
  }

  public final HomePageListProto$HomePageList$ManageItemAppDetail clearIdentifierFlag() {
    this.identifierFlag_ = Collections.emptyList();
    return this;
  }

  public final String getPkgName() {
    return this.pkgName_;
  }

  public final boolean hasPkgName() {
    return this.hasPkgName;
  }

  public final HomePageListProto$HomePageList$ManageItemAppDetail setPkgName(String value) {
    this.hasPkgName = true;
    this.pkgName_ = value;
    return this;
  }

  public final HomePageListProto$HomePageList$ManageItemAppDetail clearPkgName() {
    this.hasPkgName = false;
    this.pkgName_ = "";
    return this;
  }

  /**
   * Resets every field. It also resets cachedSize so the next getCachedSize recomputes.
   */
  public final HomePageListProto$HomePageList$ManageItemAppDetail clear() {
    clearIconurl();
    clearPath();
    clearPkg();
    clearStatus();
    clearAppName();
    clearVersion();
    clearUpdateVersion();
    clearApkSize();
    clearVersionCode();
    clearUpdateVersionCode();
    clearDownloadURL();
    clearSignature();
    clearWhatsNew();
    clearDownloadTimes();
    clearFileType();
    clearPacket();
    clearCrackInfo();
    clearPatchSize();
    clearStar1();
    clearStar2();
    clearStar3();
    clearStar4();
    clearStar5();
    clearIdentifierFlag();
    clearPkgName();
    this.cachedSize = -1;
    return this;
  }

  /**
   * Always true because no field here is required; any combination of set fields is accepted.
   */
  public final boolean isInitialized() {
    return true;
  }

  /**
   * Writes only fields whose has-flag is set, in ascending field number order. It must test the
   * same conditions as getSerializedSize, or the computed size will not match the bytes written.
   */
  @Override
  public final void writeTo(CodedOutputStreamMicro output)
    throws IOException
  {
    if (hasIconurl()) {
      output.a(1, getIconurl());
    }
    if (hasPath()) {
      output.a(2, getPath());
    }
    if (hasPkg()) {
      output.a(3, getPkg());
    }
    if (hasStatus()) {
      output.a(4, getStatus());
    }
    if (hasAppName()) {
      output.a(5, getAppName());
    }
    if (hasVersion()) {
      output.a(6, getVersion());
    }
    if (hasUpdateVersion()) {
      output.a(7, getUpdateVersion());
    }
    if (hasApkSize()) {
      output.a(8, getApkSize());
    }
    if (hasVersionCode()) {
      output.a(9, getVersionCode());
    }
    if (hasUpdateVersionCode()) {
      output.a(10, getUpdateVersionCode());
    }
    if (hasDownloadURL()) {
      output.a(11, getDownloadURL());
    }
    if (hasSignature()) {
      output.a(12, getSignature());
    }
    if (hasWhatsNew()) {
      output.a(13, getWhatsNew());
    }
    if (hasDownloadTimes()) {
      output.a(14, getDownloadTimes());
    }
    if (hasFileType()) {
      output.a(15, getFileType());
    }
    if (hasPacket()) {
      output.a(16, getPacket());
    }
    if (hasCrackInfo()) {
      output.a(17, getCrackInfo());
    }
    if (hasPatchSize()) {
      output.a(18, getPatchSize());
    }
    if (hasStar1()) {
      output.a(19, getStar1());
    }
    if (hasStar2()) {
      output.a(20, getStar2());
    }
    if (hasStar3()) {
      output.a(21, getStar3());
    }
    if (hasStar4()) {
      output.a(22, getStar4());
    }
    if (hasStar5()) {
      output.a(23, getStar5());
    }
    // Each list element is written separately under number 24, in list order. An empty list writes
    // nothing.
    Iterator<HomePageListProto$HomePageList$ManageItemAppDetail$IdentifierFlag> i = getIdentifierFlagList().iterator();
    while (i.hasNext()) {
      HomePageListProto$HomePageList$ManageItemAppDetail$IdentifierFlag element = i.next();
      output.a(24, element);
    }
    if (hasPkgName())
      output.a(25, getPkgName());
  }

  /**
   * Computes only while cachedSize is negative. Setters do not reset cachedSize, so after fields
   * change this returns the old size until getSerializedSize or clear() runs.
   */
  @Override
  public final int getCachedSize()
  {
    if (this.cachedSize < 0)
    {
      getSerializedSize();
    }
    return this.cachedSize;
  }

  /**
   * Mirrors writeTo field for field and stores the total in cachedSize for getCachedSize.
   */
  @Override
  public final int getSerializedSize() {
    int size = 0;
    if (hasIconurl())
      size += CodedOutputStreamMicro.b(1, getIconurl());
    if (hasPath())
      size += CodedOutputStreamMicro.b(2, getPath());
    if (hasPkg())
      size += CodedOutputStreamMicro.b(3, getPkg());
    if (hasStatus())
      size += CodedOutputStreamMicro.b(4, getStatus());
    if (hasAppName())
      size += CodedOutputStreamMicro.b(5, getAppName());
    if (hasVersion())
      size += CodedOutputStreamMicro.b(6, getVersion());
    if (hasUpdateVersion())
      size += CodedOutputStreamMicro.b(7, getUpdateVersion());
    if (hasApkSize())
      size += CodedOutputStreamMicro.b(8, getApkSize());
    if (hasVersionCode())
      size += CodedOutputStreamMicro.b(9, getVersionCode());
    if (hasUpdateVersionCode())
      size += CodedOutputStreamMicro.b(10, getUpdateVersionCode());
    if (hasDownloadURL())
      size += CodedOutputStreamMicro.b(11, getDownloadURL());
    if (hasSignature())
      size += CodedOutputStreamMicro.b(12, getSignature());
    if (hasWhatsNew())
      size += CodedOutputStreamMicro.b(13, getWhatsNew());
    if (hasDownloadTimes())
      size += CodedOutputStreamMicro.b(14, getDownloadTimes());
    if (hasFileType())
      size += CodedOutputStreamMicro.b(15, getFileType());
    if (hasPacket())
      size += CodedOutputStreamMicro.b(16, getPacket());
    if (hasCrackInfo())
      size += CodedOutputStreamMicro.b(17, getCrackInfo());
    if (hasPatchSize())
      size += CodedOutputStreamMicro.b(18, getPatchSize());
    if (hasStar1())
      size += CodedOutputStreamMicro.b(19, getStar1());
    if (hasStar2())
      size += CodedOutputStreamMicro.b(20, getStar2());
    if (hasStar3())
      size += CodedOutputStreamMicro.b(21, getStar3());
    if (hasStar4())
      size += CodedOutputStreamMicro.b(22, getStar4());
    if (hasStar5())
      size += CodedOutputStreamMicro.b(23, getStar5());
    Iterator<HomePageListProto$HomePageList$ManageItemAppDetail$IdentifierFlag> i = getIdentifierFlagList().iterator();
    while (i.hasNext()) {
      HomePageListProto$HomePageList$ManageItemAppDetail$IdentifierFlag element = i.next();
      size += CodedOutputStreamMicro.b(24, element);
    }
    if (hasPkgName())
      size += CodedOutputStreamMicro.b(25, getPkgName());
    this.cachedSize = size;
    return size;
  }

  /**
   * Fields found in the input overwrite current values, fields absent from it keep theirs, and
   * identifierFlag entries are appended. If a scalar field occurs twice, the later value wins.
   */
  @Override
  public final HomePageListProto$HomePageList$ManageItemAppDetail mergeFrom(CodedInputStreamMicro input) {
    while (true) {
      // tag 0 marks the end of the input
      int tag = input.a();
      // Each tag is the field number shifted left by three, plus the wire type. For example, 10 =
      // 1 << 3 | 2 (length-delimited field 1), 32 = 4 << 3 | 0 (varint field 4) and 194 = 24 << 3
      // | 2. A field number change needs its case label changed too.
      switch (tag) {
      case 0:
        return this;
      case 10:
        setIconurl(input.f());
        break;
      case 18:
        setPath(input.f());
        break;
      case 26:
        setPkg(input.f());
        break;
      case 32:
        setStatus(input.d());
        break;
      case 42:
        setAppName(input.f());
        break;
      case 50:
        setVersion(input.f());
        break;
      case 58:
        setUpdateVersion(input.f());
        break;
      case 64:
        setApkSize(input.c());
        break;
      case 72:
        setVersionCode(input.d());
        break;
      case 80:
        setUpdateVersionCode(input.d());
        break;
      case 90:
        setDownloadURL(input.f());
        break;
      case 98:
        setSignature(input.f());
        break;
      case 106:
        setWhatsNew(input.f());
        break;
      case 114:
        setDownloadTimes(input.f());
        break;
      case 122:
        setFileType(input.f());
        break;
      // 128 = 16 << 3 | 0. From here on the tag no longer fits in one varint byte.
      case 128:
        setPacket(input.d());
        break;
      case 138:
        setCrackInfo(input.f());
        break;
      case 146:
        setPatchSize(input.f());
        break;
      case 152:
        setStar1(input.d());
        break;
      case 160:
        setStar2(input.d());
        break;
      case 168:
        setStar3(input.d());
        break;
      case 176:
        setStar4(input.d());
        break;
      case 184:
        setStar5(input.d());
        break;
      case 194:
        // A fresh message per occurrence, so each field-24 entry in the input adds exactly one
        // list element.
        HomePageListProto$HomePageList$ManageItemAppDetail$IdentifierFlag subBuilder = new HomePageListProto$HomePageList$ManageItemAppDetail$IdentifierFlag();
        input.a(subBuilder);
        addIdentifierFlag(subBuilder);
        break;
      case 202:
        setPkgName(input.f());
        break;
      // Any other tag goes to parseUnknownField. When it returns false, parsing stops and the
      // fields read so far are kept.
      default:
        if (!parseUnknownField(input, tag))
          return this;
        break;
      }
    }
  }

  /**
   * The receiver is neither read nor modified; a new message is filled and returned.
   */
  public final HomePageListProto$HomePageList$ManageItemAppDetail parseFrom(byte[] data) {
    return (HomePageListProto$HomePageList$ManageItemAppDetail)new HomePageListProto$HomePageList$ManageItemAppDetail().mergeFrom(data);
  }

  /**
   * Same as above: a new message is filled from the stream, not this one.
   */
  public final HomePageListProto$HomePageList$ManageItemAppDetail parseFrom(CodedInputStreamMicro input)
  {
    return new HomePageListProto$HomePageList$ManageItemAppDetail().mergeFrom(input);
  }
}
