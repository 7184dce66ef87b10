// Stand-in for the async HTTP library's response-handler type (com.b.a.a.m).
package com.b.a.a;

public interface m {
}
