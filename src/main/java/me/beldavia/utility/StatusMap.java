/*
 * Maps RUNNING to 1 and FINISHED to 2, indexed by status minus one, for executeOnExecutor's
 * switch.
 */
package me.beldavia.utility;

final class StatusMap {
  static final int[] cases = new int[TaskStatus.values().length];

  static {
    try {
      cases[TaskStatus.RUNNING - 1] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      cases[TaskStatus.FINISHED - 1] = 2;
    } catch (NoSuchFieldError e) {}
  }
}
