/*
 * Adds each item a LoadTask fetched to that task's adapter on the thread it runs on, then notifies
 * the adapter once.
 */
package me.om.app.base;

final class AddItemsRunnable implements Runnable {
    final LoadTask task;

    AddItemsRunnable(LoadTask task) {
        this.task = task;
    }

    @Override
    public final void run()
    {
        for (Object o : task.data)
        {
            task.adapter.add(o);
        }
        task.adapter.notifyDataSetChanged();
    }
}
