package me.beldavia.protobuf;

import com.google.a.a.a_2;
import com.google.a.a.b_2;
import com.google.a.a.e;
import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Outer holder that only groups the nested message classes; it has no fields or behavior of its
 * own, and every message type is reached through it as HomePageListProto.HomePageList or deeper.
 */
public final class HomePageListProto
{
    /**
     * Private and empty, so the holder cannot be instantiated from outside; all use goes through
     * the static nested classes.
     */
    private HomePageListProto()
    {
    }

/**
 * Top-level message: field 1 pagesCount and field 2 updateCount (ints), field 3 nextTime (string)
 * and field 4, a repeated list of HomePageListItem. The static parseFrom methods are the entry
 * points, and every nested type below is reached by parsing or building this message.
 */
public static final class HomePageList extends MessageMicro {
    /**
     * Each FIELD_NUMBER constant is the number passed to the writer and encoded into the tag that
     * mergeFrom switches on. For field 1 with wire type 0 the tag is (1 << 3) | 0 = 8, so changing
     * a constant without changing the matching case in mergeFrom breaks round-tripping.
     */
    public static final int PAGESCOUNT_FIELD_NUMBER = 1;
    /**
     * The has-flag, not the value, decides whether field 1 is written: setPagesCount(0) sets the
     * flag, so a zero is still serialized, while a fresh message with value 0 and flag false
     * writes nothing.
     */
    private int pagesCount_ = 0;
    private boolean hasPagesCount;
    public static final int UPDATECOUNT_FIELD_NUMBER = 2;
    private int updateCount_ = 0;
    private boolean hasUpdateCount;
    public static final int NEXTTIME_FIELD_NUMBER = 3;
    /**
     * Defaults to the empty string rather than null, so getNextTime returns "" on a fresh or
     * cleared message; only setNextTime(null), which has no null check, can put null here.
     */
    private String nextTime_ = "";
    private boolean hasNextTime;
    public static final int HOMEPAGELISTITEM_FIELD_NUMBER = 4;
    /**
     * Starts as the shared immutable empty list; addHomePageListItem replaces it with an ArrayList
     * on the first add, so messages without items allocate no list, and calling add on the
     * returned list directly fails until then.
     */
    private List<HomePageListProto.HomePageList.HomePageListItem> homePageListItem_ = Collections.emptyList();

    /**
     * -1 means "not computed yet". Only getSerializedSize stores a real value and only clear()
     * resets it to -1; the setters leave it as is, so getCachedSize reports the size from the last
     * computation.
     */
    private int cachedSize = -1;

    public final int getPagesCount() {
        return this.pagesCount_;
    }

    public final boolean hasPagesCount() {
        return this.hasPagesCount;
    }

    public final HomePageListProto.HomePageList setPagesCount(int value) {
        this.hasPagesCount = true;
        this.pagesCount_ = value;
        return this;
    }

    /**
     * Resets both the flag and the value, so afterwards hasPagesCount() is false, getPagesCount()
     * is 0 and writeTo skips field 1.
     */
    public final HomePageListProto.HomePageList clearPagesCount() {
        this.hasPagesCount = false;
        this.pagesCount_ = 0;
        return this;
    }

    public final int getUpdateCount() {
        return this.updateCount_;
    }

    public final boolean hasUpdateCount() {
        return this.hasUpdateCount;
    }

    public final HomePageListProto.HomePageList setUpdateCount(int value) {
        this.hasUpdateCount = true;
        this.updateCount_ = value;
        return this;
    }

    public final HomePageListProto.HomePageList clearUpdateCount() {
        this.hasUpdateCount = false;
        this.updateCount_ = 0;
        return this;
    }

    public final String getNextTime() {
        return this.nextTime_;
    }

    public final boolean hasNextTime() {
        return this.hasNextTime;
    }

    /**
     * Unlike the list and message setters in this file, string setters do not reject null; a null
     * passed here is stored and the flag is set to true.
     */
    public final HomePageListProto.HomePageList setNextTime(String value) {
        this.hasNextTime = true;
        this.nextTime_ = value;
        return this;
    }

    public final HomePageListProto.HomePageList clearNextTime() {
        this.hasNextTime = false;
        this.nextTime_ = "";
        return this;
    }

    /**
     * Returns the internal list itself, not a copy: changes made through it change the message.
     * While the message has no items it is the immutable empty list, so adding through it throws
     * UnsupportedOperationException.
     */
    public final List<HomePageListProto.HomePageList.HomePageListItem> getHomePageListItemList() {
        return this.homePageListItem_;
    }

    public final int getHomePageListItemCount() {
        return homePageListItem_.size();
    }

    /**
     * Delegates to List.get, so an index outside 0 to getHomePageListItemCount() - 1 throws
     * IndexOutOfBoundsException; on an empty message every index is out of range.
     */
    public final HomePageListProto.HomePageList.HomePageListItem getHomePageListItem(int index) {
        return this.homePageListItem_.get(index);
    }

    /**
     * Replaces an element that must already exist; because the list starts as the immutable empty
     * list, at least one addHomePageListItem call has to come first. Null is rejected before the
     * list is touched.
     */
    public final HomePageListProto.HomePageList setHomePageListItem(int index, HomePageListProto.HomePageList.HomePageListItem value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.homePageListItem_.set(index, value);
        return this;
    }

    /**
     * Checks null before the emptiness test, so a rejected call leaves the list exactly as it was,
     * including not replacing the empty list.
     */
    public final HomePageListProto.HomePageList addHomePageListItem(HomePageListProto.HomePageList.HomePageListItem value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // isEmpty is also true for an ArrayList that a caller emptied through the returned list;
        // in that case a fresh ArrayList replaces it, which changes nothing visible because it
        // held no elements.
        if (this.homePageListItem_.isEmpty()) {
            this.homePageListItem_ = new ArrayList<HomePageListProto.HomePageList.HomePageListItem>();
        }
        this.homePageListItem_.add(value);
        return this;
    }

    /**
     * Drops the reference instead of clearing the list in place, so a list obtained earlier
     * through getHomePageListItemList keeps its elements and is no longer connected to this
     * message.
     */
    public final HomePageListProto.HomePageList clearHomePageListItem() {
        this.homePageListItem_ = Collections.emptyList();
        return this;
    }

    /**
     * Resets all four fields to their defaults and invalidates the cached size; the
     * HomePageListItem objects that were in the list are released, not cleared, so other
     * references to them still see their data.
     */
    public final HomePageListProto.HomePageList clear() {
        clearPagesCount();
        clearUpdateCount();
        clearNextTime();
        clearHomePageListItem();
        // Reset last, after the field clears, so the next getCachedSize call recomputes against
        // the now-empty message instead of returning the old size.
        this.cachedSize = -1;
        return this;
    }

    /**
     * The three scalar fields are optional here, so an empty HomePageList passes; the result
     * depends only on the items. Example: with two items where the second lacks its type, the loop
     * returns false on the second and the whole list is reported as not initialized.
     */
    public final boolean isInitialized() {
        for (HomePageListProto.HomePageList.HomePageListItem element : getHomePageListItemList()) {
            if (!element.isInitialized()) return false;
        }

        return true;
    }

    @Override
    public final void writeTo(CodedOutputStreamMicro output) throws IOException {
        if (hasPagesCount()) {
            // The number passed here must equal PAGESCOUNT_FIELD_NUMBER and the tag 8 case in
            // mergeFrom; the same pairing holds for fields 2 and 3 below.
            output.a(1, getPagesCount());
        }

        if (hasUpdateCount()) {
            output.a(2, getUpdateCount());
        }

        if (hasNextTime()) {
            output.a(3, getNextTime());
        }

        // Each item is written as its own field 4 occurrence, so list order becomes wire order,
        // and mergeFrom appends them back in that same order.
        for (HomePageListProto.HomePageList.HomePageListItem element : getHomePageListItemList()) {
            output.a(4, element);
        }
    }

    @Override
    public final int getCachedSize() {
        if (cachedSize < 0) {
            getSerializedSize();
        }

        return cachedSize;
    }

    @Override
    public final int getSerializedSize() {
        int size = 0;
        if (hasPagesCount()) {
            size += CodedOutputStreamMicro.b(1, getPagesCount());
        }

        if (hasUpdateCount()) {
            size += CodedOutputStreamMicro.b(2, getUpdateCount());
        }

        if (hasNextTime()) {
            size += CodedOutputStreamMicro.b(3, getNextTime());
        }

        // One term per item, matching the one write per item in writeTo; with three items, three
        // separate field-4 sizes are added.
        for (HomePageListProto.HomePageList.HomePageListItem element : getHomePageListItemList()) {
            size += CodedOutputStreamMicro.b(4, element);
        }

        cachedSize = size;
        return size;
    }

    @Override
    public final HomePageListProto.HomePageList mergeFrom(CodedInputStreamMicro input) {
        while (true) {
            // Each tag is the field number shifted left by 3, combined with the wire type.
            int tag = input.a();
            // The default branch sits above the numbered cases, but a Java switch jumps to the
            // matching case regardless of position, so default only handles tags not listed.
            switch (tag) {
            // A tag of 0 is what the reader yields once the input is exhausted, so this is the
            // normal exit of the loop.
            case 0:
                return this;
            default: {
                // Tags with no case are passed to parseUnknownField; when it returns true the loop
                // reads the next tag, and when it returns false parsing stops and this message is
                // returned with whatever was merged so far.
                if (!parseUnknownField(input, tag)) {
                    return this;
                }
                break;
            }
            // Tag 8 = (1 << 3) | 0, field 1 with wire type 0; tag 16 below is field 2 with the
            // same wire type.
            case 8: {
                setPagesCount(input.d());
                break;
            }
            case 16: {
                setUpdateCount(input.d());
                break;
            }
            // Tag 26 = (3 << 3) | 2, field 3 with the length-delimited wire type used for strings.
            case 26: {
                setNextTime(input.f());
                break;
            }
            // Tag 34 = (4 << 3) | 2. A new item is created for every occurrence and filled from
            // the input before being appended, so repeated field 4 entries never share an object.
            case 34: {
                HomePageListProto.HomePageList.HomePageListItem element = new HomePageListProto.HomePageList.HomePageListItem();
                input.a(element);
                addHomePageListItem(element);
                break;
            }
            }
        }
    }

    /**
     * Builds a fresh message and fills it through the byte-array mergeFrom inherited from
     * MessageMicro; the cast is needed because that inherited method is declared to return the
     * base type.
     */
    public static HomePageListProto.HomePageList parseFrom(byte[] data) {
        return (HomePageListProto.HomePageList) new HomePageListProto.HomePageList().mergeFrom(data);
    }

    /**
     * Static entry point for a stream already positioned at the start of a HomePageList; the new
     * instance is filled by the mergeFrom above, so parsing stops at tag 0 or at a false result
     * from parseUnknownField.
     */
    public static HomePageListProto.HomePageList parseFrom(CodedInputStreamMicro input) {
        return new HomePageListProto.HomePageList().mergeFrom(input);
    }

/**
 * One entry of the list with 69 optional fields numbered 1 to 69, five of them repeated. Only id
 * (field 1) and type (field 2) are required by isInitialized, along with the entries of the app
 * and newsApp lists.
 */
public static final class HomePageListItem extends MessageMicro {
	
	/**
	 * The constants are ordered by name, not by number; writeTo and the cases in mergeFrom go
	 * through 1 to 69 in order, so the next unused field number is 70.
	 */
	public static final int ACTIVITYDESCRIPTION_FIELD_NUMBER = 37;
	public static final int ACTIVITYID_FIELD_NUMBER = 25;
	public static final int ADDTIME_FIELD_NUMBER = 43;
	public static final int ADIMAGE_FIELD_NUMBER = 60;
	public static final int ADLINKTYPE_FIELD_NUMBER = 61;
	public static final int ADLINK_FIELD_NUMBER = 62;
	public static final int ADPOSID_FIELD_NUMBER = 19;
	public static final int ADTITLE_FIELD_NUMBER = 20;
	public static final int ADTYPE_FIELD_NUMBER = 18;
	public static final int APPNAME_FIELD_NUMBER = 14;
	public static final int APPTYPE_FIELD_NUMBER = 57;
	public static final int APP_FIELD_NUMBER = 10;
	public static final int ASPECTRATIO_FIELD_NUMBER = 31;
	public static final int BGCOLOR_FIELD_NUMBER = 15;
	public static final int BRAND_FIELD_NUMBER = 22;
	public static final int BROWSETIMES_FIELD_NUMBER = 48;
	public static final int CLICKCOUNT_FIELD_NUMBER = 27;
	public static final int COMMENTBAD_FIELD_NUMBER = 68;
	public static final int COMMENTCOUNT_FIELD_NUMBER = 41;
	public static final int COMMENTGOOD_FIELD_NUMBER = 67;
	public static final int CONTENTTYPE_FIELD_NUMBER = 59;
	public static final int CRACKINFO_FIELD_NUMBER = 56;
	public static final int DATATYPE_FIELD_NUMBER = 42;
	public static final int DEVELOPERID_FIELD_NUMBER = 69;
	public static final int DOCOUNT_FIELD_NUMBER = 65;
	public static final int DOWNLOADCOUNT_FIELD_NUMBER = 34;
	public static final int ENDTIME_FIELD_NUMBER = 26;
	public static final int FILETYPE_FIELD_NUMBER = 54;
	public static final int GIFTYPE_FIELD_NUMBER = 40;
	public static final int GIFURL_FIELD_NUMBER = 38;
	public static final int ID_FIELD_NUMBER = 1;
	public static final int IMAGEAUTHORID_FIELD_NUMBER = 29;
	public static final int IMAGEAUTHOR_FIELD_NUMBER = 30;
	public static final int IMAGEDESCRIPTION_FIELD_NUMBER = 28;
	public static final int IMAGERATING_FIELD_NUMBER = 51;
	public static final int IMAGE_FIELD_NUMBER = 5;
	public static final int ISDO_FIELD_NUMBER = 64;
	public static final int ISLIKE_FIELD_NUMBER = 39;
	public static final int ISOVER_FIELD_NUMBER = 66;
	public static final int LIKECOUNT_FIELD_NUMBER = 50;
	public static final int LINKTYPE_FIELD_NUMBER = 6;
	public static final int LINK_FIELD_NUMBER = 7;
	public static final int LISTID_FIELD_NUMBER = 8;
	public static final int MANAGEITEM_FIELD_NUMBER = 12;
	public static final int MINSDKVERSION_FIELD_NUMBER = 23;
	public static final int NAVIGATIONIMAGE_FIELD_NUMBER = 9;
	public static final int NEEDGS_FIELD_NUMBER = 24;
	public static final int NEWSAPP_FIELD_NUMBER = 44;
	public static final int NEWSID_FIELD_NUMBER = 49;
	public static final int NEWSSOURCE_FIELD_NUMBER = 47;
	public static final int NEWSTIME_FIELD_NUMBER = 46;
	public static final int NEWSTYPE_FIELD_NUMBER = 45;
	public static final int OPTIONVOTES_FIELD_NUMBER = 63;
	public static final int PACKET_FIELD_NUMBER = 55;
	public static final int PKGNAME_FIELD_NUMBER = 58;
	public static final int PKG_FIELD_NUMBER = 13;
	public static final int PRAISECOUNT_FIELD_NUMBER = 33;
	public static final int REVCOUNT_FIELD_NUMBER = 53;
	public static final int SHARECOUNT_FIELD_NUMBER = 32;
	public static final int SHAREDESCRIPTION_FIELD_NUMBER = 36;
	public static final int SHARELINK_FIELD_NUMBER = 35;
	public static final int SUMMARYCOLOR_FIELD_NUMBER = 17;
	public static final int SUMMARY_FIELD_NUMBER = 4;
	public static final int TAGITEM_FIELD_NUMBER = 52;
	public static final int TITLECOLOR_FIELD_NUMBER = 16;
	public static final int TITLE_FIELD_NUMBER = 3;
	public static final int TYPE_FIELD_NUMBER = 2;
	public static final int UPDATETIME_FIELD_NUMBER = 21;
	public static final int VIEWS_FIELD_NUMBER = 11;
	
