/* Stand-in for the IntelliJ Platform class of this name: the context a pattern match hands its provider (unused here, so empty). */
package com.intellij.util;

public class ProcessingContext {
}
