// Stand-in for the zip library's checked error (archive.zip.core.exception.ExtractException).
package archive.zip.core.exception;

public class ExtractException extends Exception {
    public ExtractException(String message) {
        super(message);
    }

    public ExtractException(String message, Throwable cause) {
        super(message, cause);
    }
}
