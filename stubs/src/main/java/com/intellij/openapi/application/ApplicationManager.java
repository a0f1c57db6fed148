/* Stand-in for the IntelliJ Platform class of this name: the application; invokeLater runs the task after the current command. */
package com.intellij.openapi.application;

import standin.Ide;

public final class ApplicationManager {
    private static final Application APPLICATION = new Application();

    private ApplicationManager() {}

    public static Application getApplication() { return APPLICATION; }

    public static final class Application {
        public void invokeLater(Runnable task) { Ide.invokeLater(task); }
    }
}
