package com.beldavia.android.common.util;

/**
 * Names a method of a target object to be called by reflection.
 */
public final class Reflection {

    private Reflection() {
    }

    public static class MethodBuilder {
        private final Object target;
        private final String methodName;

        public MethodBuilder(Object target, String methodName) {
            this.target = target;
            this.methodName = methodName;
        }
    }
}
