package me.beldavia.utility;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the pool threads of BackgroundTask in the order they are made.
 */
final class TaskThreadFactory implements ThreadFactory {
  private final AtomicInteger count = new AtomicInteger(1);

  @Override
  public final Thread newThread(Runnable r) {
    return new Thread(r, "BackgroundTask #" + count.getAndIncrement());
  }
}
