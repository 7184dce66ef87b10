// Stand-in for the async HTTP library's byte-response handler (com.b.a.a.h): told on the main
// thread when a request starts, as bytes arrive, on success with the body, on failure, and when
// it finishes.
package com.b.a.a;

import java.net.URI;

public abstract class h implements m {
    private volatile URI uri;

    public h() {
    }

    /** The URI of the request this handler serves. */
    public URI a() {
        return uri;
    }

    void setUri(URI uri) {
        this.uri = uri;
    }

    /** The request has started. */
    public void c() {
    }

    /** current of total bytes received (total 0 when unknown). */
    public void a(int current, int total) {
    }

    /** The request succeeded with body. */
    public void a(byte[] body) {
    }

    /** The request failed (no connection, or a status other than 2xx). */
    public void e() {
    }

    /** The request has finished, after success or failure. */
    public void d() {
    }
}
