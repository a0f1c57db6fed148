/*
 * Stand-in IDE: the Groovy resolver for a reference expression. It asks, in order, the declarations above
 * it, the file's imports (its own and the registered import contributors') and the
 * registered members contributors, with the qualifier's type taken from literals and declared types.
 */
package standin.groovy;

import com.intellij.openapi.util.Key;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiType;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.ElementClassHint;
import com.intellij.psi.scope.ElementClassHint.DeclarationKind;
import com.intellij.psi.scope.NameHint;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.groovy.ast.ClassNode;
import org.codehaus.groovy.ast.ImportNode;
import org.codehaus.groovy.ast.MethodNode;
import org.codehaus.groovy.ast.Variable;
import org.codehaus.groovy.ast.expr.ClosureExpression;
import org.codehaus.groovy.ast.expr.ConstantExpression;
import org.codehaus.groovy.ast.expr.Expression;
import org.codehaus.groovy.ast.expr.GStringExpression;
import org.codehaus.groovy.ast.expr.ListExpression;
import org.codehaus.groovy.ast.expr.MapExpression;
import org.codehaus.groovy.ast.expr.MethodCallExpression;
import org.codehaus.groovy.ast.expr.PropertyExpression;
import org.jetbrains.plugins.groovy.lang.psi.GroovyFile;
import org.jetbrains.plugins.groovy.lang.psi.api.statements.GrVariable;
import org.jetbrains.plugins.groovy.lang.psi.api.statements.GrVariableDeclaration;
import org.jetbrains.plugins.groovy.lang.psi.api.statements.expressions.GrReferenceExpression;
import org.jetbrains.plugins.groovy.lang.psi.api.statements.typedef.GrTypeDefinition;
import org.jetbrains.plugins.groovy.lang.psi.api.statements.typedef.members.GrMethod;
import org.jetbrains.plugins.groovy.lang.psi.impl.synthetic.GrLightMethodBuilder;
import org.jetbrains.plugins.groovy.lang.psi.impl.synthetic.GrLightVariable;
import org.jetbrains.plugins.groovy.lang.resolve.NonCodeMembersContributor;
import org.jetbrains.plugins.groovy.lang.resolve.imports.GrImportContributor;
import org.jetbrains.plugins.groovy.lang.resolve.imports.GroovyImport;
import org.jetbrains.plugins.groovy.lang.resolve.imports.StarImport;

import standin.Plugin;

/**
 * Resolves a Groovy reference in three steps: earlier declarations in enclosing scopes, then class
 * imports, then non-code members contributors. The first step that yields hits ends the search,
 * and a null name gathers from all three. Qualifier types come only from literals and declared
 * types, with no inference from assignments or data flow as the Groovy plugin does.
 */
public final class Resolver {
    /** A declaration the name resolves to, and how it was found. */
    public record Hit(PsiElement element, String name, String via) {}

    private record Source(GroovyImport anImport, String via) {}

    static final String OBJECT = "java.lang.Object";

    private final GrReferenceExpression ref;
    private final String name;
    private final List<Hit> hits = new ArrayList<>();

    private Resolver(GrReferenceExpression ref, String name) {
        this.ref = ref;
        this.name = name;
    }

    /** What the name resolves to there: the first source's hits; with a null name, every name from every source. */
    public static List<Hit> resolve(GrReferenceExpression ref, String name) {
        Resolver r = new Resolver(ref, name);
        if (!ref.isQualified()) {
            r.declarations();
            // Only the file's own imports and contributed imports are searched. Groovy's default
            // imports (java.lang, java.util, groovy.lang and the others) are not consulted, so an
            // unqualified JDK class name resolves only through a contributor.
            if (name == null || r.hits.isEmpty()) r.imports();
        }
        if (name == null || r.hits.isEmpty()) r.members();
        return r.hits;
    }

    /** Whether the reference is the name of a method call. */
    public static boolean isCall(GrReferenceExpression ref) { return ref instanceof GrPsi.Node n && n.ast() instanceof MethodCallExpression; }

    private boolean wanted(DeclarationKind kind) {
        return name == null || (isCall(ref) ? kind != DeclarationKind.CLASS : kind != DeclarationKind.METHOD);
    }

    private void add(PsiElement e, String n, DeclarationKind kind, String via) {
        if (n != null && (name == null || name.equals(n)) && wanted(kind)) hits.add(new Hit(e, n, via));
    }

    private void declarations() {
        int at = ref.getTextRange().getStartOffset();
        for (PsiElement scope = ref.getParent(); scope != null; scope = scope instanceof PsiFile ? null : scope.getParent()) {
            for (PsiElement c : scope.getChildren()) {
                boolean above = c.getTextRange().getEndOffset() <= at;
                if (c instanceof GrVariableDeclaration d && above) {
                    for (GrVariable v : d.getVariables()) add(v, v.getName(), DeclarationKind.VARIABLE, "declaration");
                } else if (c instanceof GrVariable v && above) {
                    add(v, v.getName(), DeclarationKind.VARIABLE, "parameter");
                } else if (c instanceof GrMethod m) {
                    add(m, m.getName(), DeclarationKind.METHOD, "declaration");
                } else if (c instanceof GrTypeDefinition t) {
                    add(t, t.getName(), DeclarationKind.CLASS, "declaration");
                }
            }
        }
    }

