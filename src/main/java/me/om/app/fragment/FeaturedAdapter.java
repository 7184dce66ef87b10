/*
 * Lays out featured groups as list rows, with different row plans for portrait and landscape.
 * getCount walks the groups once per orientation and caches the total. It also fills a map from
 * each group's first row position to whether that group opens with a title row. getView reads that
 * map to find the group and the row within it, and picks the featured items that row shows. Pages
 * load through the owner's loader manager with the page number as loader id, and reset clears the
 * list, counts and maps.
 */
package me.om.app.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import me.om.app.base.ListLoadStateListener;
import me.om.app.base.PagedArrayAdapter;
import me.beldavia.protobuf.FeaturedGroupProto.FeaturedGroup;
import me.beldavia.protobuf.FeaturedProto.Featured;

final class FeaturedAdapter extends PagedArrayAdapter<FeaturedGroup> {
    final FeaturedFragment owner;
    
    /**
     * Selects which count and which title map are used. It is read from the owner's configuration
     * at construction.
     */
    int orientation = Configuration.ORIENTATION_PORTRAIT;
    private List<FeaturedGroup> groups;
    
    /**
     * Cached row totals per orientation. Zero means not counted yet, since a non-empty list always
     * counts at least one row.
     */
    private int portraitCount = 0;
    private int landscapeCount = 0;
    
    /**
     * Insertion-ordered maps keyed by each group's first row, in group order, and getView turns a
     * key's rank into a group index. Only countItems fills them, so getCount must run before
     * getView for the current orientation.
     */
    private HashMap<Integer, Boolean> portraitTitles = new LinkedHashMap<Integer, Boolean>();
    private HashMap<Integer, Boolean> landscapeTitles = new LinkedHashMap<Integer, Boolean>();

    public FeaturedAdapter(FeaturedFragment owner, Activity activity,
            ListLoadStateListener listener) {
        super(activity, listener);
        this.owner = owner;
        
        orientation = owner.getResources().getConfiguration().orientation;
    }
    
    @Override
    public boolean isEnabled(int position) {
        return false;
    }
    
    @Override
    public Loader<List<FeaturedGroup>> onCreateLoader(int id, Bundle args) {
        return owner.createLoader();
    }
    
    @Override
    public void loadPage(int pageNumber) {
        // initLoader reuses an existing loader with this page id, while showPage's restartLoader
        // discards it and loads again.
        owner.getLoaderManager().initLoader(pageNumber, null, this);
    }
    
    @Override
    public void showPage(int pageNumber) {
        owner.getLoaderManager().restartLoader(pageNumber, null, this);
    }
    
    @Override
    public int getTotalPages() {
        return owner.getPageCount();
    }
    
    @Override
    public void reset() {
        super.reset();
        
        if (groups != null) {
            groups.clear();
        }
        
        portraitCount = 0;
        landscapeCount = 0;
        portraitTitles.clear();
        landscapeTitles.clear();
    }
    
    @Override
    public void replaceItems(List<FeaturedGroup> data) {
        // Clears the cached counts and title maps so that the new list is counted afresh.
        reset();
        
        this.page = 2;
        groups = data;
    }
    
    @Override
    @SuppressWarnings("unchecked")
    public void onLoadFinished(Loader loader, Object data) {
        onLoadResult(loader, (List<FeaturedGroup>) data);
    }
    
    @Override
    public void onLoadResult(Loader<List<FeaturedGroup>> loader,  List<FeaturedGroup> data) {
        groups = data;
        super.onLoadResult(loader, data);
    }
    
    @Override
    public int getCount() {
        if (groups == null || groups.size() == 0) {
            return 0;
        } else {
            boolean landscape = orientation ==  Configuration.ORIENTATION_LANDSCAPE;
            
            if (landscape) {
                if (landscapeCount > 0) {
                    return landscapeCount;
                } else {
                    landscapeCount = countItems(groups, landscape);

                    return landscapeCount;
                }
            } else {
                if (portraitCount > 0) {
                    return portraitCount;
                } else {
                    portraitCount = countItems(groups, landscape);

                    return portraitCount;
                }
            }
        
        }
        
    }

