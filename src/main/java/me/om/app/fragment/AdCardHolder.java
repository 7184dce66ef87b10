/*
 * Holds the views of one native-ad card so they can be cached on a row; HomeAdListener and
 * HomeAdTimeoutTask read its rootView and loadingBar and pass it on for ad binding.
 */
package me.om.app.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.facebook.ads.AdChoicesView;

import me.beldavia.layout.PlayCardClusterViewContent;

final class AdCardHolder{
    public LinearLayout titleBar;
    public RelativeLayout adContainer;
    public AdChoicesView adChoicesView;
    public LinearLayout adLayout;
    public PlayCardClusterViewContent content;
    public ProgressBar loadingBar;
    public View rootView;
}
