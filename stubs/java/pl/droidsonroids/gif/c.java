// Stand-in for the GIF library's playback type (pl.droidsonroids.gif.c): running state, rewind
// and stop.
package pl.droidsonroids.gif;

public interface c {
    boolean isRunning();

    /** Rewinds to the first frame. */
    void a();

    void stop();
}
