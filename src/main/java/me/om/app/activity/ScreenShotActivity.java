package me.om.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ProgressBar;

import com.d.a.b.f_2;

import java.util.ArrayList;

import me.om.ax.R;
import me.om.app.fragment.ScreenshotFragment;
import me.beldavia.customview.PageControlView;

public class ScreenShotActivity extends FragmentActivity {

    protected ViewPager viewPager;
    protected ScreenShotPagerAdapter adapter;
    public ProgressBar loadingProgress;
    private ArrayList<String> screenshotUrls;
    PageControlView pageControl;
    private f_2 imageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screenshot_activity);
        
        screenshotUrls = new ArrayList<String>();
        Intent intent = getIntent();
        if(intent == null){
            finish();
            return;
        }
        // Replaces the empty list made above; a missing extra returns null, which the next check
        // catches.
        screenshotUrls = intent.getStringArrayListExtra("SCREENSHOT_LIST");
        if(screenshotUrls == null || screenshotUrls.size() == 0){
            finish();
            return;
        }

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // The page gap is in pixels.
        viewPager.setPageMargin(12);
        loadingProgress = (ProgressBar) findViewById(R.id.loading_progress);
        adapter = new ScreenShotPagerAdapter(this, this);
        for (int i = 0, len = screenshotUrls.size(); i < len; i++) {
           
            // Rejected entries get no page, so page positions can be fewer than list positions.
            if(isAcceptedUrl(screenshotUrls.get(i))){
              Bundle bundle = new Bundle();
              bundle.putString("SSUrl", screenshotUrls.get(i));
              adapter.addPage(ScreenshotFragment.class.getName(), bundle);
            }
        }
        
        // Finishing here avoids an empty pager when every URL was rejected.
        if(adapter.getPageCount() == 0){
            finish();
            return;
        }
        viewPager.setAdapter(adapter);
        int index = getIntent().getIntExtra("INDEX", 0);
        int pageIndex = 0;
        // Counts the accepted URLs before INDEX to find its page. For example, with [http a, null,
        // https c] and INDEX 2 one entry is accepted, so page 1, which shows c, opens.
        for (int i = 0; i < index && i < screenshotUrls.size(); i++) {
            if (isAcceptedUrl(screenshotUrls.get(i))) {
                pageIndex++;
            }
        }
        index = pageIndex;
        viewPager.setCurrentItem(index);
        viewPager.setOnPageChangeListener(new ScreenShotPageListener(this));
        pageControl = (PageControlView) findViewById(R.id.imagePageControl);
        // The indicator count is the number of pages added.
        pageControl.setCount(adapter.getPageCount());
        pageControl.rebuildIndicators(index);
        
        imageLoader = f_2.a();
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (imageLoader != null) {
            imageLoader.g();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        if (imageLoader != null) {
            imageLoader.f();
        }
    }
    

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Views are removed and references dropped so the pages and images can be reclaimed once
        // the activity is gone.
        if (viewPager != null) {
            viewPager.removeAllViews();
            viewPager = null;
        }

        if (imageLoader != null) {
            imageLoader.h();
            imageLoader.c();
        }
        adapter = null;
        System.gc();
    }

    /**
     * Fetches the loader on first use if onCreate returned before setting it.
     */
    public final f_2 getImageLoader() {
        if(imageLoader == null)
            imageLoader = f_2.a();
        return imageLoader;
    }

    /**
     * A null entry is rejected rather than failing.
     */
    private static boolean isAcceptedUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }
    
}
