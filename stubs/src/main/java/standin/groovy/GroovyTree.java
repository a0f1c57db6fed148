/* Stand-in IDE: the Groovy tree of a text from Apache Groovy's AST (conversion phase): AST ranges nest into nodes, the text between becomes token leaves; unparsable text gives plain leaves. */
package standin.groovy;

import com.intellij.lang.ASTFactory;
import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IElementType;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;

import org.codehaus.groovy.ast.*;
import org.codehaus.groovy.ast.expr.*;
import org.codehaus.groovy.ast.stmt.*;
import org.codehaus.groovy.control.CompilationUnit;
import org.codehaus.groovy.control.Phases;
import org.codehaus.groovy.control.SourceUnit;
import org.jetbrains.plugins.groovy.GroovyLanguage;

import standin.CompositeElement;
import standin.FileElement;

public final class GroovyTree extends CodeVisitorSupport {
    /** Node kinds; on equal ranges an earlier kind encloses a later one. NAME is a name leaf, STATEMENT gives way to any kind of the same range. */
    enum Kind {
        STATEMENT, PACKAGE, IMPORT, CLASS, METHOD, VARIABLE_DECLARATION, MODIFIERS, ANNOTATION, ANNOTATION_NAME, ANNOTATION_VALUE,
        TYPE, PARAMETER, VARIABLE, BLOCK, CLOSURE, CALL, INDEX, NEW, REFERENCE, GSTRING, LIST, MAP, LITERAL, NAME;
        final IElementType type = new IElementType("Groovy:" + name(), GroovyLanguage.INSTANCE);
    }

    private record Span(int start, int end, Kind kind, Object ast) {}

    private final String text;
    private final List<Integer> lines = new ArrayList<>();
    private final List<Span> spans = new ArrayList<>();

    private GroovyTree(String text) {
        this.text = text;
        lines.add(0);
        for (int i = 0; i < text.length(); i++) if (text.charAt(i) == '\n') lines.add(i + 1);
    }

    public static FileElement build(IElementType root, CharSequence text) {
        GroovyTree tree = new GroovyTree(text.toString());
        try {
            CompilationUnit unit = new CompilationUnit();
            SourceUnit source = unit.addSource("StandInGroovyScript.groovy", tree.text);
            unit.compile(Phases.CONVERSION);
            tree.module(source.getAST());
        } catch (Throwable e) {
            // A text Groovy cannot compile to its conversion phase keeps no spans, so the whole
            // file becomes flat token leaves under the root, unlike the Groovy plugin's parser,
            // which still builds a tree and marks the bad part with error elements.
            tree.spans.clear();
        }
        return tree.nest(new FileElement(root));
    }

    // ---- offsets and tokens

    /** The offset of Groovy's 1-based line and column (the column counts code points), or -1. */
    private int offset(int line, int column) {
        if (line < 1 || column < 1 || line > lines.size()) return -1;
        int start = lines.get(line - 1), lineEnd = line < lines.size() ? lines.get(line) : text.length();
        return column - 1 > text.codePointCount(start, lineEnd) ? lineEnd : text.offsetByCodePoints(start, column - 1);
    }

    private int start(ASTNode n) { return offset(n.getLineNumber(), n.getColumnNumber()); }

    /** Groovy gives the inner links of a chain (a.b.c()) the range of their own segment: a chain starts where its first link does. */
    private int startOf(Expression e) {
        Expression inner = e instanceof PropertyExpression p ? p.getObjectExpression()
                : e instanceof MethodCallExpression c && !c.isImplicitThis() ? c.getObjectExpression()
                : e instanceof BinaryExpression b ? b.getLeftExpression() : null;
        int s = start(e), t = inner == null ? -1 : startOf(inner);
        return s < 0 ? t : t < 0 ? s : Math.min(s, t);
    }

    /** Groovy's last column is its last token's code-point column plus the token's UTF-16 length: find that token's end. */
    private int end(ASTNode n) {
        int p = offset(n.getLastLineNumber(), n.getLastColumnNumber());
        if (p < 0) return p;
        int lineStart = lines.get(n.getLastLineNumber() - 1);
        if (text.codePointCount(lineStart, p) == p - lineStart) return p;
        IElementType[] t = new IElementType[1];
        for (int x = lineStart, y; x < p; x = y) {
            y = GroovyTokens.scan(text, x, text.length(), t);
            if (text.codePointCount(lineStart, x) + y - x == n.getLastColumnNumber() - 1) return y;
        }
        return p;
    }

    private boolean add(Kind kind, int start, int end, Object ast) {
        if (start < 0 || end <= start) return false;
        spans.add(new Span(start, end, kind, ast));
        return true;
    }

