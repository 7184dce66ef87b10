// Stand-in for the zip library's completion callback (archive.zip.core.listener.CompletionListener):
// called once every entry has been extracted.
package archive.zip.core.listener;

import archive.zip.core.progress.ExtractTask;

public interface CompletionListener {
    void onComplete(ExtractTask task);
}
