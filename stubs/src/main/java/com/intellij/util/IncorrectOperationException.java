/* Stand-in for the IntelliJ Platform class of this name. */
package com.intellij.util;

public class IncorrectOperationException extends RuntimeException {
    public IncorrectOperationException() {}
    public IncorrectOperationException(String message) { super(message); }
}
