package me.om.app.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import me.om.ax.R;
import me.om.app.base.FrameActivity;

/**
 * A screen of its own: a toolbar as the action bar (with Up) over the content frame that
 * showFragment fills. Subclasses show their fragment from onCreate, each time it runs.
 */
public class ContainerActivity extends FrameActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            suppressFragmentRestore(savedInstanceState);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Called with the saved state before it is restored. By default the saved fragments are
     * dropped, since onCreate shows the screen's fragment again; a subclass that keeps them
     * overrides this.
     */
    public void suppressFragmentRestore(Bundle savedInstanceState) {
        savedInstanceState.remove("android:support:fragments");
    }
}
