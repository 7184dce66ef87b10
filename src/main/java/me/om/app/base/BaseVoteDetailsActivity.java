package me.om.app.base;

import android.view.MenuItem;

import me.om.ax.R;
import me.om.app.activity.ContainerActivity;

/**
 * Vote details base: the subclass sets the vote id and the link and text to share. Up calls
 * onBackNavigation, then closes the screen; the share item shares the text and link.
 */
public abstract class BaseVoteDetailsActivity extends ContainerActivity {
    public String shareUrl;
    public String voteId;
    public String shareTitle;

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home: {
                onBackNavigation();
                this.finish();
                return true;
            }
            case R.id.menu_share: {
                if (shareUrl != null) {
                    getSearchController().shareText(shareTitle != null ? shareTitle : "", shareUrl);
                }
                return true;
            }
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    /** Called when Up leaves the screen, before it finishes. */
    protected abstract void onBackNavigation();
}
