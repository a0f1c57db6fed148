/* Stand-in for the IntelliJ Platform interface of this name: a condition on an object (here, a PSI element). */
package com.intellij.patterns;

public interface ElementPattern<T> {
    boolean accepts(Object o);
}
