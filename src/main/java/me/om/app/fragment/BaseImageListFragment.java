/*
 * Shows images in a grid through an ImageListAdapter, while subclasses supply the page name, page
 * type, column count and loader. onCreateView inflates the layout and finds the loading and empty
 * views. onActivityCreated then adds a header and a footer, builds the adapter once, and wires it
 * in as the list adapter, the scroll listener and the source of clicks. The column count follows
 * the orientation and is set again on resume and on configuration change. A tapped image ends in
 * onImageClick, which opens sharing and logs an analytics event.
 */
package me.om.app.fragment;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

import me.om.ax.R;
import me.om.app.base.AppManager;
import me.om.app.base.BaseListFragment;
import me.om.app.base.ListLoadStateListener;
import me.beldavia.protobuf.ImageDetailsProto;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.BeldaViaUtils;

public abstract class BaseImageListFragment extends BaseListFragment {
	
	protected ImageListAdapter adapter;
    protected LinearLayout container;
    protected LinearLayout loadingLayout4;
    protected LinearLayout  emptyLayout3;
    protected TextView emptyText2;
    boolean loading = false;
    ShareImageTask pageController; 
    
    private final int statusForbidden = 403;
    private final int statusNotFound = 404;

    /**
     * Loads the bitmap through the fragment's image loader. A null bitmap returns false and the
     * file is never written; otherwise the result of saveBitmapAsJpeg is returned.
     */
    static boolean saveImageToFile(BaseImageListFragment fragment, File file, String url) throws FileNotFoundException {
        Bitmap bitmap = BeldaViaUtils.loadBitmap(fragment.getImageLoader(), url);
        return bitmap == null ? false : BeldaViaUtils.saveBitmapAsJpeg(bitmap, file);
    }
    
    /**
     * The container parameter hides the field of the same name, so this method never sets that
     * field. The empty text is always set to the no-share-images string.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	super.onCreateView(inflater, container, savedInstanceState);
    	
        View view = inflater.inflate(R.layout.my_activity_image_list, container, false);
        
        loadingLayout4 =(LinearLayout) view.findViewById(R.id.loading_layout);
        emptyLayout3 = (LinearLayout) view.findViewById(R.id.empty_layout);
        emptyText2 =(TextView) emptyLayout3.findViewById(R.id.empty_text);
        emptyText2.setText(R.string.no_share_images);
        
        return view;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    	super.onActivityCreated(savedInstanceState);
    	
    	ListView v = getListView();
    	// The header has zero height, is not clickable and has the default background colour.
    	View view = new View(getActivity());
    	view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
    	view.setClickable(false);
    	view.setOnClickListener(null);
    	view.setBackgroundColor(getResources().getColor(R.color.background_default));
    	v.addHeaderView(view);
    	
    	headerView = null;
    	if (headerView != null)
	        v.addHeaderView(headerView);
        
        v.addFooterView(footerView);
        
        // Portrait uses defaultGridCols and any other orientation uses defaultGridStyle. onResume
        // repeats this test, but onConfigurationChanged tests for landscape instead.
        int colCnt = getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
                ? AppManager.defaultGridCols : AppManager.defaultGridStyle;
        // The adapter is built only while it is null, so a recreated view reuses the same adapter
        // and its data, and the 8dp margin and padding are applied just once.
        if (adapter == null){
        	adapter = new ImageListAdapter(this, getActivity(), colCnt, new ListLoadStateListener(this));
        	int margin = BeldaViaUtils.dpToPx(getActivity(), 8.0F);
        	adapter.setMarginRight(margin);
        	adapter.setPaddingLeft(margin);
        }
        
        setListAdapter(adapter);
        v.setOnScrollListener(adapter);
        adapter.setOnItemClickListener(new ItemClickListener(this));
    }

    protected View headerView = null;

    protected abstract String getPageName();
    protected abstract int getPageType();
    protected abstract int getColumnCount();
    protected abstract Loader<List<ImageDetailsProto.ImageDetails>> createLoader(int loader);
  
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        
        // Sets the column count again from the current orientation on each resume and redraws the
        // list.
        if (adapter != null){
    		int colCnt = getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
    		        ? AppManager.defaultGridCols : AppManager.defaultGridStyle;
	        adapter.setColumnCount(colCnt);
	        adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // The container is emptied and the pageController task is cancelled, so neither is kept
        // once the view is gone.
        if(container!=null){
            container.removeAllViews();
            container=null;
        }
        if(pageController!=null){
            pageController.cancel();
            pageController=null;
        }
    }

    @Override
    protected final void onReload() {
    	// Does nothing until onActivityCreated has built the adapter.
    	if (adapter != null)
    		adapter.reloadCurrentPage();
    }
    
    @Override
    protected final void loadPage(int page) {
    }
    
    @Override
    public final String getErrorMessage() {
        // Subclasses can change the message only through getPageType, which errorMessageFor maps
        // to text.
        return errorMessageFor(getPageType());
    }
    
    @Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Android calls this only when the activity handles the configuration change itself
		// instead of being recreated.
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
			adapter.setColumnCount(AppManager.defaultGridStyle);
		else
			adapter.setColumnCount(AppManager.defaultGridCols);
        adapter.notifyDataSetChanged();
	}
    


    public void onImageClick(ImageDetailsProto.ImageDetails imageDetail){
    	
    	// The ActivityId argument is passed as the source id; it is null when the fragment has no
    	// arguments.
    	String old_id = getArguments() != null ? getArguments().getString("ActivityId") : null;
        BeldaViaUtils.openImageShareWithSource(
        		getActivity(), imageDetail, old_id);
        String pageName = getPageName();
        final String tracker_action;
        final String tracker_label;
        // getPageName must not return null. On functions_home the action is
        // Top10functionspic_click with the image id as label; on other pages it is
        // functionspic_click with the image URL as label.
        if(pageName.equals("functions_home")){
        	tracker_action = "Top10functionspic_click";
        	tracker_label = imageDetail.getImageId();
        }
        else{
        	tracker_action = "functionspic_click";
        	tracker_label = imageDetail.getImgUrl();
        }
        					
        AnalyticsLogger.trackEvent(getActivity(), pageName, tracker_action, tracker_label, 1L);
    }

}
