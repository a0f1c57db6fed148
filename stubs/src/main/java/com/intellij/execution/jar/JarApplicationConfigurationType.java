/* Stand-in for the IntelliJ Platform class of this name: the JAR Application run configuration type and its one factory. */
package com.intellij.execution.jar;

import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.openapi.project.Project;

public final class JarApplicationConfigurationType {
    private static final JarApplicationConfigurationType INSTANCE = new JarApplicationConfigurationType();
    private final ConfigurationFactory[] factories = {new ConfigurationFactory() {
        @Override public Object createTemplateConfiguration(Project project) { return new JarApplicationConfiguration(); }
    }};

    public static JarApplicationConfigurationType getInstance() { return INSTANCE; }

    public ConfigurationFactory[] getConfigurationFactories() { return factories; }
}
