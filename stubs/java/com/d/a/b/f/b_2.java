// Stand-in for the image loader's progress listener (com.d.a.b.f.b_2): bytes read so far and
// the total length, called on the main thread while an image downloads.
package com.d.a.b.f;

public interface b_2 {
    void a(int current, int total);
}
