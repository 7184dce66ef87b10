/*
 * Hosts only BackupFragment in the container, with no arguments, tagged by its class name.
 */
package me.om.app.activity;

import android.os.Bundle;

import me.om.app.base.FragmentOptions;
import me.om.app.fragment.BackupFragment;

public class MyAppsBackupActivity extends ContainerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(BackupFragment.class, null, BackupFragment.class.getName(), false, FragmentOptions.DEFAULT);
    }
}
