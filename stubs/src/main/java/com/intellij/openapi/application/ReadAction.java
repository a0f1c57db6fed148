/* Stand-in for the IntelliJ Platform class of this name: the stand-in has one thread, so the action runs at once. */
package com.intellij.openapi.application;

public final class ReadAction {
    private ReadAction() {}

    public interface Computation<T, E extends Throwable> {
        T compute() throws E;
    }

    public static <T, E extends Throwable> T compute(Computation<T, E> action) throws E { return action.compute(); }
}
