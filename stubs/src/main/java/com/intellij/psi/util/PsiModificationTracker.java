/* Stand-in for the IntelliJ Platform interface of this name: a cache dependency token. */
package com.intellij.psi.util;

public interface PsiModificationTracker {
    Object MODIFICATION_COUNT = "PSI_MODIFICATION_COUNT";
}
