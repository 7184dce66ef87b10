/*
 * Holds an image record as a protobuf-style message. ImageDetails carries twenty-seven
 * single-valued optional fields plus a repeated list of nested Tag messages. Each single field has
 * a has-flag: setters raise it, clear methods lower it, and only the flags decide which fields
 * writeTo emits and getSerializedSize counts. mergeFrom reads tags from an input until a zero tag
 * or an unhandled unknown field, sends each known tag to the matching setter, and parses tag-list
 * entries into new Tag objects that it appends. getSerializedSize stores its total in cachedSize,
 * and getCachedSize computes that total first only while the stored value is negative.
 */
package me.beldavia.protobuf;

import com.google.a.a.a_2;
import com.google.a.a.b_2;
import com.google.a.a.e;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Serves only as a namespace for the nested message classes; the private constructor keeps it from
 * being instantiated.
 */
public final class ImageDetailsProto {
	private ImageDetailsProto() {
	}

/**
 * One image record whose setters and clear methods return this, so calls chain, e.g. new
 * ImageDetails().setId(x).setScore(3) leaves id and score flagged as present and every other field
 * unset.
 */
public static final class ImageDetails extends e
{
	/**
	 * These numbers appear in three places: the constants, the first argument that writeTo passes
	 * for each field, and the mergeFrom case labels (field number times eight plus a wire type).
	 * Changing one number means changing all three places.
	 */
	public static final int ID_FIELD_NUMBER = 1;
	public static final int IMAGEID_FIELD_NUMBER = 2;
	public static final int IMGURL_FIELD_NUMBER = 3;
	public static final int IMAGENAME_FIELD_NUMBER = 4;
	public static final int SIZE_FIELD_NUMBER = 5;
	public static final int UPLOADTIME_FIELD_NUMBER = 6;
	public static final int BROWSETIMES_FIELD_NUMBER = 7;
	public static final int LOVETIMES_FIELD_NUMBER = 8;
	public static final int HATETIMES_FIELD_NUMBER = 9;
	public static final int DESCRIPTION_FIELD_NUMBER = 10;
	public static final int IMAGETITLE_FIELD_NUMBER = 11;
	public static final int SCORE_FIELD_NUMBER = 12;
	public static final int IMGURLSMALL_FIELD_NUMBER = 13;
	public static final int IMAGEAUTHORID_FIELD_NUMBER = 14;
	public static final int IMAGEAUTHORNAME_FIELD_NUMBER = 15;
	public static final int SHARECOUNT_FIELD_NUMBER = 16;
	public static final int SHARELINK_FIELD_NUMBER = 17;
	public static final int SHARECONTENT_FIELD_NUMBER = 18;
	public static final int ASPECTRATIO_FIELD_NUMBER = 19;
	public static final int ACTIVITYID_FIELD_NUMBER = 20;
	public static final int ACTIVITYTITLE_FIELD_NUMBER = 21;
	public static final int REVCOUNT_FIELD_NUMBER = 22;
	public static final int ISLIKE_FIELD_NUMBER = 23;
	public static final int TAG_FIELD_NUMBER = 24;
	public static final int IMGURLEXPLORE_FIELD_NUMBER = 25;
	public static final int ISGIF_FIELD_NUMBER = 26;
	public static final int TITLEIMAGELIST_FIELD_NUMBER = 27;
	public static final int ISFACEBOOKAD_FIELD_NUMBER = 28;
	/**
	 * Each has-flag pairs with the value field that follows it, because the value alone cannot
	 * tell unset from set-to-default. For example, getId() returns "" both before and after
	 * setId(""), but only after that call does hasId() report true, isInitialized pass and writeTo
	 * emit field 1.
	 */
	private boolean hasId;
	private String id_ = "";
	private boolean hasImageId;
	private String imageId_ = "";
	private boolean hasImgUrl;
	private String imgUrl_ = "";
	private boolean hasImageName;
	private String imageName_ = "";
	private boolean hasSize;
	private String size_ = "";
	private boolean hasUploadTime;
	/**
	 * Upload time is the only 64-bit number here; mergeFrom fills it from input.c(), while the int
	 * fields come from input.d().
	 */
	private long uploadTime_ = 0L;
	private boolean hasBrowseTimes;
	private int browseTimes_ = 0;
	private boolean hasLoveTimes;
	private int loveTimes_ = 0;
	private boolean hasHateTimes;
	private int hateTimes_ = 0;
	private boolean hasDescription;
	private String description_ = "";
	private boolean hasImageTitle;
	private String imageTitle_ = "";
	private boolean hasScore;
	private int score_ = 0;
	private boolean hasImgUrlSmall;
	private String imgUrlSmall_ = "";
	private boolean hasImageAuthorId;
	private String imageAuthorId_ = "";
	private boolean hasImageAuthorName;
	private String imageAuthorName_ = "";
	private boolean hasShareCount;
	private String shareCount_ = "";
	private boolean hasShareLink;
	private String shareLink_ = "";
	private boolean hasShareContent;
	private String shareContent_ = "";
	private boolean hasAspectRatio;
	private String aspectRatio_ = "";
	private boolean hasActivityId;
	private int activityId_ = 0;
	private boolean hasActivityTitle;
	private String activityTitle_ = "";
	private boolean hasRevCount;
	private String revCount_ = "";
	private boolean hasIsLike;
	private int isLike_ = 0;
	/**
	 * Starts as the shared immutable empty list. addTag swaps in a fresh ArrayList on the first
	 * add, so instances that never get tags allocate no list.
	 */
	private List<ImageDetailsProto.ImageDetails.Tag> tag_ = Collections.emptyList();

