/*
 * Hosts only NotFoundFragment in the container, without arguments, tagged by its class name.
 */
package me.om.app.activity;

import android.os.Bundle;

import me.om.app.base.FragmentOptions;
import me.om.app.fragment.NotFoundFragment;

public class NotFoundActivity extends ContainerActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showFragment(NotFoundFragment.class, null, NotFoundFragment.class.getName(), false, FragmentOptions.DEFAULT);
	}
}
