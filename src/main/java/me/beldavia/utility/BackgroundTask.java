/*
 * Runs doInBackground on a pool thread and delivers progress and the result to callbacks through
 * one shared ResultHandler. executeOnExecutor checks that the task has never run, marks it RUNNING
 * and calls onPreExecute on the caller's thread. It then stores the params in the WorkerCallable
 * and submits the TaskFuture. WorkerCallable posts the result as message 1, and ResultHandler
 * calls onPostExecute or onCancelled and sets FINISHED. Progress goes out as message 2 unless the
 * task is cancelled. A task instance runs once.
 */
package me.beldavia.utility;

import android.os.Message;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BackgroundTask<Params, Progress, Result> {
	  private static final int CPU_COUNT;
	  private static final int CORE_POOL_SIZE;
	  private static final int MAXIMUM_POOL_SIZE;
	  private static final ThreadFactory THREAD_FACTORY;
	  private static final BlockingQueue<Runnable> POOL_WORK_QUEUE;
	  public static final Executor THREAD_POOL_EXECUTOR;
	  public static final Executor SERIAL_EXECUTOR;
	  private static final ResultHandler HANDLER;
	  private static volatile Executor sDefaultExecutor;
	  volatile int status;
	  final AtomicBoolean cancelled;
	  final AtomicBoolean taskInvoked;
	  private final AsyncJob<Params, Result> worker;
	  private final FutureTask<Result> future;

	  static {
	    CPU_COUNT = Runtime.getRuntime().availableProcessors();
	    CORE_POOL_SIZE = CPU_COUNT + 2;
	    MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 10;
	    THREAD_FACTORY = new TaskThreadFactory();
	    POOL_WORK_QUEUE = new LinkedBlockingQueue(128);
	    // With 4 CPUs this gives 6 core threads, up to 18 in all, and a queue of 128. Threads
	    // beyond the core start only once the queue is full, and idle ones exit after 1 second. A
	    // submission that finds 18 busy threads and a full queue is rejected with
	    // RejectedExecutionException.
	    THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, 1L, TimeUnit.SECONDS, POOL_WORK_QUEUE, THREAD_FACTORY);
	    SERIAL_EXECUTOR = new PoolSerialExecutor();
	    HANDLER = new ResultHandler();
	    sDefaultExecutor = SERIAL_EXECUTOR;
	  }
	  public BackgroundTask() {
		    this.status = TaskStatus.PENDING;
		    this.cancelled = new AtomicBoolean();
		    this.taskInvoked = new AtomicBoolean();
		    this.worker = new WorkerCallable(this);
		    this.future = new TaskFuture(this, worker);
		  }
	  protected abstract Result doInBackground(Params... params);

	  protected void onPreExecute()
	  {
	  }

	  protected void onPostExecute(Result result)
	  {
	  }

	  protected void onProgressUpdate(Progress... data)
	  {
	  }

	  protected void onCancelled()
	  {
	  }

	  public final boolean isCancelled() {
		    return this.cancelled.get();
		  }

	  public final boolean cancel()
	  {
		    // The flag is set first, so publishProgress stops sending and ResultHandler picks
		    // onCancelled. The future is then cancelled with interruption of a running worker
		    // allowed.
		    this.cancelled.set(true);
		    return this.future.cancel(true);
		  }

	  public final BackgroundTask<Params, Progress, Result> executeInParallel(Params... params)
	  {
		    return executeOnExecutor(THREAD_POOL_EXECUTOR, params);
		  }

		  public final BackgroundTask<Params, Progress, Result> executeOnExecutor(Executor exec, Params... params)
	  {
		    if (this.status != TaskStatus.PENDING) {
		    	// StatusMap turns RUNNING into case 1 and FINISHED into case 2, so a second
		    	// execute call throws in either state.
		    	switch (StatusMap.cases[this.status - 1]){
		    	
		    	case 1:
		    		throw new IllegalStateException("Cannot execute task: the task is already running.");

				case 2:
		            throw new IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)");

				default:
					break;
		    	}
		    }

		    this.status = TaskStatus.RUNNING;

		    onPreExecute();

		    // The params must be stored before submission, because WorkerCallable.call reads them
		    // on the pool thread.
		    this.worker.params = params;
		    exec.execute(this.future);
		    return this;
		  }
	  Result postResult(Result result) {
		    // Wraps the result in a one-element array for TaskResult. Returning it makes it the
		    // future's value as well.
		    Message message = HANDLER.obtainMessage(1, new TaskResult(this, new Object[] { result }));
		    message.sendToTarget();
		    return result;
		  }

	  // Posts the result only when the worker never ran (e.g. the task was cancelled before starting).
	  void postResultIfNotInvoked(Result result) {
		    // taskInvoked is set at the start of WorkerCallable.call, so a run that reached call
		    // never posts twice through this path.
		    if (!this.taskInvoked.get()) {
		      postResult(result);
		    }
		  }

		  protected final void publishProgress(Progress... values) {
		    if (!this.cancelled.get()) {
		      HANDLER.obtainMessage(2, new TaskResult(this, values)).sendToTarget();
		    }
		  }
		  public final int getStatus()
		  {
		    return this.status;
		  }
	}