	private boolean hasImgUrlExplore;
	private String imgUrlExplore_ = "";
	private boolean hasIsGif;
	private int isGif_ = 0;
	private boolean hasTitleImageList;
	private String titleImageList_ = "";
	private boolean hasIsFacebookAd;
	/**
	 * The only boolean-typed field. isLike and isGif, which look flag-like, are stored as ints and
	 * take any int value.
	 */
	private boolean isFacebookAd_ = false;

	/**
	 * A value of -1 means no size has been computed yet. getSerializedSize overwrites it, and only
	 * clear() puts it back to -1.
	 */
	private int cachedSize = -1;

	public final String getId()
	{
		return this.id_;
	}

	public final boolean hasId()
	{
		return this.hasId;
	}

	/**
	 * Marks id present even when the value is empty, which is all that isInitialized checks; the
	 * value is stored as given.
	 */
	public final ImageDetailsProto.ImageDetails setId(String value)
	{
		this.hasId = true;
		this.id_ = value;
		return this;
	}

	/**
	 * After this call isInitialized returns false until setId is called again, and writeTo no
	 * longer emits field 1.
	 */
	public final ImageDetailsProto.ImageDetails clearId()
	{
		this.hasId = false;
		this.id_ = "";
		return this;
	}

	public final String getImageId()
	{
		return this.imageId_;
	}

	public final boolean hasImageId()
	{
		return this.hasImageId;
	}

	public final ImageDetailsProto.ImageDetails setImageId(String value)
	{
		this.hasImageId = true;
		this.imageId_ = value;
		return this;
	}

	public final ImageDetailsProto.ImageDetails clearImageId()
	{
		this.hasImageId = false;
		this.imageId_ = "";
		return this;
	}

	public final String getImgUrl()
	{
		return this.imgUrl_;
	}

	public final boolean hasImgUrl()
	{
		return this.hasImgUrl;
	}

	public final ImageDetailsProto.ImageDetails setImgUrl(String value)
	{
		this.hasImgUrl = true;
		this.imgUrl_ = value;
		return this;
	}

	public final ImageDetailsProto.ImageDetails clearImgUrl()
	{
		this.hasImgUrl = false;
		this.imgUrl_ = "";
		return this;
	}

	public final String getImageName()
	{
		return this.imageName_;
	}

	public final boolean hasImageName()
	{
		return this.hasImageName;
	}

	public final ImageDetailsProto.ImageDetails setImageName(String value)
	{
		this.hasImageName = true;
		this.imageName_ = value;
		return this;
	}

	public final ImageDetailsProto.ImageDetails clearImageName()
	{
		this.hasImageName = false;
		this.imageName_ = "";
		return this;
	}

	public final String getSize()
	{
		return this.size_;
	}

	public final boolean hasSize()
	{
		return this.hasSize;
	}

	public final ImageDetailsProto.ImageDetails setSize(String value)
	{
		this.hasSize = true;
		this.size_ = value;
		return this;
	}

	public final ImageDetailsProto.ImageDetails clearSize()
	{
		this.hasSize = false;
		this.size_ = "";
		return this;
	}

	public final long getUploadTime()
	{
		return this.uploadTime_;
	}

	public final boolean hasUploadTime()
	{
		return this.hasUploadTime;
	}

	/**
	 * Takes a long, unlike the other numeric setters, matching the 64-bit read in mergeFrom for
	 * tag 48.
	 */
	public final ImageDetailsProto.ImageDetails setUploadTime(long value)
	{
		this.hasUploadTime = true;
		this.uploadTime_ = value;
		return this;
	}

	public final ImageDetailsProto.ImageDetails clearUploadTime()
	{
		this.hasUploadTime = false;
		this.uploadTime_ = 0L;
		return this;
	}

	public final int getBrowseTimes()
	{
		return this.browseTimes_;
	}

	public final boolean hasBrowseTimes()
	{
		return this.hasBrowseTimes;
	}

	/**
	 * The count is stored as given; nothing here rejects negative values.
	 */
	public final ImageDetailsProto.ImageDetails setBrowseTimes(int value)
	{
		this.hasBrowseTimes = true;
		this.browseTimes_ = value;
		return this;
	}

	public final ImageDetailsProto.ImageDetails clearBrowseTimes()
	{
		this.hasBrowseTimes = false;
		this.browseTimes_ = 0;
		return this;
	}