	/**
	 * id_ has no initializer and so starts at 0; hasId stays false until setId or a tag 8 in
	 * mergeFrom sets it, and isInitialized rejects the item while it is false.
	 */
	private boolean hasId;
	private int id_;
	public final int getId() { return id_; }
	public final boolean hasId() { return hasId; }
	public final HomePageListProto.HomePageList.HomePageListItem setId(int value) {
		hasId = true;
		id_ = value;
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem clearId() {
		hasId = false;
		id_ = 0;
		return this;
	}
	
	/**
	 * Field 2, also required by isInitialized; mergeFrom sets it from tag 16 = (2 << 3) | 0.
	 */
	private boolean hasType;
	private int type_;
	public final int getType() { return type_; }
	public final boolean hasType() { return hasType; }
	public final HomePageListProto.HomePageList.HomePageListItem setType(int value) {
		hasType = true;
		type_ = value;
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem clearType() {
		hasType = false;
		type_ = 0;
		return this;
	}
	
	/**
	 * String fields of this class start as "" so their getters return an empty string, not null,
	 * until set; setTitle, like the other string setters here, does not reject null.
	 */
	private boolean hasTitle;
	private String title_ = "";
	public final String getTitle() { return title_; }
	public final boolean hasTitle() { return hasTitle; }
	public final HomePageListProto.HomePageList.HomePageListItem setTitle(String value) {
		hasTitle = true;
		title_ = value;
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem clearTitle() {
		hasTitle = false;
		title_ = "";
		return this;
	}
	
	private boolean hasSummary;
	private String summary_ = "";
	public final String getSummary() { return summary_; }
	public final boolean hasSummary() { return hasSummary; }
	public final HomePageListProto.HomePageList.HomePageListItem setSummary(String value) {
		hasSummary = true;
		summary_ = value;
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem clearSummary() {
		hasSummary = false;
		summary_ = "";
		return this;
	}
	
	private boolean hasImage;
	private String image_ = "";
	public final String getImage() { return image_; }
	public final boolean hasImage() { return hasImage; }
	public final HomePageListProto.HomePageList.HomePageListItem setImage(String value) {
		hasImage = true;
		image_ = value;
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem clearImage() {
		hasImage = false;
		image_ = "";
		return this;
	}
	
	/**
	 * Field 6, an int read from tag 48 = (6 << 3) | 0; the has-flag lets a stored 0 be told apart
	 * from an absent value.
	 */
	private boolean hasLinkType;
	private int linkType_;
	public final int getLinkType() { return linkType_; }
	public final boolean hasLinkType() { return hasLinkType; }
	public final HomePageListProto.HomePageList.HomePageListItem setLinkType(int value) {
		hasLinkType = true;
		linkType_ = value;
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem clearLinkType() {
		hasLinkType = false;
		linkType_ = 0;
		return this;
	}
	
	private boolean hasLink;
	private String link_ = "";
	public final String getLink() { return link_; }
	public final boolean hasLink() { return hasLink; }
	public final HomePageListProto.HomePageList.HomePageListItem setLink(String value) {
		hasLink = true;
		link_ = value;
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem clearLink() {
		hasLink = false;
		link_ = "";
		return this;
	}
	
	/**
	 * Field 8; its tag 64 = (8 << 3) | 0.
	 */
	private boolean hasListId;
	private int listId_;
	public final int getListId() { return listId_; }
	public final boolean hasListId() { return hasListId; }
	public final HomePageListProto.HomePageList.HomePageListItem setListId(int value) {
		hasListId = true;
		listId_ = value;
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem clearListId() {
		hasListId = false;
		listId_ = 0;
		return this;
	}
	
	/**
	 * Declared without an initializer; the constructor assigns the shared empty list, so the count
	 * and get methods can rely on a non-null list for every instance built through it.
	 */
	private List<HomePageListProto.HomePageList.NavigationImage> navigationImage_;
	public final List<HomePageListProto.HomePageList.NavigationImage> getNavigationImageList() {
		return navigationImage_;
	}
	/**
	 * Delegates to size(), which depends on the constructor having assigned the list.
	 */
	public final int getNavigationImageCount() { return navigationImage_.size(); }
	public final HomePageListProto.HomePageList.NavigationImage getNavigationImage(int index) {
		return navigationImage_.get(index);
	}
	/**
	 * Works only on positions that already exist, so addNavigationImage must run first; the null
	 * check comes before the list access.
	 */
	public final HomePageListProto.HomePageList.HomePageListItem setNavigationImage(int index, HomePageListProto.HomePageList.NavigationImage value) {
		if (value == null) {
			throw new NullPointerException();
		}
		navigationImage_.set(index, value);
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem addNavigationImage(HomePageListProto.HomePageList.NavigationImage value) {
		if (value == null) {
			throw new NullPointerException();
		}
		// Same lazy pattern as the other repeated fields: the immutable empty list is replaced by
		// an ArrayList the first time an element is added.
		if (navigationImage_.isEmpty()) {
			navigationImage_ = new ArrayList<>();
		}
		navigationImage_.add(value);
		return this;
	}
	/**
	 * Swaps in the shared empty list instead of clearing in place, so a list handed out earlier by
	 * getNavigationImageList keeps its contents.
	 */
	public final HomePageListProto.HomePageList.HomePageListItem clearNavigationImage() {
		navigationImage_ = Collections.emptyList();
		return this;
	}
	
	/**
	 * Field 10, a repeated message of a type from AppListItemProto; unlike navigationImage_, its
	 * elements are checked by isInitialized.
	 */
	private List<AppListItemProto.AppListItem> app_;
	public final List<AppListItemProto.AppListItem> getAppList() {
		return app_;
	}
	public final int getAppCount() {
		return app_.size();
	}
	public final AppListItemProto.AppListItem getApp(int index) {
		return app_.get(index);
	}
	public final HomePageListProto.HomePageList.HomePageListItem setApp(int index, AppListItemProto.AppListItem value) {
		if (value == null) {
			throw new NullPointerException();
		}
		app_.set(index, value);
		return this;
	}
	/**
	 * Null is rejected before the list is replaced or modified, so a failed call leaves app_
	 * untouched.
	 */
	public final HomePageListProto.HomePageList.HomePageListItem addApp(AppListItemProto.AppListItem value) {
		if (value == null) {
			throw new NullPointerException();
		}
		if (app_.isEmpty()) {
			app_ = new ArrayList<>();
		}
		app_.add(value);
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem clearApp() {
		app_ = Collections.emptyList();
		return this;
	}
	
	private boolean hasViews;
	private int views_;
	public final int getViews() { return views_; }
	public final boolean hasViews() { return hasViews; }
	public final HomePageListProto.HomePageList.HomePageListItem setViews(int value) {
		hasViews = true;
		views_ = value;
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem clearViews() {
		hasViews = false;
		views_ = 0;
		return this;
	}
	
	/**
	 * hasManageItem is only set by setManageItem, which rejects null, so whenever the flag is true
	 * manageItem_ is non-null; while it is false getManageItem returns null.
	 */
	private boolean hasManageItem;
	private HomePageListProto.HomePageList.HomePageListManageItem manageItem_;
	public final boolean hasManageItem() { return hasManageItem; }
	public final HomePageListProto.HomePageList.HomePageListManageItem getManageItem() {
		return manageItem_;
	}
	/**
	 * The null check guarantees writeTo never passes a null message under field 12.
	 */
	public final HomePageListProto.HomePageList.HomePageListItem setManageItem(HomePageListProto.HomePageList.HomePageListManageItem value) {
		if (value == null) {
			throw new NullPointerException();
		}
		hasManageItem = true;
		manageItem_ = value;
		return this;
	}
	/**
	 * Sets the reference back to null together with the flag, so callers must test hasManageItem
	 * before using getManageItem.
	 */
	public final HomePageListProto.HomePageList.HomePageListItem clearManageItem() {
		hasManageItem = false;
		manageItem_ = null;
		return this;
	}
	
	private boolean hasPkg;
	private String pkg_ = "";
	public final String getPkg() { return pkg_; }
	public final boolean hasPkg() { return hasPkg; }
	public final HomePageListProto.HomePageList.HomePageListItem setPkg(String value) {
		hasPkg = true;
		pkg_ = value;
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem clearPkg() {
		hasPkg = false;
		pkg_ = "";
		return this;
	}
	
	private boolean hasAppName;
	private String appName_ = "";
	public final String getAppName() { return appName_; }
	public final boolean hasAppName() { return hasAppName; }
	public final HomePageListProto.HomePageList.HomePageListItem setAppName(String value) {
		hasAppName = true;
		appName_ = value;
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem clearAppName() {
		hasAppName = false;
		appName_ = "";
		return this;
	}
	
	private boolean hasBgColor;
	private String bgColor_ = "";
	public final String getBgColor() { return bgColor_; }
	public final boolean hasBgColor() { return hasBgColor; }
	public final HomePageListProto.HomePageList.HomePageListItem setBgColor(String value) {
		hasBgColor = true;
		bgColor_ = value;
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem clearBgColor() {
		hasBgColor = false;
		bgColor_ = "";
		return this;
	}
	
	private boolean hasTitleColor;
	private String titleColor_ = "";
	public final String getTitleColor() { return titleColor_; }
	public final boolean hasTitleColor() { return hasTitleColor; }
	public final HomePageListProto.HomePageList.HomePageListItem setTitleColor(String value) {
		hasTitleColor = true;
		titleColor_ = value;
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem clearTitleColor() {
		hasTitleColor = false;
		titleColor_ = "";
		return this;
	}
	
	private boolean hasSummaryColor;
	private String summaryColor_ = "";
	public final String getSummaryColor() { return summaryColor_; }
	public final boolean hasSummaryColor() { return hasSummaryColor; }
	public final HomePageListProto.HomePageList.HomePageListItem setSummaryColor(String value) {
		hasSummaryColor = true;
		summaryColor_ = value;
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem clearSummaryColor() {
		hasSummaryColor = false;
		summaryColor_ = "";
		return this;
	}
	
	/**
	 * Many fields here, including this one and the count fields such as clickCount, are stored as
	 * String; they travel as length-delimited values (tag 146 for field 18, tag 218 for field 27)
	 * and are kept as text, with no numeric parsing.
	 */
	private boolean hasAdType;
	private String adType_ = "";
	public final String getAdType() { return adType_; }
	public final boolean hasAdType() { return hasAdType; }
	public final HomePageListProto.HomePageList.HomePageListItem setAdType(String value) {
		hasAdType = true;
		adType_ = value;
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem clearAdType() {
		hasAdType = false;
		adType_ = "";
		return this;
	}
	
	private boolean hasAdPosId;
	private String adPosId_ = "";
	public final String getAdPosId() { return adPosId_; }
	public final boolean hasAdPosId() { return hasAdPosId; }
	public final HomePageListProto.HomePageList.HomePageListItem setAdPosId(String value) {
		hasAdPosId = true;
		adPosId_ = value;
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem clearAdPosId() {
		hasAdPosId = false;
		adPosId_ = "";
		return this;
	}
	
	private boolean hasAdTitle;
	private String adTitle_ = "";
	public final String getAdTitle() { return adTitle_; }
	public final boolean hasAdTitle() { return hasAdTitle; }
	public final HomePageListProto.HomePageList.HomePageListItem setAdTitle(String value) {
		hasAdTitle = true;
		adTitle_ = value;
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem clearAdTitle() {
		hasAdTitle = false;
		adTitle_ = "";
		return this;
	}
	
	private boolean hasUpdateTime;
	private String updateTime_ = "";
	public final String getUpdateTime() { return updateTime_; }
	public final boolean hasUpdateTime() { return hasUpdateTime; }
	public final HomePageListProto.HomePageList.HomePageListItem setUpdateTime(String value) {
		hasUpdateTime = true;
		updateTime_ = value;
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem clearUpdateTime() {
		hasUpdateTime = false;
		updateTime_ = "";
		return this;
	}
	
	private boolean hasBrand;
	private String brand_ = "";
	public final String getBrand() { return brand_; }
	public final boolean hasBrand() { return hasBrand; }
	public final HomePageListProto.HomePageList.HomePageListItem setBrand(String value) {
		hasBrand = true;
		brand_ = value;
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem clearBrand() {
		hasBrand = false;
		brand_ = "";
		return this;
	}
	
	/**
	 * Field 23 with tag 184 = (23 << 3) | 0; as a field number above 15, its tag takes two bytes
	 * on the wire.
	 */
	private boolean hasMinSdkVersion;
	private int minSdkVersion_;
	public final int getMinSdkVersion() { return minSdkVersion_; }
	public final boolean hasMinSdkVersion() { return hasMinSdkVersion; }
	public final HomePageListProto.HomePageList.HomePageListItem setMinSdkVersion(int value) {
		hasMinSdkVersion = true;
		minSdkVersion_ = value;
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem clearMinSdkVersion() {
		hasMinSdkVersion = false;
		minSdkVersion_ = 0;
		return this;
	}
	
	private boolean hasNeedGS;
	private int needGS_;
	public final int getNeedGS() { return needGS_; }
	public final boolean hasNeedGS() { return hasNeedGS; }
	public final HomePageListProto.HomePageList.HomePageListItem setNeedGS(int value) {
		hasNeedGS = true;
		needGS_ = value;
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem clearNeedGS() {
		hasNeedGS = false;
		needGS_ = 0;
		return this;
	}
	
	private boolean hasActivityId;
	private String activityId_ = "";
	public final String getActivityId() { return activityId_; }
	public final boolean hasActivityId() { return hasActivityId; }
	public final HomePageListProto.HomePageList.HomePageListItem setActivityId(String value) {
		hasActivityId = true;
		activityId_ = value;
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem clearActivityId() {
		hasActivityId = false;
		activityId_ = "";
		return this;
	}
	
	private boolean hasEndTime;
	private String endTime_ = "";
	public final String getEndTime() { return endTime_; }
	public final boolean hasEndTime() { return hasEndTime; }
	public final HomePageListProto.HomePageList.HomePageListItem setEndTime(String value) {
		hasEndTime = true;
		endTime_ = value;
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem clearEndTime() {
		hasEndTime = false;
		endTime_ = "";
		return this;
	}
	
	/**
	 * Held as text, not a number: whatever string arrives under tag 218 is stored unchanged, and
	 * comparing or summing counts is left to callers.
	 */
	private boolean hasClickCount;
	private String clickCount_ = "";
	public final String getClickCount() { return clickCount_; }
	public final boolean hasClickCount() { return hasClickCount; }
	public final HomePageListProto.HomePageList.HomePageListItem setClickCount(String value) {
		hasClickCount = true;
		clickCount_ = value;
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem clearClickCount() {
		hasClickCount = false;
		clickCount_ = "";
		return this;
	}

	private boolean hasImageDescription;
	private String imageDescription_ = "";
	public final String getImageDescription() { return imageDescription_; }
	public final boolean hasImageDescription() { return hasImageDescription; }
	public final HomePageListProto.HomePageList.HomePageListItem setImageDescription(String value) {
		hasImageDescription = true;
		imageDescription_ = value;
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem clearImageDescription() {
		hasImageDescription = false;
		imageDescription_ = "";
		return this;
	}
	
	private boolean hasImageAuthorId;
	private String imageAuthorId_ = "";
	public final String getImageAuthorId() { return imageAuthorId_; }
	public final boolean hasImageAuthorId() { return hasImageAuthorId; }
	public final HomePageListProto.HomePageList.HomePageListItem setImageAuthorId(String value) {
		hasImageAuthorId = true;
		imageAuthorId_ = value;
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem clearImageAuthorId() {
		hasImageAuthorId = false;
		imageAuthorId_ = "";
		return this;
	}
	
	private boolean hasImageAuthor;
	private String imageAuthor_ = "";
	public final String getImageAuthor() { return imageAuthor_; }
	public final boolean hasImageAuthor() { return hasImageAuthor; }
	public final HomePageListProto.HomePageList.HomePageListItem setImageAuthor(String value) {
		hasImageAuthor = true;
		imageAuthor_ = value;
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem clearImageAuthor() {
		hasImageAuthor = false;
		imageAuthor_ = "";
		return this;
	}
	
	private boolean hasAspectRatio;
	private String aspectRatio_ = "";
	public final String getAspectRatio() { return aspectRatio_; }
	public final boolean hasAspectRatio() { return hasAspectRatio;}
	public final HomePageListProto.HomePageList.HomePageListItem setAspectRatio(String value) {
		hasAspectRatio = true;
		aspectRatio_ = value;
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem clearAspectRatio() {
		hasAspectRatio = false;
		aspectRatio_ = "";
		return this;
	}

	private boolean hasShareCount;
	private String shareCount_ = "";
	public final String getShareCount() { return shareCount_; }
	public final boolean hasShareCount() { return hasShareCount; }
	public final HomePageListProto.HomePageList.HomePageListItem setShareCount(String value) {
		hasShareCount = true;
		shareCount_ = value;
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem clearShareCount() {
		hasShareCount = false;
		shareCount_ = "";
		return this;
	}
	
	private boolean hasPraiseCount;
	private String praiseCount_ = "";
	public final String getPraiseCount() { return praiseCount_; }
	public final boolean hasPraiseCount() { return hasPraiseCount; }
	public final HomePageListProto.HomePageList.HomePageListItem setPraiseCount(String value) {
		hasPraiseCount = true;
		praiseCount_ = value;
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem clearPraiseCount() {
		hasPraiseCount = false;
		praiseCount_ = "";
		return this;
	}
	
	private boolean hasDownloadCount;
	private String downloadCount_ = "";
	public final String getDownloadCount() { return downloadCount_; }
	public final boolean hasDownloadCount() { return hasDownloadCount; }
	public final HomePageListProto.HomePageList.HomePageListItem setDownloadCount(String value) {
		hasDownloadCount = true;
		downloadCount_ = value;
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem clearDownloadCount() {
		hasDownloadCount = false;
		downloadCount_ = "";
		return this;
	}
	
	private boolean hasShareLink;
	private String shareLink_ = "";
	public final String getShareLink() { return shareLink_; }
	public final boolean hasShareLink() { return hasShareLink; }
	public final HomePageListProto.HomePageList.HomePageListItem setShareLink(String value) {
		hasShareLink = true;
		shareLink_ = value;
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem clearShareLink() {
		hasShareLink = false;
		shareLink_ = "";
		return this;
	}
	
	private boolean hasShareDescription;
	private String shareDescription_ = "";
	public final String getShareDescription() { return shareDescription_; }
	public final boolean hasShareDescription() { return hasShareDescription; }
	public final HomePageListProto.HomePageList.HomePageListItem setShareDescription(String value) {
		hasShareDescription = true;
		shareDescription_ = value;
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem clearShareDescription() {
		hasShareDescription = false;
		shareDescription_ = "";
		return this;
	}
	
	private boolean hasActivityDescription;
	private String activityDescription_ = "";
	public final String getActivityDescription() { return activityDescription_; }
	public final boolean hasActivityDescription() { return hasActivityDescription; }
	public final HomePageListProto.HomePageList.HomePageListItem setActivityDescription(String value) {
		hasActivityDescription = true;
		activityDescription_ = value;
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem clearActivityDescription() {
		hasActivityDescription = false;
		activityDescription_ = "";
		return this;
	}
	
	private boolean hasGifUrl;
	private String gifUrl_ = "";
	public final String getGifUrl() { return gifUrl_; }
	public final boolean hasGifUrl() { return hasGifUrl; }
	public final HomePageListProto.HomePageList.HomePageListItem setGifUrl(String value) {
		hasGifUrl = true;
		gifUrl_ = value;
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem clearGifUrl() {
		hasGifUrl = false;
		gifUrl_ = "";
		return this;
	}
	
	private boolean hasIsLike;
	private int isLike_;
	public final int getIsLike() { return isLike_; }
	public final boolean hasIsLike() { return hasIsLike; }
	public final HomePageListProto.HomePageList.HomePageListItem setIsLike(int value) {
		hasIsLike = true;
		isLike_ = value;
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem clearIsLike() {
		hasIsLike = false;
		isLike_ = 0;
		return this;
	}
	
	private boolean hasGifType;
	private int gifType_;
	public final int getGifType() { return gifType_; }
	public final boolean hasGifType() { return hasGifType; }
	public final HomePageListProto.HomePageList.HomePageListItem setGifType(int value) {
		hasGifType = true;
		gifType_ = value;
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem clearGifType() {
		hasGifType = false;
		gifType_ = 0;
		return this;
	}
	
	private boolean hasCommentCount;
	private String commentCount_ = "";
	public final String getCommentCount() { return commentCount_; }
	public final boolean hasCommentCount() { return hasCommentCount; }
	public final HomePageListProto.HomePageList.HomePageListItem setCommentCount(String value) {
		hasCommentCount = true;
		commentCount_ = value;
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem clearCommentCount() {
		hasCommentCount = false;
		commentCount_ = "";
		return this;
	}
	
	private boolean hasDataType;
	private int dataType_;
	public final int getDataType() { return dataType_; }
	public final boolean hasDataType() { return hasDataType; }
	public final HomePageListProto.HomePageList.HomePageListItem setDataType(int value) {
		hasDataType = true;
		dataType_ = value;
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem clearDataType() {
		hasDataType = false;
		dataType_ = 0;
		return this;
	}
	
	private boolean hasAddTime;
	private String addTime_ = "";
	public final String getAddTime() { return addTime_; }
	public final boolean hasAddTime() { return hasAddTime; }
	public final HomePageListProto.HomePageList.HomePageListItem setAddTime(String value) {
		hasAddTime = true;
		addTime_ = value;
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem clearAddTime() {
		hasAddTime = false;
		addTime_ = "";
		return this;
	}
	
	/**
	 * Field 44, a repeated message of a type from NewsAppListItemProto; entries arrive under tag
	 * 354 = (44 << 3) | 2, and isInitialized checks each one.
	 */
	private List<NewsAppListItemProto.NewsAppListItem> newsApp_;
	public final List<NewsAppListItemProto.NewsAppListItem> getNewsAppList() {
		return newsApp_;
	}
	public final int getNewsAppCount() { return newsApp_.size(); }
	public final NewsAppListItemProto.NewsAppListItem getNewsApp(int index) {
		return newsApp_.get(index);
	}
	public final HomePageListProto.HomePageList.HomePageListItem setNewsApp(int index, NewsAppListItemProto.NewsAppListItem value) {
		if (value == null) {
			throw new NullPointerException();
		}
		newsApp_.set(index, value);
		return this;
	}
	/**
	 * Same null check and lazy list replacement as the other repeated fields; entries are kept in
	 * the order added, which is also the order writeTo emits them.
	 */
	public final HomePageListProto.HomePageList.HomePageListItem addNewsApp(NewsAppListItemProto.NewsAppListItem value) {
		if (value == null) {
			throw new NullPointerException();
		}
		if (newsApp_.isEmpty()) {
			newsApp_ = new ArrayList<>();
		}
		newsApp_.add(value);
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem clearNewsApp() {
		newsApp_ = Collections.emptyList();
		return this;
	}
	
	private boolean hasNewsType;
	private int newsType_;
	public final int getNewsType() { return newsType_; }
	public final boolean hasNewsType() { return hasNewsType; }
	public final HomePageListProto.HomePageList.HomePageListItem setNewsType(int value) {
		hasNewsType = true;
		newsType_ = value;
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem clearNewsType() {
		hasNewsType = false;
		newsType_ = 0;
		return this;
	}
	
	private boolean hasNewsTime;
	private String newsTime_ = "";
	public final String getNewsTime() { return newsTime_; }
	public final boolean hasNewsTime() { return hasNewsTime; }
	public final HomePageListProto.HomePageList.HomePageListItem setNewsTime(String value) {
		hasNewsTime = true;
		newsTime_ = value;
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem clearNewsTime() {
		hasNewsTime = false;
		newsTime_ = "";
		return this;
	}
	
	private boolean hasNewsSource;
	private String newsSource_ = "";
	public final String getNewsSource() { return newsSource_; }
	public final boolean hasNewsSource() { return hasNewsSource; }
	public final HomePageListProto.HomePageList.HomePageListItem setNewsSource(String value) {
		hasNewsSource = true;
		newsSource_ = value;
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem clearNewsSource() {
		hasNewsSource = false;
		newsSource_ = "";
		return this;
	}
	
	private boolean hasBrowseTimes;
	private String browseTimes_ = "";
	public final String getBrowseTimes() { return browseTimes_; }
	public final boolean hasBrowseTimes() { return hasBrowseTimes; }
	public final HomePageListProto.HomePageList.HomePageListItem setBrowseTimes(String value) {
		hasBrowseTimes = true;
		browseTimes_ = value;
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem clearBrowseTimes() {
		hasBrowseTimes = false;
		browseTimes_ = "";
		return this;
	}
	
	private boolean hasNewsId;
	private String newsId_ = "";
	public final String getNewsId() { return newsId_; }
	public final boolean hasNewsId() { return hasNewsId; }
	public final HomePageListProto.HomePageList.HomePageListItem setNewsId(String value) {
		hasNewsId = true;
		newsId_ = value;
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem clearNewsId() {
		hasNewsId = false;
		newsId_ = "";
		return this;
	}
	
	private boolean hasLikeCount;
	private String likeCount_ = "";
	public final String getLikeCount() { return likeCount_; }
	public final boolean hasLikeCount() { return hasLikeCount; }
	public final HomePageListProto.HomePageList.HomePageListItem setLikeCount(String value) {
		hasLikeCount = true;
		likeCount_ = value;
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem clearLikeCount() {
		hasLikeCount = false;
		likeCount_ = "";
		return this;
	}
	
	/**
	 * Field 51, an int with tag 408 = (51 << 3) | 0.
	 */
	private boolean hasImageRating;
	private int imageRating_;
	public final int getImageRating() { return imageRating_; }
	public final boolean hasImageRating() { return hasImageRating; }
	public final HomePageListProto.HomePageList.HomePageListItem setImageRating(int value) {
		hasImageRating = true;
		imageRating_ = value;
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem clearImageRating() {
		hasImageRating = false;
		imageRating_ = 0;
		return this;
	}
	
	/**
	 * Field 52, a repeated message from TagItemProto read under tag 418; its entries are not
	 * checked by isInitialized.
	 */
	private List<TagItemProto.TagItem> tagItem_;
	public final List<TagItemProto.TagItem> getTagItemList() { return tagItem_; }
	public final int getTagItemCount() { return tagItem_.size(); }
	public final TagItemProto.TagItem getTagItem(int index) {
		return tagItem_.get(index);
	}
	public final HomePageListProto.HomePageList.HomePageListItem setTagItem(int index, TagItemProto.TagItem value) {
		if (value == null) {
			throw new NullPointerException();
		}
		tagItem_.set(index, value);
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem addTagItem(TagItemProto.TagItem value) {
		if (value == null) {
			throw new NullPointerException();
		}
		if (tagItem_.isEmpty()) {
			tagItem_ = new ArrayList<>();
		}
		tagItem_.add(value);
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem clearTagItem() {
		tagItem_ = Collections.emptyList();
		return this;
	}
	
	private boolean hasRevCount;
	private String revCount_ = "";
	public final String getRevCount() { return revCount_; }
	public final boolean hasRevCount() { return hasRevCount; }
	public final HomePageListProto.HomePageList.HomePageListItem setRevCount(String value) {
		hasRevCount = true;
		revCount_ = value;
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem clearRevCount() {
		hasRevCount = false;
		revCount_ = "";
		return this;		
	}
	
	private boolean hasFileType;
	private String fileType_ = "";
	public final String getFileType() { return fileType_; }
	public final boolean hasFileType() { return hasFileType; }
	public final HomePageListProto.HomePageList.HomePageListItem setFileType(String value) {
		hasFileType = true;
		fileType_ = value;
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem clearFileType() {
		hasFileType = false;
		fileType_ = "";
		return this;
	}
	
	private boolean hasPacket;
	private int packet_;
	public final int getPacket() { return packet_; }
	public final boolean hasPacket() { return hasPacket; }
	public final HomePageListProto.HomePageList.HomePageListItem setPacket(int value) {
		hasPacket = true;
		packet_ = value;
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem clearPacket() {
		hasPacket = false;
		packet_ = 0;
		return this;
	}
	
	private boolean hasCrackInfo;
	private String crackInfo_ = "";
	public final String getCrackInfo() { return crackInfo_; }
	public final boolean hasCrackInfo() { return hasCrackInfo; }
	public final HomePageListProto.HomePageList.HomePageListItem setCrackInfo(String value) {
		hasCrackInfo = true;
		crackInfo_ = value;
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem clearCrackInfo() {
		hasCrackInfo = false;
		crackInfo_ = "";
		return this;
	}
	
	private boolean hasAppType;
	private int appType_;
	public final int getAppType() { return appType_; }
	public final boolean hasAppType() { return hasAppType; }
	public final HomePageListProto.HomePageList.HomePageListItem setAppType(int value) {
		hasAppType = true;
		appType_ = value;
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem clearAppType() {
		hasAppType = false;
		appType_ = 0;
		return this;
	}
	
	private boolean hasPkgName;
	private String pkgName_ = "";
	public final String getPkgName() { return pkgName_; }
	public final boolean hasPkgName() { return hasPkgName; }
	public final HomePageListProto.HomePageList.HomePageListItem setPkgName(String value) {
		hasPkgName = true;
		pkgName_ = value;
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem clearPkgName() {
		hasPkgName = false;
		pkgName_ = "";
		return this;
	}
	
	private boolean hasContentType;
	private int contentType_;
	public final int getContentType() { return contentType_; }
	public final boolean hasContentType() { return hasContentType; }
	public final HomePageListProto.HomePageList.HomePageListItem setContentType(int value) {
		hasContentType = true;
		contentType_ = value;
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem clearContentType() {
		hasContentType = false;
		contentType_ = 0;
		return this;
	}
	
	private boolean hasAdImage;
	private String adImage_ = "";
	public final String getAdImage() { return adImage_; }
	public final boolean hasAdImage() { return hasAdImage; }
	public final HomePageListProto.HomePageList.HomePageListItem setAdImage(String value) {
		hasAdImage = true;
		adImage_ = value;
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem clearAdImage() {
		hasAdImage = false;
		adImage_ = "";
		return this;
	}
	
	private boolean hasAdLinkType;
	private int adLinkType_;
	public final int getAdLinkType() { return adLinkType_; }
	public final boolean hasAdLinkType() { return hasAdLinkType; }
	public final HomePageListProto.HomePageList.HomePageListItem setAdLinkType(int value) {
		hasAdLinkType = true;
		adLinkType_ = value;
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem clearAdLinkType() {
		hasAdLinkType = false;
		adLinkType_ = 0;
		return this;
	}
	
	private boolean hasAdLink;
	private String adLink_ = "";
	public final String getAdLink() { return adLink_; }
	public final boolean hasAdLink() { return hasAdLink; }
	public final HomePageListProto.HomePageList.HomePageListItem setAdLink(String value) {
		hasAdLink = true;
		adLink_ = value;
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem clearAdLink() {
		hasAdLink = false;
		adLink_ = "";
		return this;
	}
	
	/**
	 * Field 63, a repeated OptionVote read under tag 506 = (63 << 3) | 2, one element per
	 * occurrence.
	 */
	private List<HomePageListProto.HomePageList.HomePageListItem.OptionVote> optionVotes_;
	public final List<HomePageListProto.HomePageList.HomePageListItem.OptionVote> getOptionVotesList() {
		return optionVotes_;
	}
	public final int getOptionVotesCount() { return optionVotes_.size(); }
	public final HomePageListProto.HomePageList.HomePageListItem.OptionVote getOptionVotes(int index) {
		return optionVotes_.get(index);
	}
	public final HomePageListProto.HomePageList.HomePageListItem setOptionVotes(int index, HomePageListProto.HomePageList.HomePageListItem.OptionVote value) {
		if (value == null) {
			throw new NullPointerException();
		}
		optionVotes_.set(index, value);
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem addOptionVotes(HomePageListProto.HomePageList.HomePageListItem.OptionVote value) {
		if (value == null) {
			throw new NullPointerException();
		}
		if (optionVotes_.isEmpty()) {
			optionVotes_ = new ArrayList<>();
		}
		optionVotes_.add(value);
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem clearOptionVotes() {
		optionVotes_ = Collections.emptyList();
		return this;
	}
	
	private boolean hasIsDo;
	private int isDo_;
	public final int getIsDo() { return isDo_; }
	public final boolean hasIsDo() { return hasIsDo; }
	public final HomePageListProto.HomePageList.HomePageListItem setIsDo(int value) {
		hasIsDo = true;
		isDo_ = value;
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem clearIsDo() {
		hasIsDo = false;
		isDo_ = 0;
		return this;
	}
	
	private boolean hasDoCount;
	private String doCount_ = "";
	public final String getDoCount() { return doCount_; }
	public final boolean hasDoCount() { return hasDoCount; }
	public final HomePageListProto.HomePageList.HomePageListItem setDoCount(String value) {
		hasDoCount = true;
		doCount_ = value;
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem clearDoCount() {
		hasDoCount = false;
		doCount_ = "";
		return this;
	}
	
	/**
	 * The only boolean field of this class: field 66, read with readBool from tag 528 and written
	 * with writeBool; with hasIsOver true, a false value is still serialized.
	 */
	private boolean hasIsOver;
	private boolean isOver_;
	public final boolean getIsOver() { return isOver_; }
	public final boolean hasIsOver() { return hasIsOver;}
	public final HomePageListProto.HomePageList.HomePageListItem setIsOver(boolean value) {
		hasIsOver = true;
		isOver_ = value;
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem clearIsOver() {
		hasIsOver = false;
		isOver_ = false;
		return this;
	}
	
	/**
	 * Field 67. commentGood_ and commentBad_ share the type AppComment and differ only in field
	 * number (67 and 68), which is how mergeFrom tells them apart.
	 */
	private boolean hasCommentGood;
	private HomePageListProto.HomePageList.HomePageListItem.AppComment commentGood_;
	public final boolean hasCommentGood() { return hasCommentGood; }
	public final HomePageListProto.HomePageList.HomePageListItem.AppComment getCommentGood() {
		return commentGood_;
	}
	/**
	 * Rejects null so hasCommentGood true always comes with a non-null value; a second set simply
	 * replaces the earlier object.
	 */
	public final HomePageListProto.HomePageList.HomePageListItem setCommentGood(HomePageListProto.HomePageList.HomePageListItem.AppComment value) {
		if (value == null) {
			throw new NullPointerException();
		}
		hasCommentGood = true;
		commentGood_ = value;
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem clearCommentGood() {
		hasCommentGood = false;
		commentGood_ = null;
		return this;
	}
	
	private boolean hasCommentBad;
	private HomePageListProto.HomePageList.HomePageListItem.AppComment commentBad_;
	public final boolean hasCommentBad() { return hasCommentBad; }
	public final HomePageListProto.HomePageList.HomePageListItem.AppComment getCommentBad() {
		return commentBad_;
	}
	public final HomePageListProto.HomePageList.HomePageListItem setCommentBad(HomePageListProto.HomePageList.HomePageListItem.AppComment value) {
		if (value == null) {
			throw new NullPointerException();
		}
		hasCommentBad = true;
		commentBad_ = value;
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem clearCommentBad() {
		hasCommentBad = false;
		commentBad_ = null;
		return this;
	}
	
	/**
	 * Field 69, the highest field number in this class; its tag is 554 = (69 << 3) | 2.
	 */
	private boolean hasDeveloperId;
	private String developerId_ = "";
	public final String getDeveloperId() { return developerId_; }
	public final boolean hasDeveloperId() { return hasDeveloperId; }
	public final HomePageListProto.HomePageList.HomePageListItem setDeveloperId(String value) {
		hasDeveloperId = true;
		developerId_ = value;
		return this;
	}
	public final HomePageListProto.HomePageList.HomePageListItem clearDeveloperId() {
		hasDeveloperId = false;
		developerId_ = "";
		return this;
	}
	
	/**
	 * Calls the clear method of each of the 69 fields in field-number order, then resets
	 * cachedSize; nested messages and list elements are released rather than cleared themselves.
	 */
	public final HomePageListProto.HomePageList.HomePageListItem clear() {
		clearId();
		clearType();
		clearTitle();
		clearSummary();
		clearImage();
		clearLinkType();
		clearLink();
		clearListId();
		clearNavigationImage();
		clearApp();
		clearViews();
		clearManageItem();
		clearPkg();
		clearAppName();
		clearBgColor();
		clearTitleColor();
		clearSummaryColor();
		clearAdType();
		clearAdPosId();
		clearAdTitle();
		clearUpdateTime();
		clearBrand();
		clearMinSdkVersion();
		clearNeedGS();
		clearActivityId();
		clearEndTime();
		clearClickCount();
		clearImageDescription();
		clearImageAuthorId();
		clearImageAuthor();
		clearAspectRatio();
		clearShareCount();
		clearPraiseCount();
		clearDownloadCount();
		clearShareLink();
		clearShareDescription();
		clearActivityDescription();
		clearGifUrl();
		clearIsLike();
		clearGifType();
		clearCommentCount();
		clearDataType();
		clearAddTime();
		clearNewsApp();
		clearNewsType();
		clearNewsTime();
		clearNewsSource();
		clearBrowseTimes();
		clearNewsId();
		clearLikeCount();
		clearImageRating();
		clearTagItem();
		clearRevCount();
		clearFileType();
		clearPacket();
		clearCrackInfo();
		clearAppType();
		clearPkgName();
		clearContentType();
		clearAdImage();
		clearAdLinkType();
		clearAdLink();
		clearOptionVotes();
		clearIsDo();
		clearDoCount();
		clearIsOver();
		clearCommentGood();
		clearCommentBad();
		clearDeveloperId();

		// Reset after all fields are cleared, so the next getCachedSize recomputes for the empty
		// item instead of returning the old size.
		cachedSize = -1;
		return this;
	}
	
	// Constructor
	public HomePageListItem() {
		// The five repeated fields get the shared empty list here rather than at their
		// declarations; the other fields rely on their declared values or Java defaults (0, false,
		// null).
		super();
		navigationImage_ = Collections.emptyList();
		app_ = Collections.emptyList();
		newsApp_ = Collections.emptyList();
		tagItem_ = Collections.emptyList();
		optionVotes_ = Collections.emptyList();
	}
	
	/**
	 * The item fails if field 1 or field 2 was never set, or if any app or newsApp entry fails its
	 * own check. Example: an item with only setId(5) returns false on the missing type before
	 * either list is examined.
	 */
	public final boolean isInitialized()
	{
		if (!hasId) {
			return false;
		}
		if (!hasType) {
			return false;
		}
		for (AppListItemProto.AppListItem appListAppItem : getAppList()) {
			if (!appListAppItem.isInitialized()) {
				return false;
			}
		}
		for (NewsAppListItemProto.NewsAppListItem newsAppListItem : getNewsAppList()) {
			if (!newsAppListItem.isInitialized()) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Declared after the constructor, but Java runs field initializers before the constructor body
	 * no matter where they appear, so it is -1 on every new instance.
	 */
	private int cachedSize = -1;
	
	@Override
	public final void writeTo(CodedOutputStreamMicro output) throws IOException {
		if (hasId()) {
			output.a(1, getId());
		}
		if (hasType()) {
			output.a(2, getType());
		}
		if (hasTitle()) {
			output.writeString(3, getTitle());
		}
		if (hasSummary()) {
			output.writeString(4, getSummary());
		}
		if (hasImage()) {
			output.writeString(5, getImage());
		}
		if (hasLinkType()) {
			output.a(6, getLinkType());
		}
		if (hasLink()) {
			output.writeString(7, getLink());
		}
		if (hasListId()) {
			output.a(8, getListId());
		}
		// Each navigation image is written as a separate field 9 entry, and an empty list writes
		// nothing.
		for (HomePageListProto.HomePageList.NavigationImage element : getNavigationImageList()) {
			output.writeMessage(9, element);
		}
		for (AppListItemProto.AppListItem element : getAppList()) {
			output.writeMessage(10, element);
		}
		if (hasViews()) {
			output.a(11, getViews());
		}
		// Safe to dereference because the flag can only be true after setManageItem accepted a
		// non-null value.
		if (hasManageItem()) {
			output.writeMessage(12, getManageItem());
		}
		if (hasPkg()) {
			output.writeString(13, getPkg());
		}
		if (hasAppName()) {
			output.writeString(14, getAppName());
		}
		if (hasBgColor()) {
			output.writeString(15, getBgColor());
		}
		if (hasTitleColor()) {
			output.writeString(16, getTitleColor());
		}
		if (hasSummaryColor()) {
			output.writeString(17, getSummaryColor());
		}
		if (hasAdType()) {
			output.writeString(18, getAdType());
		}
		if (hasAdPosId()) {
			output.writeString(19, getAdPosId());
		}
		if (hasAdTitle()) {
			output.writeString(20, getAdTitle());
		}
		if (hasUpdateTime()) {
			output.writeString(21, getUpdateTime());
		}
		if (hasBrand()) {
			output.writeString(22, getBrand());
		}
		if (hasMinSdkVersion()) {
			output.a(23, getMinSdkVersion());
		}
		if (hasNeedGS()) {
			output.a(24, getNeedGS());
		}
		if (hasActivityId()) {
			output.writeString(25, getActivityId());
		}
		if (hasEndTime()) {
			output.writeString(26, getEndTime());
		}
		if (hasClickCount()) {
			output.writeString(27, getClickCount());
		}
		if (hasImageDescription()) {
			output.writeString(28, getImageDescription());
		}
		if (hasImageAuthorId()) {
			output.writeString(29, getImageAuthorId());
		}
		if (hasImageAuthor()) {
			output.writeString(30, getImageAuthor());
		}
		if (hasAspectRatio()) {
			output.writeString(31, getAspectRatio());
		}
		if (hasShareCount()) {
			output.writeString(32, getShareCount());
		}
		if (hasPraiseCount()) {
			output.writeString(33, getPraiseCount());
		}
		if (hasDownloadCount()) {
			output.writeString(34, getDownloadCount());
		}
		if (hasShareLink()) {
			output.writeString(35, getShareLink());
		}
		if (hasShareDescription()) {
			output.writeString(36, getShareDescription());
		}
		if (hasActivityDescription()) {
			output.writeString(37, getActivityDescription());
		}
		if (hasGifUrl()) {
			output.writeString(38, getGifUrl());
		}
		if (hasIsLike()) {
			output.a(39, getIsLike());
		}
		if (hasGifType()) {
			output.a(40, getGifType());
		}
		if (hasCommentCount()) {
			output.writeString(41, getCommentCount());
		}
		if (hasDataType()) {
			output.a(42, getDataType());
		}
		if (hasAddTime()) {
			output.writeString(43, getAddTime());
		}
		// Repeated field 44 sits between field 43 and field 45 so that the whole output stays in
		// field-number order.
		for (NewsAppListItemProto.NewsAppListItem element : getNewsAppList()) {
			output.writeMessage(44, element);
		}
		if (hasNewsType()) {
			output.a(45, getNewsType());
		}
		if (hasNewsTime()) {
			output.writeString(46, getNewsTime());
		}
		if (hasNewsSource()) {
			output.writeString(47, getNewsSource());
		}
		if (hasBrowseTimes()) {
			output.writeString(48, getBrowseTimes());
		}
		if (hasNewsId()) {
			output.writeString(49, getNewsId());
		}
		if (hasLikeCount()) {
			output.writeString(50, getLikeCount());
		}
		if (hasImageRating()) {
			output.a(51, getImageRating());
		}
		for (TagItemProto.TagItem element : getTagItemList()) {
			output.writeMessage(52, element);
		}
		if (hasRevCount()) {
			output.writeString(53, getRevCount());
		}
		if (hasFileType()) {
			output.writeString(54, getFileType());
		}
		if (hasPacket()) {
			output.a(55, getPacket());
		}
		if (hasCrackInfo()) {
			output.writeString(56, getCrackInfo());
		}
		if (hasAppType()) {
			output.a(57, getAppType());
		}
		if (hasPkgName()) {
			output.writeString(58, getPkgName());
		}
		if (hasContentType()) {
			output.a(59, getContentType());
		}
		if (hasAdImage()) {
			output.writeString(60, getAdImage());
		}
		if (hasAdLinkType()) {
			output.a(61, getAdLinkType());
		}
		if (hasAdLink()) {
			output.writeString(62, getAdLink());
		}
		for (HomePageListProto.HomePageList.HomePageListItem.OptionVote element : getOptionVotesList()) {
			output.writeMessage(63, element);
		}
		if (hasIsDo()) {
			output.a(64, getIsDo());
		}
		if (hasDoCount()) {
			output.writeString(65, getDoCount());
		}
		// Guarded by hasIsOver, not by the value, so a stored false is written as well.
		if (hasIsOver()) {
			output.writeBool(66, getIsOver());
		}
		if (hasCommentGood()) {
			output.writeMessage(67, getCommentGood());
		}
		if (hasCommentBad()) {
			output.writeMessage(68, getCommentBad());
		}
		if (hasDeveloperId()) {
			output.writeString(69, getDeveloperId());
		}
	}
	
	@Override
	public final int getCachedSize() {
		if (cachedSize < 0) {
			// Force the serialized size to be computed
			getSerializedSize();
		}
		return cachedSize;
	}

	@Override
	public final int getSerializedSize() {
		int size = 0;
		if (hasId()) {
			size += CodedOutputStreamMicro.b(1, getId());
		}
		if (hasType()) {
			size += CodedOutputStreamMicro.b(2, getType());
		}
		if (hasTitle()) {
			// Under the standard encoding, the title "abc" as field 3 costs one tag byte, one
			// length byte and three data bytes, so computeStringSize adds 5.
			size += CodedOutputStreamMicro.computeStringSize(3, getTitle());
		}
		if (hasSummary()) {
			size += CodedOutputStreamMicro.computeStringSize(4, getSummary());
		}
		if (hasImage()) {
			size += CodedOutputStreamMicro.computeStringSize(5, getImage());
		}
		if (hasLinkType()) {
			size += CodedOutputStreamMicro.b(6, getLinkType());
		}
		if (hasLink()) {
			size += CodedOutputStreamMicro.computeStringSize(7, getLink());
		}
		if (hasListId()) {
			size += CodedOutputStreamMicro.b(8, getListId());
		}
		for (HomePageListProto.HomePageList.NavigationImage element : getNavigationImageList()) {
			size += CodedOutputStreamMicro.computeMessageSize(9, element);
		}
		for (AppListItemProto.AppListItem element : getAppList()) {
			size += CodedOutputStreamMicro.computeMessageSize(10, element);
		}
		if (hasViews()) {
			size += CodedOutputStreamMicro.b(11, getViews());
		}
		if (hasManageItem()) {
			size += CodedOutputStreamMicro.computeMessageSize(12, getManageItem());
		}
		if (hasPkg()) {
			size += CodedOutputStreamMicro.computeStringSize(13, getPkg());
		}
		if (hasAppName()) {
			size += CodedOutputStreamMicro.computeStringSize(14, getAppName());
		}
		if (hasBgColor()) {
			size += CodedOutputStreamMicro.computeStringSize(15, getBgColor());
		}
		if (hasTitleColor()) {
			// Field numbers from 16 upward need a two-byte tag: field 16 gives tag 130, which is
			// 128 or more, so an empty titleColor still costs 2 tag bytes plus 1 length byte = 3.
			size += CodedOutputStreamMicro.computeStringSize(16, getTitleColor());
		}
		if (hasSummaryColor()) {
			size += CodedOutputStreamMicro.computeStringSize(17, getSummaryColor());
		}
		if (hasAdType()) {
			size += CodedOutputStreamMicro.computeStringSize(18, getAdType());
		}
		if (hasAdPosId()) {
			size += CodedOutputStreamMicro.computeStringSize(19, getAdPosId());
		}
		if (hasAdTitle()) {
			size += CodedOutputStreamMicro.computeStringSize(20, getAdTitle());
		}
		if (hasUpdateTime()) {
			size += CodedOutputStreamMicro.computeStringSize(21, getUpdateTime());
		}
		if (hasBrand()) {
			size += CodedOutputStreamMicro.computeStringSize(22, getBrand());
		}
		if (hasMinSdkVersion()) {
			size += CodedOutputStreamMicro.b(23, getMinSdkVersion());
		}
		if (hasNeedGS()) {
			size += CodedOutputStreamMicro.b(24, getNeedGS());
		}
		if (hasActivityId()) {
			size += CodedOutputStreamMicro.computeStringSize(25, getActivityId());
		}
		if (hasEndTime()) {
			size += CodedOutputStreamMicro.computeStringSize(26, getEndTime());
		}
		if (hasClickCount()) {
			size += CodedOutputStreamMicro.computeStringSize(27, getClickCount());
		}
		if (hasImageDescription()) {
			size += CodedOutputStreamMicro.computeStringSize(28, getImageDescription());
		}
		if (hasImageAuthorId()) {
			size += CodedOutputStreamMicro.computeStringSize(29, getImageAuthorId());
		}
		if (hasImageAuthor()) {
			size += CodedOutputStreamMicro.computeStringSize(30, getImageAuthor());
		}
		if (hasAspectRatio()) {
			size += CodedOutputStreamMicro.computeStringSize(31, getAspectRatio());
		}
		if (hasShareCount()) {
			size += CodedOutputStreamMicro.computeStringSize(32, getShareCount());
		}
		if (hasPraiseCount()) {
			size += CodedOutputStreamMicro.computeStringSize(33, getPraiseCount());
		}
		if (hasDownloadCount()) {
			size += CodedOutputStreamMicro.computeStringSize(34, getDownloadCount());
		}
		if (hasShareLink()) {
			size += CodedOutputStreamMicro.computeStringSize(35, getShareLink());
		}
		if (hasShareDescription()) {
			size += CodedOutputStreamMicro.computeStringSize(36, getShareDescription());
		}
		if (hasActivityDescription()) {
			size += CodedOutputStreamMicro.computeStringSize(37, getActivityDescription());
		}
		if (hasGifUrl()) {
			size += CodedOutputStreamMicro.computeStringSize(38, getGifUrl());
		}
		if (hasIsLike()) {
			size += CodedOutputStreamMicro.b(39, getIsLike());
		}
		if (hasGifType()) {
			size += CodedOutputStreamMicro.b(40, getGifType());
		}
		if (hasCommentCount()) {
			size += CodedOutputStreamMicro.computeStringSize(41, getCommentCount());
		}
		if (hasDataType()) {
			size += CodedOutputStreamMicro.b(42, getDataType());
		}
		if (hasAddTime()) {
			size += CodedOutputStreamMicro.computeStringSize(43, getAddTime());
		}
		for (NewsAppListItemProto.NewsAppListItem element : getNewsAppList()) {
			size += CodedOutputStreamMicro.computeMessageSize(44, element);
		}
		if (hasNewsType()) {
			size += CodedOutputStreamMicro.b(45, getNewsType());
		}
		if (hasNewsTime()) {
			size += CodedOutputStreamMicro.computeStringSize(46, getNewsTime());
		}
		if (hasNewsSource()) {
			size += CodedOutputStreamMicro.computeStringSize(47, getNewsSource());
		}
		if (hasBrowseTimes()) {
			size += CodedOutputStreamMicro.computeStringSize(48, getBrowseTimes());
		}
		if (hasNewsId()) {
			size += CodedOutputStreamMicro.computeStringSize(49, getNewsId());
		}
		if (hasLikeCount()) {
			size += CodedOutputStreamMicro.computeStringSize(50, getLikeCount());
		}
		if (hasImageRating()) {
			size += CodedOutputStreamMicro.b(51, getImageRating());
		}
		for (TagItemProto.TagItem element : getTagItemList()) {
			size += CodedOutputStreamMicro.computeMessageSize(52, element);
		}
		if (hasRevCount()) {
			size += CodedOutputStreamMicro.computeStringSize(53, getRevCount());
		}
		if (hasFileType()) {
			size += CodedOutputStreamMicro.computeStringSize(54, getFileType());
		}
		if (hasPacket()) {
			size += CodedOutputStreamMicro.b(55, getPacket());
		}
		if (hasCrackInfo()) {
			size += CodedOutputStreamMicro.computeStringSize(56, getCrackInfo());
		}
		if (hasAppType()) {
			size += CodedOutputStreamMicro.b(57, getAppType());
		}
		if (hasPkgName()) {
			size += CodedOutputStreamMicro.computeStringSize(58, getPkgName());
		}
		if (hasContentType()) {
			size += CodedOutputStreamMicro.b(59, getContentType());
		}
		if (hasAdImage()) {
			size += CodedOutputStreamMicro.computeStringSize(60, getAdImage());
		}
		if (hasAdLinkType()) {
			size += CodedOutputStreamMicro.b(61, getAdLinkType());
		}
		if (hasAdLink()) {
			size += CodedOutputStreamMicro.computeStringSize(62, getAdLink());
		}
		for (HomePageListProto.HomePageList.HomePageListItem.OptionVote element : getOptionVotesList()) {
			size += CodedOutputStreamMicro.computeMessageSize(63, element);
		}
		if (hasIsDo()) {
			size += CodedOutputStreamMicro.b(64, getIsDo());
		}
		if (hasDoCount()) {
			size += CodedOutputStreamMicro.computeStringSize(65, getDoCount());
		}
		// The size added for field 66 depends only on hasIsOver being true, not on whether the
		// stored value is true or false.
		if (hasIsOver()) {
			getIsOver();
			// a bool field has a fixed size, so the value is not needed
			size += CodedOutputStreamMicro.b(66);
		}
		if (hasCommentGood()) {
			size += CodedOutputStreamMicro.computeMessageSize(67, getCommentGood());
		}
		if (hasCommentBad()) {
			size += CodedOutputStreamMicro.computeMessageSize(68, getCommentBad());
		}
		if (hasDeveloperId()) {
			size += CodedOutputStreamMicro.computeStringSize(69, getDeveloperId());
		}

		// Stored so that getCachedSize can answer without walking all 69 fields again, until
		// clear() resets it.
		cachedSize = size;
		return size;
	}
	
	@Override
	public final HomePageListProto.HomePageList.HomePageListItem mergeFrom(
			CodedInputStreamMicro input) {		
		while (true) {
			// readTag yields 0 at the end of the input, which the case below turns into the normal
			// return.
			int tag = input.readTag();
			switch (tag) {
				case 0:
					return this;
				default: {
					if (!parseUnknownField(input, tag)) {
						return this;
					}
					break;
				}
				// Tag 8 = (1 << 3) | 0 is field 1; setId also sets hasId, which isInitialized
				// requires.
				case 8: {
					setId(input.d());
					break;
				}
				case 16: {
					setType(input.d());
					break;
				}
				// Tag 26 = (3 << 3) | 2; a title that appears twice leaves only the second value.
				case 26: {
					setTitle(input.readString());
					break;
				}
				case 34: {
					setSummary(input.readString());
					break;
				}
				case 42: {
					setImage(input.readString());
					break;
				}
				case 48: {
					setLinkType(input.d());
					break;
				}
				case 58: {
					setLink(input.readString());
					break;
				}
				case 64: {
					setListId(input.d());
					break;
				}
				// Tag 74 = (9 << 3) | 2. A fresh NavigationImage is created for every occurrence,
				// so each entry on the wire becomes its own list element.
				case 74: {
					HomePageListProto.HomePageList.NavigationImage value = new HomePageListProto.HomePageList.NavigationImage();
					input.readMessage(value);
					addNavigationImage(value);
					break;
				}
				// Tag 82 = (10 << 3) | 2, field 10; each entry is appended to app_ in the order
				// read.
				case 82: {
					AppListItemProto.AppListItem value = new AppListItemProto.AppListItem();
					input.readMessage(value);
					addApp(value);
					break;
				}
				// Tag 88 = (11 << 3) | 0, field 11.
				case 88: {
					setViews(input.d());
					break;
				}
				// Tag 98 = (12 << 3) | 2. A new object is built per occurrence and passed to
				// setManageItem, so a second field 12 replaces the first instead of merging into
				// it.
				case 98: {
					HomePageListProto.HomePageList.HomePageListManageItem value = new HomePageListProto.HomePageList.HomePageListManageItem();
					input.readMessage(value);
					setManageItem(value);
					break;
				}
				case 106: {
					setPkg(input.readString());
					break;
				}
				case 114: {
					setAppName(input.readString());
					break;
				}
				case 122: {
					setBgColor(input.readString());
					break;
				}
				// Tag 130 = (16 << 3) | 2, the first tag in this switch that needs two bytes on
				// the wire.
				case 130: {
					setTitleColor(input.readString());
					break;
				}
				case 138: {
					setSummaryColor(input.readString());
					break;
				}
				case 146: {
					setAdType(input.readString());
					break;
				}
				case 154: {
					setAdPosId(input.readString());
					break;
				}
				case 162: {
					setAdTitle(input.readString());
					break;
				}
				case 170: {
					setUpdateTime(input.readString());
					break;
				}
				case 178: {
					setBrand(input.readString());
					break;
				}
				// Tag 184 = (23 << 3) | 0; the ints in this switch all use wire type 0, so their
				// tags are multiples of 8.
				case 184: {
					setMinSdkVersion(input.d());
					break;
				}
				case 192: {
					setNeedGS(input.d());
					break;
				}
				case 202: {
					setActivityId(input.readString());
					break;
				}
				case 210: {
					setEndTime(input.readString());
					break;
				}
				case 218: {
					setClickCount(input.readString());
					break;
				}
				case 226: {
					setImageDescription(input.readString());
					break;
				}
				case 234: {
					setImageAuthorId(input.readString());
					break;
				}
				case 242: {
					setImageAuthor(input.readString());
					break;
				}
				case 250: {
					setAspectRatio(input.readString());
					break;
				}
				case 258: {
					setShareCount(input.readString());
					break;
				}
				case 266: {
					setPraiseCount(input.readString());
					break;
				}
				case 274: {
					setDownloadCount(input.readString());
					break;
				}
				case 282: {
					setShareLink(input.readString());
					break;
				}
				case 290: {
					setShareDescription(input.readString());
					break;
				}
				case 298: {
					setActivityDescription(input.readString());
					break;
				}
				case 306: {
					setGifUrl(input.readString());
					break;
				}
				// Tag 312 = (39 << 3) | 0, field 39.
				case 312: {
					setIsLike(input.d());
					break;
				}
				case 320: {
					setGifType(input.d());
					break;
				}
				case 330: {
					setCommentCount(input.readString());
					break;
				}
				case 336: {
					setDataType(input.d());
					break;
				}
				case 346: {
					setAddTime(input.readString());
					break;
				}
				// Tag 354 = (44 << 3) | 2; each occurrence is appended to newsApp_.
				case 354: {
					NewsAppListItemProto.NewsAppListItem value = new NewsAppListItemProto.NewsAppListItem();
					input.readMessage(value);
					addNewsApp(value);
					break;
				}
				case 360: {
					setNewsType(input.d());
					break;
				}
				case 370: {
					setNewsTime(input.readString());
					break;
				}
				case 378: {
					setNewsSource(input.readString());
					break;
				}
				case 386: {
					setBrowseTimes(input.readString());
					break;
				}
				case 394: {
					setNewsId(input.readString());
					break;
				}
				case 402: {
					setLikeCount(input.readString());
					break;
				}
				// Tag 408 = (51 << 3) | 0, field 51.
				case 408: {
					setImageRating(input.d());
					break;
				}
				// Tag 418 = (52 << 3) | 2; entries are appended to tagItem_ in wire order.
				case 418: {
					TagItemProto.TagItem value = new TagItemProto.TagItem();
					input.readMessage(value);
					addTagItem(value);
					break;
				}
				case 426: {
					setRevCount(input.readString());
					break;
				}
				case 434: {
					setFileType(input.readString());
					break;
				}
				case 440: {
					setPacket(input.d());
					break;
				}
				case 450: {
					setCrackInfo(input.readString());
					break;
				}
				case 456: {
					setAppType(input.d());
					break;
				}
				case 466: {
					setPkgName(input.readString());
					break;
				}
				case 472: {
					setContentType(input.d());
					break;
				}
				case 482: {
					setAdImage(input.readString());
					break;
				}
				case 488: {
					setAdLinkType(input.d());
					break;
				}
				case 498: {
					setAdLink(input.readString());
					break;
				}
				// Tag 506 = (63 << 3) | 2; every occurrence adds one OptionVote.
				case 506: {
					HomePageListProto.HomePageList.HomePageListItem.OptionVote value = new HomePageListProto.HomePageList.HomePageListItem.OptionVote();
					input.readMessage(value);
					addOptionVotes(value);
					break;
				}
				// Tag 512 = (64 << 3) | 0, field 64.
				case 512: {
					setIsDo(input.d());
					break;
				}
				case 522: {
					setDoCount(input.readString());
					break;
				}
				// Tag 528 = (66 << 3) | 0, field 66, read with readBool.
				case 528: {
					setIsOver(input.readBool());
					break;
				}
				// Tags 538 and 546 below both hold an AppComment; only the field number, 67 here
				// and 68 next, decides whether setCommentGood or setCommentBad receives it.
				case 538: {
					HomePageListProto.HomePageList.HomePageListItem.AppComment value = new HomePageListProto.HomePageList.HomePageListItem.AppComment();
					input.readMessage(value);
					setCommentGood(value);
					break;
				}
				case 546: {
					HomePageListProto.HomePageList.HomePageListItem.AppComment value = new HomePageListProto.HomePageList.HomePageListItem.AppComment();
					input.readMessage(value);
					setCommentBad(value);
					break;
				}
				// Tag 554 = (69 << 3) | 2, the highest tag handled; anything above it goes to the
				// default branch.
				case 554: {
					setDeveloperId(input.readString());
					break;
				}
			}
		}
	}

	/**
	 * An instance method whose receiver is not used: it builds a new item and fills it through the
	 * inherited byte-array mergeFrom, casting the base-typed result.
	 */
	public final HomePageListProto.HomePageList.HomePageListItem parseFrom(byte[] data)
			 {
		return (HomePageListProto.HomePageList.HomePageListItem)(new HomePageListProto.HomePageList.HomePageListItem()).mergeFrom(data);
	}

	/**
	 * Also ignores its receiver and returns a new item filled from the stream by the mergeFrom
	 * above.
	 */
	public final HomePageListProto.HomePageList.HomePageListItem parseFrom(CodedInputStreamMicro input)
			{
		return (new HomePageListProto.HomePageList.HomePageListItem()).mergeFrom(input);
	}

/**
 * Message with an int at field 1 and a repeated string at field 2; it is used for both
 * commentGood_ and commentBad_ of HomePageListItem.
 */
public static final class AppComment extends e
{
    public static final int COMMENT_FIELD_NUMBER = 2;
    public static final int COUNT_FIELD_NUMBER = 1;
    private boolean hasCount;
    private int count_ = 0;
    /**
     * Starts as the shared immutable empty list; addComment swaps in an ArrayList on first use, so
     * getCommentList cannot be added to directly before that.
     */
    private List<String> comment_ = Collections.emptyList();
    /**
     * -1 until getSerializedSize stores a size; clear() puts it back to -1.
     */
    private int cachedSize = -1;

    public final int getCount()
    {
        return count_;
    }

    public final boolean hasCount()
    {
        return hasCount;
    }

    public final HomePageListProto.HomePageList.HomePageListItem.AppComment setCount(int value)
    {
        hasCount = true;
        count_ = value;
        return this;
    }

    public final HomePageListProto.HomePageList.HomePageListItem.AppComment clearCount()
    {
        hasCount = false;
        count_ = 0;
        return this;
    }

    public final List<String> getCommentList()
    {
        return comment_;
    }

    public final int getCommentCount()
    {
        return comment_.size();
    }

    public final String getComment(int index)
    {
        return comment_.get(index);
    }

    /**
     * Replaces an existing entry only; on an empty message no index can be set, so addComment must
     * come first. Null is rejected before the list is touched.
     */
    public final HomePageListProto.HomePageList.HomePageListItem.AppComment setComment(int index, String value)
    {
        if(value == null)
            throw new NullPointerException();
        comment_.set(index, value);
        return this;
    }

    /**
     * Duplicates are kept: adding the same string twice gives two entries, and both are written
     * back out.
     */
    public final HomePageListProto.HomePageList.HomePageListItem.AppComment addComment(String value)
    {
        if(value == null)
            throw new NullPointerException();
        if(comment_.isEmpty())
            comment_ = new ArrayList<String>();
        comment_.add(value);
        return this;
    }

    /**
     * Replaces the list instead of clearing it, so a list obtained earlier keeps its strings.
     */
    public final HomePageListProto.HomePageList.HomePageListItem.AppComment clearComment()
    {
        comment_ = Collections.emptyList();
        return this;
    }

    /**
     * Clears both fields, then resets cachedSize so the next getCachedSize recomputes.
     */
    public final HomePageListProto.HomePageList.HomePageListItem.AppComment clear()
    {
        clearCount();
        clearComment();
        cachedSize = -1;
        return this;
    }

    /**
     * No field of this message is required, so the check succeeds for any content.
     */
    public final boolean isInitialized()
    {
        return true;
    }

    /**
     * Field 1 is passed first, if set, then each comment string under field 2 in list order,
     * matching the sizes summed in getSerializedSize.
     */
    public final void writeTo(b_2 output)
        throws IOException
    {
        if(hasCount())
            output.a(1, getCount());
        for(final String element : getCommentList())
            output.a(2, element);
    }

    public final int getCachedSize()
    {
        if(cachedSize < 0)
            getSerializedSize();
        return cachedSize;
    }

    /**
     * Adds field 1 if present, then one term per comment string, then the tag bytes for the
     * comment entries separately.
     */
    public final int getSerializedSize()
    {
        int serialized_size = 0;
        if(hasCount())
            serialized_size += b_2.b(1, getCount());

        for(final String element : getCommentList())
            serialized_size += b_2.a(element);
        // one tag byte per repeated comment entry
        serialized_size = serialized_size + 1 * getCommentList().size();
        cachedSize = serialized_size;
        return serialized_size;
    }

    /**
     * Each tag 18 calls addComment, so every occurrence appends; a repeated tag 8 overwrites the
     * count instead.
     */
    public final HomePageListProto.HomePageList.HomePageListItem.AppComment mergeFrom(a_2 input)
    {
        do
        {
            int tag = input.a();
            switch(tag)
            {
            default:
                if(!parseUnknownField(input, tag))
                    return this;
                break;

            case 0: // '\0'
                return this;

            // Tag 8 = (1 << 3) | 0, field 1.
            case 8: // '\b'
                setCount(input.d());
                break;

            // Tag 18 = (2 << 3) | 2, field 2.
            case 18: // '\022'
                addComment(input.f());
                break;
            }
        } while(true);
    }

    /**
     * Ignores its receiver and fills a new AppComment from the bytes through the inherited
     * mergeFrom, casting the result.
     */
    public final HomePageListProto.HomePageList.HomePageListItem.AppComment parseFrom(byte data[])
    {
        return (HomePageListProto.HomePageList.HomePageListItem.AppComment)(new HomePageListProto.HomePageList.HomePageListItem.AppComment()).mergeFrom(data);
    }

    public final HomePageListProto.HomePageList.HomePageListItem.AppComment parseFrom(a_2 input)
    {
        return (new HomePageListProto.HomePageList.HomePageListItem.AppComment())
                .mergeFrom(input);
    }

    /**
     * Empty because the field initializers already set all defaults, including cachedSize = -1.
     */
    public AppComment()
    {
    }
}

/**
 * Message with a string key at field 1, an int value at field 2 and a string count at field 3. The
 * fields are declared in a different order, but writeTo and mergeFrom follow field number.
 */
public static final class OptionVote extends e
{
    public static final int OPTIONCOUNT_FIELD_NUMBER = 3;
    public static final int OPTIONKEY_FIELD_NUMBER = 1;
    public static final int OPTIONVALUE_FIELD_NUMBER = 2;
    /**
     * Three independent flags; any combination of the three fields may be present, and
     * isInitialized does not require any of them.
     */
    private boolean hasOptionCount;
    private boolean hasOptionKey;
    private boolean hasOptionValue;
    private String optionKey_ = "";
    private int optionValue_ = 0;
    private String optionCount_ = "";
    
    private int cachedSize = -1;

    public final String getOptionKey()
    {
        return optionKey_;
    }

    public final boolean hasOptionKey()
    {
        return hasOptionKey;
    }

    public final HomePageListProto.HomePageList.HomePageListItem.OptionVote setOptionKey(String value)
    {
        hasOptionKey = true;
        optionKey_ = value;
        return this;
    }

    public final HomePageListProto.HomePageList.HomePageListItem.OptionVote clearOptionKey()
    {
        hasOptionKey = false;
        optionKey_ = "";
        return this;
    }

    public final int getOptionValue()
    {
        return optionValue_;
    }

    public final boolean hasOptionValue()
    {
        return hasOptionValue;
    }

    public final HomePageListProto.HomePageList.HomePageListItem.OptionVote setOptionValue(int value)
    {
        hasOptionValue = true;
        optionValue_ = value;
        return this;
    }

    public final HomePageListProto.HomePageList.HomePageListItem.OptionVote clearOptionValue()
    {
        hasOptionValue = false;
        optionValue_ = 0;
        return this;
    }

    public final String getOptionCount()
    {
        return optionCount_;
    }

    public final boolean hasOptionCount()
    {
        return hasOptionCount;
    }

    public final HomePageListProto.HomePageList.HomePageListItem.OptionVote setOptionCount(String value)
    {
        hasOptionCount = true;
        optionCount_ = value;
        return this;
    }

    public final HomePageListProto.HomePageList.HomePageListItem.OptionVote clearOptionCount()
    {
        hasOptionCount = false;
        optionCount_ = "";
        return this;
    }


    /**
     * Clears the three fields, then resets cachedSize to -1.
     */
    public final HomePageListProto.HomePageList.HomePageListItem.OptionVote clear()
    {
        clearOptionKey();
        clearOptionValue();
        clearOptionCount();
        cachedSize = -1;
        return this;
    }

    public final boolean isInitialized()
    {
        return true;
    }

    /**
     * Passes field 1, 2 and 3 in that order, each only when its flag is set.
     */
    public final void writeTo(b_2 output)
        throws IOException
    {
        if(hasOptionKey())
            output.a(1, getOptionKey());
        if(hasOptionValue())
            output.a(2, getOptionValue());
        if(hasOptionCount())
            output.a(3, getOptionCount());
    }

    public final int getCachedSize()
    {
        if(cachedSize < 0)
            getSerializedSize();
        return cachedSize;
    }

    /**
     * Sums the same three conditional terms that writeTo emits and caches the result.
     */
    public final int getSerializedSize()
    {
        int serialized_size = 0;
        if(hasOptionKey())
            serialized_size += b_2.b(1, getOptionKey());
        if(hasOptionValue())
            serialized_size += b_2.b(2, getOptionValue());
        if(hasOptionCount())
            serialized_size += b_2.b(3, getOptionCount());
        cachedSize = serialized_size;
        return serialized_size;
    }

    /**
     * Tag 10 = (1 << 3) | 2 is the key, 16 = (2 << 3) | 0 the value and 26 = (3 << 3) | 2 the
     * count; each repeat overwrites the previous value.
     */
    public final HomePageListProto.HomePageList.HomePageListItem.OptionVote mergeFrom(a_2 input)
    {
        do
        {
            int tag = input.a();
            switch(tag)
            {
            default:
                if(!parseUnknownField(input, tag))
                    return this;
                break;

            case 0: // '\0'
                return this;

            case 10: // '\n'
                setOptionKey(input.f());
                break;

            case 16: // '\020'
                setOptionValue(input.d());
                break;

            case 26: // '\032'
                setOptionCount(input.f());
            }
        } while(true);
    }

    /**
     * Ignores its receiver and returns a new OptionVote filled from the bytes.
     */
    public final HomePageListProto.HomePageList.HomePageListItem.OptionVote parseFrom(byte data[])
    {
        return (HomePageListProto.HomePageList.HomePageListItem.OptionVote)(new HomePageListProto.HomePageList.HomePageListItem.OptionVote()).mergeFrom(data);
    }

    public final HomePageListProto.HomePageList.HomePageListItem.OptionVote parseFrom(a_2 input)
    {
        return (new HomePageListProto.HomePageList.HomePageListItem.OptionVote()).mergeFrom(input);
    }

    public OptionVote()
    {
    }
}
}

/**
 * Message holding a repeated ManageItemAppDetail at field 1 and an int count at field 2; it is
 * reached through HomePageListItem field 12.
 */
public static final class HomePageListManageItem extends e
{
    public static final int APPDETAIL_FIELD_NUMBER = 1;
    public static final int COUNT_FIELD_NUMBER = 2;
    private boolean hasCount;
    private List<HomePageListProto.HomePageList.ManageItemAppDetail> appDetail_ = Collections.emptyList();
    private int count_ = 0;
    /**
     * Has no initializer, so it is 0 until the constructor sets it to -1; without that,
     * getCachedSize would return 0 without computing anything.
     */
    private int cachedSize;



    public final List<HomePageListProto.HomePageList.ManageItemAppDetail> getAppDetailList()
    {
        return appDetail_;
    }

    public final int getAppDetailCount()
    {
        return appDetail_.size();
    }

    public final HomePageListProto.HomePageList.ManageItemAppDetail getAppDetail(int index)
    {
        return appDetail_.get(index);
    }

    /**
     * The if/else behaves like the other setters: null throws before the list is touched,
     * otherwise the existing element at index is replaced.
     */
    public final HomePageListProto.HomePageList.HomePageListManageItem setAppDetail(int index, HomePageListProto.HomePageList.ManageItemAppDetail value)
    {
        if(value == null)
        {
            throw new NullPointerException();
        } else
        {
            appDetail_.set(index, value);
            return this;
        }
    }

    /**
     * Lazily swaps the immutable empty list for an ArrayList on the first add, as the other
     * repeated fields do.
     */
    public final HomePageListProto.HomePageList.HomePageListManageItem addAppDetail(HomePageListProto.HomePageList.ManageItemAppDetail value)
    {
        if(value == null)
            throw new NullPointerException();
        if(appDetail_.isEmpty())
            appDetail_ = new ArrayList<HomePageListProto.HomePageList.ManageItemAppDetail>();
        appDetail_.add(value);
        return this;
    }

    public final HomePageListProto.HomePageList.HomePageListManageItem clearAppDetail()
    {
        appDetail_ = Collections.emptyList();
        return this;
    }

    public final int getCount()
    {
        return count_;
    }

    public final boolean hasCount()
    {
        return hasCount;
    }

    public final HomePageListProto.HomePageList.HomePageListManageItem setCount(int count)
    {
        hasCount = true;
        count_ = count;
        return this;
    }

    public final HomePageListProto.HomePageList.HomePageListManageItem clearCount()
    {
        hasCount = false;
        count_ = 0;
        return this;
    }

    /**
     * Clears the list and the count, then marks the size as not computed.
     */
    public final HomePageListProto.HomePageList.HomePageListManageItem clear()
    {
        clearAppDetail();
        clearCount();
        cachedSize = -1;
        return this;
    }

    public final boolean isInitialized()
    {
        return true;
    }

    /**
     * Passes the details first (field 1), then the count (field 2), keeping ascending field order;
     * an empty list contributes nothing.
     */
    public final void writeTo(b_2 output)
        throws IOException
    {
        final Iterator<HomePageListProto.HomePageList.ManageItemAppDetail> iterator = getAppDetailList().iterator();

        while (iterator.hasNext())
        {
            output.a(1, iterator.next());
        }
        if(hasCount())
            output.a(2, getCount());
    }

    public final int getCachedSize()
    {
        if(cachedSize < 0)
            getSerializedSize();
        return cachedSize;
    }

    /**
     * Uses the same iteration and the same count condition as writeTo, so the stored size covers
     * the same fields.
     */
    public final int getSerializedSize()
    {
        int serialized_size = 0;

        final Iterator<HomePageListProto.HomePageList.ManageItemAppDetail> iterator = getAppDetailList().iterator();

        while (iterator.hasNext())
        {
            serialized_size = serialized_size + b_2.b(1, iterator.next());

        }
        if(hasCount())
            serialized_size += b_2.b(2, getCount());
        cachedSize = serialized_size;
        return serialized_size;
    }

    /**
     * Tag 10 = (1 << 3) | 2 builds and appends a new detail per occurrence; tag 16 = (2 << 3) | 0
     * sets the count, last one winning.
     */
    public final HomePageListProto.HomePageList.HomePageListManageItem mergeFrom(a_2 input)
    {
        do
        {
            int tag = input.a();
            switch(tag)
            {
            default:
                if(!parseUnknownField(input, tag))
                    return this;
                break;

            case 0: // '\0'
                return this;

            case 10: // '\n'
                HomePageListProto.HomePageList.ManageItemAppDetail detail = new HomePageListProto.HomePageList.ManageItemAppDetail();
                input.a(detail);
                addAppDetail(detail);
                break;

            case 16: // '\020'
                setCount(input.d());
                break;
            }
        } while(true);
    }

    /**
     * Ignores its receiver and fills a new instance from the bytes through the inherited
     * mergeFrom.
     */
    public final HomePageListProto.HomePageList.HomePageListManageItem parseFrom(byte data[])
    {
        return (HomePageListProto.HomePageList.HomePageListManageItem)(new HomePageListProto.HomePageList.HomePageListManageItem()).mergeFrom(data);
    }

    public final HomePageListProto.HomePageList.HomePageListManageItem parseFrom(a_2 input)
    {
        return (new HomePageListProto.HomePageList.HomePageListManageItem()).mergeFrom(input);
    }

    public HomePageListManageItem()
    {
        // Sets the not-computed marker that the field declaration leaves out, so getCachedSize
        // computes the size on first use.
        cachedSize = -1;
    }
}

/**
 * Message with 25 fields: 24 singular ones (strings, ints and one long) plus the repeated
 * IdentifierFlag at field 24. isInitialized requires nothing, so any content is accepted.
 */
public static final class ManageItemAppDetail extends MessageMicro
{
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
   * Each value is paired with its has-flag; strings default to "", numbers to 0, and only the flag
   * decides whether writeTo and getSerializedSize include the field.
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
  /**
   * The only long field in this class, field 8; mergeFrom fills it from input.c() under tag 64 =
   * (8 << 3) | 0, while the int fields use input.d().
   */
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
   * Field 24, repeated; it starts as the shared immutable empty list and is replaced on the first
   * addIdentifierFlag.
   */
  private List<HomePageListProto.HomePageList.ManageItemAppDetail.IdentifierFlag> identifierFlag_ = Collections.emptyList();
  private boolean hasPkgName;
  private String pkgName_ = "";
  private int cachedSize = -1;

  public final String getIconurl() {
    return this.iconurl_;
  }

  public final boolean hasIconurl() {
    return this.hasIconurl;
  }

  public final HomePageListProto.HomePageList.ManageItemAppDetail setIconurl(String value) {
    this.hasIconurl = true;
    this.iconurl_ = value;
    return this;
  }

  public final HomePageListProto.HomePageList.ManageItemAppDetail clearIconurl() {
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

  public final HomePageListProto.HomePageList.ManageItemAppDetail setPath(String value) {
    this.hasPath = true;
    this.path_ = value;
    return this;
  }

  public final HomePageListProto.HomePageList.ManageItemAppDetail clearPath() {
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

  public final HomePageListProto.HomePageList.ManageItemAppDetail setPkg(String value) {
    this.hasPkg = true;
    this.pkg_ = value;
    return this;
  }

  public final HomePageListProto.HomePageList.ManageItemAppDetail clearPkg() {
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

  public final HomePageListProto.HomePageList.ManageItemAppDetail setStatus(int value) {
    this.hasStatus = true;
    this.status_ = value;
    return this;
  }

  public final HomePageListProto.HomePageList.ManageItemAppDetail clearStatus() {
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

  public final HomePageListProto.HomePageList.ManageItemAppDetail setAppName(String value) {
    this.hasAppName = true;
    this.appName_ = value;
    return this;
  }

  public final HomePageListProto.HomePageList.ManageItemAppDetail clearAppName() {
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

  public final HomePageListProto.HomePageList.ManageItemAppDetail setVersion(String value) {
    this.hasVersion = true;
    this.version_ = value;
    return this;
  }

  public final HomePageListProto.HomePageList.ManageItemAppDetail clearVersion() {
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

  public final HomePageListProto.HomePageList.ManageItemAppDetail setUpdateVersion(String value) {
    this.hasUpdateVersion = true;
    this.updateVersion_ = value;
    return this;
  }

  public final HomePageListProto.HomePageList.ManageItemAppDetail clearUpdateVersion() {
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

  /**
   * Takes a long, so values beyond the int range are kept as is; writeTo passes the long under
   * field 8.
   */
  public final HomePageListProto.HomePageList.ManageItemAppDetail setApkSize(long value) {
    this.hasApkSize = true;
    this.apkSize_ = value;
    return this;
  }

  public final HomePageListProto.HomePageList.ManageItemAppDetail clearApkSize() {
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

  public final HomePageListProto.HomePageList.ManageItemAppDetail setVersionCode(int value) {
    this.hasVersionCode = true;
    this.versionCode_ = value;
    return this;
  }

  public final HomePageListProto.HomePageList.ManageItemAppDetail clearVersionCode() {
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

  public final HomePageListProto.HomePageList.ManageItemAppDetail setUpdateVersionCode(int value) {
    this.hasUpdateVersionCode = true;
    this.updateVersionCode_ = value;
    return this;
  }

  public final HomePageListProto.HomePageList.ManageItemAppDetail clearUpdateVersionCode() {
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

  public final HomePageListProto.HomePageList.ManageItemAppDetail setDownloadURL(String value) {
    this.hasDownloadURL = true;
    this.downloadURL_ = value;
    return this;
  }

  public final HomePageListProto.HomePageList.ManageItemAppDetail clearDownloadURL() {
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

  public final HomePageListProto.HomePageList.ManageItemAppDetail setSignature(String value) {
    this.hasSignature = true;
    this.signature_ = value;
    return this;
  }

  public final HomePageListProto.HomePageList.ManageItemAppDetail clearSignature() {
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

  public final HomePageListProto.HomePageList.ManageItemAppDetail setWhatsNew(String value) {
    this.hasWhatsNew = true;
    this.whatsNew_ = value;
    return this;
  }

  public final HomePageListProto.HomePageList.ManageItemAppDetail clearWhatsNew() {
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

  public final HomePageListProto.HomePageList.ManageItemAppDetail setDownloadTimes(String value) {
    this.hasDownloadTimes = true;
    this.downloadTimes_ = value;
    return this;
  }

  public final HomePageListProto.HomePageList.ManageItemAppDetail clearDownloadTimes() {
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

  public final HomePageListProto.HomePageList.ManageItemAppDetail setFileType(String value) {
    this.hasFileType = true;
    this.fileType_ = value;
    return this;
  }

  public final HomePageListProto.HomePageList.ManageItemAppDetail clearFileType() {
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

  public final HomePageListProto.HomePageList.ManageItemAppDetail setPacket(int value) {
    this.hasPacket = true;
    this.packet_ = value;
    return this;
  }

  public final HomePageListProto.HomePageList.ManageItemAppDetail clearPacket() {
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

  public final HomePageListProto.HomePageList.ManageItemAppDetail setCrackInfo(String value) {
    this.hasCrackInfo = true;
    this.crackInfo_ = value;
    return this;
  }

  public final HomePageListProto.HomePageList.ManageItemAppDetail clearCrackInfo() {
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

  public final HomePageListProto.HomePageList.ManageItemAppDetail setPatchSize(String value) {
    this.hasPatchSize = true;
    this.patchSize_ = value;
    return this;
  }

  public final HomePageListProto.HomePageList.ManageItemAppDetail clearPatchSize() {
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

  public final HomePageListProto.HomePageList.ManageItemAppDetail setStar1(int value) {
    this.hasStar1 = true;
    this.star1_ = value;
    return this;
  }

  public final HomePageListProto.HomePageList.ManageItemAppDetail clearStar1() {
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

  public final HomePageListProto.HomePageList.ManageItemAppDetail setStar2(int value) {
    this.hasStar2 = true;
    this.star2_ = value;
    return this;
  }

  public final HomePageListProto.HomePageList.ManageItemAppDetail clearStar2() {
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

  public final HomePageListProto.HomePageList.ManageItemAppDetail setStar3(int value) {
    this.hasStar3 = true;
    this.star3_ = value;
    return this;
  }

  public final HomePageListProto.HomePageList.ManageItemAppDetail clearStar3() {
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

  public final HomePageListProto.HomePageList.ManageItemAppDetail setStar4(int value) {
    this.hasStar4 = true;
    this.star4_ = value;
    return this;
  }

  public final HomePageListProto.HomePageList.ManageItemAppDetail clearStar4() {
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

  public final HomePageListProto.HomePageList.ManageItemAppDetail setStar5(int value) {
    this.hasStar5 = true;
    this.star5_ = value;
    return this;
  }

  public final HomePageListProto.HomePageList.ManageItemAppDetail clearStar5() {
    this.hasStar5 = false;
    this.star5_ = 0;
    return this;
  }

  public final List<HomePageListProto.HomePageList.ManageItemAppDetail.IdentifierFlag> getIdentifierFlagList() {
    return this.identifierFlag_;
  }

  public final int getIdentifierFlagCount() {
    return this.identifierFlag_.size();
  }

  public final HomePageListProto.HomePageList.ManageItemAppDetail.IdentifierFlag getIdentifierFlag(int index) {
    return this.identifierFlag_.get(index);
  }

  /**
   * Replaces an existing entry only; while no flag has been added, the list is the immutable empty
   * list and cannot be set.
   */
  public final HomePageListProto.HomePageList.ManageItemAppDetail setIdentifierFlag(int index, HomePageListProto.HomePageList.ManageItemAppDetail.IdentifierFlag value) {
    if (value == null) {
      throw new NullPointerException();
    }
    this.identifierFlag_.set(index, value);
    return this;
  }

  public final HomePageListProto.HomePageList.ManageItemAppDetail addIdentifierFlag(HomePageListProto.HomePageList.ManageItemAppDetail.IdentifierFlag value) {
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

  /**
   * Swaps in the empty list rather than clearing in place, so lists handed out earlier keep their
   * entries.
   */
  public final HomePageListProto.HomePageList.ManageItemAppDetail clearIdentifierFlag() {
    this.identifierFlag_ = Collections.emptyList();
    return this;
  }

  public final String getPkgName() {
    return this.pkgName_;
  }

  public final boolean hasPkgName() {
    return this.hasPkgName;
  }

  public final HomePageListProto.HomePageList.ManageItemAppDetail setPkgName(String value) {
    this.hasPkgName = true;
    this.pkgName_ = value;
    return this;
  }

  public final HomePageListProto.HomePageList.ManageItemAppDetail clearPkgName() {
    this.hasPkgName = false;
    this.pkgName_ = "";
    return this;
  }

  /**
   * Clears each of the 25 fields in field-number order, then resets cachedSize so the size is
   * recomputed.
   */
  public final HomePageListProto.HomePageList.ManageItemAppDetail clear() {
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

  public final boolean isInitialized() {
    return true;
  }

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
    // An explicit iterator over the live list; changing the list from elsewhere during this loop
    // would make the iterator fail.
    Iterator<HomePageListProto.HomePageList.ManageItemAppDetail.IdentifierFlag> i = getIdentifierFlagList().iterator();
    while (i.hasNext()) {
      HomePageListProto.HomePageList.ManageItemAppDetail.IdentifierFlag element = i.next();
      output.a(24, element);
    }
    if (hasPkgName())
      output.a(25, getPkgName());
  }

  @Override
  public final int getCachedSize()
  {
    if (this.cachedSize < 0)
    {
      getSerializedSize();
    }
    return this.cachedSize;
  }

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
    // One term per IdentifierFlag, matching one write per entry in writeTo.
    Iterator<HomePageListProto.HomePageList.ManageItemAppDetail.IdentifierFlag> i = getIdentifierFlagList().iterator();
    while (i.hasNext()) {
      HomePageListProto.HomePageList.ManageItemAppDetail.IdentifierFlag element = i.next();
      size += CodedOutputStreamMicro.b(24, element);
    }
    if (hasPkgName())
      size += CodedOutputStreamMicro.b(25, getPkgName());
    this.cachedSize = size;
    return size;
  }

  @Override
  public final HomePageListProto.HomePageList.ManageItemAppDetail mergeFrom(CodedInputStreamMicro input) {
    while (true) {
      // tag 0 marks the end of the input
      int tag = input.a();
      switch (tag) {
      case 0:
        return this;
      // Tag 10 = (1 << 3) | 2; the other string fields follow the same pattern, e.g. 18 for field
      // 2 and 90 for field 11.
      case 10:
        setIconurl(input.f());
        break;
      case 18:
        setPath(input.f());
        break;
      case 26:
        setPkg(input.f());
        break;
      // Tag 32 = (4 << 3) | 0, field 4 read as an int.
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
      // Tag 64 = (8 << 3) | 0, field 8; the value from input.c() goes to the long setter.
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
      // Tag 128 = (16 << 3) | 0, the first two-byte tag in this switch.
      case 128:
        setPacket(input.d());
        break;
      case 138:
        setCrackInfo(input.f());
        break;
      case 146:
        setPatchSize(input.f());
        break;
      // Tags 152 to 184 in steps of 8 are fields 19 to 23, all with wire type 0.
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
      // Tag 194 = (24 << 3) | 2; a new IdentifierFlag is filled and appended for every occurrence.
      case 194:
        HomePageListProto.HomePageList.ManageItemAppDetail.IdentifierFlag subBuilder = new HomePageListProto.HomePageList.ManageItemAppDetail.IdentifierFlag();
        input.a(subBuilder);
        addIdentifierFlag(subBuilder);
        break;
      // Tag 202 = (25 << 3) | 2, the last field of this message.
      case 202:
        setPkgName(input.f());
        break;
      default:
        if (!parseUnknownField(input, tag))
          return this;
        break;
      }
    }
  }

  /**
   * Ignores its receiver and builds a new instance from the bytes, casting the base-typed result
   * of the inherited mergeFrom.
   */
  public final HomePageListProto.HomePageList.ManageItemAppDetail parseFrom(byte[] data) {
    return (HomePageListProto.HomePageList.ManageItemAppDetail)new HomePageListProto.HomePageList.ManageItemAppDetail().mergeFrom(data);
  }

  public final HomePageListProto.HomePageList.ManageItemAppDetail parseFrom(CodedInputStreamMicro input)
  {
    return new HomePageListProto.HomePageList.ManageItemAppDetail().mergeFrom(input);
  }

/**
 * Message with two string fields, icon at field 1 and info at field 2; both are optional and
 * isInitialized accepts any content.
 */
public static final class IdentifierFlag extends e
{
    public static final int ICON_FIELD_NUMBER = 1;
    public static final int INFO_FIELD_NUMBER = 2;
    private boolean hasIcon;
    private boolean hasInfo;
    private String icon_ = "";
    private String info_ = "";

    private int cachedSize = -1;

    public final String getIcon()
    {
        return icon_;
    }

    public final boolean hasIcon()
    {
        return hasIcon;
    }

    public final HomePageListProto.HomePageList.ManageItemAppDetail.IdentifierFlag setIcon(String value)
    {
        hasIcon = true;
        icon_ = value;
        return this;
    }

    public final HomePageListProto.HomePageList.ManageItemAppDetail.IdentifierFlag clearIcon()
    {
        hasIcon = false;
        icon_ = "";
        return this;
    }

    public final String getInfo()
    {
        return info_;
    }

    public final boolean hasInfo()
    {
        return hasInfo;
    }

    public final HomePageListProto.HomePageList.ManageItemAppDetail.IdentifierFlag setInfo(String value)
    {
        hasInfo = true;
        info_ = value;
        return this;
    }

    public final HomePageListProto.HomePageList.ManageItemAppDetail.IdentifierFlag clearInfo()
    {
        hasInfo = false;
        info_ = "";
        return this;
    }


    /**
     * Clears both strings and resets cachedSize to -1 so the size is recomputed.
     */
    public final HomePageListProto.HomePageList.ManageItemAppDetail.IdentifierFlag clear()
    {
        clearIcon();
        clearInfo();
        cachedSize = -1;
        return this;
    }

    public final boolean isInitialized()
    {
        return true;
    }

    /**
     * Passes field 1, then field 2, each only when its flag is set.
     */
    public final void writeTo(b_2 output)
        throws IOException
    {
        if(hasIcon())
            output.a(1, getIcon());
        if(hasInfo())
            output.a(2, getInfo());
    }

    public final int getCachedSize()
    {
        if(cachedSize < 0)
            getSerializedSize();
        return cachedSize;
    }

    /**
     * Adds the two conditional terms and caches the total for getCachedSize.
     */
    public final int getSerializedSize()
    {
        int serialized_size = 0;
        if(hasIcon())
            serialized_size += b_2.b(1, getIcon());
        if(hasInfo())
            serialized_size += b_2.b(2, getInfo());
        cachedSize = serialized_size;
        return serialized_size;
    }

    /**
     * Tag 10 = (1 << 3) | 2 sets the icon and 18 = (2 << 3) | 2 sets the info; a repeated tag
     * keeps only its last value.
     */
    public final HomePageListProto.HomePageList.ManageItemAppDetail.IdentifierFlag mergeFrom(a_2 input)
    {
        do
        {
            int tag = input.a();
            switch(tag)
            {
            default:
                if(!parseUnknownField(input, tag))
                    return this;
                break;

            case 0: // '\0'
                return this;

            case 10: // '\n'
                setIcon(input.f());
                break;

            case 18: // '\022'
                setInfo(input.f());
                break;
            }
        } while(true);
    }

    /**
     * Ignores its receiver and fills a new IdentifierFlag from the bytes.
     */
    public final HomePageListProto.HomePageList.ManageItemAppDetail.IdentifierFlag parseFrom(byte data[])
    {
        return (HomePageListProto.HomePageList.ManageItemAppDetail.IdentifierFlag)(new HomePageListProto.HomePageList.ManageItemAppDetail.IdentifierFlag()).mergeFrom(data);
    }

    public final HomePageListProto.HomePageList.ManageItemAppDetail.IdentifierFlag parseFrom(a_2 input)
    {
        return (new HomePageListProto.HomePageList.ManageItemAppDetail.IdentifierFlag()).mergeFrom(input);
    }

    public IdentifierFlag()
    {
    }
}
}

/**
 * Message with a string image at field 1, an int linkType at field 2 and a string link at field 3;
 * it is used by the repeated field 9 of HomePageListItem.
 */
public static final class NavigationImage extends e
{
    public static final int IMAGE_FIELD_NUMBER = 1;
    public static final int LINKTYPE_FIELD_NUMBER = 2;
    public static final int LINK_FIELD_NUMBER = 3;
    private boolean hasImage;
    private boolean hasLink;
    private boolean hasLinkType;
    private String image_ = "";
    private int linkType_ = 0;
    private String link_ = "";

    /**
     * -1 until getSerializedSize runs; only clear() resets it.
     */
    private int cachedSize = -1;

    public final String getImage()
    {
        return image_;
    }

    public final boolean hasImage()
    {
        return hasImage;
    }

    public final HomePageListProto.HomePageList.NavigationImage setImage(String value)
    {
        hasImage = true;
        image_ = value;
        return this;
    }

    public final HomePageListProto.HomePageList.NavigationImage clearImage()
    {
        hasImage = false;
        image_ = "";
        return this;
    }

    public final int getLinkType()
    {
        return linkType_;
    }

    public final boolean hasLinkType()
    {
        return hasLinkType;
    }

    public final HomePageListProto.HomePageList.NavigationImage setLinkType(int value)
    {
        hasLinkType = true;
        linkType_ = value;
        return this;
    }

    public final HomePageListProto.HomePageList.NavigationImage clearLinkType()
    {
        hasLinkType = false;
        linkType_ = 0;
        return this;
    }

    public final String getLink()
    {
        return link_;
    }

    public final boolean hasLink()
    {
        return hasLink;
    }

    public final HomePageListProto.HomePageList.NavigationImage setLink(String value)
    {
        hasLink = true;
        link_ = value;
        return this;
    }

    public final HomePageListProto.HomePageList.NavigationImage clearLink()
    {
        hasLink = false;
        link_ = "";
        return this;
    }

    /**
     * Clears the three fields and resets cachedSize so the next getCachedSize recomputes.
     */
    public final HomePageListProto.HomePageList.NavigationImage clear()
    {
        clearImage();
        clearLinkType();
        clearLink();
        cachedSize = -1;
        return this;
    }

    public final boolean isInitialized()
    {
        return true;
    }

    /**
     * Passes fields 1, 2 and 3 in order, skipping any whose flag is false.
     */
    public final void writeTo(b_2 output)
        throws IOException
    {
        if(hasImage())
            output.a(1, getImage());
        if(hasLinkType())
            output.a(2, getLinkType());
        if(hasLink())
            output.a(3, getLink());
    }

    public final int getCachedSize()
    {
        if(cachedSize < 0)
            getSerializedSize();
        return cachedSize;
    }

    /**
     * Adds the same three conditional terms as writeTo and caches the total.
     */
    public final int getSerializedSize()
    {
        int serialized_size = 0;
        if(hasImage())
            serialized_size += b_2.b(1, getImage());
        if(hasLinkType())
            serialized_size += b_2.b(2, getLinkType());
        if(hasLink())
            serialized_size += b_2.b(3, getLink());
        cachedSize = serialized_size;
        return serialized_size;
    }

    /**
     * Tag 10 = (1 << 3) | 2 is the image, 16 = (2 << 3) | 0 the link type and 26 = (3 << 3) | 2
     * the link; repeats overwrite earlier values.
     */
    public final HomePageListProto.HomePageList.NavigationImage mergeFrom(a_2 input)
    {
        do
        {
            int tag = input.a();
            switch(tag)
            {
            default:
                if(!parseUnknownField(input, tag))
                    return this;
                break;

            case 0: // '\0'
                return this;

            case 10: // '\n'
                setImage(input.f());
                break;

            case 16: // '\020'
                setLinkType(input.d());
                break;

            case 26: // '\032'
                setLink(input.f());
                break;
            }
        } while(true);
    }

    /**
     * Ignores its receiver and returns a new NavigationImage filled from the bytes through the
     * inherited mergeFrom.
     */
    public final HomePageListProto.HomePageList.NavigationImage parseFrom(byte data[])
    {
        return (HomePageListProto.HomePageList.NavigationImage)(new HomePageListProto.HomePageList.NavigationImage()).mergeFrom(data);
    }

    public final HomePageListProto.HomePageList.NavigationImage parseFrom(a_2 input)
    {
        return (new HomePageListProto.HomePageList.NavigationImage()).mergeFrom(input);
    }

    /**
     * Empty because every field, including cachedSize, is set by its declaration.
     */
    public NavigationImage()
    {
    }
}
}
}
