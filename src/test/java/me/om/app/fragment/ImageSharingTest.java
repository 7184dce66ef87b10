package me.om.app.fragment;

import static me.om.app.activity.AppSectionsTest.idle;
import static me.om.app.activity.AppSectionsTest.onWifi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.MimeTypeMap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.beldavia.protobuf.ImageDetailsProto;
import me.beldavia.protobuf.ImageReviewsListProto;
import me.om.app.activity.AppSectionsTest;
import me.om.app.activity.EntryPointsTest;
import me.om.app.activity.ImageAcitivityReviewActivity;
import me.om.app.activity.ImageActivityHomeActivity;
import me.om.app.activity.ImageActivityImageActivity;
import me.om.app.activity.ImageShareDetailsActivity;
import me.om.app.activity.ImageShareNewActivity;
import me.om.app.activity.ImageShareNewUserActivity;
import me.om.app.activity.ImageShareSelectorActivity;
import me.om.app.activity.ImageShareUploadActivity;
import me.om.ax.R;
import me.om.ax.StoreServerRule;

/** Image sharing: the hub, an image's page, a profile, the upload. */
@RunWith(RobolectricTestRunner.class)
public class ImageSharingTest {

    @Rule
    public StoreServerRule server = new StoreServerRule();

    private Context context;

