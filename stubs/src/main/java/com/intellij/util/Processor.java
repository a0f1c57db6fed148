/* Stand-in for the IntelliJ Platform interface of this name: a callback that returns false to stop. */
package com.intellij.util;

@FunctionalInterface
public interface Processor<T> {
    boolean process(T t);
}
