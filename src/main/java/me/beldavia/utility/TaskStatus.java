package me.beldavia.utility;

/**
 * The states of a BackgroundTask, numbered from 1: a task is PENDING until it is executed,
 * RUNNING until its result is delivered, then FINISHED.
 */
public final class TaskStatus {
  public static final int PENDING = 1;
  public static final int RUNNING = 2;
  public static final int FINISHED = 3;

  private TaskStatus() {
  }

  public static int[] values() {
    return new int[] { PENDING, RUNNING, FINISHED };
  }
}
