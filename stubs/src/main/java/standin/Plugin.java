/*
 * Stand-in IDE: reads META-INF/plugin.xml from the class path and creates every class it
 * registers (extensions, project listeners, actions), as the host does; also holds the bundled
 * plugins' own registrations (HTML, Groovy, YAML support). No stand-in code names a plugin class.
 */
package standin;

import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class Plugin {
    /** One registration: its point (namespace.tag), its attributes, its object and its XML element. */
    public record Ext(String point, Map<String, String> attrs, Object instance, Element xml) {
        public String attr(String name) { return attrs.getOrDefault(name, ""); }
    }

    private static final List<Ext> EXTENSIONS = new ArrayList<>();
    private static final String[] CLASS_ATTRIBUTES = {"implementationClass", "implementation", "instance", "factoryClass", "serviceImplementation", "class"};

    private Plugin() {}

    /** Loads plugin.xml afresh, creating every registered class, then adds the bundled plugins' registrations. */
    public static void load() throws Exception {
        EXTENSIONS.clear();
        Bundled.register();
        try (InputStream in = Plugin.class.getResourceAsStream("/META-INF/plugin.xml")) {
            if (in == null) throw new IllegalStateException("META-INF/plugin.xml not on the class path");
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
            for (Element section : children(root)) {
                switch (section.getTagName()) {
                    case "extensions" -> {
                        String ns = section.getAttribute("defaultExtensionNs");
                        for (Element e : children(section)) add(ns + "." + e.getTagName(), e, create(e));
                    }
                    case "actions" -> {
                        for (Element e : children(section)) add("actions." + e.getTagName(), e, create(e));
                    }
                    // Listeners take the project, so they are created when the project opens.
                    case "projectListeners", "applicationListeners" -> {
                        for (Element e : children(section)) add(section.getTagName(), e, null);
                    }
                    default -> { }
                }
            }
        }
    }

    /** Registers an object of the stand-in's bundled plugins, as their own plugin.xml would. */
    public static void register(String point, String language, Object instance) {
        EXTENSIONS.add(new Ext(point, language == null ? Map.of() : Map.of("language", language), instance, null));
    }

    public static List<Ext> extensions(String point) {
        return EXTENSIONS.stream().filter(e -> e.point.equals(point)).toList();
    }

    public static <T> List<T> instances(String point, Class<T> type) {
        return extensions(point).stream().map(e -> type.cast(e.instance)).toList();
    }

    /** The registrations for the language (an extension with language="X" serves X alone). */
    public static <T> List<T> forLanguage(String point, Language language, Class<T> type) {
        return extensions(point).stream().filter(e -> language != null && e.attr("language").equals(language.getID()))
                .map(e -> type.cast(e.instance)).toList();
    }

    /** The listeners registered for the topic (its interface's name), created for the project. */
    public static <T> List<T> projectListeners(Class<T> topic, Project project) throws Exception {
        List<T> out = new ArrayList<>();
        for (Ext e : extensions("projectListeners")) {
            if (!e.attr("topic").equals(topic.getName())) continue;
            Class<?> c = Class.forName(e.attr("class"));
            try {
                out.add(topic.cast(c.getConstructor(Project.class).newInstance(project)));
            } catch (NoSuchMethodException noProjectConstructor) {
                out.add(topic.cast(c.getConstructor().newInstance()));
            }
        }
        return out;
    }

    private static void add(String point, Element xml, Object instance) {
        Map<String, String> attrs = new LinkedHashMap<>();
        for (int i = 0; i < xml.getAttributes().getLength(); i++) {
            Node a = xml.getAttributes().item(i);
            attrs.put(a.getNodeName(), a.getNodeValue());
        }
        EXTENSIONS.add(new Ext(point, attrs, instance, xml));
    }

    private static Object create(Element e) throws Exception {
        for (String attribute : CLASS_ATTRIBUTES) {
            String name = e.getAttribute(attribute);
            if (name.isEmpty()) continue;
            Class<?> c = Class.forName(name);
            String field = e.getAttribute("fieldName");
            if (!field.isEmpty()) return c.getField(field).get(null);
            try {
                return c.getField("INSTANCE").get(null);
            } catch (NoSuchFieldException notASingleton) {
                var constructor = c.getDeclaredConstructor();
                constructor.setAccessible(true);
                return constructor.newInstance();
            }
        }
        return null;
    }

    static List<Element> children(Element parent) {
        List<Element> out = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element e) out.add(e);
        }
        return out;
    }
}