    private boolean add(Kind kind, ASTNode n, Object ast) { return add(kind, n instanceof Expression e ? startOf(e) : start(n), end(n), ast); }
    private boolean add(Kind kind, ASTNode n) { return add(kind, n, n); }

    private record Tok(int start, int end, IElementType type, String text) {}

    /** The tokens in [from, limit) but whitespace and comments. */
    private List<Tok> tokens(int from, int limit) {
        List<Tok> out = new ArrayList<>();
        IElementType[] t = new IElementType[1];
        for (int i = Math.max(0, from), j; i < limit; i = j) {
            j = GroovyTokens.scan(text, i, limit, t);
            if (t[0] != TokenType.WHITE_SPACE && t[0] != GroovyTokens.LINE_COMMENT && t[0] != GroovyTokens.BLOCK_COMMENT) {
                out.add(new Tok(i, j, t[0], text.substring(i, j)));
            }
        }
        return out;
    }

    /** The start of the first identifier `name` in [from, limit), or -1. */
    private int nameAt(int from, int limit, String name) {
        return tokens(from, limit).stream().filter(t -> t.type == GroovyTokens.IDENTIFIER && t.text.equals(name))
                .mapToInt(Tok::start).findFirst().orElse(-1);
    }

    /** A MODIFIERS span over the annotations and modifier words from `start`; returns where they end. */
    private int modifiers(int start, int limit) {
        List<Tok> toks = tokens(start, limit);
        int end = start, k = 0;
        while (k < toks.size()) {
            if (toks.get(k).text.equals("@") && k + 1 < toks.size() && toks.get(k + 1).type == GroovyTokens.IDENTIFIER) {
                k += 2;
                while (k + 1 < toks.size() && toks.get(k).text.equals(".") && toks.get(k + 1).type == GroovyTokens.IDENTIFIER) k += 2;
                if (k < toks.size() && toks.get(k).text.equals("(")) {
                    int depth = 0;
                    do depth += toks.get(k).text.equals("(") ? 1 : toks.get(k).text.equals(")") ? -1 : 0;
                    while (depth > 0 && ++k < toks.size());
                    k++;
                }
            } else if (toks.get(k).type == GroovyTokens.KEYWORD && GroovyTokens.MODIFIERS.contains(toks.get(k).text)) {
                k++;
            } else {
                break;
            }
            end = toks.get(Math.min(k, toks.size()) - 1).end;
        }
        if (end > start) add(Kind.MODIFIERS, start, end, null);
        return end;
    }

    /** Modifiers, then a TYPE span up to the name (when `typed`), then the NAME leaf. */
    private void head(int start, int nameStart, String name, boolean typed) {
        List<Tok> toks = tokens(modifiers(start, nameStart), nameStart);
        if (typed && !toks.isEmpty()) add(Kind.TYPE, toks.get(0).start, toks.get(toks.size() - 1).end, null);
        add(Kind.NAME, nameStart, nameStart + name.length(), null);
    }

    // ---- the AST

    private void module(ModuleNode module) {
        if (module.getPackage() != null) add(Kind.PACKAGE, module.getPackage());
        List<ImportNode> imports = new ArrayList<>(module.getImports());
        imports.addAll(module.getStarImports());
        imports.addAll(module.getStaticImports().values());
        imports.addAll(module.getStaticStarImports().values());
        for (ImportNode i : imports) add(Kind.IMPORT, i);
        for (ClassNode c : module.getClasses()) type(c);
        statements(module.getStatementBlock().getStatements());
    }

    private void type(ClassNode c) {
        boolean anonymous = c instanceof InnerClassNode inner && inner.isAnonymous();
        if (!c.isScript() && !anonymous && add(Kind.CLASS, c)) {
            annotations(c);
            String simple = c.getNameWithoutPackage().substring(c.getNameWithoutPackage().lastIndexOf('$') + 1);
            int name = nameAt(modifiers(start(c), end(c)), end(c), simple);
            if (name >= 0) add(Kind.NAME, name, name + simple.length(), null);
        }
        for (FieldNode f : c.getFields()) {
            if (add(Kind.VARIABLE_DECLARATION, f)) {
                int name = nameAt(start(f), end(f), f.getName());
                if (name >= 0) head(start(f), name, f.getName(), true);
                add(Kind.VARIABLE, Math.max(name, start(f)), end(f), f);
                annotations(f);
                if (f.getInitialExpression() != null) f.getInitialExpression().visit(this);
            }
        }
        List<MethodNode> methods = new ArrayList<>(c.getMethods());
        methods.addAll(c.getDeclaredConstructors());
        for (MethodNode m : methods) {
            boolean ctor = m.getName().equals("<init>");
            String name = ctor ? c.getNameWithoutPackage().substring(c.getNameWithoutPackage().lastIndexOf('$') + 1) : m.getName();
            if (!name.startsWith("<") && add(Kind.METHOD, m)) {
                annotations(m);
                int nameStart = nameAt(modifiers(start(m), end(m)), end(m), name);
                if (nameStart >= 0) head(start(m), nameStart, name, !ctor);
                parameters(m.getParameters());
            }
            if (m.getCode() != null && start(m) >= 0) m.getCode().visit(this);
        }
        c.getObjectInitializerStatements().forEach(s -> s.visit(this));
    }

