/* Stand-in IDE: what the bundled HTML, Groovy and YAML plugins register (parser definitions, highlighters). */
package standin;

final class Bundled {
    private Bundled() {}

    static void register() {
    }
}
