/*
 * Maps GHTML tag names to Groovy component files in the elements directory of the nearest
 * launchpad ancestor. elementsDir finds that directory, resolve and names scan its non-directory
 * .groovy children, and matches uses toKebabCase to compare a tag with a file's base name. The
 * reserved-name sets are not consulted here.
 */
package dev.spaceport.ghtml.element;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Resolves {@code launchpad/elements/*.groovy} — the components used in GHTML. The block
 * generators and framework tags are reserved names.
 */
public final class GhtmlElements {

  /** Built-in block generators — never user component files. */
  public static final Set<String> BUILTIN_GENERATORS =
      Set.of("repeat", "flag", "if", "else", "elseif", "each");

  /** Framework tags, not components. */
  public static final Set<String> FRAMEWORK_TAGS = Set.of("prime", "javascript");

  private GhtmlElements() {}

  /** {@code <launchpad>/elements}, located from the nearest {@code launchpad} ancestor of the file. */
  @Nullable
  public static VirtualFile elementsDir(@NotNull PsiElement context) {
    PsiFile file = context.getContainingFile();
    if (file == null) return null;
    VirtualFile vf = file.getOriginalFile().getVirtualFile();
    VirtualFile dir = vf == null ? null : vf.getParent();
    while (dir != null) {
      // The upward walk stops at the first launchpad, so the innermost one wins; if that one has
      // no elements child the result is null and no higher launchpad is tried.
      if ("launchpad".equals(dir.getName())) return dir.findChild("elements");
      dir = dir.getParent();
    }
    return null;
  }

  /** The {@code .groovy} file backing {@code <name>}, or {@code null} if there is none. */
  @Nullable
  public static VirtualFile resolve(@NotNull PsiElement context, @NotNull String name) {
    VirtualFile dir = elementsDir(context);
    if (dir == null) return null;
    for (VirtualFile child : dir.getChildren()) {
      // Children are tried in getChildren order and the first match is returned, so when two files
      // match the same tag, whichever comes first wins.
      if (isElementFile(child) && matches(name, child.getNameWithoutExtension())) return child;
    }
    return null;
  }

  /** Every available element, in kebab-case. */
  @NotNull
  public static List<String> names(@NotNull PsiElement context) {
    VirtualFile dir = elementsDir(context);
    List<String> out = new ArrayList<>();
    if (dir == null) return out;
    for (VirtualFile child : dir.getChildren()) {
      if (isElementFile(child)) out.add(toKebabCase(child.getNameWithoutExtension()));
    }
    return out;
  }

  /**
   * Whether {@code tagName} names the component {@code baseName} (PascalCase), compared
   * case-insensitively in kebab-case or as-is.
   */
  public static boolean matches(@NotNull String tagName, @NotNull String baseName) {
    // For base AttrFlag, attr-flag matches through the kebab form and ATTRFLAG through the direct
    // comparison.
    return tagName.equalsIgnoreCase(toKebabCase(baseName)) || tagName.equalsIgnoreCase(baseName);
  }

  /** {@code AttrFlag} -> {@code attr-flag}. */
  @NotNull
  public static String toKebabCase(@NotNull String name) {
    // HTMLPage: the first pass (lower-case letter or digit before a capital) changes nothing, the
    // second (acronym before a capitalised word) gives HTML-Page, then html-page.
    return name.replaceAll("([a-z0-9])([A-Z])", "$1-$2")
        .replaceAll("([A-Z]+)([A-Z][a-z])", "$1-$2")
        .toLowerCase();
  }

  private static boolean isElementFile(VirtualFile f) {
    return !f.isDirectory() && "groovy".equalsIgnoreCase(f.getExtension());
  }
}
