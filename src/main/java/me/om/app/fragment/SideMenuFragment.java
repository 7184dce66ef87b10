/*
 * Side navigation drawer. In onActivityCreated it builds a fixed list of eight SideMenuItems, each
 * with its own click listener and two with badge listeners, and shows them through
 * SideMenuAdapter. SideMenuItemClickListener routes row taps to each item's listener. Those
 * listeners call back into this fragment's helper, badge count and update flag. The selected row
 * survives recreation through "slidMenuSelectedItemIndex", and onActivityResult finishes the login
 * started from the My Account row.
 */
package me.om.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import me.om.ax.R;
import me.om.app.activity.MainActivity;
import me.om.app.activity.MyAccountActivity;
import me.om.app.base.AppActions;
import me.om.app.base.AppManager;
import me.om.app.base.FragmentOptions;
import me.beldavia.model.SearchRequest;
import me.beldavia.utility.ConfigManager;
import me.beldavia.utility.BeldaViaUtils;

public class SideMenuFragment extends Fragment {
    /**
     * Null until onActivityCreated. SideMenuItemClickListener reads it to find the tapped item and
     * to move the selection.
     */
    SideMenuAdapter menuAdapter;

    private ListView menuList;

    /**
     * The last badge view passed to updateBadge, kept so onResume can refresh it. It stays null
     * until a badge has been bound.
     */
    private TextView newBadge;

    /**
     * Shown on the badge only when greater than 0; at 0 or below the badge is hidden.
     */
    int badgeCount = 0;

    /**
     * Created in onActivityCreated. The click listeners use it for navigation, feedback and
     * sharing, so they must not run before that.
     */
    AppActions helper;

    /**
     * Set to true by CheckUpdateClickListener when a check starts, and used there to block a
     * second concurrent check.
     */
    boolean checkingUpdate = false;

    /**
     * Static and shared by every instance. UpdateBadgeListener shows the "new" badge only when
     * this is non-null and non-empty.
     */
    static String updateVersion;
    
    /**
     * Ordered home first, then manage, the same order as the first two menu items.
     */
    static int[] selectedIcons = {
                    R.drawable.icon_home_select, R.drawable.icon_manage_select };

    static int[] headIcons = {
            R.drawable.slidemenu_head_icon_home_bg, R.drawable.slidemenu_head_icon_manage_bg };

    // version name of an available upgrade, or null when there is none
    synchronized String getUpdateMessage(Context context) {
        SearchRequest version = ConfigManager.getInstance(context).getUpgradeInfo();
        // An upgrade counts only if the config holds one with a non-empty url and its count
        // exceeds the installed version code. For example, installed 41 with count 42 returns the
        // title, while count 41 returns null.
        if (version != null && !TextUtils.isEmpty(version.url)
                && BeldaViaUtils.getVersionCode(context) < version.count) {
            return version.title;
        }
        return null;
    }

