/*
 * Gathers update details, labels and listeners through chained setters; build() then inflates the
 * update layout into a new UpdateDialog and applies only the values that were set. Labels are
 * formatted from string resources when each setter runs, so the Context must be usable by then.
 * build() also stores the two button views in UpdateDialog's static fields, so each build rebinds
 * them to the newest dialog.
 */
package me.beldavia.customview;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import me.om.ax.R;
import me.beldavia.utility.BeldaViaUtils;

public final class UpdateDialogBuilder {
    Context context;
    
    private String version;
    private String size;
    private String updateTime;
    private String whatNew;
    private String cancelText;
    private String updateText;
    
    private InnerScrollView innerScroll;
    private ScrollView parentScroll;
    private TextView versionView;
    private TextView sizeView;
    private TextView timeView;
    private TextView whatNewView;
    
    private TextView failedButton;
    
    /**
     * Read by DownloadClickListener when the failed button is clicked, not during build().
     */
    String url;
    
    /**
     * Each listener is wired in build() only when it is non-null.
     */
    DialogInterface.OnClickListener updateListener;
    DialogInterface.OnClickListener cancelListener;
    
    public UpdateDialogBuilder(Context context) {
    	this.context = context;
    }
    
    /**
     * Writes the static UpdateDialog flag immediately, so it applies to every UpdateDialog. A null
     * Boolean throws NullPointerException when unboxed.
     */
    public final UpdateDialogBuilder setMandatory(Boolean mandatory) {
    	UpdateDialog.setMandatory(mandatory);
        return this;
    }

    public final UpdateDialogBuilder setVersion(String version) {
    	// Formatted into a string resource when called; setSize and setUpdateTime work the same
    	// way.
    	this.version = context.getString(R.string.update_version, version);
        return this;
    }

    public final UpdateDialogBuilder setSize(String size) {
    	this.size = context.getString(R.string.update_size, size);
        return this;
    }

    public final UpdateDialogBuilder setUpdateTime(String updateTime) {
    	this.updateTime = context.getString(R.string.update_time, updateTime);
        return this;
    }

    public final UpdateDialogBuilder setWhatNew(String whatNew) {
    	this.whatNew = whatNew;
        return this;
    }
    
    public final UpdateDialogBuilder setUrl(String url) {
    	this.url = url;
        return this;
    }
    
    /**
     * While downloading, progress "30" gives the cancel label followed by (30); unlike
     * setUpdateText, no percent sign is added.
     */
    public final UpdateDialogBuilder setCancelText(String progress, boolean inlaydownloading) {
    	if(inlaydownloading) {
    		this.cancelText = context.getString(R.string.update_cancel) + "(" + progress + ")";
    	}else {
    		this.cancelText = context.getString(R.string.update_cancel);
    	}
        return this;
    }
    
    /**
     * Progress "30" gives the update label followed by (30%), the same form
     * UpdateDialog.setProgressText uses after build.
     */
    public final UpdateDialogBuilder setUpdateText(String progress, boolean inlaydownloading) {
    	if(inlaydownloading) {
    		this.updateText = context.getString(R.string.update_update) + "(" + progress + "%)";
    	}else {
    		this.updateText = context.getString(R.string.update_update);
    	}
        return this;
    }
    
    /**
     * Replaces any text from setUpdateText; whichever of the two runs last wins.
     */
    public final UpdateDialogBuilder setInstallText() {
		this.updateText = context.getString(R.string.update_install);
        return this;
    }
    
    public final UpdateDialogBuilder setUpdateListener(
            DialogInterface.OnClickListener listener) {
        updateListener = listener;
        return this;
    }
    
    public final UpdateDialogBuilder setCancelListener(
            DialogInterface.OnClickListener listener) {
        cancelListener = listener;
        return this;
    }

    public final UpdateDialog build() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final UpdateDialog dialog = new UpdateDialog(context);
        View layout = inflater.inflate(R.layout.update_dialog_new, null);
        // In portrait, each side gets a twentieth of the width value from
        // BeldaViaUtils.getScreenSize, e.g. 1080 gives 54 px.
        if(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
        	int screenwidth = BeldaViaUtils.getScreenSize(context)[0];
        	int padding = screenwidth/20;
        	layout.setPadding(padding, 0, padding, 0);
        }
        dialog.addContentView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        
        versionView = (TextView) layout.findViewById(R.id.update_version_name);
        sizeView= (TextView) layout.findViewById(R.id.update_version_size);
        timeView = (TextView) layout.findViewById(R.id.update_update_time);
        whatNewView = (TextView) layout.findViewById(R.id.update_what_new);
        
        failedButton = (TextView) layout.findViewById(R.id.update_failed_btn);
        // UpdateDialog's text setters change these static views after the dialog is built.
        UpdateDialog.cancelButton = (TextView) layout.findViewById(R.id.update_cancel_btn);
        UpdateDialog.updateButton = (TextView) layout.findViewById(R.id.update_update_btn);

        parentScroll = (ScrollView) layout.findViewById(R.id.scrollView_parent);        
		innerScroll = (InnerScrollView) layout.findViewById(R.id.scrollView_inner);
		// A layout without scrollView_inner makes this call throw NullPointerException.
		innerScroll.setParentScrollView(parentScroll);
        
        // Null or empty values leave the layout's default text in place instead of blanking it.
        if (!TextUtils.isEmpty(version)) {
        	versionView.setText(version);
        }
        if (!TextUtils.isEmpty(size)) {
        	sizeView.setText(size);
        }
        if (!TextUtils.isEmpty(updateTime)) {
            timeView.setText(updateTime);
        }
        if (!TextUtils.isEmpty(whatNew)) {
            whatNewView.setText(whatNew);
        }
        
        if (!TextUtils.isEmpty(cancelText)) {
            UpdateDialog.cancelButton.setText(cancelText);
        }
        if (!TextUtils.isEmpty(updateText)) {
            UpdateDialog.updateButton.setText(updateText);
        }
        
        // The failed button always gets the download handler, whether or not the other listeners
        // were set.
        failedButton.setOnClickListener(new DownloadClickListener(this));
        
        if (updateListener != null) {
        	UpdateDialog.updateButton.setOnClickListener(new UpdateClickListener(this, dialog));
        }
        
        if (cancelListener != null) {
        	// Cancel clicks go through AdNegativeListener, which is built with this builder and
        	// the dialog.
        	UpdateDialog.cancelButton.setOnClickListener(new AdNegativeListener(this, dialog));
        }
        
        dialog.setContentView(layout);
        
        return dialog;
    }
}
