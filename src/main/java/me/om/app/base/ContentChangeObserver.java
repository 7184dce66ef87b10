/*
 * Content observer owned by a BaseViewPagerFragment; onChange reads the owner's
 * pagerObserverTarget.
 */
package me.om.app.base;

import android.database.ContentObserver;
import android.os.Handler;

final class ContentChangeObserver extends ContentObserver
{

    public ContentChangeObserver(BaseViewPagerFragment fragment)
    {
        // new Handler() binds to the calling thread's Looper, so the owning fragment must be
        // constructed on a thread that has one.
        super(new Handler());
        owner = fragment;
    }

    @Override
    public final void onChange(boolean flag) {
        super.onChange(flag);
        if(owner.pagerObserverTarget != null)
        {
            RefreshTarget target = owner.pagerObserverTarget;
        }
    }

    final BaseViewPagerFragment owner;
}
