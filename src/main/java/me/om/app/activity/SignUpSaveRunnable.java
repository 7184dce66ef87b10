/*
 * Runnable that registers the activity's nickname through ImageApi.registerVoteActivity. It reads
 * the nickname when it runs, not when it is created.
 */
package me.om.app.activity;

import me.beldavia.api.request.ImageApi;

final class SignUpSaveRunnable
    implements Runnable
{

    final SignUpClickListener owner;

    SignUpSaveRunnable(SignUpClickListener signUpClickListener)
    {
        owner = signUpClickListener;
    }

    @Override
    public final void run()
    {
        ImageApi.registerVoteActivity(owner.activity, owner.activity.nickname);
    }
}
