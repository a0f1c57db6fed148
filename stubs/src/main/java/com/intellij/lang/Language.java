/* Stand-in for the IntelliJ Platform class of this name: a language known by its ID. */
package com.intellij.lang;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class Language {
    private static final Map<String, Language> BY_ID = new ConcurrentHashMap<>();
    public static final Language ANY = new Language("") {};
    private final String id;

    protected Language(String id) {
        this.id = id;
        BY_ID.putIfAbsent(id, this);
    }

    public String getID() { return id; }
    public String getDisplayName() { return id; }
    @Override public String toString() { return "Language: " + id; }
}
