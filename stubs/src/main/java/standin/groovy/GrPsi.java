/* Stand-in IDE: the Groovy PSI its parser builds; each element keeps the Apache Groovy AST node it came from (ast()). */
package standin.groovy;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiAnnotationMemberValue;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiJavaCodeReferenceElement;
import com.intellij.psi.PsiModifierList;
import com.intellij.psi.impl.source.tree.LeafElement;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.codehaus.groovy.ast.ClassNode;
import org.codehaus.groovy.ast.ImportNode;
import org.codehaus.groovy.ast.expr.ConstantExpression;
import org.codehaus.groovy.ast.expr.Expression;
import org.jetbrains.plugins.groovy.lang.psi.api.auxiliary.modifiers.annotation.GrAnnotation;
import org.jetbrains.plugins.groovy.lang.psi.api.statements.GrVariable;
import org.jetbrains.plugins.groovy.lang.psi.api.statements.GrVariableDeclaration;
import org.jetbrains.plugins.groovy.lang.psi.api.statements.blocks.GrClosableBlock;
import org.jetbrains.plugins.groovy.lang.psi.api.statements.expressions.GrReferenceExpression;
import org.jetbrains.plugins.groovy.lang.psi.api.statements.typedef.GrTypeDefinition;
import org.jetbrains.plugins.groovy.lang.psi.api.statements.typedef.members.GrMethod;
import org.jetbrains.plugins.groovy.lang.psi.api.toplevel.imports.GrImportStatement;

public final class GrPsi {
    private static final List<String> DEFAULT_IMPORTS = List.of("java.lang.", "java.util.", "java.io.", "java.net.", "groovy.lang.", "groovy.util.");

    private GrPsi() {}

    static Node create(GroovyTree.Kind kind, ASTNode node, Object ast) {
        return switch (kind) {
            case PACKAGE -> new Package(node, ast);
            case IMPORT -> new Import(node, ast);
            case CLASS -> new TypeDefinition(node, ast);
            case METHOD -> new Method(node, ast);
            case MODIFIERS -> new Modifiers(node, ast);
            case ANNOTATION -> new Annotation(node, ast);
            case ANNOTATION_NAME -> new AnnotationName(node, ast);
            case ANNOTATION_VALUE -> new Value(node, ast);
            case VARIABLE_DECLARATION -> new Declaration(node, ast);
            case VARIABLE, PARAMETER -> new Variable(node, ast);
            case CLOSURE -> new Closure(node, ast);
            case REFERENCE -> new Reference(node, ast);
            default -> new Node(node, ast);
        };
    }

    /** A node of the Groovy tree; ast() is the Groovy AST node it stands for (an ImportNode, MethodNode, Expression...), or null. */
    public static class Node extends ASTWrapperPsiElement {
        private final Object ast;

        Node(ASTNode node, Object ast) {
            super(node);
            this.ast = ast;
        }

        public Object ast() { return ast; }

        /** The child leaf with the element's name: the first identifier, or (last) the last word or string. */
        PsiElement nameLeaf(boolean last) {
            PsiElement found = null;
            for (ASTNode c = getNode().getFirstChildNode(); c != null; c = c.getTreeNext()) {
                if (!last && c.getElementType() == GroovyTokens.IDENTIFIER) return c.getPsi();
                if (last && word(c)) found = c.getPsi();
            }
            return found;
        }

        static boolean word(ASTNode c) {
            return c instanceof LeafElement && (c.getElementType() == GroovyTokens.IDENTIFIER
                    || c.getElementType() == GroovyTokens.KEYWORD || c.getElementType() == GroovyTokens.STRING);
        }

        String name(boolean last) {
            PsiElement leaf = nameLeaf(last);
            return leaf == null ? null : leaf.getText();
        }

        <T> List<T> kids(Class<T> type) {
            return Arrays.stream(getChildren()).filter(type::isInstance).map(type::cast).toList();
        }
    }

    public static final class Package extends Node {
        Package(ASTNode node, Object ast) { super(node, ast); }
    }

    public static final class Import extends Node implements GrImportStatement {
        Import(ASTNode node, Object ast) { super(node, ast); }

        @Override public String getImportFqn() {
            ImportNode i = (ImportNode) ast();
            if (i.isStar()) return i.isStatic() ? i.getClassName() : i.getPackageName().replaceAll("\\.$", "");
            return i.isStatic() ? i.getClassName() + "." + i.getFieldName() : i.getClassName();
        }
    }

    public static final class TypeDefinition extends Node implements GrTypeDefinition {
        TypeDefinition(ASTNode node, Object ast) { super(node, ast); }

        @Override public String getName() { return name(false); }
        @Override public String getQualifiedName() { return ((ClassNode) ast()).getName().replace('$', '.'); }
        @Override public PsiElement getNameIdentifierGroovy() { return nameLeaf(false); }
    }

