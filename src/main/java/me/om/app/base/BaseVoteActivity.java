package me.om.app.base;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import me.om.ax.R;
import me.om.app.activity.ContainerActivity;
import me.om.app.activity.ImageShareSelectorActivity;
import me.beldavia.utility.AnalyticsLogger;

/**
 * Vote screen base: Up closes it, and the camera item offers camera or gallery, which opens the
 * image share selector for the current activity id and title.
 */
public abstract class BaseVoteActivity extends ContainerActivity {

    // Opens the image share selector for the given type, passing on the current activity id and title.
    final void startImagePicker(String type) {
        Intent intent = new Intent(this, ImageShareSelectorActivity.class);
        intent.putExtra("TYPE", type);
        Bundle extras = getIntent() != null ? getIntent().getExtras() : null;
        intent.putExtra("ActivityId", extras != null ? extras.getString("ActivityId") : null);
        intent.putExtra("ActivityTitle", extras != null ? extras.getString("ActivityTitle") : null);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getSearchController();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_my_activity, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home: {
                this.finish();
                return true;
            }
            case R.id.menu_camera: {
                AnalyticsLogger.trackView(this, "shareImage/SelectorImage");
                final Dialog dialog = new Dialog(this);
                final ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_display_upload, null);
                viewGroup.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ((RelativeLayout) viewGroup.findViewById(R.id.image_shared_selection_layout_camera)).setOnClickListener(new VoteCameraClickListener(this, dialog));
                ((RelativeLayout) viewGroup.findViewById(R.id.image_shared_selection_layout_gallery)).setOnClickListener(new VoteGalleryClickListener(this, dialog));
                final WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.setContentView(viewGroup);
                dialog.show();
                return true;
            }
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }
}
