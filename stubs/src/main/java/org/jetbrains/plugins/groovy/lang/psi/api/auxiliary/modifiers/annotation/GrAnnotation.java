/* Stand-in for the Groovy plugin interface of this name: an annotation in Groovy code. */
package org.jetbrains.plugins.groovy.lang.psi.api.auxiliary.modifiers.annotation;

import com.intellij.psi.PsiAnnotation;

public interface GrAnnotation extends PsiAnnotation {
}
