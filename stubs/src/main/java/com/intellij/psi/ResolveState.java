/* Stand-in for the IntelliJ Platform class of this name: the state passed along a resolve walk (nothing here sets any). */
package com.intellij.psi;

public final class ResolveState {
    private static final ResolveState INITIAL = new ResolveState();

    private ResolveState() {}

    public static ResolveState initial() { return INITIAL; }
}
