/*
 * Tab description for a fragment created later: a class name plus an arguments bundle, with the
 * title stored in the bundle under _title. A null bundle is replaced by a new one, and a supplied
 * bundle is changed in place.
 */
package me.om.app.base;

import android.os.Bundle;

final class TabInfo {

  TabInfo(String title, String className, Bundle arguments) {
    this.className = className;
    args = arguments == null ? new Bundle() : arguments;
    args.putString("_title", title);

  }

  final Bundle args;
  final String className;
}
