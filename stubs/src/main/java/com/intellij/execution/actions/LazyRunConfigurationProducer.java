/* Stand-in for the IntelliJ Platform class of this name: a producer that sets up a configuration of its factory from a context. */
package com.intellij.execution.actions;

import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.openapi.util.Ref;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;

import standin.Ide;

public abstract class LazyRunConfigurationProducer<T> {
    public abstract @NotNull ConfigurationFactory getConfigurationFactory();

    protected abstract boolean setupConfigurationFromContext(@NotNull T configuration, @NotNull ConfigurationContext context,
                                                             @NotNull Ref<PsiElement> sourceElement);

    public abstract boolean isConfigurationFromContext(@NotNull T configuration, @NotNull ConfigurationContext context);

    /** A new configuration of the factory set up from the context, or null when the producer does not apply. */
    @SuppressWarnings("unchecked")
    public T createConfigurationFromContext(@NotNull ConfigurationContext context) {
        T configuration = (T) getConfigurationFactory().createTemplateConfiguration(Ide.project());
        return setupConfigurationFromContext(configuration, context, new Ref<>(context.getPsiLocation())) ? configuration : null;
    }
}
