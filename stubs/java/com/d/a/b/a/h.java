// Stand-in for the image loader's task order (com.d.a.b.a.h): a runs queued loads first in,
// first out; b runs the newest request first (rows on screen now before rows scrolled past).
package com.d.a.b.a;

public enum h {
    a,
    b
}
