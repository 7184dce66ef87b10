/*
 * Owns at most one LoadTask for an adapter. startTask does nothing while a task is held.
 * cancelTask cancels a task that is still live and always forgets it, which allows the next start.
 * When the executor rejects a start, the error is only printed.
 */
package me.om.app.base;

import java.util.concurrent.RejectedExecutionException;

import me.beldavia.utility.TaskStatus;

final class LoadTaskController
{
    final BaseArrayAdapter adapter;

    private LoadTask task;

    LoadTaskController(BaseArrayAdapter adapter) {
        this.adapter = adapter;
        task = null;
    }

    protected final void cancelTask()
    {
        if (task != null && (!task.isCancelled() || task.getStatus() == TaskStatus.RUNNING)) {
            task.cancel();
        }
        task = null;
    }

    protected final void startTask()
    {
        if (task == null)
        {
            try {
                task = new LoadTask(adapter);
                task.executeInParallel(new Void[0]);
            } catch (RejectedExecutionException e) {
                e.printStackTrace();
            }
        }
    }
}
