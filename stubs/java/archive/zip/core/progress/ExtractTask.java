// Stand-in for the zip library's progress type (archive.zip.core.progress.ExtractTask): how far
// an extraction has got, and a way to stop it.
package archive.zip.core.progress;

public interface ExtractTask {
    /** Percent of the bytes written so far, 0 to 100. */
    int getPercent();

    /** Stops the extraction at the next block. */
    void stop();
}
