/*
 * One-method callback that receives a boolean outcome; CallbackConfirmListener always passes true.
 */
package me.beldavia.utility;

public interface BooleanCallback {
  void onResult(boolean result);
}
