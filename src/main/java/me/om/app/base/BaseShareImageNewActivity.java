/*
 * Base for the new-share screen. The action-bar title is the userName extra when present and Up
 * finishes. onActivityResult turns result codes into toasts, and for code 100 on request 99 it
 * opens ImageShareNewActivity, then calls the subclass hook onShareAuthorized.
 */
package me.om.app.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import me.om.ax.R;
import me.om.app.activity.ContainerActivity;
import me.om.app.activity.ImageShareNewActivity;

public abstract class BaseShareImageNewActivity extends ContainerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getSearchController();
        final Intent intent = this.getIntent();
        String userName;
        // The userName extra becomes the title only when the intent, its extras and the value all
        // exist; an empty string is passed as is.
        if (intent != null && (userName = (intent.getExtras() != null) ? intent.getExtras().getString("userName") : null) != null) {
            AppActions.setupActionBar(this, R.drawable.image_shared__icon, userName);
            return;
        }
        // Any missing piece falls through to a null title, as in BaseActivityImageActivity.
        AppActions.setupActionBar(this, R.drawable.image_shared__icon, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_share_image_new, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // Up finishes without calling super, so no inherited Up handling runs.
            case android.R.id.home: {
                this.finish();
                return true;
            }
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        // Branches on the result code. 100 with request 99 starts ImageShareNewActivity and
        // then calls onShareAuthorized. 100 with request 999 only shows success. 1000 and 110 show
        // errors.
        switch (resultCode) {
            default: {
                if (resultCode != 100) {
                    break;
                }
                if (requestCode == 99) {
                    Toast.makeText(this, this.getString(R.string.user_auth_success), Toast.LENGTH_SHORT).show();
                    this.startActivity(new Intent(this, ImageShareNewActivity.class));
                    // startActivity only queues the new screen, so this activity is still running
                    // when the hook is called.
                    this.onShareAuthorized();
                    return;
                }
                if (requestCode == 999) {
                    Toast.makeText(this, this.getString(R.string.user_auth_success), Toast.LENGTH_SHORT).show();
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

    /**
     * Called only after code 100 on request 99, once ImageShareNewActivity has been requested.
     */
    protected abstract void onShareAuthorized();
}
