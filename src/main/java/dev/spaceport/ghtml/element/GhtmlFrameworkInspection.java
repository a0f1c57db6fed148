/*
 * Checks each .ghtml file by running regular expressions over its whole text. It flags payload
 * tags other than the exact <payload/>, flags a *_wrapper.ghtml file with no exact slot, and flags
 * g:prime src values that GhtmlParts cannot resolve. Matching is textual, so tags inside comments
 * or strings are checked too.
 */
package dev.spaceport.ghtml.element;

import com.intellij.codeInspection.LocalInspectionTool;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiFile;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

/**
 * GHTML-level checks: exact payload slot semantics, required wrapper payload, and primed part
 * resolution.
 */
public final class GhtmlFrameworkInspection extends LocalInspectionTool {

  private static final String PAYLOAD_SLOT = "<payload/>";

  /**
   * Matches opening, closing and self-closing payload tags with any attributes; \b keeps longer
   * names such as <payloads> out, so <payload />, <payload> and </payload> are all flagged.
   */
  private static final Pattern PAYLOAD_TAG = Pattern.compile("</?payload\\b[^>]*>");

  /**
   * The lazy [^>]*? keeps the src search inside one g:prime tag; group 1 is the value, which ends
   * at the first quote of either kind.
   */
  private static final Pattern PRIME_SRC =
      Pattern.compile("<g:prime\\b[^>]*?src\\s*=\\s*[\"']([^\"']+)[\"']");

  @Override
  public @NotNull PsiElementVisitor buildVisitor(
      @NotNull ProblemsHolder holder, boolean isOnTheFly) {
    return new PsiElementVisitor() {
      @Override
      public void visitFile(@NotNull PsiFile file) {
        VirtualFile vf = file.getViewProvider().getVirtualFile();
        if (!"ghtml".equalsIgnoreCase(vf.getExtension())) return;
        String text = file.getText();

        boolean hasExactSlot = false;
        Matcher tags = PAYLOAD_TAG.matcher(text);
        while (tags.find()) {
          if (PAYLOAD_SLOT.equals(tags.group())) {
            hasExactSlot = true;
            continue;
          }
          holder.registerProblem(
              file,
              new TextRange(tags.start(), tags.end()),
              "Spaceport substitutes only the exact self-closing tag <payload/>; '"
                  + tags.group()
                  + "' is left as literal markup.");
        }

        // The name check is case-sensitive while the extension check above is not; the non-empty
        // test keeps the range below within the text.
        if (!text.isEmpty() && vf.getName().endsWith("_wrapper.ghtml") && !hasExactSlot) {
          // The warning spans the first line; Math.max(1, end) keeps a one-character range when
          // the file starts with a newline.
          int lineEnd = text.indexOf('\n');
          int end = lineEnd < 0 ? text.length() : lineEnd;
          holder.registerProblem(
              file,
              new TextRange(0, Math.max(1, end)),
              "Vessel has no <payload/> slot; Spaceport returns 501 when it renders "
                  + "this wrapper.");
        }

        Matcher primes = PRIME_SRC.matcher(text);
        while (primes.find()) {
          String src = primes.group(1);
          if (GhtmlParts.resolve(file, src) == null) {
            holder.registerProblem(
                file,
                new TextRange(primes.start(1), primes.end(1)),
                "Cannot resolve primed part '" + src + "'.");
          }
        }
      }
    };
  }
}
