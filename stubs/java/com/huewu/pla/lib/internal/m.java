// Stand-in for the multi-column list library's item-click listener
// (com.huewu.pla.lib.internal.m): the clicked position.
package com.huewu.pla.lib.internal;

public interface m {
    void a(int position);
}
