/* Stand-in for the IntelliJ Platform class of this name: the browser prints the address it would open and connects to nothing. */
package com.intellij.ide.browsers;

import standin.Ide;

public final class BrowserLauncher {
    private static final BrowserLauncher INSTANCE = new BrowserLauncher();

    private BrowserLauncher() {}

    public static BrowserLauncher getInstance() {
        return INSTANCE;
    }

    public void open(String url) {
        Ide.out().println("browser: open " + url);
    }
}
