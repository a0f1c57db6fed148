/* Stand-in for the IntelliJ Platform enum of this name: how a problem shows; GENERIC_ERROR_OR_WARNING takes the inspection's level. */
package com.intellij.codeInspection;

public enum ProblemHighlightType { GENERIC_ERROR_OR_WARNING, WARNING, WEAK_WARNING, ERROR }
