/* Stand-in for the IntelliJ Platform class of this name: base class of hand-written lexers. */
package com.intellij.lexer;

public abstract class LexerBase extends Lexer {
}
