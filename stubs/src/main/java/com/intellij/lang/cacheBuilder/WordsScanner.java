/* Stand-in for the IntelliJ Platform interface of this name: splits a file into words for the usages index (the stand-in keeps no index). */
package com.intellij.lang.cacheBuilder;

public interface WordsScanner {
}