    // Counts the rows of all groups: an optional title row, one first row,
    // and extra rows for groups with at least five items.
    private int countItems(List<FeaturedGroup> featuredGroups, boolean landscape) {
        HashMap<Integer, Boolean> titles = landscape ? landscapeTitles : portraitTitles;
        int count = 0;
        // Example: in portrait, take a titled group of 5 items followed by an untitled group of 3.
        // The first group gets key 0 true and rows 0 to 3. The second gets key 4 false and row 4,
        // for a total of 5. In landscape the keys are 0 and 3, with a total of 4.
        for (int i = 0; i < featuredGroups.size(); i++) {
            FeaturedGroup group = featuredGroups.get(i);
            
            // A title made only of spaces counts as no title.
            if (group.getTitle() != null && group.getTitle().trim().length() > 0) {
                titles.put(count, true);
                count++;
            } else {
                titles.put(count, false);
            }
            
            count++;
            int featuredCount = group.getFeaturedCount();
            if (featuredCount >= 5) {
                count += landscape ? 1 : 2;
            }
        }

        return count;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int groupStart = 0;
        int groupIndex = 0;
        boolean landscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
        
        HashMap<Integer, Boolean> targetTitles = landscape ? landscapeTitles : portraitTitles;
        
        // A titled group's first row is its title row, and the number of keys before this position
        // is its group index.
        if (targetTitles.containsKey(position) && targetTitles.get(position) == true) {
            Iterator it = targetTitles.keySet().iterator();
            while (it.hasNext()) {
                int key = (Integer) it.next();
                if (position == key) {
                    break;
                }
                groupIndex++;
            }
            
            FeaturedGroup group = groups.get(groupIndex);
            
            // If this untrimmed check fails, control falls through and the row gets subPosition
            // -1, which gives a blank view.
            if (group != null && group.getTitle() != null && group.getTitle().length() > 0) {
                return FeaturedFragment.getTitleView(owner, group.getTitle(), convertView);
            }
        }

        // Finds the group whose range from its start to the next key holds the position; if none
        // matches, the last group is used. With portrait keys 0 and 4, position 2 lands in group 0
        // and position 4 in group 1.
        Iterator it = targetTitles.keySet().iterator();

        if (it.hasNext()) {
            groupStart = (Integer) it.next();
        } else {
            groupStart = 0;
        }

        groupIndex = 0;
        while (it.hasNext()) {
            int nextKey = (Integer) it.next();

            if (position >= groupStart && position < nextKey) {
                break;
            }

            groupStart = nextKey;
            groupIndex++;
        }

        Boolean hasTitle = targetTitles.get(groupStart);

        // Row index inside the group, skipping the title row. Position 2 in titled group 0 gives
        // 1, and position 4 in untitled group 1 gives 0.
        int subPosition = -1;
        if (hasTitle != null && hasTitle.booleanValue()) {
            subPosition = position - groupStart - 1;
        } else {
            subPosition = position - groupStart;
        }
        
        FeaturedGroup group = groups.get(groupIndex);
        
        List<Featured> targets = null;
        
        if (-1 == subPosition) {
            targets = new ArrayList<Featured>();
        } else {
            // Portrait rows take item 0, then items 1 to 2, then items 3 to 4. Landscape rows take
            // items 0 to 1, then items 2 to 4. Any other row leaves targets null.
            List<Featured> featuredList = group.getFeaturedList();
            
            if (subPosition == 0) {
                if (landscape && featuredList.size()>= 2) {
                    targets = featuredList.subList(0, 2);
                } else {
                    targets = featuredList.subList(0, 1);
                }
            } else if (subPosition == 1) {
                if (landscape) {
                    if (featuredList.size() >= 3) {
                        targets = featuredList.subList(2, 5);
                    }
                } else {
                    targets = featuredList.subList(1, 3);
                }
            } else if (subPosition == 2) {
                targets = featuredList.subList(3, 5);
            }
        }
        
        if (targets == null) {
            return new View(getContext());
        }

        // Landscape shows up to two items as large images and three as small ones. Portrait shows
        // a single item large and two or more as small images.
        if (targets.size() > 0) {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (targets.size() <= 2) {
                    return FeaturedFragment.getLargeLandImagesView(owner, targets, convertView, position);
                } else if (targets.size() > 2) {
                    return FeaturedFragment.getSmallLandImagesView(owner, targets, convertView, position);
                }
            } else {
                if (targets.size() == 1) {
                    return FeaturedFragment.getLargeImageView(owner, targets.get(0), convertView, position);
                } else if (targets.size() >= 2) {
                    return FeaturedFragment.getSmallImagesView(owner, targets, convertView, position);
                } 
            } 
        }

        return new View(getContext());
    }
    

}