	public final int getLoveTimes()
	{
		return this.loveTimes_;
	}

	public final boolean hasLoveTimes()
	{
		return this.hasLoveTimes;
	}

	public final ImageDetailsProto.ImageDetails setLoveTimes(int value)
	{
		this.hasLoveTimes = true;
		this.loveTimes_ = value;
		return this;
	}

	public final ImageDetailsProto.ImageDetails clearLoveTimes()
	{
		this.hasLoveTimes = false;
		this.loveTimes_ = 0;
		return this;
	}

	public final int getHateTimes()
	{
		return this.hateTimes_;
	}

	public final boolean hasHateTimes()
	{
		return this.hasHateTimes;
	}

	public final ImageDetailsProto.ImageDetails setHateTimes(int value)
	{
		this.hasHateTimes = true;
		this.hateTimes_ = value;
		return this;
	}

	public final ImageDetailsProto.ImageDetails clearHateTimes()
	{
		this.hasHateTimes = false;
		this.hateTimes_ = 0;
		return this;
	}

	public final String getDescription()
	{
		return this.description_;
	}

	public final boolean hasDescription()
	{
		return this.hasDescription;
	}

	public final ImageDetailsProto.ImageDetails setDescription(String value)
	{
		this.hasDescription = true;
		this.description_ = value;
		return this;
	}

	public final ImageDetailsProto.ImageDetails clearDescription()
	{
		this.hasDescription = false;
		this.description_ = "";
		return this;
	}

	public final String getImageTitle()
	{
		return this.imageTitle_;
	}

	public final boolean hasImageTitle()
	{
		return this.hasImageTitle;
	}

	public final ImageDetailsProto.ImageDetails setImageTitle(String value)
	{
		this.hasImageTitle = true;
		this.imageTitle_ = value;
		return this;
	}

	public final ImageDetailsProto.ImageDetails clearImageTitle()
	{
		this.hasImageTitle = false;
		this.imageTitle_ = "";
		return this;
	}

	public final int getScore()
	{
		return this.score_;
	}

	public final boolean hasScore()
	{
		return this.hasScore;
	}

	public final ImageDetailsProto.ImageDetails setScore(int value)
	{
		this.hasScore = true;
		this.score_ = value;
		return this;
	}

	public final ImageDetailsProto.ImageDetails clearScore()
	{
		this.hasScore = false;
		this.score_ = 0;
		return this;
	}

	public final String getImgUrlSmall()
	{
		return this.imgUrlSmall_;
	}

	public final boolean hasImgUrlSmall()
	{
		return this.hasImgUrlSmall;
	}

	public final ImageDetailsProto.ImageDetails setImgUrlSmall(String value)
	{
		this.hasImgUrlSmall = true;
		this.imgUrlSmall_ = value;
		return this;
	}

	public final ImageDetailsProto.ImageDetails clearImgUrlSmall()
	{
		this.hasImgUrlSmall = false;
		this.imgUrlSmall_ = "";
		return this;
	}

	public final String getImageAuthorId()
	{
		return this.imageAuthorId_;
	}

	public final boolean hasImageAuthorId()
	{
		return this.hasImageAuthorId;
	}

	public final ImageDetailsProto.ImageDetails setImageAuthorId(String value)
	{
		this.hasImageAuthorId = true;
		this.imageAuthorId_ = value;
		return this;
	}

	public final ImageDetailsProto.ImageDetails clearImageAuthorId()
	{
		this.hasImageAuthorId = false;
		this.imageAuthorId_ = "";
		return this;
	}

	public final String getImageAuthorName()
	{
		return this.imageAuthorName_;
	}

	public final boolean hasImageAuthorName()
	{
		return this.hasImageAuthorName;
	}

	public final ImageDetailsProto.ImageDetails setImageAuthorName(String value)
	{
		this.hasImageAuthorName = true;
		this.imageAuthorName_ = value;
		return this;
	}

	public final ImageDetailsProto.ImageDetails clearImageAuthorName()
	{
		this.hasImageAuthorName = false;
		this.imageAuthorName_ = "";
		return this;
	}

	/**
	 * Share count is held as a String, not a number, so writeTo and mergeFrom handle it like the
	 * other text fields, with tag 130 = 16*8+2.
	 */
	public final String getShareCount()
	{
		return this.shareCount_;
	}

	public final boolean hasShareCount()
	{
		return this.hasShareCount;
	}

	public final ImageDetailsProto.ImageDetails setShareCount(String value)
	{
		this.hasShareCount = true;
		this.shareCount_ = value;
		return this;
	}

	public final ImageDetailsProto.ImageDetails clearShareCount()
	{
		this.hasShareCount = false;
		this.shareCount_ = "";
		return this;
	}

	public final String getShareLink()
	{
		return this.shareLink_;
	}

	public final boolean hasShareLink()
	{
		return this.hasShareLink;
	}

	public final ImageDetailsProto.ImageDetails setShareLink(String value)
	{
		this.hasShareLink = true;
		this.shareLink_ = value;
		return this;
	}

