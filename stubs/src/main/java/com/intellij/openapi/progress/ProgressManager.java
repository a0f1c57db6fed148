/* Stand-in for the IntelliJ Platform class of this name: nothing is ever cancelled in the stand-in. */
package com.intellij.openapi.progress;

public final class ProgressManager {
    private ProgressManager() {}

    public static void checkCanceled() {}
}
