/*
 * Holds the views of one cover-ad card together with its NativeAd. createView fills it, and bindAd
 * and FacebookAdListener read it.
 */
package me.om.app.fragment;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.facebook.ads.NativeAd;

import me.beldavia.layout.RobotoTextView;

final class FacebookAdViewHolder {
    RelativeLayout adContent;
    ImageView coverImage;
    ImageView iconImage;
    RobotoTextView titleView;
    RobotoTextView websiteView;
    NativeAd nativeAd = null;
    ProgressBar loadingProgress = null;
    RobotoTextView openLinkView = null;
}
