/* Stand-in for the IntelliJ Platform class of this name: a set of element types. */
package com.intellij.psi.tree;

import com.intellij.psi.TokenType;

import java.util.Set;

public final class TokenSet {
    public static final TokenSet EMPTY = new TokenSet(Set.of());
    public static final TokenSet WHITE_SPACE = create(TokenType.WHITE_SPACE);
    private final Set<IElementType> types;

    private TokenSet(Set<IElementType> types) { this.types = types; }

    public static TokenSet create(IElementType... types) { return new TokenSet(Set.of(types)); }
    public boolean contains(IElementType type) { return type != null && types.contains(type); }
}
