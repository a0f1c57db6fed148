/*
 * Lets find-usages run only on GhtmlElementTagImpl elements, labels them Spaceport element, and
 * uses the tag's element name as both the descriptive name and the node text.
 */
package dev.spaceport.ghtml.element;

import com.intellij.lang.cacheBuilder.WordsScanner;
import com.intellij.lang.findUsages.FindUsagesProvider;
import com.intellij.psi.PsiElement;

import dev.spaceport.ghtml.psi.GhtmlElementTagImpl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Minimal find-usages support for element tags. */
public final class GhtmlFindUsagesProvider implements FindUsagesProvider {

  @Override
  public @Nullable WordsScanner getWordsScanner() {
    return null;
  }

  @Override
  public boolean canFindUsagesFor(@NotNull PsiElement element) {
    return element instanceof GhtmlElementTagImpl;
  }

  @Override
  public @Nullable String getHelpId(@NotNull PsiElement element) {
    return null;
  }

  @Override
  public @NotNull String getType(@NotNull PsiElement element) {
    return "Spaceport element";
  }

  @Override
  public @NotNull String getDescriptiveName(@NotNull PsiElement element) {
    // Any other element gets an empty string, so getNodeText, which delegates here, never returns
    // null.
    return element instanceof GhtmlElementTagImpl tag ? tag.getElementName() : "";
  }

  @Override
  public @NotNull String getNodeText(@NotNull PsiElement element, boolean useFullName) {
    // useFullName is ignored, so the short and full forms are the same text.
    return getDescriptiveName(element);
  }
}
