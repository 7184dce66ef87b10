// Stand-in for the animation library's animator listener (com.c.a.b_2): a start, b end,
// c cancel, d repeat.
package com.c.a;

public interface b_2 {
    void a(a_2 animator);

    void b(a_2 animator);

    void c(a_2 animator);

    void d(a_2 animator);
}
