/*
 * Shared name matching for Spaceport annotations, used by the gutter marker, the inspection and
 * the implicit-usage provider. hasShortName is the single matching rule; find applies it to an
 * owner's annotations and stringValue reads the value attribute. Every caller therefore treats
 * @Alert and @Bind the same way, whether or not the annotation's import resolves.
 */
package dev.spaceport.route;

import com.intellij.codeInsight.AnnotationUtil;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiJavaCodeReferenceElement;
import com.intellij.psi.PsiModifierList;
import com.intellij.psi.PsiModifierListOwner;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Resolves Spaceport routing annotations ({@code @Alert}/{@code @Bind}) by qualified or short name. */
public final class SpaceportAnnotations {

    public static final String ALERT = "Alert";
    public static final String BIND = "Bind";

    /** True when {@code annotation} is {@code shortName} itself or any qualified name ending in {@code .shortName}. */
    public static boolean hasShortName(@NotNull PsiAnnotation annotation, @NotNull String shortName) {
        String qualified = annotation.getQualifiedName();
        if (qualified != null) {
            // Requiring the dot means "dev.x.Alert" matches "Alert" but "MyAlert" does not.
            return qualified.equals(shortName) || qualified.endsWith("." + shortName);
        }
        // An unresolved annotation has no qualified name, so this falls back to the reference name
        // as written.
        PsiJavaCodeReferenceElement ref = annotation.getNameReferenceElement();
        return ref != null && shortName.equals(ref.getReferenceName());
    }

    public static @Nullable PsiAnnotation find(@NotNull PsiModifierListOwner owner, @NotNull String shortName) {
        PsiModifierList modifiers = owner.getModifierList();
        if (modifiers == null) return null;
        // Returns the first match in declaration order; a null modifier list yields null.
        for (PsiAnnotation annotation : modifiers.getAnnotations()) {
            if (hasShortName(annotation, shortName)) return annotation;
        }
        return null;
    }

    /** The declared string value of the {@code value} attribute, or null. */
    public static @Nullable String stringValue(@NotNull PsiAnnotation annotation) {
        return AnnotationUtil.getDeclaredStringAttributeValue(annotation, "value");
    }

    private SpaceportAnnotations() {}
}