	public final ImageDetailsProto.ImageDetails clearShareLink()
	{
		this.hasShareLink = false;
		this.shareLink_ = "";
		return this;
	}

	public final String getShareContent()
	{
		return this.shareContent_;
	}

	public final boolean hasShareContent()
	{
		return this.hasShareContent;
	}

	public final ImageDetailsProto.ImageDetails setShareContent(String value)
	{
		this.hasShareContent = true;
		this.shareContent_ = value;
		return this;
	}

	public final ImageDetailsProto.ImageDetails clearShareContent()
	{
		this.hasShareContent = false;
		this.shareContent_ = "";
		return this;
	}

	public final String getAspectRatio()
	{
		return this.aspectRatio_;
	}

	public final boolean hasAspectRatio()
	{
		return this.hasAspectRatio;
	}

	public final ImageDetailsProto.ImageDetails setAspectRatio(String value)
	{
		this.hasAspectRatio = true;
		this.aspectRatio_ = value;
		return this;
	}

	public final ImageDetailsProto.ImageDetails clearAspectRatio()
	{
		this.hasAspectRatio = false;
		this.aspectRatio_ = "";
		return this;
	}

	public final int getActivityId()
	{
		return this.activityId_;
	}

	public final boolean hasActivityId()
	{
		return this.hasActivityId;
	}

	public final ImageDetailsProto.ImageDetails setActivityId(int value)
	{
		this.hasActivityId = true;
		this.activityId_ = value;
		return this;
	}

	public final ImageDetailsProto.ImageDetails clearActivityId()
	{
		this.hasActivityId = false;
		this.activityId_ = 0;
		return this;
	}

	public final String getActivityTitle()
	{
		return this.activityTitle_;
	}

	public final boolean hasActivityTitle()
	{
		return this.hasActivityTitle;
	}

	public final ImageDetailsProto.ImageDetails setActivityTitle(String value)
	{
		this.hasActivityTitle = true;
		this.activityTitle_ = value;
		return this;
	}

	public final ImageDetailsProto.ImageDetails clearActivityTitle()
	{
		this.hasActivityTitle = false;
		this.activityTitle_ = "";
		return this;
	}

	/**
	 * Like shareCount, this count is a String and uses the length-delimited wire type (178 =
	 * 22*8+2).
	 */
	public final String getRevCount()
	{
		return this.revCount_;
	}

	public final boolean hasRevCount()
	{
		return this.hasRevCount;
	}

	public final ImageDetailsProto.ImageDetails setRevCount(String value)
	{
		this.hasRevCount = true;
		this.revCount_ = value;
		return this;
	}

	public final ImageDetailsProto.ImageDetails clearRevCount()
	{
		this.hasRevCount = false;
		this.revCount_ = "";
		return this;
	}

	public final int getIsLike()
	{
		return this.isLike_;
	}

	public final boolean hasIsLike()
	{
		return this.hasIsLike;
	}

	public final ImageDetailsProto.ImageDetails setIsLike(int value)
	{
		this.hasIsLike = true;
		this.isLike_ = value;
		return this;
	}

