/*
 * Base for screens that start image sharing. The menu's camera item opens a borderless dialog
 * offering camera and gallery, then calls the subclass hook onShareSelectorShown.
 * handleImageSelection launches ImageShareSelectorActivity with a type plus the ActivityId and
 * ActivityTitle extras copied from the current intent. onActivityResult turns result codes into
 * toasts and, for code 100 on request 99, opens ImageShareNewActivity. Subclasses also supply
 * getShareType.
 */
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
import android.widget.Toast;

import me.om.ax.R;
import me.om.app.activity.ContainerActivity;
import me.om.app.activity.ImageShareNewActivity;
import me.om.app.activity.ImageShareSelectorActivity;
import me.beldavia.utility.AnalyticsLogger;

public abstract class BaseActivityImageActivity extends ContainerActivity {

    // Opens the image share selector for the given type, passing on the current activity id and title.
    final void handleImageSelection(String type) {
        BaseActivityImageActivity activity = this;
        String title = null;
        Intent intent = new Intent(activity, ImageShareSelectorActivity.class);
        intent.putExtra("TYPE", type);
        Intent current = activity.getIntent();
        Bundle extras;
        String activityId;
        // Each extra is read separately, so a missing intent or bundle passes null for that extra
        // and the selector still starts.
        if (current != null && (extras = current.getExtras()) != null) {
            activityId = extras.getString("ActivityId");
        } else {
            activityId = null;
        }
        intent.putExtra("ActivityId", activityId);
        Intent titleSource = activity.getIntent();
        if (titleSource != null) {
            Bundle titleExtras = titleSource.getExtras();
            if (titleExtras != null) {
                title = titleExtras.getString("ActivityTitle");
            }
        }
        intent.putExtra("ActivityTitle", title);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creates the search controller up front, so the searchController field is set from
        // onCreate on.
        this.getSearchController();
        // The title is null here, whereas BaseShareImageActivity passes the home_page_hub string.
        AppActions.setupActionBar(this, R.drawable.image_shared__icon, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only this menu is inflated, replacing BaseActivity's menu, and getSearchController is
        // not called here since onCreate already did.
        this.getMenuInflater().inflate(R.menu.menu_my_activity, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.menu_camera: {
                AnalyticsLogger.trackView(this, "shareImage/SelectorImage");
                final Dialog dialog = new Dialog(this);
                // Inflated with a null parent, so the full-size layout params are set by hand.
                final ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_display_upload, null);
                viewGroup.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ((RelativeLayout) viewGroup.findViewById(R.id.image_shared_selection_layout_camera)).setOnClickListener(new CameraClickListener(this, dialog));
                ((RelativeLayout) viewGroup.findViewById(R.id.image_shared_selection_layout_gallery)).setOnClickListener(new GalleryClickListener(this, dialog));
                // The dialog window is sized to wrap its content before the dialog is shown.
                final WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                // requestWindowFeature has to come before setContentView, or Android throws. The
                // transparent background leaves only the inflated layout visible.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.setContentView(viewGroup);
                dialog.show();
                // The hook runs once show() has been called for the dialog.
                this.onShareSelectorShown();
                return true;
            }
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Branches on the result code. 100 acts only for request 99: it shows success and starts
        // ImageShareNewActivity. 1000 shows a network error and 110 an auth failure; other
        // codes are ignored.
        switch (resultCode) {
            // Code 100 has no case label of its own, so it is tested under default.
            default: {
                if (resultCode != 100) {
                    break;
                }
                if (requestCode == 99) {
                    Toast.makeText(this, this.getString(R.string.user_auth_success), Toast.LENGTH_SHORT).show();
                    this.startActivity(new Intent(this, ImageShareNewActivity.class));
                    return;
                }
                break;
            }
            case 1000: {
                Toast.makeText(this, R.string.network_conn_error, Toast.LENGTH_SHORT).show();
                break;
            }
            case 110: {
                Toast.makeText(this, this.getString(R.string.user_auth_fail), Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }

    protected abstract void onShareSelectorShown();

    protected abstract String getShareType();
}
