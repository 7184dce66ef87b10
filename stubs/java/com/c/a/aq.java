// Stand-in for the animation library's update listener (com.c.a.aq): called on every frame.
package com.c.a;

public interface aq {
    void a(aj animation);
}