    public static final class Method extends Node implements GrMethod {
        Method(ASTNode node, Object ast) { super(node, ast); }

        @Override public String getName() { return name(false); }
        @Override public PsiElement getNameIdentifierGroovy() { return nameLeaf(false); }
        @Override public PsiModifierList getModifierList() { return kids(Modifiers.class).stream().findFirst().orElse(null); }
    }

    public static final class Modifiers extends Node implements PsiModifierList {
        Modifiers(ASTNode node, Object ast) { super(node, ast); }

        @Override public PsiAnnotation[] getAnnotations() { return kids(Annotation.class).toArray(PsiAnnotation.EMPTY_ARRAY); }
    }

    public static final class Annotation extends Node implements GrAnnotation {
        Annotation(ASTNode node, Object ast) { super(node, ast); }

        @Override public PsiJavaCodeReferenceElement getNameReferenceElement() {
            return kids(AnnotationName.class).stream().findFirst().orElse(null);
        }

        /**
         * Only attribute values written in the annotation are found here, so an attribute left out
         * gives null; IntelliJ's PsiAnnotation.findAttributeValue falls back to the attribute's
         * default value from the annotation type. A null name means "value", as in IntelliJ.
         */
        @Override public PsiAnnotationMemberValue findAttributeValue(String attributeName) {
            String wanted = attributeName == null ? "value" : attributeName;
            return kids(Value.class).stream().filter(v -> wanted.equals(v.entry().getKey())).findFirst().orElse(null);
        }

        /** The class the name resolves to: one declared in the file, else a class on the class path by the written name, the file's imports or Groovy's default imports. */
        @Override public String getQualifiedName() {
            PsiJavaCodeReferenceElement ref = getNameReferenceElement();
            if (ref == null) return null;
            String written = ref.getText().replaceAll("\\s", "");
            List<String> candidates = new ArrayList<>(List.of(written));
            if (!written.contains(".")) {
                for (TypeDefinition c : PsiTreeUtil.findChildrenOfType(getContainingFile(), TypeDefinition.class)) {
                    if (written.equals(c.getName())) return c.getQualifiedName();
                }
                for (Import i : PsiTreeUtil.findChildrenOfType(getContainingFile(), Import.class)) {
                    ImportNode n = (ImportNode) i.ast();
                    if (n.isStar()) candidates.add(i.getImportFqn() + "." + written);
                    else if (written.equals(n.getAlias())) candidates.add(i.getImportFqn());
                }
                DEFAULT_IMPORTS.forEach(p -> candidates.add(p + written));
            }
            return candidates.stream().filter(c -> c.contains(".") && Jdk.load(c) != null).findFirst().orElse(null);
        }
    }

    public static final class AnnotationName extends Node implements PsiJavaCodeReferenceElement {
        AnnotationName(ASTNode node, Object ast) { super(node, ast); }

        @Override public String getReferenceName() { return name(true); }
    }

    /** An annotation attribute's value; ast() is the attribute's name and expression. */
    public static final class Value extends Node implements PsiAnnotationMemberValue {
        Value(ASTNode node, Object ast) { super(node, ast); }

        @SuppressWarnings("unchecked")
        Map.Entry<String, Expression> entry() { return (Map.Entry<String, Expression>) ast(); }

        /** The constant written (a string with its escapes processed, a number...), or null for other expressions. */
        public Object constant() { return entry().getValue() instanceof ConstantExpression c ? c.getValue() : null; }
    }

    public static final class Declaration extends Node implements GrVariableDeclaration {
        Declaration(ASTNode node, Object ast) { super(node, ast); }

        @Override public GrVariable[] getVariables() { return kids(Variable.class).toArray(new GrVariable[0]); }
    }

    /** A variable, field or parameter; ast() is Groovy's Variable (VariableExpression, FieldNode or Parameter). */
    public static final class Variable extends Node implements GrVariable {
        Variable(ASTNode node, Object ast) { super(node, ast); }

        @Override public String getName() { return name(false); }
        @Override public PsiElement getNameIdentifierGroovy() { return nameLeaf(false); }
    }

    public static final class Closure extends Node implements GrClosableBlock {
        Closure(ASTNode node, Object ast) { super(node, ast); }
    }

    public static final class Reference extends Node implements GrReferenceExpression {
        Reference(ASTNode node, Object ast) { super(node, ast); }

        @Override public boolean isQualified() { return getQualifierExpression() != null; }
        @Override public String getReferenceName() { return name(true); }

        /** The expression before the dot: the first node or word ahead of the name, or null. */
        @Override public PsiElement getQualifierExpression() {
            PsiElement name = nameLeaf(true);
            for (PsiElement c = getFirstChild(); c != null && c != name; c = c.getNextSibling()) {
                if (c instanceof Node || word(c.getNode())) return c;
            }
            return null;
        }
    }
}