    void showUpgradeDialog() {
        // Works only inside MainActivity; under any other host activity nothing is shown.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity())
                    .showUpdateDialog(ConfigManager.getInstance(getActivity()).getUpgradeInfo(),
                    getActivity().getSharedPreferences("BELDAVIA", 0), false);
        }
    }

    public SideMenuFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.side_navigation_menu, container, false);
        menuList = (ListView) v.findViewById(R.id.sn_list);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        helper = AppActions.create(getActivity());
        // On a fresh creation the "default" argument chooses the row (0 if absent); on recreation
        // the saved index is used.
        int selected = 0;
        if (savedInstanceState == null) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                selected = bundle.getInt("default", 0);
            }
        } else {
            selected = savedInstanceState.getInt("slidMenuSelectedItemIndex", 0);
        }

        FragmentActivity context = getActivity();
        
        SideMenuItem headerHome = new SideMenuItem(getActivity().getString(R.string.home));
        headerHome.iconRes = R.drawable.icon_home_normal;
        headerHome.url = "click_sliding_menu_home";
        headerHome.clickListener = new HomeClickListener(this);
        
        SideMenuItem headerManage = new SideMenuItem(getActivity().getString(R.string.manage));
        headerManage.iconRes = R.drawable.icon_manage_normal;
        headerManage.url = "click_sliding_menu_myapps";
        headerManage.clickListener = new ManageClickListener(this);
        headerManage.badge = new CountBadgeListener(this);
        
        SideMenuItem settings = new SideMenuItem(getActivity().getString(R.string.setting));
        settings.url =  "click_sliding_menu_settings";
        settings.clickListener = new SettingsClickListener(this);

        SideMenuItem account = new SideMenuItem(getActivity().getString(R.string.my_account));
        account.url =  "click_sliding_menu_my_acccout";
        account.clickListener = new MyAccountClickListener(this);
        
        SideMenuItem checkUpdate = new SideMenuItem(getActivity().getString(R.string.check_for_updates));
        checkUpdate.subtitle = getString(R.string.current_version) + AppManager.versionName;
        checkUpdate.url =  "click_sliding_menu_check_update";
        // Because visible is false, SideMenuItemClickListener does not close the drawer when this
        // row is tapped.
        checkUpdate.visible = false;
        checkUpdate.clickListener = new CheckUpdateClickListener(this);
        checkUpdate.badge = new UpdateBadgeListener(this);

        SideMenuItem feedback = new SideMenuItem(getActivity().getString(R.string.FeedBack));
        feedback.url =  "click_sliding_menu_feedback";
        feedback.clickListener = new FeedbackClickListener(this);

        SideMenuItem share = new SideMenuItem(getActivity().getString(R.string.share_1mobile));
        share.url =  "click_sliding_menu_share_1mobile";
        share.clickListener = new ShareClickListener(this);
        
        SideMenuItem about = new SideMenuItem(getActivity().getString(R.string.about_title));
        about.url =  "click_sliding_menu_about_us";
        about.clickListener = new AboutClickListener(this);

        // The order of these adds sets the row positions. Saved indexes and resetSelection refer
        // to them, and index 0 is Home.
        List<SideMenuItem> items = new ArrayList<SideMenuItem>();
        
        items.add(headerHome);
        items.add(headerManage);

        items.add(settings);
        items.add(account);        
        items.add(checkUpdate);
        items.add(feedback);
        items.add(share);
        items.add(about);

        menuAdapter = new SideMenuAdapter(context, items, selected);
        menuList.setAdapter(menuAdapter);
        
        menuList.setOnItemClickListener(new SideMenuItemClickListener(this));
    }

    public final void openFragment(Class fragmentClass) {
        helper.showFragment(fragmentClass, null, fragmentClass.getName(), false, FragmentOptions.DEFAULT);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs only after a badge has been bound through updateBadge.
        if (newBadge != null) {
            updateBadge(newBadge);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves 0 when the adapter has not been built yet.
        outState.putInt("slidMenuSelectedItemIndex", (menuAdapter == null ? 0 : menuAdapter.getSelectedIndex()));
    }

    /**
     * Shows the current badgeCount at once and then starts UnreadCountTask. The return value
     * reflects the count before that task runs; for example, a badgeCount of 3 shows "3" and
     * returns true.
     */
    boolean updateBadge(TextView badge) {
        newBadge = badge;
        boolean visible = false;
        if (badgeCount > 0) {
            badge.setVisibility(View.VISIBLE);
            badge.setText(String.valueOf(badgeCount));
            visible = true;
        } else {
            badge.setVisibility(View.GONE);
        }

        new UnreadCountTask(this, badge).executeInParallel(new Void[0]);
        return visible;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The switch is on resultCode. Result 100 with request 8888 (the login from the My Account
        // row) opens the account screen. Result 110 shows the auth-failure toast for any request
        // code.
        switch (resultCode) {
        case 100:
            if (requestCode == 8888) {
                startActivity(new Intent(getActivity(), MyAccountActivity.class));
            }
            break;
        case 110:
            String failInfo = getString(R.string.user_auth_fail);
            Toast.makeText(getActivity(), failInfo, Toast.LENGTH_LONG).show();
            break;
        default:
            break;
        }
    }

    /**
     * Moves the selection back to Home at index 0.
     */
    public final void resetSelection() {
        if (menuAdapter != null) {
            menuAdapter.setSelectedIndex(0);
        }
    }
}
