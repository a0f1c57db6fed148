/* Stand-in for the IntelliJ Platform interface of this name: an editor showing a document. */
package com.intellij.openapi.editor;

public interface Editor {
    Document getDocument();
}