    private void imports() {
        if (!(ref.getContainingFile() instanceof GroovyFile file)) return;
        for (Source s : importSources(file)) {
            String fqn = s.anImport().classFqnFor(name);
            JdkClass c = fqn == null ? null : JdkClass.find(ref.getManager(), fqn);
            if (c != null && hits.stream().noneMatch(h -> h.name().equals(c.getName()))) add(c, c.getName(), DeclarationKind.CLASS, s.via());
        }
    }

    /** The file's own imports, then the registered import contributors'. */
    private static List<Source> importSources(GroovyFile file) {
        List<Source> sources = new ArrayList<>();
        for (GrPsi.Import i : PsiTreeUtil.findChildrenOfType(file, GrPsi.Import.class)) {
            ImportNode n = (ImportNode) i.ast();
            String fqn = i.getImportFqn();
            // Static imports are skipped entirely, so names they bring in resolve neither as
            // classes nor as members, unlike in Groovy itself.
            if (!n.isStatic()) sources.add(new Source(n.isStar() ? new StarImport(fqn) : s -> s == null || s.equals(n.getAlias()) ? fqn : null, "import in the file"));
        }
        for (GrImportContributor c : Plugin.instances("org.intellij.groovy.importContributor", GrImportContributor.class)) {
            for (GroovyImport i : c.getFileImports(file)) sources.add(new Source(i, i + " from " + c.getClass().getSimpleName()));
        }
        return sources;
    }

    private void members() {
        PsiScopeProcessor processor = new PsiScopeProcessor() {
            @Override public boolean execute(PsiElement e, ResolveState state) {
                DeclarationKind kind = e instanceof GrLightMethodBuilder ? DeclarationKind.METHOD : e instanceof PsiClass ? DeclarationKind.CLASS : DeclarationKind.VARIABLE;
                add(e, e instanceof LightElement l ? l.getName() : e.getText(), kind, "members contributor");
                return true;
            }

            @SuppressWarnings("unchecked")
            @Override public <T> T getHint(Key<T> key) {
                if (key == NameHint.KEY) return name == null ? null : (T) (NameHint) state -> name;
                return key == ElementClassHint.KEY ? (T) (ElementClassHint) Resolver.this::wanted : null;
            }
        };
        NonCodeMembersContributor.runContributors(qualifierType(ref), processor, ref, ResolveState.initial());
    }

    /** The qualifier's type: from a literal, else from what the qualifier resolves to; java.lang.Object when unknown or unqualified. */
    public static PsiType qualifierType(GrReferenceExpression ref) {
        Object ast = ref instanceof GrPsi.Node n ? n.ast() : null;
        Expression q = ast instanceof MethodCallExpression c ? c.getObjectExpression() : ast instanceof PropertyExpression p ? p.getObjectExpression() : null;
        if (q == null || !ref.isQualified()) return new ClassType(OBJECT);
        String literal = q instanceof ConstantExpression c ? (c.getValue() == null ? OBJECT : c.getValue().getClass().getName())
                : q instanceof GStringExpression ? "groovy.lang.GString" : q instanceof ListExpression ? "java.util.ArrayList"
                : q instanceof MapExpression ? "java.util.LinkedHashMap" : q instanceof ClosureExpression ? "groovy.lang.Closure" : null;
        // An untyped variable, a call without a declared return type, or any other expression
        // gives java.lang.Object. The Groovy plugin would infer a type for these.
        if (literal != null) return new ClassType(literal);
        PsiElement qualifier = ref.getQualifierExpression();
        if (!(qualifier instanceof GrReferenceExpression) && qualifier != null) {
            for (PsiElement c : qualifier.getChildren()) if (c instanceof GrReferenceExpression r && c.getTextRange().getStartOffset() == qualifier.getTextRange().getStartOffset()) qualifier = r;
        }
        if (!(qualifier instanceof GrReferenceExpression r)) return new ClassType(OBJECT);
        List<Hit> found = resolve(r, r.getReferenceName());
        return found.isEmpty() ? new ClassType(OBJECT) : typeOf(found.get(0).element(), r);
    }

    /** The type of a resolved declaration: a variable's, a method's return type, Class for a class. */
    public static PsiType typeOf(PsiElement e, GrReferenceExpression place) {
        if (e instanceof GrLightVariable v) return v.getType();
        if (e instanceof GrLightMethodBuilder m) return m.getReturnType() == null ? new ClassType(OBJECT) : m.getReturnType();
        if (e instanceof PsiClass c) return new ClassType("java.lang.Class<" + c.getQualifiedName() + ">");
        Object ast = e instanceof GrPsi.Node n ? n.ast() : null;
        ClassNode declared = ast instanceof Variable v && !v.isDynamicTyped() ? v.getOriginType()
                : ast instanceof MethodNode m && !m.isDynamicReturnType() ? m.getReturnType() : null;
        if (declared == null) return new ClassType(OBJECT);
        String written = declared.getName();
        if (!written.contains(".") && place.getContainingFile() instanceof GroovyFile file) {
            for (Source s : importSources(file)) {
                String fqn = s.anImport().classFqnFor(written);
                if (fqn != null && Jdk.load(fqn) != null) return new ClassType(fqn);
            }
            if (Jdk.load("java.lang." + written) != null) return new ClassType("java.lang." + written);
        }
        return new ClassType(written);
    }
}
