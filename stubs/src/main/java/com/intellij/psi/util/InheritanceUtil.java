/* Stand-in for the IntelliJ Platform class of this name: inheritance of class types, from the JDK's classes by name. */
package com.intellij.psi.util;

import com.intellij.psi.PsiType;

import standin.groovy.ClassType;
import standin.groovy.Jdk;

public final class InheritanceUtil {
    private InheritanceUtil() {}

    /** True when the type's class is the named class or inherits from it. */
    public static boolean isInheritor(PsiType type, String baseClassName) {
        if (!(type instanceof ClassType c)) return false;
        if (c.getClassName().equals(baseClassName)) return true;
        Class<?> sub = Jdk.load(c.getClassName()), base = Jdk.load(baseClassName);
        return sub != null && base != null && base.isAssignableFrom(sub);
    }
}
