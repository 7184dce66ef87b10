/*
 * Result callback for the mobile-network check in AppActionHelper.startDownload. It copies the
 * fields a download needs from the app details into a new list item and passes that item to
 * AppActions, together with the boolean result.
 */
package me.om.app.fragment;

import me.om.app.base.AppActions;
import me.beldavia.protobuf.AppDetailsProto;
import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.utility.BooleanCallback;

final class InstallResultCallback implements BooleanCallback {
        
    final AppDetailsProto.AppDetails details;
    final boolean showInList;
    final AppActions store;
    InstallResultCallback(final AppDetailsProto.AppDetails detail, AppActions appActions) {
        this.details = detail;
        // Fixed to true by the only constructor, so onResult goes to downloadListItem.
        this.showInList = true;
        this.store = appActions;
    }
        
    @Override
    public final void onResult(boolean finish) {
        // Only the name, id, download URL, icon URL, version, version code, signature and coin
        // count are copied; other detail fields are left unset.
        AppListItemProto.AppListItem appinfo = new AppListItemProto.AppListItem();
        appinfo.setName(details.getName());
        appinfo.setId(details.getId());
        appinfo.setDownloadURL(details.getDownloadURL());
        appinfo.setIconURL(details.getIconURL());
        appinfo.setVersion(details.getVersion());
        appinfo.setVersionCode(details.getVersionCode());
        appinfo.setSignature(details.getSignature());
        appinfo.setMCoin(details.getMCoin());
        
        if(showInList) {
            // The boolean result is passed on unchanged, along with the constant 1.
            store.downloadListItem(appinfo, finish, 1);
        }else{
            store.downloadItem(appinfo, finish, 2, 1);
        }
    }
}
