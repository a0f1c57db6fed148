/* Stand-in for the IntelliJ Platform class of this name: a typed key for user data and hints. */
package com.intellij.openapi.util;

public final class Key<T> {
    private final String name;
    public Key(String name) { this.name = name; }
    public static <T> Key<T> create(String name) { return new Key<>(name); }
    @Override public String toString() { return name; }
}
