/* Stand-in for the IntelliJ Platform enum of this name: the kind of completion asked for. */
package com.intellij.codeInsight.completion;

public enum CompletionType { BASIC, SMART }
