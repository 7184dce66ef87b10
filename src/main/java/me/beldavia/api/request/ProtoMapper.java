/*
 * Holds stateless static helpers that turn JSON objects from API replies into proto message
 * objects: app lists, app details and list items, home-page item parts, image details and
 * wallpaper lists. parseAppList ties most of them together: each entry goes through toAppDetails,
 * then toAppListItem, and the details are also cached on their own. The home-page helpers add to a
 * HomePageListItem that the caller owns. Some methods catch errors per entry and skip that entry,
 * while toAppDetails, toImageDetails and toWallpaperList let any error reach the caller.
 */
package me.beldavia.api.request;

import android.text.TextUtils;

import java.util.List;

import me.beldavia.request.BaseRequest;
import me.beldavia.json.JsonArray;
import me.beldavia.json.JsonObject;
import me.beldavia.net.http.ApiResponse;
import me.beldavia.protobuf.AppDetailsProto;
import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.protobuf.AppListProto;
import me.beldavia.protobuf.HomePageListProto;
import me.beldavia.protobuf.ImageDetailsProto;
import me.beldavia.protobuf.NewsAppListItemProto;
import me.beldavia.protobuf.TagItemProto;
import me.beldavia.protobuf.WallpaperItemProto;
import me.beldavia.protobuf.WallpaperListProto;
import me.beldavia.utility.BeldaViaUtils;

public final class ProtoMapper {

