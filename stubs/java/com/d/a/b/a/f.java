// Stand-in for the image loader's target size (com.d.a.b.a.f): width and height in pixels.
package com.d.a.b.a;

public final class f {
    private final int width;
    private final int height;

    public f(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int a() {
        return width;
    }

    public int b() {
        return height;
    }
}
