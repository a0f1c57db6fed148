/* Stand-in for the IntelliJ Platform class of this name: decodes a host's text into the injected text. */
package com.intellij.psi;

import com.intellij.openapi.util.TextRange;

public abstract class LiteralTextEscaper<T extends PsiLanguageInjectionHost> {
    protected final T myHost;

    protected LiteralTextEscaper(T host) { myHost = host; }

    /** Appends the decoded text of the range to outChars; false when the text cannot be decoded. */
    public abstract boolean decode(TextRange rangeInsideHost, StringBuilder outChars);

    /** Maps text one character to one. */
    public static <T extends PsiLanguageInjectionHost> LiteralTextEscaper<T> createSimple(T host) {
        return new LiteralTextEscaper<>(host) {
            @Override public boolean decode(TextRange range, StringBuilder outChars) {
                outChars.append(range.substring(myHost.getText()));
                return true;
            }
        };
    }
}
