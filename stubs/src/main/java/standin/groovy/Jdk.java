/* Stand-in IDE: Java classes by name, from the JDK's (and the class path's) own classes. */
package standin.groovy;

public final class Jdk {
    private Jdk() {}

    /** The class of that qualified name (nested classes with dots too), or null. */
    public static Class<?> load(String fqn) {
        String name = fqn;
        while (true) {
            try {
                return Class.forName(name, false, Jdk.class.getClassLoader());
            } catch (ClassNotFoundException | LinkageError e) {
                int dot = name.lastIndexOf('.');
                if (dot < 0) return null;
                name = name.substring(0, dot) + "$" + name.substring(dot + 1);
            }
        }
    }
}
