/*
 * Abstract base for dialogs that build their own content view. Subclasses implement
 * createContentView, and onCreate puts the returned view into a centered RelativeLayout that fills
 * the width and sizes to its content height.
 */
package me.beldavia.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import me.om.ax.R;

public abstract class BaseDialog extends Dialog {
	
    /**
     * Theme given by the public constructor; every instance uses it because the constructor that
     * takes a style is private.
     */
    private static int defaultStyle = R.style.DialogNoTitle;
    
    public BaseDialog(Context context) {
        this(context, defaultStyle);
    }

    private BaseDialog(Context context, int style) {
        super(context, style);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content is set, so this call comes before
        // setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = getWindow();
        window.setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);

        RelativeLayout root = new RelativeLayout(getContext());

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        View content = createContentView();
        root.addView(content, layoutParams);
            
        root.setGravity(Gravity.CENTER);
        setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
    
    protected abstract View createContentView();
}
