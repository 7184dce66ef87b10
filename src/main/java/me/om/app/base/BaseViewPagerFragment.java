/*
 * Base tabbed screen that inflates a tab strip above a ViewPager, lets subclasses fill a
 * TabFragmentAdapter in setupTabs, and then binds the pager and the strip. While its view exists
 * it also watches the AppsStatusProvider URI with a ContentChangeObserver, which is registered in
 * onActivityCreated and unregistered in onDestroyView.
 */
package me.om.app.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.d.a.b.f_2;

import me.om.ax.R;
import me.myapps.AppsStatusProvider;
import me.beldavia.customview.PagerSlidingTabStrip;

public abstract class BaseViewPagerFragment
  extends BaseFragment {

  /**
   * The observer is created once per fragment instance and reused each time the view is recreated;
   * pagerObserverTarget starts out null.
   */
  public BaseViewPagerFragment() {
    pagerObserverTarget = null;
    contentObserver = new ContentChangeObserver(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater,ViewGroup container,
                           Bundle savedInstanceState) {
    View v =
      inflater.inflate(R.layout.viewpager_layout, container, false);
    tabStrip = (PagerSlidingTabStrip) v.findViewById(R.id.tabs);
    tabStrip.setShouldExpand(true);
    viewPager = (ViewPager) v.findViewById(R.id.viewPager);
    return v;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    if (actionBarHelper == null) {
      actionBarHelper = AppActions.create(getActivity());
    }
    // The adapter is created before setupTabs so subclasses can add pages to it, and setupTabs
    // runs before setAdapter so the pager sees the full page count. The strip is bound last, after
    // the pager has its adapter.
    pagerAdapter = new TabFragmentAdapter(this,
        getChildFragmentManager());
    setupTabs();
    viewPager.setAdapter(pagerAdapter);
    tabStrip.setViewPager(viewPager);
    if (contentObserver != null) {
      // Passing true for notifyForDescendants means changes to URIs below this one also reach the
      // observer.
      getActivity().getContentResolver()
        .registerContentObserver(AppsStatusProvider.getContentUri(getActivity()),
            true, contentObserver);
    }
  }

  @SuppressLint("NewApi")
  @Override
  public void onResume() {
    super.onResume();
    setSlidingEnabled(false);
  }

  protected abstract void setupTabs();

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (contentObserver != null) {
      getActivity().getContentResolver()
        .unregisterContentObserver(contentObserver);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public final f_2 getImageLoader() {
    // Unlike BaseListFragment, there is no fallback here; it throws when the fragment is detached
    // or the host is not a BaseActivity.
    return ((BaseActivity) getActivity()).getImageLoader();
  }

  private ViewPager viewPager;
  protected TabFragmentAdapter pagerAdapter;
  private PagerSlidingTabStrip tabStrip;
  protected AppActions actionBarHelper;
  private ContentChangeObserver contentObserver;
  /**
   * Package-private so ContentChangeObserver can read it in onChange.
   */
  RefreshTarget pagerObserverTarget;

}
