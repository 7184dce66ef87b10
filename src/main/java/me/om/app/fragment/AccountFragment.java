/*
 * Shows the signed-in user's account screen: the name from SdkLauncher, a balance line, and links
 * to recharge, recharge history and usage history. onCreate reads the user name and saves it as
 * nick_name in the BELDAVIA preferences. onCreateView inflates the layout, adds the name to the
 * account label and attaches four click listeners that each keep a reference to this fragment.
 * Each onResume starts a new BalanceTask, which reads and writes the balanceView, refreshButton,
 * refreshIcon and loadingBar fields. onDestroyView cancels the last task started.
 */
package me.om.app.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import me.om.ax.R;
import me.om.app.base.BaseFragment;
import me.beldavia.sdk.SdkLauncher;

public class AccountFragment extends BaseFragment {

    public static String pushListenerAction = "me.beldavia.android.lite.pushservice.listener";
    View refreshButton;
    ImageView refreshIcon;
    ProgressBar loadingBar;
    TextView balanceView;
    /**
     * Holds the task started by the latest onResume, which is the one onDestroyView cancels.
     */
    BalanceTask balanceTask;

    private int accountType = 0;
    private String accountName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Mode 0 is the private mode. The same "BELDAVIA" file is written below.
        SharedPreferences prefs = getActivity().getSharedPreferences("BELDAVIA", 0);
        // The name is used as returned in onCreateView, but the nick_name entry below is written
        // only when it is non-null and non-empty.
        accountName =  SdkLauncher.getUserName(getActivity());
        // Defaults to 0 when no account_type has been saved.
        accountType = prefs.getInt("account_type", 0);
        if(accountName != null && accountName.length() > 0) {
            // commit() writes the change to storage before it returns.
            getActivity()
                    .getSharedPreferences("BELDAVIA", 0).edit()
                    .putString("nick_name", accountName).commit();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle args) {
        super.onCreateView(inflater, parent, args);
        View v = inflater.inflate(R.layout.login_success, parent, false);
        TextView accountTypeView = (TextView) v.findViewById(R.id.account);
        // Appends to the label text that comes from the layout, so the layout supplies the prefix;
        // a label "Account:" and the name "user1" give "Account: user1".
        accountTypeView.setText(accountTypeView.getText() + " " + accountName);
        balanceView = (TextView)v.findViewById(R.id.balance);

        TextView rechargeView = (TextView)v.findViewById(R.id.recharge);
        rechargeView.setOnClickListener(new RechargeClickListener(this));

        TextView rechargeHistoryView = (TextView)v.findViewById(R.id.recharge_history);
        rechargeHistoryView.setOnClickListener(new RechargeHistoryClickListener(this));

        TextView usageHistoryView = (TextView)v.findViewById(R.id.usage_history);
        usageHistoryView.setOnClickListener(new UsageHistoryClickListener(this));
        // BalanceRefreshClickListener and BalanceTask use these three views, so they must be set before
        // either one runs.
        refreshButton = v.findViewById(R.id.refresh_button);
        refreshIcon = (ImageView) v.findViewById(R.id.refresh);
        loadingBar = (ProgressBar) v.findViewById(R.id.loading_pb);
        // The listener is attached to refreshIcon, not to refreshButton.
        refreshIcon.setOnClickListener(new BalanceRefreshClickListener(this));
        return v;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        getActionBar(getString(R.string.my_account));
        setSlidingEnabled(false);
        // A new task is created each time the screen resumes, so the balance reloads after the
        // user comes back from recharge or the history screens.
        balanceTask = new BalanceTask(this);
        balanceTask.executeInParallel(new Void[] {});
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (balanceTask != null) {
            balanceTask.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
