/*
 * Shows one screenshot. onCreateView inflates the layout and keeps the image and empty views.
 * onActivityCreated then takes the image loader from the host activity and passes it the URL from
 * the arguments, the image view, a ScreenshotLoadListener and the display size in pixels. The
 * listener later sets the bitmap and hides the empty view.
 */
package me.om.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.d.a.b.f_2;

import me.om.ax.R;
import me.om.app.activity.ScreenShotActivity;

public class ScreenshotFragment extends Fragment {
	private String url = null;
	private f_2 imageLoader;

	ImageView imageView;
	LinearLayout emptyView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        RelativeLayout layout = (RelativeLayout) getActivity().getLayoutInflater().inflate(
                R.layout.screenshot, null);
        
        imageView = (ImageView) layout.findViewById(R.id.imageView);
        emptyView = (LinearLayout) layout.findViewById(android.R.id.empty);   
        
        return layout;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The host must be a ScreenShotActivity or the cast fails, and a loader already stored is
        // reused.
        if (imageLoader == null) {
            imageLoader = ((ScreenShotActivity) getActivity()).getImageLoader();
        }

        // Without a loader nothing is requested, and the views stay as inflated.
        if (imageLoader != null) {
            // The arguments must carry the SSUrl key before this runs.
            url = getArguments().getString("SSUrl");
            
            // The display's width and height in pixels are passed as the target size.
            DisplayMetrics dm = getResources().getDisplayMetrics();

            imageLoader.a(url, imageView, null, new ScreenshotLoadListener(this), null,
                    new com.d.a.b.a.f(dm.widthPixels, dm.heightPixels));
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
    }
    
    @Override
    public void onPause() {
        super.onPause();
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