    @Before
    public void online() {
        context = RuntimeEnvironment.getApplication();
        onWifi();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    static <T extends Fragment> T find(FragmentManager fm, Class<T> c) {
        if (fm == null || fm.getFragments() == null) {
            return null;
        }
        for (Fragment f : fm.getFragments()) {
            if (f == null) {
                continue;
            }
            if (c.isInstance(f) && f.isAdded()) {
                return c.cast(f);
            }
            T child = find(f.getChildFragmentManager(), c);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** The descriptions the hub's shown tab draws, once it draws some. */
    static List<String> shownTab(FragmentActivity a) {
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < 150 && texts.isEmpty(); i++) {
            idle(100);
            for (Fragment f : find(a.getSupportFragmentManager(), ShareImageFragment.class).getChildFragmentManager()
                    .getFragments()) {
                if (f instanceof ShareImageBaseFragment && f.isMenuVisible() && f.getView() != null) {
                    texts = AppSectionsTest.texts(((ShareImageBaseFragment) f).getListView(),
                            R.id.share_item_footer_description_new);
                    View signIn = f.getView().findViewById(R.id.mypage_myaccount);
                    if (signIn.isShown()) {
                        texts.add(((TextView) signIn).getText().toString());
                    }
                }
            }
        }
        return texts;
    }

    @Test
    public void hubShowsTheServersImagesOnEachTab() {
        ImageShareNewActivity a = Robolectric.buildActivity(ImageShareNewActivity.class,
                new Intent(context, ImageShareNewActivity.class)).setup().get();
        List<String> newest = Arrays.asList("Patterns of ice.", "Colours of the Saturday market.",
                "First snow this year.", "Boats before sunrise.");
        assertEquals(newest, shownTab(a));
        AppSectionsTest.click(a.findViewById(R.id.tabs), "Popular");
        assertEquals(Arrays.asList("Boats before sunrise.", "First snow this year.", "Patterns of ice.",
                "Colours of the Saturday market."), shownTab(a));
        AppSectionsTest.click(a.findViewById(R.id.tabs), "Mine");
        assertEquals(Arrays.asList(a.getString(R.string.hub_me_sign_in)), shownTab(a));
        AppSectionsTest.click(a.findViewById(R.id.tabs), "Newest");
        assertEquals(newest, shownTab(a));
    }

    /** The first picture row the hub's shown tab draws on its first screen, once its picture has loaded. */
    private static View firstPictureRow(FragmentActivity a) {
        // a second passes and the screen draws a frame, which brings the pager to the chosen tab
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        a.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
        shownTab(a);
        for (int i = 0; i < 150; i++) {
            for (Fragment f : find(a.getSupportFragmentManager(), ShareImageFragment.class).getChildFragmentManager()
                    .getFragments()) {
                if (f instanceof ShareImageBaseFragment && f.isMenuVisible()) {
                    ListView list = ((ShareImageBaseFragment) f).getListView();
                    list.setSelection(0);
                    AppSectionsTest.layOut(list);
                    for (int j = 0; j < list.getChildCount(); j++) {
                        View row = list.getChildAt(j);
                        ImageView picture = (ImageView) row.findViewById(R.id.share_item_content_new);
                        if (picture != null && picture.getDrawable() != null) {
                            return row;
                        }
                    }
                }
            }
            idle(100);
        }
        return null;
    }

    /** Taps the middle of the view through its window, where a finger would. */
    public static void tap(Activity a, View v) {
        tap(a.getWindow().getDecorView(), v);
    }

    /** Taps the middle of the view through the window whose root is given (an activity's or a popup's). */
    public static void tap(View root, View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        assertTrue(v.getWidth() + "x" + v.getHeight() + " at " + x + "," + y + " in " + root.getHeight(), v.getWidth() > 0 && v.getHeight() > 0 && y < root.getHeight());
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(200);
    }

    /** Taps an image button where it is drawn, once its art is drawn at 16dp or more. */
    public static void tapArt(View root, ImageView v) {
        RectF art = new RectF(v.getDrawable().getBounds());
        v.getImageMatrix().mapRect(art);
        float least = 16 * v.getResources().getDisplayMetrics().density;
        assertTrue(art.toString(), art.width() >= least && art.height() >= least);
        tap(root, v);
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void eachTabsFirstScreenShowsAPictureThatOpensAndItsLikeCommentAndShareAnswerTaps() throws Exception {
        ImageShareNewActivity a = Robolectric.buildActivity(ImageShareNewActivity.class,
                new Intent(context, ImageShareNewActivity.class)).setup().get();
        assertNotNull(firstPictureRow(a));
        AppSectionsTest.click(a.findViewById(R.id.tabs), "Popular");
        View row = firstPictureRow(a);
        assertEquals("Boats before sunrise.",
                ((TextView) row.findViewById(R.id.share_item_footer_description_new)).getText().toString());

        tap(a, row.findViewById(R.id.share_item_content_fg_new));
        assertEquals("301", EntryPointsTest.nextStarted().getStringExtra("imageId"));
        int likes = serverInt("image/details?imageId=301", "loveTimes");
        tap(a, row.findViewById(R.id.share_item_footer_like_new));
        for (int i = 0; i < 100 && serverInt("image/details?imageId=301", "loveTimes") == likes; i++) {
            idle(100);
        }
        assertEquals(likes + 1, serverInt("image/details?imageId=301", "loveTimes"));
        tap(a, row.findViewById(R.id.share_item_footer_comment_new));
        assertEquals("301", EntryPointsTest.nextStarted().getStringExtra("imageId"));
        tap(a, row.findViewById(R.id.share_item_footer_share_new));
        Intent chooser = EntryPointsTest.nextStarted();
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    private void signIn() {
        signIn("u9", "Ann");
    }

    private void signIn(String userId, String userName) {
        context.getSharedPreferences("me.beldavia.android.ACCESS_TOKEN", 0).edit().putString("token", "t1")
                .putInt("expires", 3600).putLong("token_time", System.currentTimeMillis())
                .putString("user_id", userId).putString("user_name", userName).commit();
    }

    private String serverGet(String path) throws Exception {
        InputStream in = new URL(server.server().baseUrl() + "/" + path).openStream();
        String body = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        in.close();
        return body;
    }

    private int serverInt(String path, String key) throws Exception {
        String body = serverGet(path);
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*\"?(\\d+)").matcher(body);
        assertTrue(body, m.find());
        return Integer.parseInt(m.group(1));
    }

    static View findText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The reviews the image page lists, after waiting until they include the given text. */
    static List<String> reviews(ShareDetailFragment f, String waitFor) {
        List<String> revs = new ArrayList<String>();
        for (int i = 0; i < 150 && !revs.contains(waitFor); i++) {
            idle(100);
            revs.clear();
            ListAdapter a = f.getListView().getAdapter();
            for (int j = 0; a != null && j < a.getCount(); j++) {
                if (a.getItem(j) instanceof ImageReviewsListProto.ImageReviewsList.Reviews) {
                    revs.add(((ImageReviewsListProto.ImageReviewsList.Reviews) a.getItem(j)).getRev());
                }
            }
        }
        return revs;
    }

    /** The image page's comment row that shows the review, scrolled to and laid out whole inside the list. */
    private static View commentRow(ShareDetailFragment f, String review) {
        ListView list = f.getListView();
        for (int row = 0; row < list.getCount(); row++) {
            list.setSelection(row);
            AppSectionsTest.layOut(list);
            for (int j = 0; j < list.getChildCount(); j++) {
                View child = list.getChildAt(j);
                TextView content = (TextView) child.findViewById(R.id.id_image_shared_comment_item_content);
                if (content != null && content.getText().toString().equals(review) && child.getTop() >= 0
                        && child.getBottom() <= list.getHeight()) {
                    return child;
                }
            }
        }
        return null;
    }

    private ShareDetailFragment openImage(String id) {
        Intent intent = new Intent(context, ImageShareDetailsActivity.class).putExtra("imageId", id);
        ImageShareDetailsActivity a = Robolectric.buildActivity(ImageShareDetailsActivity.class, intent).setup().get();
        ShareDetailFragment f = null;
        for (int i = 0; i < 150 && (f == null || f.likeView == null || f.likeView.getText().length() == 0); i++) {
            idle(100);
            f = find(a.getSupportFragmentManager(), ShareDetailFragment.class);
        }
        return f;
    }

    @Test
    public void imagePageShowsDetailsAndReviewsAndAPostedReviewAppears() throws Exception {
        signIn();
        ShareDetailFragment f = openImage("301");
        View header = f.getListView().getAdapter().getView(0, null, f.getListView());
        assertEquals("Boats before sunrise.",
                ((TextView) header.findViewById(R.id.share_item_footer_description_new)).getText().toString());
        assertTrue(reviews(f, "Lovely colours.").contains("Where is this?"));
        // a review's like, tapped where it is drawn, reaches the server
        String scores = "image/rev_list?imageId=301&page=1", score = "Lovely colours.\"[^}]*\"revScore";
        int liked = serverInt(scores, score);
        tapArt(f.getActivity().getWindow().getDecorView(), (ImageView) commentRow(f, "Lovely colours.")
                .findViewById(R.id.id_image_shared_comment_item_review_like));
        for (int i = 0; i < 100 && serverInt(scores, score) == liked; i++) {
            idle(100);
        }
        assertEquals(liked + 1, serverInt(scores, score));

        f.reviewEditText.setText("Nice light");
        f.sendButton.performClick();
        assertTrue(reviews(f, "Nice light").contains("Nice light"));
        // its menu, tapped where drawn, offers Details, which shows how often the image was seen
        tap(f.getActivity(), f.getListView().findViewById(R.id.share_item_header_menu_new));
        View menu = f.infoPopup.getContentView();
        tap(menu.getRootView(), findText(menu, context.getString(R.string.details)));
        assertEquals("340", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.id_image_shared_detail_text_info_browser)).getText().toString());
    }

    @Test
    public void anUploadAndItsReviewsShowHowLongAgoTheyCame() throws Exception {
        // a catalog of our own: image 301 uploaded two days ago, its first review written three days ago
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String twoDaysAgo = format.format(new Date(System.currentTimeMillis() - 2 * 86400000L - 60000L));
        String threeDaysAgo = format.format(new Date(System.currentTimeMillis() - 3 * 86400000L - 60000L));
        server.serve("2026-12-08 08:00:00", twoDaysAgo, "2026-12-09 09:00:00", threeDaysAgo);
        ShareDetailFragment f = openImage("301");
        View header = f.getListView().getAdapter().getView(0, null, f.getListView());
        assertEquals(context.getString(R.string.share_time_day, 2L),
                ((TextView) header.findViewById(R.id.share_item_header_time_new)).getText().toString());
        reviews(f, "Lovely colours.");
        assertTrue(AppSectionsTest.texts(f.getListView(), R.id.id_image_shared_comment_item_time)
                .contains("3" + context.getString(R.string.day) + context.getString(R.string.ago)));
    }

    @Test
    public void anEmptyReviewIsNotSent() throws Exception {
        signIn();
        ShareDetailFragment f = openImage("301");
        int before = serverInt("image/rev_list?imageId=301&page=1", "revCount");
        f.reviewEditText.setText("");
        f.sendButton.performClick();
        idle(500);
        assertTrue(f.sendButton.isEnabled());
        assertEquals(before, serverInt("image/rev_list?imageId=301&page=1", "revCount"));
    }

    @Test
    public void aLikeIsCountedByTheServer() throws Exception {
        ShareDetailFragment f = openImage("302");
        for (int i = 0; i < 100 && !f.likeLayout.hasOnClickListeners(); i++) {
            idle(100);
        }
        int before = serverInt("image/details?imageId=302", "loveTimes");
        f.likeLayout.performClick();
        int after = before;
        for (int i = 0; i < 100 && after == before; i++) {
            idle(100);
            after = serverInt("image/details?imageId=302", "loveTimes");
        }
        assertEquals(before + 1, after);
        assertEquals(String.valueOf(before + 1), f.likeView.getText().toString());
    }

    /** The image ids a BaseImageListFragment of the class lists, once it has some. */
    static <T extends BaseImageListFragment> List<String> gridIds(FragmentActivity a, Class<T> c) {
        List<String> ids = new ArrayList<String>();
        for (int i = 0; i < 150 && ids.isEmpty(); i++) {
            idle(100);
            T f = find(a.getSupportFragmentManager(), c);
            if (f != null && f.adapter != null && f.adapter.getItems() != null) {
                for (Object o : f.adapter.getItems()) {
                    if (o instanceof ImageDetailsProto.ImageDetails) {
                        ids.add(((ImageDetailsProto.ImageDetails) o).getImageId());
                    }
                }
            }
        }
        return ids;
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void aProfileShowsItsUploadsAndAPicturesShareOpensTheChooser() {
        Intent intent = new Intent(context, ImageShareNewUserActivity.class).putExtra("userID", "u1")
                .putExtra("userName", "ana").putExtra("userType", 1).putExtra("DEFAULT_PAGE", 0);
        ImageShareNewUserActivity a = Robolectric.buildActivity(ImageShareNewUserActivity.class, intent).setup().get();
        List<String> ids = gridIds(a, ShareUploadsFragment.class);
        assertTrue(ids.toString(), ids.contains("301") && ids.contains("304") && !ids.contains("302"));
        // a picture's share shows once its picture has loaded; tapped where it is drawn, it opens the chooser
        ListView grid = find(a.getSupportFragmentManager(), ShareUploadsFragment.class).getListView();
        View share = null;
        for (int i = 0; i < 100 && (share == null || !share.isShown()); i++) {
            idle(100);
            AppSectionsTest.layOut(grid);
            share = grid.findViewById(R.id.activity_image_list_item_share);
        }
        tapArt(a.getWindow().getDecorView(), (ImageView) share);
        Intent chooser = EntryPointsTest.nextStarted();
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    /** Signed in as ana, her profile opened on its reviews tab; the tab's list once it shows reviews. */
    private ListView anasReviewsTab() {
        signIn("u1", "ana");
        Intent intent = new Intent(context, ImageShareNewUserActivity.class).putExtra("userID", "u1")
                .putExtra("userName", "ana").putExtra("userType", 1).putExtra("DEFAULT_PAGE", 2);
        ImageShareNewUserActivity a = Robolectric.buildActivity(ImageShareNewUserActivity.class, intent).setup().get();
        ListView list = null;
        for (int i = 0; i < 150 && (list == null || AppSectionsTest.texts(list, R.id.review).isEmpty()); i++) {
            idle(100);
            ShareReviewsFragment f = find(a.getSupportFragmentManager(), ShareReviewsFragment.class);
            list = f != null && f.getView() != null ? f.getListView() : null;
        }
        return list;
    }

    /** Taps the delete key of the signed-in writer's review where it is drawn, and confirms. */
    private static void deleteOwnReview(ListView list) {
        AppSectionsTest.layOut(list);
        tapArt(list.getRootView(), (ImageView) list.findViewById(R.id.share_review_delete));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void aProfilesReviewsTabListsTheUsersReviewsAndItsOwnerDeletesOne() {
        ListView list = anasReviewsTab();
        List<String> shown = AppSectionsTest.texts(list, R.id.review);
        assertEquals(Arrays.asList("Cold but pretty."), shown);
        // the signed-in writer's delete key, tapped where it is drawn and confirmed, takes the review away
        deleteOwnReview(list);
        for (int i = 0; i < 150 && !shown.isEmpty(); i++) {
            idle(100);
            AppSectionsTest.layOut(list);
            shown = AppSectionsTest.texts(list, R.id.review);
        }
        assertEquals(new ArrayList<String>(), shown);
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void aReviewDeleteThatFailsNeitherReportsSuccessNorTakesTheReviewAway() {
        ListView list = anasReviewsTab();
        // the store is out of reach when the writer deletes the review
        server.server().stop();
        deleteOwnReview(list);
        idle(1000);
        assertTrue(!context.getString(R.string.user_review_success).equals(ShadowToast.getTextOfLatestToast()));
        AppSectionsTest.layOut(list);
        assertEquals(Arrays.asList("Cold but pretty."), AppSectionsTest.texts(list, R.id.review));
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void aContestPageShowsItsImagesAndHowLongAgoItsReviewCame() throws Exception {
        server.serve("2026-12-12 09:00:00", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                .format(new Date(System.currentTimeMillis() - 3 * 86400000L - 60000L)));
        Intent intent = new Intent(context, ImageActivityHomeActivity.class).putExtra("ActivityId", "401")
                .putExtra("ActivityTitle", "Winter light");
        ImageActivityHomeActivity a = Robolectric.buildActivity(ImageActivityHomeActivity.class, intent).setup().get();
        ImageActivityFragment f = null;
        List<String> ids = new ArrayList<String>();
        for (int i = 0; i < 150 && ids.isEmpty(); i++) {
            idle(100);
            f = find(a.getSupportFragmentManager(), ImageActivityFragment.class);
            if (f != null && f.items != null) {
                for (ImageDetailsProto.ImageDetails d : f.items) {
                    ids.add(d.getImageId());
                }
            }
        }
        assertTrue(ids.toString(), ids.contains("302") && ids.contains("304") && !ids.contains("301"));
        assertEquals("Show us winter in one picture.", f.summary);
        // a like, tapped where it is drawn, is counted
        TextView likes = (TextView) a.findViewById(R.id.like_num);
        int before = Integer.parseInt(likes.getText().toString());
        tap(a, a.findViewById(R.id.btn_like));
        assertEquals(String.valueOf(before + 1), likes.getText().toString());
        // the latest review, tapped where it turns, opens the reviews
        tap(a, a.findViewById(R.id.rev_layout));
        assertEquals(ImageAcitivityReviewActivity.class.getName(), EntryPointsTest.nextStarted().getComponent().getClassName());
        // an entry's like, tapped where it is drawn, raises its shown count; its share opens the chooser
        ListView entries = f.listView;
        entries.setSelection(entries.getHeaderViewsCount());
        for (int i = 0; i < 50 && entries.getChildAt(0).findViewById(R.id.activity_layout_like) == null; i++) {
            idle(100);
        }
        TextView entryLikes = (TextView) entries.getChildAt(0).findViewById(R.id.activity_image_list_item_like_times);
        int likedBefore = Integer.parseInt(entryLikes.getText().toString());
        tap(a, entries.getChildAt(0).findViewById(R.id.activity_layout_like));
        entryLikes = (TextView) entries.getChildAt(0).findViewById(R.id.activity_image_list_item_like_times);
        assertEquals(String.valueOf(likedBefore + 1), entryLikes.getText().toString());
        tap(a, entries.getChildAt(0).findViewById(R.id.activity_layout_share));
        Intent chooser = EntryPointsTest.nextStarted();
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // its reviews' screen
        ImageAcitivityReviewActivity reviews = Robolectric.buildActivity(ImageAcitivityReviewActivity.class,
                new Intent(context, ImageAcitivityReviewActivity.class).putExtra("ActivityId", "401")).setup().get();
        String threeDaysAgo = "3" + context.getString(R.string.day) + context.getString(R.string.ago);
        List<String> times = new ArrayList<String>();
        for (int i = 0; i < 150 && !times.contains(threeDaysAgo); i++) {
            idle(100);
            CommentListFragment list = find(reviews.getSupportFragmentManager(), CommentListFragment.class);
            if (list != null) {
                times = AppSectionsTest.texts(list.getListView(), R.id.id_ma_activity_review_list_item_time);
            }
        }
        assertTrue(times.toString(), times.contains(threeDaysAgo));
        // the list's header holds the contest's picture, not a second box to write in
        assertNull(find(reviews.getSupportFragmentManager(), CommentListFragment.class).getListView()
                .findViewById(R.id.id_my_activity_edit_send));
    }

    /** A small PNG picture of the given name in the app's cache directory, as a gallery holds one. */
    private File png(String name) throws Exception {
        File file = new File(context.getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png");
        return file;
    }

    @Test
    public void aPictureWhosePathHoldsASpaceIsUploaded() throws Exception {
        signIn();
        File file = png("my photo.png");

        Intent upload = new Intent(context, ImageShareUploadActivity.class).putExtra("imgUrl", file.getAbsolutePath());
        ImageShareUploadActivity a = Robolectric.buildActivity(ImageShareUploadActivity.class, upload).setup().get();
        ImageUploadFragment f = find(a.getSupportFragmentManager(), ImageUploadFragment.class);
        for (int i = 0; i < 150 && f.uploadInfo == null; i++) {
            idle(100);
        }
        assertNotNull(f.uploadInfo);
    }

    @Test
    public void aPickedImageIsUploadedWithItsDescriptionListedOnMineAndDeletedThere() throws Exception {
        signIn();
        File file = png("picked.png");

        Intent pick = new Intent(context, ImageShareSelectorActivity.class).putExtra("TYPE", "SELECTION_GALLERY");
        ImageShareSelectorActivity selector = Robolectric.buildActivity(ImageShareSelectorActivity.class, pick)
                .setup().get();
        Intent gallery = shadowOf(selector).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(selector).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Intent upload = shadowOf(selector).getNextStartedActivity();
        assertEquals(ImageShareUploadActivity.class.getName(), upload.getComponent().getClassName());

        ImageShareUploadActivity a = Robolectric.buildActivity(ImageShareUploadActivity.class, upload).setup().get();
        ImageUploadFragment f = find(a.getSupportFragmentManager(), ImageUploadFragment.class);
        for (int i = 0; i < 150 && f.uploadInfo == null; i++) {
            idle(100);
        }
        assertNotNull(f.uploadInfo);
        ((android.widget.EditText) a.findViewById(R.id.id_image_shared_upload_description)).setText("Sunset over the bay");
        shadowOf(a).clickMenuItem(R.id.menu_send);
        String mine = "";
        for (int i = 0; i < 100 && !mine.contains("Sunset over the bay"); i++) {
            idle(100);
            mine = serverGet("image/user/upload_list?userId=u9&page=1");
        }
        assertTrue(mine, mine.contains("Sunset over the bay"));
        // the hub then opens on Mine, which lists it; deleted from its menu, it leaves "no posts"
        ImageShareNewActivity hub = Robolectric.buildActivity(ImageShareNewActivity.class,
                EntryPointsTest.nextStarted()).setup().get();
        assertEquals(Arrays.asList("Sunset over the bay"), shownTab(hub));
        ImageTabFragment tab = find(hub.getSupportFragmentManager(), ImageTabFragment.class);
        // its menu answers once the refresh the hub started on Mine has ended
        for (int i = 0; i < 100 && ShareImageBaseFragment.initialized; i++) {
            idle(100);
        }
        tap(hub, tab.getListView().findViewById(R.id.share_item_header_menu_new));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.delete));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(context.getString(R.string.hub_me_no_post), shownText(hub, tab.emptyText));
    }

    /** The text the view shows once the screen, drawing its frames, shows it within its bounds; else null. */
    private static String shownText(Activity a, TextView v) {
        int[] at = new int[2];
        Canvas frame = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 150; i++) {
            idle(100);
            a.getWindow().getDecorView().draw(frame);
            v.getLocationInWindow(at);
            if (v.isShown() && v.getWidth() > 0 && at[0] >= 0 && at[0] < a.getWindow().getDecorView().getWidth()) {
                return v.getText().toString();
            }
        }
        return null;
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void aProfileAndAContestWithNoPicturesSaySoAndTheProfilesTabsSwitchWhereTapped() throws Exception {
        // ana (u3) has uploaded and liked nothing; the contest has no entries
        server.serve("\"authorId\": \"u3\"", "\"authorId\": \"u1\"", "\"activityId\": 401", "\"activityId\": 0");
        String none = context.getString(R.string.no_share_images);
        Intent intent = new Intent(context, ImageShareNewUserActivity.class).putExtra("userID", "u3")
                .putExtra("userName", "ana").putExtra("userType", 1);
        ImageShareNewUserActivity a = Robolectric.buildActivity(ImageShareNewUserActivity.class, intent).setup().get();
        // it opens on the favourites
        assertEquals(none, shownText(a, find(a.getSupportFragmentManager(), ShareFavoritesFragment.class).emptyText2));
        // its tabs are drawn 48dp high; the uploads tab, tapped where drawn, shows the uploads
        ViewGroup tabs = (ViewGroup) ((ViewGroup) a.findViewById(R.id.tabs)).getChildAt(0);
        assertEquals(Math.round(48 * context.getResources().getDisplayMetrics().density),
                tabs.getChildAt(0).getHeight());
        tap(a, tabs.getChildAt(0));
        assertEquals(none, shownText(a, find(a.getSupportFragmentManager(), ShareUploadsFragment.class).emptyText2));

        // the contest page's "All pictures", tapped where drawn, opens its pictures
        ImageActivityHomeActivity home = Robolectric.buildActivity(ImageActivityHomeActivity.class,
                new Intent(context, ImageActivityHomeActivity.class).putExtra("ActivityId", "401")
                        .putExtra("ActivityTitle", "Winter light")).setup().get();
        for (int i = 0; i < 150 && find(home.getSupportFragmentManager(), ImageActivityFragment.class).summary == null; i++) {
            idle(100);
        }
        tap(home, home.findViewById(R.id.activity_home_view_more));
        Intent pictures = EntryPointsTest.nextStarted();
        assertEquals(ImageActivityImageActivity.class.getName(), pictures.getComponent().getClassName());
        ImageActivityImageActivity contest = Robolectric.buildActivity(ImageActivityImageActivity.class, pictures).setup().get();
        assertEquals(none, shownText(contest,
                find(contest.getSupportFragmentManager(), ActivityImageFragment.class).emptyText2));
    }
}
