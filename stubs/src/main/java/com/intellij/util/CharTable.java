/* Stand-in for the IntelliJ Platform interface of this name: interns leaf text (the stand-in keeps text as it is). */
package com.intellij.util;

public interface CharTable {
    CharTable PLAIN = text -> text.toString();

    CharSequence intern(CharSequence text);
}
