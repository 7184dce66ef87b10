package me.beldavia.utility;

/**
 * Maps RUNNING to case 1 and FINISHED to case 2. Every other slot stays 0.
 */
final class StatusMap {
  static final int[] cases = new int[UnzipNegativeListener.values().length];

  static {
    try {
      cases[UnzipNegativeListener.RUNNING - 1] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      cases[UnzipNegativeListener.FINISHED - 1] = 2;
    } catch (NoSuchFieldError e) {}
  }
}
