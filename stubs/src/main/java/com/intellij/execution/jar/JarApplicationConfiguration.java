/* Stand-in for the IntelliJ Platform class of this name: a run configuration that runs a jar (name, jar, parameters, directory). */
package com.intellij.execution.jar;

public final class JarApplicationConfiguration {
    private String name = "";
    private String jarPath = "";
    private String programParameters = "";
    private String workingDirectory = "";

    JarApplicationConfiguration() {}

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getJarPath() { return jarPath; }
    public void setJarPath(String jarPath) { this.jarPath = jarPath; }
    public String getProgramParameters() { return programParameters; }
    public void setProgramParameters(String programParameters) { this.programParameters = programParameters; }
    public String getWorkingDirectory() { return workingDirectory; }
    public void setWorkingDirectory(String workingDirectory) { this.workingDirectory = workingDirectory; }
}