    private void annotations(AnnotatedNode owner) {
        for (AnnotationNode a : owner.getAnnotations()) {
            if (!add(Kind.ANNOTATION, a)) continue;
            add(Kind.ANNOTATION_NAME, a.getClassNode());
            a.getMembers().entrySet().forEach(e -> add(Kind.ANNOTATION_VALUE, e.getValue(), e));
        }
    }

    private void parameters(Parameter[] parameters) {
        for (Parameter p : parameters == null ? new Parameter[0] : parameters) {
            if (!add(Kind.PARAMETER, p)) continue;
            annotations(p);
            int name = nameAt(start(p), end(p), p.getName());
            if (name >= 0) head(start(p), name, p.getName(), true);
            if (p.hasInitialExpression()) p.getInitialExpression().visit(this);
        }
    }

    /** Statements of a block: each a STATEMENT, runs of declarations joined by commas one declaration. */
    private void statements(List<Statement> statements) {
        for (int i = 0; i < statements.size(); i++) {
            List<DeclarationExpression> group = new ArrayList<>();
            for (int j = i; j < statements.size() && declaration(statements.get(j)) != null; j++) {
                int from = j > i ? end(statements.get(j - 1)) : 0, to = start(statements.get(j));
                if (j > i && (from < 0 || to < from || !text.substring(from, to).strip().equals(","))) break;
                group.add(declaration(statements.get(j)));
            }
            if (group.size() > 1) {
                declare(group);
                i += group.size() - 1;
            } else {
                add(Kind.STATEMENT, statements.get(i), null);
                statements.get(i).visit(this);
            }
        }
    }

    private static DeclarationExpression declaration(Statement s) {
        return s instanceof ExpressionStatement e && e.getExpression() instanceof DeclarationExpression d ? d : null;
    }

    private void declare(List<DeclarationExpression> group) {
        DeclarationExpression first = group.get(0);
        if (!add(Kind.VARIABLE_DECLARATION, start(first), end(group.get(group.size() - 1)), first)) return;
        annotations(first);
        for (DeclarationExpression d : group) {
            if (d.isMultipleAssignmentDeclaration()) {
                for (Expression v : d.getTupleExpression().getExpressions()) {
                    if (add(Kind.VARIABLE, v)) add(Kind.NAME, v, null);
                }
                modifiers(start(first), start(d.getTupleExpression()));
            } else {
                VariableExpression v = d.getVariableExpression();
                if (add(Kind.VARIABLE, start(v), end(d), v)) add(Kind.NAME, v, null);
                if (d == first) head(start(d), start(v), v.getName(), true);
            }
            if (!(d.getRightExpression() instanceof EmptyExpression)) d.getRightExpression().visit(this);
        }
    }

    @Override public void visitDeclarationExpression(DeclarationExpression d) { declare(List.of(d)); }

    @Override public void visitBlockStatement(BlockStatement block) {
        add(Kind.BLOCK, block);
        statements(block.getStatements());
    }

    @Override public void visitClosureExpression(ClosureExpression closure) {
        add(Kind.CLOSURE, closure);
        parameters(closure.getParameters());
        if (closure.getCode() instanceof BlockStatement block) statements(block.getStatements());
        else if (closure.getCode() != null) closure.getCode().visit(this);
    }

    @Override public void visitForLoop(ForStatement loop) {
        if (loop.getVariable() != ForStatement.FOR_LOOP_DUMMY) parameters(new Parameter[]{loop.getVariable()});
        super.visitForLoop(loop);
    }

    @Override public void visitCatchStatement(CatchStatement s) {
        parameters(new Parameter[]{s.getVariable()});
        s.getCode().visit(this);
    }

    @Override public void visitVariableExpression(VariableExpression v) {
        if (!v.isThisExpression() && !v.isSuperExpression() && add(Kind.REFERENCE, v)) add(Kind.NAME, v, null);
    }

