/* Stand-in for the Groovy plugin class of this name: a method made by code, with parameters and a return type. */
package org.jetbrains.plugins.groovy.lang.psi.impl.synthetic;

import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiType;
import com.intellij.psi.search.GlobalSearchScope;

import java.util.ArrayList;
import java.util.List;

import standin.groovy.ClassType;
import standin.groovy.LightElement;

public class GrLightMethodBuilder extends LightElement {
    /** One parameter: its name and type. */
    public record Parameter(String name, PsiType type) {}

    private final List<Parameter> parameters = new ArrayList<>();
    private PsiType returnType;

    public GrLightMethodBuilder(PsiManager manager, String name) { super(manager, name); }

    public GrLightMethodBuilder addParameter(String name, String type) { return addParameter(name, new ClassType(type)); }

    public GrLightMethodBuilder addParameter(String name, PsiType type) {
        parameters.add(new Parameter(name, type));
        return this;
    }

    public GrLightMethodBuilder setReturnType(String returnType, GlobalSearchScope scope) {
        this.returnType = new ClassType(returnType);
        return this;
    }

    public List<Parameter> getParameters() { return parameters; }
    public PsiType getReturnType() { return returnType; }
}
