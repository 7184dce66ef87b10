package me.om.app.fragment;

import me.om.app.base.AppActions;
import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.utility.BooleanCallback;

/**
 * Starts the download after the network check and passes that check's result on as ok.
 */
final class HomeAppDownloadCallback implements BooleanCallback
{
  HomeAppDownloadCallback(AppListItemProto.AppListItem sourceItem, boolean startDownload,
      AppActions appInstaller)
  {
    this.sourceItem = sourceItem;
    this.fromList = startDownload;
    this.installer = appInstaller;
  }

  private final AppListItemProto.AppListItem sourceItem;
  private final boolean fromList;
  private final AppActions installer;

  @Override
  public void onResult(final boolean ok)
  {
    // copy the fields needed for the download
    AppListItemProto.AppListItem item = new AppListItemProto.AppListItem();
    // Any field not copied here, such as the APK size, is absent from the download request.
    item.setName(sourceItem.getName());
    item.setId(sourceItem.getId());
    item.setDownloadURL(sourceItem.getDownloadURL());
    item.setIconURL(sourceItem.getIconURL());
    item.setVersion(sourceItem.getVersion());
    item.setVersionCode(sourceItem.getVersionCode());
    item.setSignature(sourceItem.getSignature());
    item.setMCoin(sourceItem.getMCoin());
    item.setPkgName(sourceItem.getPkgName());
    item.setFileType(sourceItem.getFileType());

    // fromList holds handleAppClick's startDownload flag. True uses downloadListItem and false
    // uses downloadItem.
    if (fromList)
      installer.downloadListItem(item, ok, 2);
    else
      installer.downloadItem(item, ok, 2, 2);
  }
}
