/*
 * Static shortcut that creates a MethodBuilder for the given target object and method name.
 */
package com.beldavia.reflection;

import com.beldavia.android.common.util.Reflection.MethodBuilder;

public final class ReflectionHelper {
	
	protected static ReflectionHelper instance = new ReflectionHelper();
	
	public static MethodBuilder newBuilder(Object target, String methodName) {
		return new MethodBuilder(target, methodName);
	}
	
}
