/* Stand-in for the IntelliJ Platform interface of this name: which kinds of declaration a processor takes. */
package com.intellij.psi.scope;

import com.intellij.openapi.util.Key;

public interface ElementClassHint {
    Key<ElementClassHint> KEY = Key.create("ElementClassHint");

    enum DeclarationKind { CLASS, METHOD, VARIABLE }

    boolean shouldProcess(DeclarationKind kind);
}
