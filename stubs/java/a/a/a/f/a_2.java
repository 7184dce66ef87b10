// Stand-in for the zip library's progress monitor (a.a.a.f.a_2): percent of the bytes extracted,
// and a stop flag the extraction checks between blocks.
package a.a.a.f;

import archive.zip.core.progress.ExtractTask;

public class a_2 implements ExtractTask {
    private volatile long total;
    private volatile long done;
    private volatile boolean stopped;

    public a_2() {
    }

    @Override
    public int getPercent() {
        long t = total;
        if (t <= 0) {
            return 0;
        }
        return (int) Math.min(100L, done * 100L / t);
    }

    @Override
    public void stop() {
        stopped = true;
    }

    /** Starts a new extraction of total bytes. */
    public void begin(long total) {
        this.total = total;
        this.done = 0;
        this.stopped = false;
    }

    public void add(long bytes) {
        done += bytes;
    }

    /** Marks the extraction complete (100 percent). */
    public void finish() {
        if (total <= 0) {
            total = 1;
        }
        done = total;
    }

    public boolean isStopped() {
        return stopped;
    }
}
