/*
 * Waits five seconds, counts updatable apps on this background thread, then sends the count as an
 * empty message's what to the activity's redFlagController if one is set. An interrupted sleep is
 * logged and the count still runs.
 */
package me.om.app.activity;

final class SplashThread extends Thread {

	final MainActivity activity;
	
	SplashThread(MainActivity act) {
		super();
		activity = act;
	}

	
    @Override
    public final void run() {
        super.run();
        try{
        	Thread.sleep(5000); 
        }
        catch (InterruptedException e) {
			e.printStackTrace();
		}
        int msgWhat = activity.countUpdatableApps();
        if (activity.redFlagController != null) {
            activity.redFlagController.sendEmptyMessage(msgWhat);
        }
    }
}