    /**
     * Builds an AppList from a reply's data. page comes from the caller and is not read from the
     * JSON, while pagesCount, title and style come from the data. Each entry of "appList" becomes
     * one or two list items, and a missing array gives a list with no apps.
     */
    public static AppListProto.AppList parseAppList(ApiResponse apiResponse, JsonObject data, int page) {
        AppListProto.AppList ret = new AppListProto.AppList();
        ret.setPage(page);
        ret.setPagesCount(data.getInt("pagesCount"));
        ret.setTitle(data.getString("title"));
        ret.setStyle(data.getInt("style"));
        JsonArray appList = data.getJsonArray("appList");
        if (appList != null) {
            for (int i = 0; i < appList.length(); i++) {
                JsonObject appObj = appList.getJsonObject(i);
                // The try wraps a single entry, so a failure prints the stack trace and skips only
                // that entry; entries already added stay in the list.
                try {
                    AppDetailsProto.AppDetails appDetails = ProtoMapper.toAppDetails(appObj);
                    AppListItemProto.AppListItem appListItem = ProtoMapper.toAppListItem(appDetails, appObj);
                    // For an ad entry, a second item built from the same details is added first
                    // with its ad flag kept. The entry itself then follows with isAd cleared, so
                    // one ad yields two items, flagged and unflagged, in that order.
                    if (appListItem.getIsAd()) {
                        ret.addApp(ProtoMapper.toAppListItem(appDetails, appObj));
                    }
                    ret.addApp(appListItem.setIsAd(false));
                    // Details are cached under "apps/details", keyed by app id, only when the
                    // description has text; TextUtils.isEmpty treats null as empty too.
                    if(!TextUtils.isEmpty(appDetails.getDescription())) {
                        BaseRequest.saveToCache(apiResponse, appDetails, "apps/details", appDetails.getId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    /**
     * Appends one NewsAppListItem per entry of the "newsAppList" array to ret, in array order. A
     * missing array adds nothing, and an entry that throws is printed and skipped.
     */
    public static void addNewsApps(HomePageListProto.HomePageList.HomePageListItem ret, JsonObject data) {
        JsonArray newsArray = data.getJsonArray("newsAppList");
        if (newsArray != null) {
            for (int i = 0; i < newsArray.length(); i++) {
                JsonObject newsObject = newsArray.getJsonObject(i);
                try {
                    NewsAppListItemProto.NewsAppListItem newsAppListItem = new NewsAppListItemProto.NewsAppListItem();
                    newsAppListItem.setId(newsObject.getString("id"));
                    newsAppListItem.setName(newsObject.getString("name"));
                    newsAppListItem.setIconURL(newsObject.getString("iconURL"));
                    newsAppListItem.setIsGooglePlay(newsObject.getInt("isGooglePlay"));

                    ret.addNewsApp(newsAppListItem);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Appends one TagItem per entry of the "tags" array to ret, taking only tagId and tagName. A
     * missing array adds nothing, and a failing entry is skipped.
     */
    public static void addTagItems(HomePageListProto.HomePageList.HomePageListItem ret, JsonObject data) {
        JsonArray tagArray = data.getJsonArray("tags");
        if (tagArray != null) {
            for (int i = 0; i < tagArray.length(); i++) {
                JsonObject tagObj = tagArray.getJsonObject(i);
                try {
                    TagItemProto.TagItem tagItem = new TagItemProto.TagItem();
                    tagItem.setTagId(tagObj.getString("tagId"));
                    tagItem.setTagName(tagObj.getString("tagName"));
                    ret.addTagItem(tagItem);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Appends one OptionVote per entry of the "options" array: optionKey as text, optionValue as
     * an int. A missing array adds nothing, and a failing entry is skipped.
     */
    public static void addOptionVotes(HomePageListProto.HomePageList.HomePageListItem ret, JsonObject data) {
        JsonArray voteArray = data.getJsonArray("options");
        if (voteArray != null) {
            for (int i = 0; i < voteArray.length(); i++) {
                JsonObject voteObj = voteArray.getJsonObject(i);
                try {
                    HomePageListProto.HomePageList.HomePageListItem.OptionVote optionVote = new HomePageListProto.HomePageList.HomePageListItem.OptionVote();
                    optionVote.setOptionKey(voteObj.getString("optionKey"));
                    optionVote.setOptionValue(voteObj.getInt("optionValue"));
                    ret.addOptionVotes(optionVote);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads a "comment" object that may hold a "good" and a "bad" part. Each part is built the
     * same way, as a count plus a list of comment strings. An absent part leaves that field of ret
     * unset, and an absent "comment" changes nothing.
     */
    public static void setAppComments(HomePageListProto.HomePageList.HomePageListItem ret, JsonObject data) {
        JsonObject comments = data.getJsonObject("comment");
        if (comments != null) {
            JsonObject goodObject = comments.getJsonObject("good");
            if (goodObject != null) {
                HomePageListProto.HomePageList.HomePageListItem.AppComment comment = new HomePageListProto.HomePageList.HomePageListItem.AppComment();
                comment.setCount(goodObject.getInt("count"));
                JsonArray commentArray = goodObject.getJsonArray("comment");
                if (commentArray != null) {
                    for (int i = 0; i < commentArray.length(); i++) {
                        // Each array element is a plain string, kept in array order; the count is
                        // read separately and is not derived from the array length.
                        comment.addComment(commentArray.getString(i));
                    }
                }
                ret.setCommentGood(comment);
            }
            JsonObject badObject = comments.getJsonObject("bad");
            if (badObject != null) {
                HomePageListProto.HomePageList.HomePageListItem.AppComment comment = new HomePageListProto.HomePageList.HomePageListItem.AppComment();
                comment.setCount(badObject.getInt("count"));
                JsonArray commentArray = badObject.getJsonArray("comment");
                if (commentArray != null) {
                    for (int i = 0; i < commentArray.length(); i++) {
                        comment.addComment(commentArray.getString(i));
                    }
                }
                ret.setCommentBad(comment);
            }
        }
    }

    /**
     * Builds a list item by copying fields from already-built details; only extra is read from the
     * JSON. Of the fields toAppDetails fills, certificationFlag, whatsNew, downloadURL,
     * appContentType, featureImg, screenshots and small pictures are not carried over.
     */
    public static AppListItemProto.AppListItem toAppListItem(AppDetailsProto.AppDetails appDetails, JsonObject data) {
        AppListItemProto.AppListItem ret = new AppListItemProto.AppListItem();
        ret.setId(appDetails.getId());
        ret.setName(appDetails.getName());
        ret.setAuthor(appDetails.getAuthor());
        ret.setPrice(appDetails.getPrice());
        ret.setVersion(appDetails.getVersion());
        ret.setVersionCode(appDetails.getVersionCode());
        ret.setApkSize(appDetails.getApkSize());
        ret.setIconURL(appDetails.getIconURL());
        ret.setDownloadTimes(appDetails.getDownloadTimes());
        ret.setUpdateTime(appDetails.getUpdateTime());
        ret.setSignature(appDetails.getSignature());
        ret.setMinSdkVersion(appDetails.getMinSdkVersion());
        ret.setBrand(appDetails.getBrand());
        ret.setNeedGS(appDetails.getNeedGS());
        ret.setStar1(appDetails.getStar1());
        ret.setStar2(appDetails.getStar2());
        ret.setStar3(appDetails.getStar3());
        ret.setStar4(appDetails.getStar4());
        ret.setStar5(appDetails.getStar5());
        ret.setRatingCounts(appDetails.getRatingCounts());
        ret.setRatingAverage(appDetails.getRatingAverage());
        ret.setMCoin(appDetails.getMCoin());
        ret.setOverview(appDetails.getOverview());
        ret.setDescription(appDetails.getDescription());
        ret.setCategoryId(appDetails.getCategoryId());
        ret.setLiteDownloadURL(appDetails.getLiteDownloadURL());
        ret.setFlagImgURL(appDetails.getFlagImgURL());
        ret.setCountryCode(appDetails.getCountryCode());
        ret.setTrendImgURL(appDetails.getTrendImgURL());
        ret.setIsAd(appDetails.getIsAd());
        ret.setAdType(appDetails.getAdType());
        ret.setAdPosId(appDetails.getAdPosId());
        ret.setFileType(appDetails.getFileType());
        ret.setPacket(appDetails.getPacket());
        ret.setCrackInfo(appDetails.getCrackInfo());
        ret.setAppType(appDetails.getAppType());
        ret.setPkgName(appDetails.getPkgName());
        ret.setSourceType(appDetails.getSourceType());
        ret.setAdFlag(appDetails.getAdFlag());
        // Flags are rebuilt one by one into the list item's own IdentifierFlag type, taking icon
        // and info; the loop bound comes from getIdentifierFlagCount.
        if (appDetails.getIdentifierFlagList() != null) {
            int count = appDetails.getIdentifierFlagCount();
            for (int i = 0; i < count; i++) {
                AppDetailsProto.AppDetails.IdentifierFlag flag = appDetails.getIdentifierFlag(i);
                AppListItemProto.AppListItem.IdentifierFlag flag2 = new AppListItemProto.AppListItem.IdentifierFlag();
                flag2.setIcon(flag.getIcon());
                flag2.setInfo(flag.getInfo());
                ret.addIdentifierFlag(flag2);
            }
        }
        // parseAppList passes the same JSON object the details were built from, so extra belongs
        // to the same app.
        ret.setExtra(data.getString("extra"));

        return ret;
    }

    /**
     * Reads app details straight from one JSON object. Nothing is caught here, so a getter that
     * throws ends the call; parseAppList catches this per entry. Nested arrays and the stars
     * object are optional and add nothing when missing.
     */
    public static AppDetailsProto.AppDetails toAppDetails(JsonObject data) {
        AppDetailsProto.AppDetails ret = new AppDetailsProto.AppDetails();

        ret.setId(data.getString("id"));
        ret.setIsAd(data.getBoolean("isAd"));
        // Only adType and adPosId are read with "0" passed as a fallback argument; the other
        // string fields are read without one.
        ret.setAdType(data.getString("adType","0"));
        ret.setAdPosId(data.getString("adPosId","0"));
        ret.setName(data.getString("name"));
        ret.setAuthor(data.getString("author"));
        ret.setVersion(data.getString("version"));
        ret.setVersionCode(data.getInt("versionCode"));
        ret.setApkSize(data.getString("apkSize"));
        ret.setIconURL(data.getString("iconURL"));
        ret.setPrice(data.getString("price"));
        ret.setOverview(data.getString("overview"));
        ret.setDescription(data.getString("description"));
        ret.setCertificationFlag(data.getInt("certificationFlag"));
        // Each flag entry keeps icon and info; the array length is read once, before the loop.
        JsonArray identifier = data.getJsonArray("identifierFlag");
        if (identifier != null) {
            for (int i = 0, count = identifier.length(); i < count; i++) {
                JsonObject o = identifier.getJsonObject(i);
                AppDetailsProto.AppDetails.IdentifierFlag flag = new AppDetailsProto.AppDetails.IdentifierFlag();
                flag.setIcon(o.getString("icon"));
                flag.setInfo(o.getString("info"));
                ret.addIdentifierFlag(flag);
            }
        }
        ret.setWhatsNew(data.getString("whatsNew"));
        ret.setDownloadTimes(data.getString("downloadTimes"));
        ret.setDescription(data.getString("description"));
        ret.setDownloadURL(data.getString("downloadURL"));
        ret.setUpdateTime(data.getString("updateTime"));
        ret.setAppContentType(data.getInt("appContentType"));
        ret.setMCoin(data.getInt("mcoin"));
        ret.setFeatureImg(data.getString("featureImg"));
        ret.setSourceType(data.getInt("sourceType"));
        // Screenshots and small pictures are plain string arrays kept in order; a missing array
        // adds nothing.
        JsonArray screenshot = data.getJsonArray("screenshot");
        if (screenshot != null) {
            for (int i = 0, count = screenshot.length(); i < count; i++) {
                ret.addScreenshot(screenshot.getString(i));
            }
        }
        JsonArray smallPic = data.getJsonArray("smallPic");
        if (smallPic != null) {
            for (int i = 0, count = smallPic.length(); i < count; i++) {
                ret.addSmallPic(smallPic.getString(i));
            }
        }
        ret.setSignature(data.getString("signature"));
        ret.setMinSdkVersion(data.getInt("minSdkVersion"));
        // "stars" maps the keys "1" to "5" to the count in each bucket. When it is missing, the
        // star fields, ratingCounts and ratingAverage are all left unset.
        JsonObject stars = data.getJsonObject("stars");
        if (stars != null) {
            int star1 = stars.getInt("1");
            int star2 = stars.getInt("2");
            int star3 = stars.getInt("3");
            int star4 = stars.getInt("4");
            int star5 = stars.getInt("5");
            ret.setStar1(star1);
            ret.setStar2(star2);
            ret.setStar3(star3);
            ret.setStar4(star4);
            ret.setStar5(star5);
            float avg =  BeldaViaUtils.computeRating(star1,star2,star3,star4,star5);
            // ratingCounts is the plain sum of the five buckets: buckets 1,2,3,4,5 give 15. The
            // average is left to BeldaViaUtils.
            ret.setRatingCounts(star1 + star2 + star3 + star4 +star5);
            ret.setRatingAverage(avg);
        }
        ret.setBrand(data.getString("brand"));
        ret.setNeedGS(data.getInt("needGS"));
        ret.setCategoryId(data.getString("categoryId"));
        ret.setFlagImgURL(data.getString("flagImgURL"));
        ret.setCountryCode(data.getString("countryCode"));
        ret.setTrendImgURL(data.getString("trendImgURL"));
        ret.setLiteDownloadURL(data.getString("liteDownloadURL"));
        ret.setFileType(data.getString("fileType"));
        ret.setPacket(data.getInt("packet"));
        ret.setCrackInfo(data.getString("crackInfo"));
        ret.setAppType(data.getInt("appType"));
        ret.setPkgName(data.getString("pkgName"));
        ret.setAdFlag(data.getInt("adFlag"));

        return ret;
    }

    /**
     * Builds a new AppList with the same page, pagesCount, title and style, then adds each item of
     * the source in order. The count check skips the loop when the source has no apps.
     */
    public static AppListProto.AppList copyAppList(AppListProto.AppList proto) {
        AppListProto.AppList ret = new AppListProto.AppList();
        ret.setPage(proto.getPage());
        ret.setPagesCount(proto.getPagesCount());
        ret.setTitle(proto.getTitle());
        ret.setStyle(proto.getStyle());
        if (proto.getAppCount() > 0) {
            List<AppListItemProto.AppListItem> appList = proto.getAppList();
            for (AppListItemProto.AppListItem item : appList) {
                ret.addApp(item);
            }
        }
        return ret;
    }

    /**
     * Copies image fields one by one from the JSON. Keys must match the reply exactly, and some
     * are lowercase ("tagname", "tagtype", "linktype", "activitytitle") while others use camel
     * case. Nothing is caught, so one failing getter ends the whole call.
     */
    public static ImageDetailsProto.ImageDetails toImageDetails(JsonObject jsonObject) {
        ImageDetailsProto.ImageDetails ret = new ImageDetailsProto.ImageDetails();
        ret.setImageId(jsonObject.getString("imageId"));
	    ret.setImgUrl(jsonObject.getString("imgUrl"));
	    ret.setImageName(jsonObject.getString("imageName"));
	    ret.setSize(jsonObject.getString("size"));
	    ret.setDescription(jsonObject.getString("description"));
	    ret.setImageTitle(jsonObject.getString("imageTitle"));
	    ret.setImageAuthorId(jsonObject.getString("imageAuthorId"));
	    ret.setImageAuthorName(jsonObject.getString("imageAuthorName"));
	    ret.setImgUrlSmall(jsonObject.getString("imgUrlSmall"));
	    // uploadTime is read as a long and the counters as ints, while shareCount and revCount
	    // stay text.
	    ret.setUploadTime(jsonObject.getLong("uploadTime"));
	    ret.setBrowseTimes(jsonObject.getInt("browseTimes"));
	    ret.setLoveTimes(jsonObject.getInt("loveTimes"));
	    ret.setHateTimes(jsonObject.getInt("hateTimes"));
	    ret.setScore(jsonObject.getInt("score"));
	    ret.setShareCount(jsonObject.getString("shareCount"));
	    ret.setShareLink(jsonObject.getString("shareLink"));
	    ret.setShareContent(jsonObject.getString("shareContent"));
	    ret.setAspectRatio(jsonObject.getString("aspectRatio"));

        // Each tag keeps its name, tag type, link type and link; a missing "tag" array adds no
        // tags.
        JsonArray tagArray = jsonObject.getJsonArray("tag");
        if (tagArray != null) {
            for (int i = 0; i < tagArray.length(); i++) {
                JsonObject tagObj = tagArray.getJsonObject(i);
                ImageDetailsProto.ImageDetails.Tag tag = new ImageDetailsProto.ImageDetails.Tag();
                tag.setTagName(tagObj.getString("tagname"));
                tag.setTagType(tagObj.getInt("tagtype"));
                tag.setLinkType(tagObj.getInt("linktype"));
                tag.setLink(tagObj.getString("link"));
                ret.addTag(tag);
            }
        }

        ret.setActivityId(jsonObject.getInt("activityId"));
        ret.setActivityTitle(jsonObject.getString("activitytitle"));
        ret.setRevCount(jsonObject.getString("revCount"));
        ret.setImgUrlExplore(jsonObject.getString("imgUrlExplore"));
        ret.setIsGif(jsonObject.getInt("isGif"));
	    return ret;
    }

    /**
     * Builds one page of wallpapers. page, tab and isHome come from the caller, and pagesCount
     * comes from the JSON. pagesCount is stored on the list and also on every item, along with tab
     * and isHome, so each item carries its own paging and origin. There is no try here, so one bad
     * entry aborts the whole list.
     */
    public static WallpaperListProto.WallpaperList toWallpaperList(JsonObject jsonObject, int page, int tab, boolean isHome) {
        WallpaperListProto.WallpaperList ret = new WallpaperListProto.WallpaperList();
        ret.setPage(page);
        int pagesCount = jsonObject.getInt("pagesCount");
        ret.setPagesCount(pagesCount);
        // The array key "wallpagerlist" and the item keys "list_img" and "detail_img" are spelled
        // as the reply sends them and must match exactly.
        JsonArray wallpagerlist = jsonObject.getJsonArray("wallpagerlist");
        if (wallpagerlist != null) {
            for (int i = 0; i < wallpagerlist.length(); i++) {
                WallpaperItemProto.WallpaperItem item = new WallpaperItemProto.WallpaperItem();
                JsonObject wallpagerObj = wallpagerlist.getJsonObject(i);
                item.setId(wallpagerObj.getString("id"));
                item.setImgUrl(wallpagerObj.getString("imgUrl"));
                item.setListImg(wallpagerObj.getString("list_img"));
                item.setDetailImg(wallpagerObj.getString("detail_img"));
                item.setResolution(wallpagerObj.getString("resolution"));
                item.setSize(wallpagerObj.getLong("size"));
                item.setCategoryId(wallpagerObj.getInt("categoryId"));
                item.setCategoryName(wallpagerObj.getString("categoryName"));
                item.setDownloadCount(wallpagerObj.getString("downloadCount"));
                item.setShareLink(wallpagerObj.getString("shareLink"));
                item.setShareContent(wallpagerObj.getString("shareContent"));
                item.setTab(tab);
                item.setIsHome(isHome);
                item.setPagesCount(pagesCount);

                item.setShareCount(wallpagerObj.getString("shareCount"));
                item.setLikeCount(wallpagerObj.getString("likeCount"));
                item.setImageRating(wallpagerObj.getInt("imageRating"));

                // The name is derived only after imgUrl is set, so it follows whatever URL the
                // JSON gave.
                item.setFileName(imageFileName(item.getImgUrl()));

                // Each wallpaper's tags use the same TagItem type and keys as addTagItems; a
                // missing array adds none.
                JsonArray tagArray = wallpagerObj.getJsonArray("tags");
                if (tagArray != null) {
                    for (int j = 0; j < tagArray.length(); j++) {
                        JsonObject tagObj = tagArray.getJsonObject(j);
                        TagItemProto.TagItem tagItem = new TagItemProto.TagItem();
                        tagItem.setTagId(tagObj.getString("tagId"));
                        tagItem.setTagName(tagObj.getString("tagName"));
                        item.addTagItem(tagItem);
                    }
                }
                ret.addWallpager(item);
            }
        }
        return ret;
    }

    /**
     * The file name of an image URL: the text between the last "/" and the last "." after it,
     * ".../walls/sea_01.jpg" gives "sea_01". A URL with no "." after its last "/" gives the whole
     * text after that "/".
     */
    static String imageFileName(String imgUrl) {
        // With no "/", lastIndexOf gives -1, and adding 1 gives 0, so the whole text is kept:
        // "pic.png" gives "pic".
        String fileName = imgUrl.substring(imgUrl.lastIndexOf("/") + 1);
        int dotIndex = fileName.lastIndexOf(".");
        // Only the last "." counts, so "a/b/c.d.png" gives "c.d".
        return dotIndex >= 0 ? fileName.substring(0, dotIndex) : fileName;
    }
}