    @Override public void visitPropertyExpression(PropertyExpression p) {
        if (add(Kind.REFERENCE, p)) add(Kind.NAME, p.getProperty(), null);
        p.getObjectExpression().visit(this);
        if (!(p.getProperty() instanceof ConstantExpression)) p.getProperty().visit(this);
    }

    @Override public void visitMethodCallExpression(MethodCallExpression call) {
        add(Kind.CALL, call);
        Expression method = call.getMethod();
        if (method instanceof ConstantExpression) {
            int start = call.isImplicitThis() ? start(method) : startOf(call.getObjectExpression());
            if (add(Kind.REFERENCE, start, end(method), call)) add(Kind.NAME, method, null);
        } else {
            method.visit(this);
        }
        call.getObjectExpression().visit(this);
        call.getArguments().visit(this);
    }

    @Override public void visitBinaryExpression(BinaryExpression b) {
        if (b.getOperation().getText().equals("[")) add(Kind.INDEX, b);
        super.visitBinaryExpression(b);
    }

    @Override public void visitConstructorCallExpression(ConstructorCallExpression call) {
        add(Kind.NEW, call);
        super.visitConstructorCallExpression(call);
    }

    @Override public void visitGStringExpression(GStringExpression s) {
        add(Kind.GSTRING, s);
        s.getValues().forEach(v -> v.visit(this));
    }

    @Override public void visitConstantExpression(ConstantExpression c) { add(Kind.LITERAL, c); }

    @Override public void visitListExpression(ListExpression list) {
        add(Kind.LIST, list);
        super.visitListExpression(list);
    }

    @Override public void visitMapExpression(MapExpression map) {
        add(Kind.MAP, map);
        super.visitMapExpression(map);
    }

    // ---- the tree

    private record Open(CompositeElement node, int end, Kind kind) {}

    private FileElement nest(FileElement root) {
        spans.sort(Comparator.comparingInt(Span::start).thenComparing(Comparator.comparingInt(Span::end).reversed())
                .thenComparing(Span::kind));
        Deque<Open> open = new ArrayDeque<>();
        open.push(new Open(root, text.length(), null));
        int pos = 0;
        for (int i = 0; i < spans.size(); i++) {
            Span s = spans.get(i);
            Span next = i + 1 < spans.size() ? spans.get(i + 1) : null;
            boolean sameRange = next != null && next.start == s.start && next.end == s.end;
            if (s.start < pos || s.end > text.length() || sameRange && (s.kind == Kind.STATEMENT || s.kind == next.kind)) continue;
            while (open.size() > 1 && open.peek().end <= s.start) pos = close(open, pos);
            if (s.end > open.peek().end) continue;
            leaves(open.peek(), pos, s.start);
            pos = s.start;
            if (s.kind == Kind.NAME) {
                open.peek().node.addChild(ASTFactory.leaf(GroovyTokens.IDENTIFIER, text.substring(s.start, s.end)));
                pos = s.end;
                continue;
            }
            CompositeElement node = new CompositeElement(s.kind.type);
            node.setPsi(GrPsi.create(s.kind, node, s.ast));
            open.peek().node.addChild(node);
            open.push(new Open(node, s.end, s.kind));
            if ((s.kind == Kind.METHOD || s.kind == Kind.CLASS) && !(next != null && next.kind == Kind.MODIFIERS && next.start == s.start)) {
                CompositeElement empty = new CompositeElement(Kind.MODIFIERS.type);
                empty.setPsi(GrPsi.create(Kind.MODIFIERS, empty, null));
                node.addChild(empty);
            }
        }
        while (!open.isEmpty()) pos = close(open, pos);
        return root;
    }

    private int close(Deque<Open> open, int pos) {
        Open top = open.pop();
        leaves(top, pos, top.end);
        return Math.max(pos, top.end);
    }

    /** Plain leaves for the text in [from, to): one leaf inside a literal or a string's parts, else one per token. */
    private void leaves(Open parent, int from, int to) {
        IElementType[] t = new IElementType[1];
        List<com.intellij.lang.ASTNode> out = new ArrayList<>();
        for (int i = from; i < to; ) {
            int j = GroovyTokens.scan(text, i, to, t);
            out.add(ASTFactory.leaf(t[0], text.substring(i, j)));
            i = j;
        }
        if (out.size() > 1 && (parent.kind == Kind.LITERAL || parent.kind == Kind.GSTRING)) {
            out = List.of(ASTFactory.leaf(GroovyTokens.STRING, text.substring(from, to)));
        }
        out.forEach(parent.node::addChild);
    }
}
