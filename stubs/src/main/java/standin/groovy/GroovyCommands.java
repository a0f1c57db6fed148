/* Stand-in IDE: the Groovy branch of `goto` and `complete` — names in Groovy code (a .groovy file, or a template's Groovy view) through the resolver. */
package standin.groovy;

import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.io.PrintStream;
import java.util.List;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.jetbrains.plugins.groovy.GroovyLanguage;
import org.jetbrains.plugins.groovy.lang.psi.GroovyFile;
import org.jetbrains.plugins.groovy.lang.psi.api.statements.GrVariable;
import org.jetbrains.plugins.groovy.lang.psi.api.statements.expressions.GrReferenceExpression;
import org.jetbrains.plugins.groovy.lang.psi.api.statements.typedef.members.GrMethod;
import org.jetbrains.plugins.groovy.lang.psi.impl.synthetic.GrLightMethodBuilder;
import org.jetbrains.plugins.groovy.lang.psi.impl.synthetic.GrLightVariable;

import standin.Ide;

public final class GroovyCommands {
    private GroovyCommands() {}

    /** Prints what the Groovy name at the offset resolves to; false when there is no Groovy name there. */
    public static boolean gotoAt(PsiFile file, int offset) {
        GrReferenceExpression ref = referenceAt(file.getViewProvider().getPsi(GroovyLanguage.INSTANCE), offset);
        if (ref == null) return false;
        PrintStream out = Ide.out();
        out.println("Groovy " + (Resolver.isCall(ref) ? "call " : "reference ") + Ide.quote(ref.getReferenceName()) + " at "
                + Ide.position(file.getVirtualFile(), ((GrPsi.Node) ref).nameLeaf(true).getTextRange().getStartOffset()) + qualifier(ref) + ":");
        List<Resolver.Hit> hits = Resolver.resolve(ref, ref.getReferenceName());
        if (hits.isEmpty()) out.println("  unresolved");
        hits.forEach(h -> out.println("  -> " + describe(h, ref)));
        return true;
    }

    /** Prints the Groovy names that resolve at the offset, found in a copy with a dummy identifier there; false outside Groovy names. */
    public static boolean completeAt(PsiFile file, int offset) {
        FileViewProvider original = file.getViewProvider();
        if (!(original.getPsi(GroovyLanguage.INSTANCE) instanceof GroovyFile)) return false;
        GrReferenceExpression ref = referenceAt(Ide.completionCopy(original, offset).getPsi(GroovyLanguage.INSTANCE), offset);
        String name = ref == null ? "" : ref.getReferenceName();
        int dummy = name.indexOf(Ide.DUMMY_IDENTIFIER.trim());
        if (dummy < 0) return false;
        String prefix = name.substring(0, dummy);
        TreeMap<String, String> shown = new TreeMap<>();
        for (Resolver.Hit h : Resolver.resolve(ref, null)) {
            if (h.name().startsWith(prefix) && !h.name().contains(Ide.DUMMY_IDENTIFIER.trim())) shown.merge(h.name() + " " + kind(h.element()), describe(h, ref), (a, b) -> a);
        }
        PrintStream out = Ide.out();
        out.println("Groovy completion at " + Ide.position(file.getVirtualFile(), offset) + ", prefix " + Ide.quote(prefix) + qualifier(ref) + ":");
        if (shown.isEmpty()) out.println("  no names");
        shown.values().forEach(line -> out.println("  " + line));
        return true;
    }

    /** The reference whose name is at the offset (or just before it), in the Groovy view. */
    static GrReferenceExpression referenceAt(PsiFile view, int offset) {
        if (!(view instanceof GroovyFile)) return null;
        for (int at : new int[]{offset, offset - 1}) {
            PsiElement leaf = view.findElementAt(at);
            if (leaf != null && leaf.getParent() instanceof GrReferenceExpression r && leaf == ((GrPsi.Node) r).nameLeaf(true)) return r;
        }
        return null;
    }

    private static String qualifier(GrReferenceExpression ref) {
        return ref.isQualified() ? " on " + Resolver.qualifierType(ref).getCanonicalText() : "";
    }

    private static String kind(PsiElement e) {
        return e instanceof PsiClass ? "class" : e instanceof GrMethod || e instanceof GrLightMethodBuilder ? "method" : "variable";
    }

    /** Kind, name, type, origin info and where it was found; a source declaration also its position. */
    static String describe(Resolver.Hit h, GrReferenceExpression place) {
        PsiElement e = h.element();
        String s = kind(e) + " " + (e instanceof PsiClass c ? c.getQualifiedName() : h.name());
        if (e instanceof GrLightMethodBuilder m) {
            s += m.getParameters().stream().map(p -> p.type().getCanonicalText() + " " + p.name()).collect(Collectors.joining(", ", "(", ")"));
        }
        if (!(e instanceof PsiClass)) s += ": " + Resolver.typeOf(e, place).getCanonicalText();
        if (e instanceof LightElement l && l.getOriginInfo() != null) s += ", origin " + Ide.quote(l.getOriginInfo());
        if (e instanceof GrLightVariable v && v.getNavigationElement() instanceof PsiFile f) s += ", navigates to " + Ide.path(f.getVirtualFile());
        PsiElement id = e instanceof GrVariable v ? v.getNameIdentifierGroovy() : e instanceof GrMethod m ? m.getNameIdentifierGroovy()
                : e instanceof GrPsi.TypeDefinition t ? t.getNameIdentifierGroovy() : null;
        if (id != null) s += ", at " + Ide.position(id.getContainingFile().getVirtualFile(), id.getTextRange().getStartOffset());
        return s + " (" + h.via() + ")";
    }
}
