/* Stand-in for the IntelliJ Platform enum of this name: the thread an action's update asks for (the stand-in has one). */
package com.intellij.openapi.actionSystem;

public enum ActionUpdateThread { BGT, EDT }
