/*
 * Finds the file a g:prime src names. primeSrc reads the src attribute from the source text right
 * after a prime tag, and resolve looks the path up under three bases in turn, returning the first
 * hit.
 */
package dev.spaceport.ghtml.element;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import dev.spaceport.ghtml.psi.GhtmlElementTagImpl;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Resolves {@code <g:prime src="...">} against the framework's part roots. */
public final class GhtmlParts {

  private static final Pattern SRC = Pattern.compile("src\\s*=\\s*[\"']([^\"']+)[\"']");

  private GhtmlParts() {}

  /** The {@code src="..."} of a prime tag, or {@code null} if unreadable. */
  @Nullable
  public static String primeSrc(@NotNull GhtmlElementTagImpl tag) {
    PsiFile file = tag.getContainingFile();
    if (file == null) return null;
    String text = file.getText();
    // The search starts where the tag's PSI range ends and stops at the next '>', so src must
    // appear before any '>' in the tag, even one inside a quoted value.
    int start = tag.getTextRange().getEndOffset();
    int close = text.indexOf('>', start);
    if (close < 0) return null;
    Matcher m = SRC.matcher(text.substring(start, close));
    return m.find() ? m.group(1) : null;
  }

  /**
   * Resolves {@code src} relative to the file's own directory, then the nearest ancestor named
   * {@code parts}, then {@code <launchpad>/parts}.
   */
  @Nullable
  public static VirtualFile resolve(@NotNull PsiElement context, @NotNull String src) {
    PsiFile file = context.getContainingFile();
    VirtualFile self = file == null ? null : file.getOriginalFile().getVirtualFile();
    VirtualFile dir = self == null ? null : self.getParent();

    // For launchpad/pages/home.ghtml with src nav/bar.ghtml this tries
    // launchpad/pages/nav/bar.ghtml, then a parts ancestor if any, then
    // launchpad/parts/nav/bar.ghtml.
    VirtualFile hit = find(dir, src);
    if (hit != null) return hit;

    hit = find(ancestor(dir, "parts"), src);
    if (hit != null) return hit;

    VirtualFile launchpad = ancestor(dir, "launchpad");
    return launchpad == null ? null : find(launchpad.findChild("parts"), src);
  }

  @Nullable
  private static VirtualFile find(@Nullable VirtualFile base, @NotNull String relative) {
    return base == null ? null : base.findFileByRelativePath(relative);
  }

  @Nullable
  private static VirtualFile ancestor(@Nullable VirtualFile dir, @NotNull String name) {
    // The search includes dir itself, and a null dir (no containing file or virtual file) makes
    // every lookup return null.
    while (dir != null) {
      if (name.equals(dir.getName())) return dir;
      dir = dir.getParent();
    }
    return null;
  }
}
