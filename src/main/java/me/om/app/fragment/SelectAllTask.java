package me.om.app.fragment;

import java.util.ArrayList;
import java.util.List;

import me.beldavia.utility.BackgroundTask;

/**
 * The batch move: takes the selected apps off the selection in the background, then opens the
 * move screen of each one (as a row tap does) and turns the batch button back on.
 */
final class SelectAllTask extends BackgroundTask<Void, Void, List<String>> {
    final MyAppsMoveToSdFragment fragment;

    SelectAllTask(MyAppsMoveToSdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected List<String> doInBackground(Void... params) {
        List<String> packages = new ArrayList<String>();
        synchronized (fragment.selectedPositions) {
            packages.addAll(fragment.selectedPositions.keySet());
            fragment.selectedPositions.clear();
        }
        return packages;
    }

    @Override
    protected void onPostExecute(List<String> packages) {
        if (!fragment.isAdded()) {
            return;
        }
        for (String packageName : packages) {
            MyAppsMoveToSdFragment.moveApp(fragment, packageName);
        }
        if (fragment.cursorAdapter != null) {
            fragment.cursorAdapter.notifyDataSetChanged();
        }
        fragment.batchButton.setClickable(true);
        fragment.updateBatchState();
    }
}
