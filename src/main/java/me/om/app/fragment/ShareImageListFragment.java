/*
 * Shows the shared image list with a category spinner and a sort spinner in its header. The two
 * selection listeners write category and sort and call reloadList, which drops the cached page
 * loaders and restarts paging. createLoader then builds a ShareImageLoader from the current
 * category and sort. That loader writes the static pageCount and totalCount, which this fragment
 * reports to the base list. Each image click also records a view on a background thread.
 */
package me.om.app.fragment;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import java.util.List;

import me.om.ax.R;
import me.beldavia.protobuf.ImageDetailsProto.ImageDetails;
import me.beldavia.utility.AnalyticsLogger;

public class ShareImageListFragment  extends ImageListFragment{

    /**
     * This field is static and written by ShareImageLoader. Its value is therefore shared by all
     * instances and reflects the last response that had items.
     */
    static int pageCount;
    public static int totalCount;
    
    int category = 0;// selected category position
    int sort = 1;// selected sort position
    
    private Spinner categorySpinner;
    private Spinner sortSpinner;

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		
		View header = view.findViewById(R.id.head);
		header.setVisibility(View.VISIBLE);
		categorySpinner = (Spinner) view.findViewById(R.id.spinner1);
		sortSpinner = (Spinner) view.findViewById(R.id.spinner2);

        // Set default spinner
		categorySpinner.setSelection(0);
		// Position 1 matches the initial sort value, so the listeners' change check ignores the
		// initial selection callbacks.
		sortSpinner.setSelection(1);
        categorySpinner.setOnItemSelectedListener(new CategorySelectListener(this));
        sortSpinner.setOnItemSelectedListener(new SortSelectListener(this));
		// Logs the starting view; category 0 and sort 1 give shareImage/shared/newest.
		AnalyticsLogger.trackView(getActivity(), "shareImage/" + buildPathSegment(category, sort));

		return view;
	}
	
	@Override
    public final void onImageClick(ImageDetails details) {
        super.onImageClick(details);
        
        Thread t = new Thread(new ImageViewRecorder(this, details));
        t.start();
    }


    @Override
    protected final int getPageCount() {
        return pageCount;
    }

    @Override
    protected final int getTotalCount() {
    	return totalCount;
    }
    
    @Override
    protected final Loader<List<ImageDetails>> createLoader(int page) {
        return new ShareImageLoader(getActivity(), page, category, sort);
    }
    
    @Override
    public void onResume() {
    	super.onResume();
    }

    @Override
    protected final String getSourceName() {
        return "HOMELIST";
    }
    
    public final void reloadList()
    {
        // Loader ids are the page numbers 1 to pageCount. They are destroyed before the reset so
        // that new requests use the new category and sort.
        for (int i = 1; i <= pageCount; i++)
        {
            getLoaderManager().destroyLoader(i);
        }
        loadingLayout.setVisibility(View.VISIBLE);
        reloadLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        adapter.reset();
        adapter.notifyDataSetChanged();
        adapter.reloadCurrentPage();
    }
    
	@Override
	protected final void showReloadLayout() {
		super.showReloadLayout();
		
		// Shows the empty layout in place of the reload layout after the base class has run.
		loadingLayout.setVisibility(View.GONE);
		reloadLayout.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Maps spinner positions to analytics path names; for example, (1, 2) gives featured/best. A
	 * position outside the cases leaves that name null, which concatenates as "null".
	 */
	static String buildPathSegment(int category, int sort)
	    {
	        String categoryName = null;
	        String sortName = null;
	        switch (category)
	        {
	            case 0:
	                categoryName = "shared";
	                break;
	            case 1:
	                categoryName = "featured";
	                break;
	            default:
	                break;
	        }
	        switch (sort)
	        {
	            case 0:
	                sortName = "popular";
	                break;
	            case 1:
	                sortName = "newest";
	                break;
	            case 2:
	                sortName = "best";
	                break;
	            default:
	                break;
	        }
	        return categoryName + "/" + sortName;
	    }

}
