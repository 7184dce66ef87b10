/*
 * Drives a swipeable wallpaper detail screen with like, share, save, set-as-wallpaper and delete
 * actions. The wallpaper comes either from the argument bundle, where bindWallpaperFromBundle
 * builds currentItem and then shows it alone or starts a list load, or from a link loaded by
 * WallpaperDetailLoader. storeItemToArguments turns an item carried by a Message into a
 * single-item bundle for that same bind path. Background results reach handleMessage as Messages
 * whose arg1 picks the case, while updateProgress reads its value from msg.what. The busy flag
 * lets only one save, set or share start while another is pending, and onPause cancels those tasks
 * and drops the handlers.
 */
package me.om.app.fragment;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.d.a.b.d_2;
import com.d.a.b.e_2;
import com.beldavia.ads.aggregationads.core.AdViewLayout;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.om.ax.R;
import me.om.app.base.AppActions;
import me.om.app.base.BaseFragment;
import me.beldavia.protobuf.TagItemProto;
import me.beldavia.protobuf.WallpaperItemProto;
import me.beldavia.ui.WallPaperViewPager;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.BeldaViaUtils;

public class WallpaperDetailFragment extends BaseFragment implements
		ViewPager.OnPageChangeListener, View.OnClickListener {

	/**
	 * These four values are matched against msg.arg1 in handleMessage and are set in the Messages
	 * built by postDownloadResult and downloadToFile.
	 */
	private final int listWhat = 100;
	private final int toastWhat = 101;
	private final int saveResultWhat = 102;
	private final int shareWhat = 103;
	/**
	 * Carried in msg.arg2: 400 and 401 tell a save result whether to set or just save, and 402 to
	 * 404 choose which toast to show; a share path of the string "403" also means no storage.
	 */
	private final int actionSet = 400;
	private final int actionSave = 401;
	private final int flagDownloading = 402;
	private final int noStorageCode = 403;
	private final int networkErrorCode = 404;
	/**
	 * Built once in onCreateView and kept across view re-creation, because creation is guarded by
	 * a null check.
	 */
	d_2 displayOptions;
	private d_2 thumbOptions;
	private WallPaperViewPager viewPager;
	private WallpaperPagerAdapter pagerAdapter;

	private LinearLayout likeButton;
	private LinearLayout shareButton;
	private LinearLayout saveButton;
	private LinearLayout deleteButton;
	private LinearLayout settingButton;
	private ImageView likeImage;

	/**
	 * Created lazily in onCreateView; handler and downloadHandler are nulled in onPause, and only
	 * handler is rebuilt in onResume.
	 */
	ImageViewLoadListener itemHandler;
	RefreshMessageHandler linkHandler;
	WallpaperDownloader actionHandler;
	ListMessageHandler handler;
	DetailMessageHandler downloadHandler;
	/**
	 * The wallpaper every button acts on; dispatchToChildFragments finds its page by comparing
	 * against it by reference.
	 */
	WallpaperItemProto.WallpaperItem currentItem;
	List<WallpaperItemProto.WallpaperItem> wallpapers;

	/**
	 * Set when a save, set or share starts; cleared by the save-result and share cases of
	 * handleMessage, and by onResume after onPause has cancelled the running tasks.
	 */
	private boolean busy = false;
	private String link;
	private View rootView;
	Bundle arguments;
	/**
	 * Index into wallpapers of the shown page; read from arguments on the bundle path, then
	 * updated by page changes and deletes.
	 */
	private int position;
	/**
	 * True hides like and save, shows delete, and silences every toast in the toastWhat case.
	 */
	boolean isManager = false;
	private LinearLayout adContainer;
	private WallpaperListLoadTask loadTask;
	private WallpaperFileLoadTask saveTask;
	private ThumbnailLoadTask shareTask;

	private RelativeLayout progressLayout;
	private ProgressBar progressBar;
	/**
	 * Set by handleBackKey when the user backs out of a running download; it mutes progress
	 * updates and result toasts until the next save result resets it.
	 */
	private boolean suppressToast = false;
	int pagesCount;
	protected AppActions shareHelper;
	public FileFilter jpgFilter;

	public WallpaperDetailFragment() {
		jpgFilter = new JpgFileFilter(this);
	}

	/**
	 * Sizes below 1,048,576 bytes show as whole KB, truncated: 512,000 gives 500KB and 1,023 gives
	 * 0KB. Larger sizes show two decimals: 1,572,864 gives 1536 KB, then 1.50MB.
	 */
	static String formatSize(long size) {
		long kb = size / 1024L;
		return kb < 1024L ? kb + "KB"
				: new DecimalFormat("###.00").format(kb / 1024.0) + "MB";
	}

	/**
	 * Shows the count with commas only when it parses as a positive int. Null, empty, zero,
	 * negative, non-numeric or out-of-int-range input all show 0, because a parse failure lands in
	 * the catch.
	 */
	static void setCountText(TextView view, String count) {
		if (!TextUtils.isEmpty(count)) {
			try {
				if (Integer.parseInt(count) > 0) {
					view.setText(BeldaViaUtils.formatWithCommas(count));
					return;
				}
			} catch (Exception e) {
				// not a number, shown as zero
			}
		}
		view.setText("0");
	}

	/**
	 * Forwards only a count type to the current page, with both delta and type set to 0.
	 */
	static void dispatchCountChange(WallpaperDetailFragment fragment, int countType) {
		fragment.dispatchToChildFragments(countType, 0, 0);
	}

	/**
	 * Builds a one-entry map holding the id and passes it under the name wallpaper_count through
	 * the b.a.a.j chain, as recordView does for wallpaper_views.
	 */
	static void recordWallpaperCount(WallpaperDetailFragment fragment, String id) {
		Map<String, String> attr = new HashMap<String, String>();
		attr.put("id", id);
		b.a.a.j.a(fragment.getActivity()).d().a("wallpaper_count", attr);
	}

	/**
	 * Does nothing once the fragment is detached or when there is no result. The result message is
	 * skipped while handler is null after onPause, but a downloaded result still raises the
	 * current page's count by one, with count type 0.
	 */
	static void postDownloadResult(WallpaperDetailFragment fragment,
			DownloadResult result, boolean isSet) {
		if (fragment.isAdded() && result != null) {
			if (fragment.handler != null) {
				Message message = new Message();
				message.arg1 = fragment.saveResultWhat;
				message.arg2 = isSet ? fragment.actionSet : fragment.actionSave;
				message.obj = result;
				fragment.handler.sendMessage(message);
			}
			if (result.downloaded) {
				fragment.dispatchToChildFragments(0, 1, 0);
			}
		}
	}

	/**
	 * Loads the bitmap for url through the image loader and writes it as JPEG to file. If no
	 * bitmap comes back while handler exists, it queues a network-error toast message and returns
	 * false instead of writing.
	 */
	static boolean downloadToFile(WallpaperDetailFragment fragment, File file,
			String url) throws FileNotFoundException {
		Bitmap bitmap = BeldaViaUtils.loadBitmap(fragment.getImageLoader(), url);
		boolean saved;
		if (bitmap == null && fragment.handler != null) {
			Message message = new Message();
			message.arg1 = fragment.toastWhat;
			message.arg2 = fragment.networkErrorCode;
			fragment.handler.sendMessage(message);
			saved = false;
		} else {
			saved = BeldaViaUtils.saveBitmapAsJpeg(bitmap, file);
		}
		return saved;
	}

	// saved .jpg wallpapers, newest first
	static ArrayList listSavedWallpapers(WallpaperDetailFragment fragment) {
		// Lists only entries of the wallpaper directory that jpgFilter accepts; each becomes a
		// FileItem with this fragment as its owner.
		File[] files = BeldaViaUtils.getWallpaperDir().listFiles(fragment.jpgFilter);
		ArrayList list = new ArrayList();
		for (int i = 0; i < files.length; i++) {
			File file = files[i];
			FileItem fileItem = new FileItem(fragment);
			fileItem.fileName = file.getName();
			fileItem.filePath = file.getPath();
			fileItem.lastModified = file.lastModified();
			list.add(fileItem);
		}
		Collections.sort(list, new NewestFirstComparator(fragment));
		return list;
	}

	static int setSinglePage(WallpaperDetailFragment fragment) {
		fragment.pagesCount = 1;
		return 1;
	}

	/**
	 * Does nothing until currentItem has been set.
	 */
	static void refreshCurrentLikeIcon(WallpaperDetailFragment fragment) {
		if (fragment.currentItem != null) {
			fragment.updateLikeIcon(fragment.currentItem);
		}
	}

	/**
	 * Inflates the layout and creates the display options and helper objects only if they are
	 * missing. It then wires the five buttons to onClick and picks the visible button set from
	 * isManager.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.wallpaper_details, container,
				false);
		if (displayOptions == null) {
			displayOptions = new e_2().a(0)
					.a(false).b(true).b()
					.a().d();
		}
		if (thumbOptions == null) {
			thumbOptions = new e_2().a(
					0).a(false).b(false)
					.b().a().d();
		}

		if (itemHandler == null) {
			itemHandler = new ImageViewLoadListener(this);
		}

		if (actionHandler == null) {
			actionHandler = new WallpaperDownloader(this);
		}

		if (shareHelper == null) {
			shareHelper = AppActions.create(getActivity());
		}

		if (handler == null) {
			handler = new ListMessageHandler(this);
		}

		if (downloadHandler == null) {
			downloadHandler = new DetailMessageHandler(this);
		}

		// arguments is stored here so onActivityCreated can read link, position and pagesCount
		// from it.
		arguments = this.getArguments();
		isManager = arguments.getBoolean("isManager");
		viewPager = (WallPaperViewPager) rootView
				.findViewById(R.id.viewpager);

		shareButton = (LinearLayout) rootView
				.findViewById(R.id.btn_share);
		saveButton = (LinearLayout) rootView
				.findViewById(R.id.btn_save);
		deleteButton = (LinearLayout) rootView
				.findViewById(R.id.btn_delete);
		settingButton = (LinearLayout) rootView
				.findViewById(R.id.btn_setting);
		likeButton = (LinearLayout) rootView
				.findViewById(R.id.btn_like);
		likeImage = (ImageView) rootView.findViewById(R.id.btn_like_img);

		progressLayout = (RelativeLayout) rootView
				.findViewById(R.id.wallpaper_progress_layout);
		progressBar = (ProgressBar) rootView.findViewById(R.id.wallpaper_progress);

		saveButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		settingButton.setOnClickListener(this);
		likeButton.setOnClickListener(this);

		// Manager mode shows delete in place of like and save; share and setting stay visible
		// either way.
		if (isManager) {
			likeButton.setVisibility(View.GONE);
			saveButton.setVisibility(View.GONE);
			deleteButton.setVisibility(View.VISIBLE);
		} else {
			likeButton.setVisibility(View.VISIBLE);
			saveButton.setVisibility(View.VISIBLE);
			deleteButton.setVisibility(View.GONE);
		}	
		adContainer = (LinearLayout) rootView.findViewById(R.id.adView);
		// A fresh ad view is added on each view creation; onDestroy empties the container.
		AdViewLayout adView = new AdViewLayout(getActivity(), "YOUR_AD_ID");
		adContainer.addView(adView);
		return rootView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		link = arguments.getString("link");

		// An empty or missing link means the bundle already describes the wallpaper; otherwise
		// only the link is known and the detail has to be loaded first.
		if (TextUtils.isEmpty(link)) {
			position = arguments.getInt("position");
			pagesCount = arguments.getInt("pagesCount");
			bindWallpaperFromBundle(arguments);
		} else {
			// linkHandler is created before the loader starts and is dropped only in onDestroy,
			// not in onPause.
			if (linkHandler == null) {
				linkHandler = new RefreshMessageHandler(this);
			}

			WallpaperDetailLoader loader = new WallpaperDetailLoader(this, link);
			loader.start();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-creates handler, which onPause sets to null, so postDownloadResult and downloadToFile
		// can send their messages again.
		if (handler == null) {
			handler = new ListMessageHandler(this);
		}
		busy = false;
		getActionBar("");
		AnalyticsLogger.trackView(getActivity(), "wallpapers_detail");
	}

	private void bindWallpaperFromBundle(Bundle arg) {

		// Runs only while the fragment is attached. Copies each field the bundle carries into a
		// fresh currentItem; the id is kept only if non-empty, and tags are rebuilt from tagJson.
		if (!isAdded()) {
			return;
		}

		currentItem = new WallpaperItemProto.WallpaperItem();

		String wallpaperId = arg.getString("id");
		if (!TextUtils.isEmpty(wallpaperId)) {
			currentItem.setId(wallpaperId);
		}
		currentItem.setImgUrl(arg.getString("imgUrl"));
		currentItem.setSize(arg.getLong("size"));
		currentItem.setResolution(arg.getString("resolution"));
		currentItem.setCategoryName(arg.getString("categoryName"));
		currentItem.setDownloadCount(arg.getString("downloadCount"));
		currentItem.setDetailImg(arg.getString("detailImg"));
		currentItem.setListImg(arg.getString("listImg"));
		currentItem.setFileName(arg.getString("fileName"));
		currentItem.setShareContent(arg.getString("shareContent"));
		currentItem.setShareLink(arg.getString("shareLink"));
		currentItem.setShareCount(arg.getString("shareCount"));
		currentItem.setLikeCount(arg.getString("likeCount"));
		currentItem.setImageRating(arg.getInt("imageRating"));
		String tagJson = arg.getString("tagJson");
		List<TagItemProto.TagItem> tagItemList = BeldaViaUtils.jsonToTagList(tagJson);
		if (tagItemList != null && tagItemList.size() > 0) {
			for (int i = 0; i < tagItemList.size(); i++) {
				currentItem.addTagItem(tagItemList.get(i));
			}
		}
		boolean isSingle = arg.getBoolean("isSingle", false);
		// Without isSingle the pager stays empty here; the listWhat case of handleMessage sets it
		// up later.
		if (!isSingle) {
			// request the wallpaper list
			loadTask = new WallpaperListLoadTask(this);
			loadTask.executeInParallel(new Bundle[] { arg });
		} else {
			// just show the current one
			if (wallpapers == null) {
				wallpapers = new ArrayList<WallpaperItemProto.WallpaperItem>();
			}
			// The list is created only if absent, so currentItem is appended to any list that
			// already exists, and the pager opens at index 0 whatever position holds.
			wallpapers.add(currentItem);
			pagerAdapter = new WallpaperPagerAdapter(this, this);
			viewPager.setAdapter(pagerAdapter);
			viewPager.setOnPageChangeListener(this);
			viewPager.setCurrentItem(0);
			recordView(getActivity(), currentItem.getId(), 3);
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int newPosition) {
		// Moves position and currentItem to the page now showing, logs the view and refreshes the
		// like icon from that item's rating.
		position = newPosition;
		currentItem = wallpapers.get(position);
		recordView(getActivity(), currentItem.getId(), 3);
		updateLikeIcon(currentItem);
	}

	@Override
	public void onPause() {
		// A null handler makes postDownloadResult and downloadToFile skip their messages. The
		// three tasks are cancelled and dropped, which leaves busy set until onResume clears it.
		super.onPause();
		if (handler != null) {
			handler = null;
		}
		if (downloadHandler != null) {
			downloadHandler = null;
		}
		if (loadTask != null) {
			loadTask.cancel();
			loadTask = null;
		}
		if (saveTask != null) {
			saveTask.cancel();
			saveTask = null;
		}
		if (shareTask != null) {
			shareTask.cancel();
			shareTask = null;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (adContainer != null) {
			adContainer.removeAllViews();
			adContainer = null;
		}
		if (linkHandler != null) {
			linkHandler = null;
		}
		currentItem = null;
		if (wallpapers != null) {
			// The list is cleared in place rather than replaced, so any other holder of the same
			// list object also sees it empty.
			wallpapers.clear();
		}
		this.getImageLoader().c();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	public final void handleMessage(Message msg) {
		// Dispatches on msg.arg1; every case is dropped while the fragment is detached, since a
		// message can still arrive after the view is gone.
		if (!isAdded()) {
			return;
		}
		switch (msg.arg1) {
		case listWhat:
			List<WallpaperItemProto.WallpaperItem> data = (List<WallpaperItemProto.WallpaperItem>) msg.obj;
			// A null or empty list keeps the current pager. Otherwise the pager opens at the
			// position taken from arguments, and currentItem becomes the list entry there.
			if (data != null && data.size() != 0) {
				wallpapers = data;
				pagerAdapter = new WallpaperPagerAdapter(this,
						this);
				viewPager.setAdapter(pagerAdapter);
				viewPager.setOnPageChangeListener(this);
				viewPager.setCurrentItem(position);
				currentItem = wallpapers.get(position);
				recordView(getActivity(), currentItem.getId(), 3);
			}
			break;
		case toastWhat:
			// Manager mode never shows any of these toasts.
			if (!isManager) {
				// The network-error test must come first, because downloadToFile sends that code
				// with no obj, and unboxing a null obj to boolean below would throw.
				if (msg.arg2 == networkErrorCode) {
					Toast.makeText(getActivity(),
							getString(R.string.Network_Error),
							Toast.LENGTH_SHORT).show();
				} else {
					// An obj of true means a set is starting and wins over arg2. With false, arg2
					// picks the download or no-storage toast, and any other code shows nothing.
					boolean start = (Boolean) msg.obj;
					if (start) {
						Toast.makeText(getActivity(),
								getString(R.string.start_set),
								Toast.LENGTH_SHORT).show();
					} else {
						if (msg.arg2 == flagDownloading) {
							Toast.makeText(getActivity(),
									getString(R.string.start_download),
									Toast.LENGTH_SHORT).show();
						} else if (msg.arg2 == noStorageCode) {
							Toast.makeText(getActivity(),
									getString(R.string.no_storage),
									Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
			break;
		case saveResultWhat:
			DownloadResult result = (DownloadResult) msg.obj;
			if (result != null) {
				if (progressLayout.getVisibility() == View.VISIBLE) progressLayout.setVisibility(View.GONE);
				// The save toast appears only for non-manager saves the user did not back out of.
				if (!isManager && msg.arg2 == actionSave && !suppressToast) {
					Toast.makeText(
							getActivity(),
							getString(R.string.save_success, result.filePath),
							Toast.LENGTH_SHORT).show();
				}
				// For a set, the saved file is streamed into WallpaperManager; failures are only
				// printed, and the stream is closed in finally. Backing out through handleBackKey
				// mutes only the toast, so the wallpaper is still set.
				if (msg.arg2 == actionSet && result.filePath != null) {
					String fileName = result.filePath;
					FileInputStream in = null;
					try {
						in = new FileInputStream(new File(fileName));
						WallpaperManager.getInstance(getActivity())
								.setStream(in);
						if (!suppressToast) {
							Toast.makeText(getActivity(),
									getString(R.string.setting_success),
									Toast.LENGTH_SHORT).show();
						}
					} catch (IOException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						if (in != null) {
							try {
								in.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
			// Both flags reset even for a null result, so one back press mutes just one download.
			busy = false;
			suppressToast = false;
			break;

		case shareWhat:
			String path = (String) msg.obj;
			// A null path leaves nothing to share but still clears busy below; the string "403"
			// equals noStorageCode written as text and means the image could not be stored.
			if (path != null) {
				if (path.equals("403")) {
					Toast.makeText(getActivity(),
							getString(R.string.no_storage), Toast.LENGTH_SHORT)
							.show();
				} else {
					if (shareHelper != null) {
						shareHelper.shareWallpaper(path, currentItem.getId(),
								currentItem.getShareContent(),
								currentItem.getShareLink());
						// post background thread
						new Thread(new ViewRecordTask(this)).start();
					}

				}
			}
			busy = false;
			break;
		}
	}

	public final void updateProgress(Message msg) {
		if (!suppressToast) {
			// The progress value travels in msg.what, not arg1. The first update after the layout
			// was hidden resets the bar to 0 before showing the new value, and after a back press
			// nothing shows until a save result clears suppressToast.
			final int add = msg.what;
			if (progressLayout.getVisibility() == View.GONE) {
				progressLayout.setVisibility(View.VISIBLE);
				progressBar.setProgress(0);
			}
			progressBar.setProgress(add);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_like:
			// Liking is not guarded by busy, so more than one rating task can be started.
			if (currentItem != null) {
				final WallpaperRatingTask task = new WallpaperRatingTask(this,
						currentItem);
				task.executeInParallel(new Void[0]);
			}
			break;
		case R.id.btn_share:
			this.share();
			break;
		case R.id.btn_save:
			if (!busy) {
				if (currentItem != null) {
					busy = true;
					// The second argument is false here and true for btn_setting; apart from the
					// logged events, the two clicks differ only in that flag.
					saveTask = new WallpaperFileLoadTask(this, false);
					saveTask.executeInParallel(new WallpaperItemProto.WallpaperItem[] { currentItem });
					AnalyticsLogger.trackEvent(getActivity(),
							"myapp_wallpapers", "detail", "save", 1L);
				}
			}
			break;

		case R.id.btn_delete:
			if (currentItem != null) {
				String path = currentItem.getImgUrl().replaceAll("file://", "");
				File item = new File(path);
				// Only an existing regular file is deleted and removed from the pager; the delete
				// event is logged either way.
				if (item.exists() && item.isFile()) {
					item.delete();
					Toast.makeText(getActivity(),
							getString(R.string.delete_image),
							Toast.LENGTH_SHORT).show();
					wallpapers.remove(position);
					// Deleting the last remaining wallpaper closes the activity.
					if (wallpapers.size() == 0) {
						getActivity().finish();
					} else {
						pagerAdapter = new WallpaperPagerAdapter(this, this);
						viewPager.setAdapter(pagerAdapter);
						// Clamps the index after removal: with 3 items and index 2 deleted, the
						// size becomes 2, so position drops to 1. Deleting index 1 keeps position
						// 1, which now shows the former third item.
						if (position >= wallpapers.size()) {
							position -= 1;
						}
						viewPager.setCurrentItem(position);
						currentItem = wallpapers.get(position);
					}
				}
				AnalyticsLogger.trackEvent(getActivity(),
						"myapp_wallpapers", "detail", "delete", 1L);
			}
			break;
		case R.id.btn_setting:
			if (!busy) {
				if (currentItem != null) {
					busy = true;
					saveTask = new WallpaperFileLoadTask(this, true);
					saveTask.executeInParallel(new WallpaperItemProto.WallpaperItem[] { currentItem });
					String wallpaperID = currentItem.getId();
					Map<String, String> attr = new HashMap<String, String>();
					attr.put("id", wallpaperID);
					// The map holding the id is passed under the name wallpaper_set, just as
					// recordWallpaperCount does for wallpaper_count.
					b.a.a.j.a(getActivity())
							.d()
							.a("wallpaper_set",
									attr);
					AnalyticsLogger.trackEvent(getActivity(),
							"myapp_wallpapers", "detail",
							"set_wallpaper", 1L);
				}
			}
			break;
		}
	}

	public final void share() {
		// Uses the same busy guard as save and set; busy is cleared when the shareWhat message
		// arrives. The current page's counts are updated with type 1 and delta 0.
		if (!busy) {
			if (currentItem != null) {
				busy = true;
				shareTask = new ThumbnailLoadTask(this);
				shareTask.executeInParallel(new WallpaperItemProto.WallpaperItem[] { currentItem });
				AnalyticsLogger.trackEvent(getActivity(),
						"myapp_wallpapers", "detail", "share", 1L);
				dispatchToChildFragments(0, 0, 1);
			}
		}
	}

	public final void storeItemToArguments(Message msg) {
		// Writes the item in msg.obj under the bundle keys bindWallpaperFromBundle reads, then
		// binds it; a null item finishes the activity instead.
		WallpaperItemProto.WallpaperItem result = (WallpaperItemProto.WallpaperItem) msg.obj;
		if (result != null) {
			if (arguments == null) {
				arguments = new Bundle();
			}
			arguments.putString("id", result.getId());
			arguments.putString("imgUrl", result.getImgUrl());
			arguments.putLong("size", result.getSize());
			arguments.putString("resolution", result.getResolution());
			arguments.putString("categoryName", result.getCategoryName());
			arguments.putString("downloadCount", result.getDownloadCount());
			arguments.putString("fileName", result.getFileName());
			arguments.putString("detailImg", result.getDetailImg());
			arguments.putString("shareContent", result.getShareContent());
			arguments.putString("shareLink", result.getShareLink());
			arguments.putString("listImg", result.getListImg());
			arguments.putBoolean("isManager", false);
			arguments.putInt("page", 0);
			arguments.putBoolean("isHome", false);
			arguments.putInt("tab", 0);
			arguments.putInt("position", 0);
			arguments.putInt("categoryId", 0);
			arguments.putInt("pagesCount", 0);
			// isSingle true makes the bind show just this item without starting a list load, and
			// position and pagesCount are reset to 0 to match.
			arguments.putBoolean("isSingle", true);
			arguments.putString("shareCount", result.getShareCount());
			arguments.putString("likeCount", result.getLikeCount());
			arguments.putInt("imageRating", result.getImageRating());
			// With no tags, any tagJson already in the bundle is left as it was.
			if (result.getTagItemList() != null && result.getTagItemList().size() > 0) {
				arguments.putString("tagJson", BeldaViaUtils.tagListToJson(result.getTagItemList()));
			}
			bindWallpaperFromBundle(arguments);
		} else {
			getActivity().finish();
		}
	}

	public static void recordView(Context c, String id, int position) {
		// The parameter named position is sent as the flag attribute; every call in this class
		// passes 3.
		Map<String, String> attr = new HashMap<String, String>();
		attr.put("id", id);
		attr.put("flag", String.valueOf(position));
		b.a.a.j.a(c).d()
				.a("wallpaper_views", attr);
	}

	public static void recordViewWithCategory(Context c, String id,
			int position, int cid) {
		// Sends the same event as recordView, with the category id added under cid.
		Map<String, String> attr = new HashMap<String, String>();
		attr.put("id", id);
		attr.put("flag", String.valueOf(position));
		attr.put("cid", String.valueOf(cid));
		b.a.a.j.a(c).d()
				.a("wallpaper_views", attr);
	}

	private void updateLikeIcon(WallpaperItemProto.WallpaperItem wallpaper) {
		// Only a rating of exactly 1 shows the liked icon; any other value shows the plain one.
		if (wallpaper.getImageRating() == 1) {
			likeImage.setImageResource(R.drawable.detail_wallpaper_icon_liked);
		} else {
			likeImage.setImageResource(R.drawable.detail_wallpaper_icon_like);
		}
	}

	public final boolean handleBackKey(int keyCode) {
		// Back while the progress layout is showing hides it, mutes the rest of that operation's
		// feedback and returns false. Any other key, or back with no progress shown, returns true;
		// the running task itself is not cancelled.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& progressLayout.getVisibility() == View.VISIBLE) {
			progressLayout.setVisibility(View.GONE);
			suppressToast = true;
			return false;
		} else
			return true;
	}

	/**
	 * Assumes every child fragment is a WallpaperDetailPageFragment. The page is matched to
	 * currentItem by reference, and only the first match is updated.
	 */
	private void dispatchToChildFragments(int countType, int delta, int type) {
		FragmentManager manager = this.getChildFragmentManager();
		List<Fragment> childFragments = manager.getFragments();
		if (childFragments != null && childFragments.size() > 0) {
			for (Fragment fragment : childFragments) {
				WallpaperDetailPageFragment f = (WallpaperDetailPageFragment) fragment;
				// Null entries in the child fragment list are skipped.
				if (f != null && f.getWallpaper() == currentItem) {
					f.updateCounts(countType, delta, type);
					break;
				}
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Rebuilds the adapter from the existing list after a configuration change and reopens the
		// same position; this also logs one more view for currentItem.
		if (wallpapers != null && wallpapers.size() > 0) {
			viewPager.removeAllViews();
			pagerAdapter = new WallpaperPagerAdapter(this, this);
			viewPager.setAdapter(pagerAdapter);
			viewPager.setOnPageChangeListener(this);
			viewPager.setCurrentItem(position);
			currentItem = wallpapers.get(position);
			recordView(getActivity(), currentItem.getId(), 3);
		}
	}
}
