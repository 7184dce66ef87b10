/*
 * One-method completion callback, fired by CallbackListener and by RootCheckHandler after each
 * message.
 */
package me.beldavia.utility;

public interface DoneCallback {
  void onDone();
}
