/* Stand-in for the IntelliJ Platform class of this name: the stand-in has one thread, so the action runs at once. */
package com.intellij.openapi.application;

public final class WriteAction {
    private WriteAction() {}

    public interface Action<E extends Throwable> {
        void run() throws E;
    }

    public static <E extends Throwable> void run(Action<E> action) throws E { action.run(); }
}
