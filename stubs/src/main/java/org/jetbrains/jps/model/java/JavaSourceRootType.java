/* Stand-in for the JPS model class of this name: the kind of a source folder (Java sources). */
package org.jetbrains.jps.model.java;

public final class JavaSourceRootType {
    public static final JavaSourceRootType SOURCE = new JavaSourceRootType();

    private JavaSourceRootType() {}
}