	public final ImageDetailsProto.ImageDetails clearIsLike()
	{
		this.hasIsLike = false;
		this.isLike_ = 0;
		return this;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made through it alter this message.
	 * Before the first addTag it is the immutable empty list, and adding through it throws
	 * UnsupportedOperationException.
	 */
	public final List<ImageDetailsProto.ImageDetails.Tag> getTagList()
	{
		return this.tag_;
	}

	/**
	 * Tag entries have no has-flag; a count of zero is the only way to tell that none are present.
	 */
	public final int getTagCount()
	{
		return this.tag_.size();
	}

	/**
	 * Valid indexes run from 0 to getTagCount()-1; others make List.get throw
	 * IndexOutOfBoundsException.
	 */
	public final ImageDetailsProto.ImageDetails.Tag getTag(int index)
	{
		return this.tag_.get(index);
	}

	/**
	 * Replaces an existing entry only and cannot grow the list, so on an empty message every index
	 * is out of range. A null value is rejected before the list is touched.
	 */
	public final ImageDetailsProto.ImageDetails setTag(int index, ImageDetailsProto.ImageDetails.Tag value)
	{
		if (value == null)
			throw new NullPointerException();
		this.tag_.set(index, value);
		return this;
	}

	/**
	 * The isEmpty test replaces the immutable empty list with a mutable ArrayList before adding.
	 * Emptiness is checked rather than list type, so a list a caller has emptied through
	 * getTagList is also replaced, which loses nothing.
	 */
	public final ImageDetailsProto.ImageDetails addTag(ImageDetailsProto.ImageDetails.Tag value)
	{
		if (value == null)
			throw new NullPointerException();
		if (this.tag_.isEmpty())
		{
			this.tag_ = new ArrayList<>();
		}
		this.tag_.add(value);
		return this;
	}

	/**
	 * Installs the shared empty list instead of clearing in place, so a list obtained earlier from
	 * getTagList keeps its elements and is detached from this message.
	 */
	public final ImageDetailsProto.ImageDetails clearTag()
	{
		this.tag_ = Collections.emptyList();
		return this;
	}
	
	public final String getImgUrlExplore()
	{
		return this.imgUrlExplore_;
	}

	public final boolean hasImgUrlExplore()
	{
		return this.hasImgUrlExplore;
	}
	
	public final ImageDetailsProto.ImageDetails setImgUrlExplore(String value)
	{
		this.hasImgUrlExplore = true;
		this.imgUrlExplore_ = value;
		return this;
	}

	public final ImageDetailsProto.ImageDetails clearImgUrlExplore()
	{
		this.hasImgUrlExplore = false;
		this.imgUrlExplore_ = "";
		return this;
	}

	
	public final int getIsGif()
	{
		return this.isGif_;
	}

	public final boolean hasIsGif()
	{
		return this.hasIsGif;
	}
	
	public final ImageDetailsProto.ImageDetails setIsGif(int value)
	{
		this.hasIsGif = true;
		this.isGif_ = value;
		return this;
	}

	public final ImageDetailsProto.ImageDetails clearIsGif()
	{
		this.hasIsGif = false;
		this.isGif_ = 0;
		return this;
	}

	public final String getTitleImageList()
	{
		return this.titleImageList_;
	}

	public final boolean hasTitleImageList()
	{
		return this.hasTitleImageList;
	}
	
	public final ImageDetailsProto.ImageDetails setTitleImageList(String value)
	{
		this.hasTitleImageList = true;
		this.titleImageList_ = value;
		return this;
	}

	public final ImageDetailsProto.ImageDetails clearTitleImageList()
	{
		this.hasTitleImageList = false;
		this.titleImageList_ = "";
		return this;
	}

	public final boolean getIsFacebookAd()
	{
		return this.isFacebookAd_;
	}

	public final boolean hasIsFacebookAd()
	{
		return this.hasIsFacebookAd;
	}
	
	/**
	 * writeTo passes this value to the boolean overload of output.a, and getSerializedSize counts
	 * it without reading the value.
	 */
	public final ImageDetailsProto.ImageDetails setIsFacebookAd(boolean value)
	{
		this.hasIsFacebookAd = true;
		this.isFacebookAd_ = value;
		return this;
	}

	public final ImageDetailsProto.ImageDetails clearIsFacebookAd()
	{
		this.hasIsFacebookAd = false;
		this.isFacebookAd_ = false;
		return this;
	}
	
	/**
	 * Resets every field through its own clear method and then resets cachedSize. The single-field
	 * clear methods do not reset cachedSize, so this is the only method that forces getCachedSize
	 * to recompute.
	 */
	public final ImageDetailsProto.ImageDetails clear()
	{
		clearId();
		clearImageId();
		clearImgUrl();
		clearImageName();
		clearSize();
		clearUploadTime();
		clearBrowseTimes();
		clearLoveTimes();
		clearHateTimes();
		clearDescription();
		clearImageTitle();
		clearScore();
		clearImgUrlSmall();
		clearImageAuthorId();
		clearImageAuthorName();
		clearShareCount();
		clearShareLink();
		clearShareContent();
		clearAspectRatio();
		clearActivityId();
		clearActivityTitle();
		clearRevCount();
		clearIsLike();
		clearTag();
		clearImgUrlExplore();
		clearIsGif();
		clearTitleImageList();
		clearIsFacebookAd();
		this.cachedSize = -1;
		return this;
	}

	/**
	 * Only id is required; a message with nothing else set, or with tags that have no fields,
	 * still counts as initialized.
	 */
	public final boolean isInitialized()
	{
		if (!this.hasId)
		{
			return false;
		}
		return true;
	}

	/**
	 * Emits each flagged field in ascending field-number order, one output.a call per field. Tag
	 * entries have no flag, so each list element goes out under field 24 in list order, and an
	 * empty list writes nothing. isInitialized is not consulted here, so a message without an id
	 * is still written.
	 */
	@Override
	public final void writeTo(b_2 output)
			throws IOException
	{
		if (hasId())
		{
			output.a(1, getId());
		}
		if (hasImageId())
		{
			output.a(2, getImageId());
		}
		if (hasImgUrl())
		{
			output.a(3, getImgUrl());
		}
		if (hasImageName())
		{
			output.a(4, getImageName());
		}
		if (hasSize())
		{
			output.a(5, getSize());
		}
		if (hasUploadTime())
		{
			output.a(6, getUploadTime());
		}
		if (hasBrowseTimes())
		{
			output.a(7, getBrowseTimes());
		}
		if (hasLoveTimes())
		{
			output.a(8, getLoveTimes());
		}
		if (hasHateTimes())
		{
			output.a(9, getHateTimes());
		}
		if (hasDescription())
		{
			output.a(10, getDescription());
		}
		if (hasImageTitle())
		{
			output.a(11, getImageTitle());
		}
		if (hasScore())
		{
			output.a(12, getScore());
		}
		if (hasImgUrlSmall())
		{
			output.a(13, getImgUrlSmall());
		}
		if (hasImageAuthorId())
		{
			output.a(14, getImageAuthorId());
		}
		if (hasImageAuthorName())
		{
			output.a(15, getImageAuthorName());
		}
		if (hasShareCount())
		{
			output.a(16, getShareCount());
		}
		if (hasShareLink())
		{
			output.a(17, getShareLink());
		}
		if (hasShareContent())
		{
			output.a(18, getShareContent());
		}
		if (hasAspectRatio())
		{
			output.a(19, getAspectRatio());
		}
		if (hasActivityId())
		{
			output.a(20, getActivityId());
		}
		if (hasActivityTitle())
		{
			output.a(21, getActivityTitle());
		}
		if (hasRevCount())
		{
			output.a(22, getRevCount());
		}
		if (hasIsLike())
		{
			output.a(23, getIsLike());
		}
		// Repeated field: the field number is written once per element rather than once for the
		// list, so three tags produce three field-24 entries.
		for (ImageDetailsProto.ImageDetails.Tag element : getTagList())
		{
			output.a(24, element);
		}
		if (hasImgUrlExplore())
		{
			output.a(25, getImgUrlExplore());
		}
		if (hasIsGif())
		{
			output.a(26, getIsGif());
		}
		if (hasTitleImageList())
		{
			output.a(27, getTitleImageList());
		}

		if (hasIsFacebookAd())
		{
			output.a(28, getIsFacebookAd());
		}
	}

	/**
	 * Returns the stored size, computing it first only while cachedSize is negative, that is,
	 * before any getSerializedSize call or after clear(). Setters do not reset the cache, so after
	 * a change this can return the earlier total until getSerializedSize runs again.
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
	 * Adds one b_2.b term for each field under the same has-flag conditions and in the same order
	 * as writeTo. A field added to one of the two methods needs the matching change in the other.
	 * The result is also stored in cachedSize.
	 */
	@Override
	public final int getSerializedSize()
	{
		int size = 0;
		if (hasId())
		{
			size += b_2.b(1, getId());
		}
		if (hasImageId())
		{
			size += b_2.b(2, getImageId());
		}
		if (hasImgUrl())
		{
			size += b_2.b(3, getImgUrl());
		}
		if (hasImageName())
		{
			size += b_2.b(4, getImageName());
		}
		if (hasSize())
		{
			size += b_2.b(5, getSize());
		}
		if (hasUploadTime())
		{
			size += b_2.b(6, getUploadTime());
		}
		if (hasBrowseTimes())
		{
			size += b_2.b(7, getBrowseTimes());
		}
		if (hasLoveTimes())
		{
			size += b_2.b(8, getLoveTimes());
		}
		if (hasHateTimes())
		{
			size += b_2.b(9, getHateTimes());
		}
		if (hasDescription())
		{
			size += b_2.b(10, getDescription());
		}
		if (hasImageTitle())
		{
			size += b_2.b(11, getImageTitle());
		}
		if (hasScore())
		{
			size += b_2.b(12, getScore());
		}
		if (hasImgUrlSmall())
		{
			size += b_2.b(13, getImgUrlSmall());
		}
		if (hasImageAuthorId())
		{
			size += b_2.b(14, getImageAuthorId());
		}
		if (hasImageAuthorName())
		{
			size += b_2.b(15, getImageAuthorName());
		}
		if (hasShareCount())
		{
			size += b_2.b(16, getShareCount());
		}
		if (hasShareLink())
		{
			size += b_2.b(17, getShareLink());
		}
		if (hasShareContent())
		{
			size += b_2.b(18, getShareContent());
		}
		if (hasAspectRatio())
		{
			size += b_2.b(19, getAspectRatio());
		}
		if (hasActivityId())
		{
			size += b_2.b(20, getActivityId());
		}
		if (hasActivityTitle())
		{
			size += b_2.b(21, getActivityTitle());
		}
		if (hasRevCount())
		{
			size += b_2.b(22, getRevCount());
		}
		if (hasIsLike())
		{
			size += b_2.b(23, getIsLike());
		}
		// Each element adds its own term under field 24, mirroring the per-element writes in
		// writeTo.
		for (ImageDetailsProto.ImageDetails.Tag element : getTagList())
		{
			size += b_2.b(24, element);
		}
		if (hasImgUrlExplore())
		{
			size += b_2.b(25, getImgUrlExplore());
		}
		if (hasIsGif())
		{
			size += b_2.b(26, getIsGif());
		}
		if (hasTitleImageList())
		{
			size += b_2.b(27, getTitleImageList());
		}
		if (hasIsFacebookAd())
		{
			// a bool's encoded size does not depend on its value
			getIsFacebookAd();
			size += b_2.b(28);
		}
		// Overwrites the cache on every call, so calling this method directly is how a stale
		// cached size gets refreshed.
		this.cachedSize = size;
		return size;
	}

	/**
	 * Merges onto the current state instead of resetting it first. Fields absent from the input
	 * keep their values, single fields seen again overwrite the earlier value (last one wins), and
	 * tag entries are appended after any existing ones.
	 */
	@Override
	public final ImageDetailsProto.ImageDetails mergeFrom(a_2 input)
	{
		while (true)
		{
			// Each case label is a field number times eight plus a wire type, 2 for strings and
			// nested tags and 0 for numbers and the boolean. For example, 10 = 1*8+2 is id, 48 =
			// 6*8+0 is uploadTime and 194 = 24*8+2 is a Tag entry.
			int tag = input.a();
			switch (tag)
			{
			// A zero tag ends the message normally and returns this with everything read so far
			// applied.
			case 0:
				return this;
			case 10:
				setId(input.f());
				break;
			case 18:
				setImageId(input.f());
				break;
			case 26:
				setImgUrl(input.f());
				break;
			case 34:
				setImageName(input.f());
				break;
			case 42:
				setSize(input.f());
				break;
			case 48:
				setUploadTime(input.c());
				break;
			case 56:
				setBrowseTimes(input.d());
				break;
			case 64:
				setLoveTimes(input.d());
				break;
			case 72:
				setHateTimes(input.d());
				break;
			case 82:
				setDescription(input.f());
				break;
			case 90:
				setImageTitle(input.f());
				break;
			// Score is field 12 with wire type 0: 12*8+0 = 96.
			case 96:
				setScore(input.d());
				break;
			case 106:
				setImgUrlSmall(input.f());
				break;
			case 114:
				setImageAuthorId(input.f());
				break;
			case 122:
				setImageAuthorName(input.f());
				break;
			case 130:
				setShareCount(input.f());
				break;
			case 138:
				setShareLink(input.f());
				break;
			case 146:
				setShareContent(input.f());
				break;
			case 154:
				setAspectRatio(input.f());
				break;
			// ActivityId is field 20 with wire type 0: 20*8+0 = 160, past the single-byte range
			// that covers field numbers up to 15.
			case 160:
				setActivityId(input.d());
				break;
			case 170:
				setActivityTitle(input.f());
				break;
			case 178:
				setRevCount(input.f());
				break;
			case 184:
				setIsLike(input.d());
				break;
			// Each occurrence builds a fresh Tag, has input.a fill it, and then appends it, so
			// separate occurrences never share or merge into one Tag object.
			case 194:
				ImageDetailsProto.ImageDetails.Tag value = new ImageDetailsProto.ImageDetails.Tag();
				input.a(value);
				addTag(value);
				break;
			case 202:
				setImgUrlExplore(input.f());
				break;
			case 208:
				setIsGif(input.d());
				break;
			case 218:
				setTitleImageList(input.f());
				break;
			// 224 = 28*8+0; the value read here goes to the boolean setter.
			case 224:
				setIsFacebookAd(input.e());
				break;
			// Tags not listed above go to parseUnknownField. A false result stops parsing and
			// returns this with the fields read so far, and a true result continues with the next
			// tag.
			default:
				if (!parseUnknownField(input, tag))
					return this;
				break;
			}
		}
	}

	/**
	 * Parses into a fresh instance, so the result holds only what the bytes supply, unlike
	 * mergeFrom on an existing message, which keeps its earlier values.
	 */
	public static ImageDetailsProto.ImageDetails parseFrom(byte[] data)
	{
		return (ImageDetailsProto.ImageDetails) new ImageDetailsProto.ImageDetails().mergeFrom(data);
	}

	/**
	 * Same as the byte-array form but reads from an existing input, starting from a new empty
	 * ImageDetails.
	 */
	public static ImageDetailsProto.ImageDetails parseFrom(a_2 input)
	{
		return new ImageDetailsProto.ImageDetails().mergeFrom(input);
	}

/**
 * A nested message with four optional fields and no required ones. It follows the same has-flag,
 * cached-size and tag-dispatch pattern as its enclosing ImageDetails.
 */
public static final class Tag extends e
{
	public static final int TAGNAME_FIELD_NUMBER = 1;
	public static final int TAGTYPE_FIELD_NUMBER = 2;
	public static final int LINKTYPE_FIELD_NUMBER = 3;
	public static final int LINK_FIELD_NUMBER = 4;
	private boolean hasTagName;
	private String tagName_ = "";
	private boolean hasTagType;
	private int tagType_ = 0;
	private boolean hasLinkType;
	private int linkType_ = 0;
	private boolean hasLink;
	private String link_ = "";
	/**
	 * Starts at -1 meaning not yet computed; set by getSerializedSize and reset only by clear().
	 */
	private int cachedSize = -1;

	public final String getTagName()
	{
		return this.tagName_;
	}

	public final boolean hasTagName()
	{
		return this.hasTagName;
	}

	/**
	 * Marks the name present even when it is empty, so writeTo then emits field 1 for this tag.
	 */
	public final ImageDetailsProto.ImageDetails.Tag setTagName(String value)
	{
		this.hasTagName = true;
		this.tagName_ = value;
		return this;
	}

	public final ImageDetailsProto.ImageDetails.Tag clearTagName()
	{
		this.hasTagName = false;
		this.tagName_ = "";
		return this;
	}

	public final int getTagType()
	{
		return this.tagType_;
	}

	public final boolean hasTagType()
	{
		return this.hasTagType;
	}

	/**
	 * Tag type and link type are plain ints stored as given; nothing here limits their range.
	 */
	public final ImageDetailsProto.ImageDetails.Tag setTagType(int value)
	{
		this.hasTagType = true;
		this.tagType_ = value;
		return this;
	}

	public final ImageDetailsProto.ImageDetails.Tag clearTagType()
	{
		this.hasTagType = false;
		this.tagType_ = 0;
		return this;
	}

	public final int getLinkType()
	{
		return this.linkType_;
	}

	public final boolean hasLinkType()
	{
		return this.hasLinkType;
	}

	public final ImageDetailsProto.ImageDetails.Tag setLinkType(int value)
	{
		this.hasLinkType = true;
		this.linkType_ = value;
		return this;
	}

	public final ImageDetailsProto.ImageDetails.Tag clearLinkType()
	{
		this.hasLinkType = false;
		this.linkType_ = 0;
		return this;
	}

	public final String getLink()
	{
		return this.link_;
	}

	public final boolean hasLink()
	{
		return this.hasLink;
	}

	public final ImageDetailsProto.ImageDetails.Tag setLink(String value)
	{
		this.hasLink = true;
		this.link_ = value;
		return this;
	}

	public final ImageDetailsProto.ImageDetails.Tag clearLink()
	{
		this.hasLink = false;
		this.link_ = "";
		return this;
	}

	/**
	 * Resets all four fields and the cached size, leaving a Tag that writeTo writes no fields for.
	 */
	public final ImageDetailsProto.ImageDetails.Tag clear()
	{
		clearTagName();
		clearTagType();
		clearLinkType();
		clearLink();
		this.cachedSize = -1;
		return this;
	}

	/**
	 * Always true because Tag has no required field, so an entry with nothing set still passes.
	 */
	public final boolean isInitialized()
	{
		return true;
	}

	/**
	 * Writes only flagged fields, in field-number order 1 to 4, using the same per-field output.a
	 * calls as the enclosing message.
	 */
	@Override
	public final void writeTo(b_2 output)
			throws IOException
	{
		if (hasTagName())
		{
			output.a(1, getTagName());
		}
		if (hasTagType())
		{
			output.a(2, getTagType());
		}
		if (hasLinkType())
		{
			output.a(3, getLinkType());
		}
		if (hasLink())
		{
			output.a(4, getLink());
		}
	}

	/**
	 * Computes the size only while cachedSize is still negative; setters leave the cache as it is,
	 * so a later change shows only after getSerializedSize runs again.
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
	 * Mirrors writeTo field by field, so the two methods must change together; the total is stored
	 * in cachedSize before it is returned.
	 */
	@Override
	public final int getSerializedSize()
	{
		int size = 0;
		if (hasTagName())
		{
			size += b_2.b(1, getTagName());
		}
		if (hasTagType())
		{
			size += b_2.b(2, getTagType());
		}
		if (hasLinkType())
		{
			size += b_2.b(3, getLinkType());
		}
		if (hasLink())
		{
			size += b_2.b(4, getLink());
		}
		this.cachedSize = size;
		return size;
	}

	/**
	 * Labels follow the same field-times-eight-plus-wire-type rule: 10 = 1*8+2 name, 16 = 2*8+0
	 * tag type, 24 = 3*8+0 link type, 34 = 4*8+2 link. A zero tag or a false result from
	 * parseUnknownField ends the loop.
	 */
	@Override
	public final ImageDetailsProto.ImageDetails.Tag mergeFrom(a_2 input)
	{
		while (true)
		{
			int tag = input.a();
			switch (tag)
			{
			case 0:
				return this;
			case 10:
				setTagName(input.f());
				break;
			case 16:
				setTagType(input.d());
				break;
			case 24:
				setLinkType(input.d());
				break;
			case 34:
				setLink(input.f());
				break;
			default:
				if (!parseUnknownField(input, tag))
					return this;
				break;
			}
		}
	}

	/**
	 * An instance method that ignores its receiver: it parses into a new Tag and returns that
	 * object, leaving the Tag it was called on unchanged.
	 */
	public final ImageDetailsProto.ImageDetails.Tag parseFrom(byte[] data)
	{
		return (ImageDetailsProto.ImageDetails.Tag) new ImageDetailsProto.ImageDetails.Tag().mergeFrom(data);
	}

	/**
	 * Also an instance method; like the byte-array form, it returns a new Tag and does not alter
	 * this one.
	 */
	public final ImageDetailsProto.ImageDetails.Tag parseFrom(a_2 input)
	{
		return new ImageDetailsProto.ImageDetails.Tag().mergeFrom(input);
	}
}
}
}
