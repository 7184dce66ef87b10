/*
 * Paged category list adapter. createItemView picks a layout for each row and bindItemView fills
 * it, with title rows (view type 0) kept apart from icon rows. Each page is loaded through the
 * fragment's LoaderManager using the page number as the loader id. A null item is drawn as an
 * invisible, non-clickable placeholder.
 */
package me.om.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import me.om.ax.AdapterCallback;
import me.om.ax.R;
import me.om.app.activity.WallPaperPagerActivity;
import me.om.app.base.PagedAdapter;
import me.beldavia.layout.RobotoTextView;
import me.beldavia.ui.RowItem;

public final class CategoryListAdapter extends PagedAdapter{
	final CategoryListFragment fragment;
	Activity activity;

    @Override
    protected final View createItemView(RowItem item)
    {
        CategoryItem category = (CategoryItem)item;
        // The host activity is checked before the view type, so inside WallPaperPagerActivity even
        // title rows get the wallpaper item layout.
        if (!(activity instanceof WallPaperPagerActivity))
        {
            if (category != null)
            {
                switch (category.getViewType())
                {
                default:
                    break;

                // Type 0 is a section title. Type 1, any other type and a null item all fall
                // through to the regular row layout.
                case 0:
                    return fragment.getLayoutInflater(null).inflate(R.layout.category_list_title, null);

                case 1:

                    break;
                }
            }
            return fragment.getLayoutInflater(null).inflate(R.layout.category_list_item, null);
        } else
        {
            return fragment.getLayoutInflater(null).inflate(R.layout.category_list_item_wallpaper, null);
        }
    }

    @Override
    protected final void bindItemView(View view, RowItem item){

		CategoryItem category = (CategoryItem)item;
    	// Title rows only set their text and never get a CategoryRowViewHolder tag.
    	if (category != null && category.type == 0){
    		RobotoTextView titleView = (RobotoTextView) view.findViewById(R.id.title_name);
			titleView.setText(category.name);
			return;
    	} else {
    		CategoryRowViewHolder holder = null;
    		// A freshly inflated row has no tag, so its holder is built once and cached on the
    		// view. A recycled row reuses that holder and skips the findViewById lookups.
    		if(view.getTag() == null){
        		holder = new CategoryRowViewHolder();
        		holder.iconView = (ImageView) view.findViewById(R.id.category_icon);
        		holder.titleView = (RobotoTextView) view.findViewById(R.id.category_name);
        		view.setTag(holder);
        	}else{
        		holder = (CategoryRowViewHolder) view.getTag();
        	}
    		// A null item keeps the row's space but hides its icon, its text and its background.
    		if(category == null){
    			holder.iconView.setVisibility(View.INVISIBLE);
    			holder.titleView.setVisibility(View.INVISIBLE);
    			view.setBackgroundDrawable(null);
    		}else{
    			holder.iconView.setVisibility(View.VISIBLE);
    			holder.titleView.setVisibility(View.VISIBLE);
    			view.setBackgroundResource(R.drawable.item_background_holo_dark);
    			holder.titleView.setText(category.name);
        		this.fragment.loadImage(holder.iconView, category.iconUrl);
    		}
    	}
    
    }
    public CategoryListAdapter(CategoryListFragment ctx, Activity activity, AdapterCallback callback)
    {
        super(activity, 1, callback);
        this.fragment = ctx;
        this.activity = activity;
    }

    @Override
    public final int getTotalPages()
    {
    	return this.fragment.getStartPage();
    }

    @Override
    public final boolean isEnabled(int position)
    {
        CategoryItem item = (CategoryItem)getItem(position);
        // Only real, non-title rows can be clicked. Null placeholders and title rows are disabled.
        return item != null && item.getViewType() != 0;
    }

    @Override
    public final Loader<List<CategoryItem>> onCreateLoader(int id, Bundle bundle)
    {
        // The loader id is not used here. The page comes from the adapter's page field.
        return this.fragment.createLoader(this.page);
    }

    @Override
    public final void createChildParams(int pageNumber)
    {
    	// initLoader reuses an existing loader for this page and its last data, while showPage
    	// uses restartLoader to discard it and fetch again.
    	this.fragment.getLoaderManager().initLoader(pageNumber, null, this);
    }

    @Override
    public final void showPage(int pageNumber)
    {
    	this.fragment.getLoaderManager().restartLoader(pageNumber, null, this);
    }

    @Override
    protected final int getItemLayoutCount()
    {
        // Two view types, matching the title and regular layouts that createItemView chooses
        // outside the wallpaper pager.
        return 2;
    }

}
