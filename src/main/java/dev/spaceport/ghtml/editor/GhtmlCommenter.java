/*
 * Gives the editor's comment and uncomment actions the GHTML line and block comment delimiters.
 */
package dev.spaceport.ghtml.editor;

import com.intellij.lang.Commenter;

import org.jetbrains.annotations.Nullable;

/**
 * Line / block comments for Spaceport GHTML:
 * <ul>
 *   <li>{@code ///} starts a line comment.</li>
 *   <li>{@code <%--} ... {@code --%>} is a block comment.</li>
 * </ul>
 */
public final class GhtmlCommenter implements Commenter {
    @Override
    public @Nullable String getLineCommentPrefix() {
        return "///";
    }

    @Override
    public @Nullable String getBlockCommentPrefix() {
        return "<%--";
    }

    @Override
    public @Nullable String getBlockCommentSuffix() {
        return "--%>";
    }

    @Override
    public @Nullable String getCommentedBlockCommentPrefix() {
        // Null gives no replacement for block comment markers found inside a block being
        // commented, so existing markers there are left as they are.
        return null;
    }

    @Override
    public @Nullable String getCommentedBlockCommentSuffix() {
        return null;
    }
}
