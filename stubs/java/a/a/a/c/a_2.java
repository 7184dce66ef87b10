// Stand-in for the zip library's exception (a.a.a.c.a_2): an archive that can't be read or
// extracted.
package a.a.a.c;

import archive.zip.core.exception.ExtractException;

public class a_2 extends ExtractException {
    public a_2(String message) {
        super(message);
    }

    public a_2(String message, Throwable cause) {
        super(message, cause);
    }
}
