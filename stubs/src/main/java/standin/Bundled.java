/* Stand-in IDE: what the bundled HTML, Groovy and YAML plugins register (parser definitions, highlighters). */
package standin;

final class Bundled {
    private Bundled() {}

    static void register() {
        Plugin.register("com.intellij.lang.parserDefinition", "HTML", new standin.html.HtmlParserDefinition());
        Plugin.register("com.intellij.lang.parserDefinition", "Groovy", new standin.groovy.GroovyParserDefinition());
        Plugin.register("com.intellij.lang.syntaxHighlighterFactory", "HTML", standin.highlight.Plain.HTML);
        Plugin.register("com.intellij.lang.syntaxHighlighterFactory", "Groovy", standin.highlight.Plain.GROOVY);
        // Unlike the real YAML plugin, no YAML syntax highlighter is registered here.
        Plugin.register("com.intellij.lang.parserDefinition", "yaml", new standin.yaml.YamlParserDefinition());
    }
}
