/*
 * One-method callback that CompatContinueListener invokes when its dialog button is clicked.
 */
package me.beldavia.utility;

public interface ActionCallback {
  void onCancel();
}
