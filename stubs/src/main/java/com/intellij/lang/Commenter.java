/* Stand-in for the IntelliJ Platform interface of this name: a language's comment markers. */
package com.intellij.lang;

public interface Commenter {
    String getLineCommentPrefix();
    String getBlockCommentPrefix();
    String getBlockCommentSuffix();
    String getCommentedBlockCommentPrefix();
    String getCommentedBlockCommentSuffix();
}
