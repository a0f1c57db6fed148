/* Stand-in IDE: multi-host injection — the registrar, and the injections the registered injectors make in a file. */
package standin.groovy;

import com.intellij.lang.Language;
import com.intellij.lang.injection.MultiHostInjector;
import com.intellij.lang.injection.MultiHostRegistrar;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiLanguageInjectionHost;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import standin.Plugin;

/**
 * Runs every registered multi-host injector over a whole file at once and records each injection
 * as its assembled text and place ranges. The IDE instead asks injectors when a host is queried
 * and parses each injection into an injected file; no injected file or document is built here.
 */
public final class Injection implements MultiHostRegistrar {
    /** One place: the host range, its text decoded by the host's escaper, and where it lies in the injected text. */
    public record Place(String prefix, String suffix, PsiLanguageInjectionHost host, TextRange rangeInHost, String decoded, TextRange rangeInInjected) {}

    /** One finished injection: the injector, the element it was asked about, the language, the places and the text. */
    public record Injected(MultiHostInjector injector, PsiElement context, Language language, List<Place> places, String text) {}

    private final List<Injected> done = new ArrayList<>();
    private MultiHostInjector injector;
    private PsiElement context;
    private Language language;
    private List<Place> places;
    private StringBuilder text;

    private Injection() {}

    /** Probes upward from every injection host of every view of the file, asking each injector once per element of its classes. */
    public static List<Injected> inFile(PsiFile file) {
        Injection registrar = new Injection();
        Set<List<Object>> asked = new HashSet<>();
        List<MultiHostInjector> injectors = Plugin.instances("com.intellij.multiHostInjector", MultiHostInjector.class);
        for (PsiFile view : file.getViewProvider().getAllFiles()) {
            PsiTreeUtil.processElements(view, host -> {
                if (!(host instanceof PsiLanguageInjectionHost)) return true;
                for (PsiElement up = host; up != null; up = up instanceof PsiFile ? null : up.getParent()) {
                    PsiElement e = up;
                    for (MultiHostInjector injector : injectors) {
                        if (injector.elementsToInjectIn().stream().anyMatch(c -> c.isInstance(e)) && asked.add(List.of(injector, e))) {
                            registrar.injector = injector;
                            registrar.context = e;
                            injector.getLanguagesToInject(registrar, e);
                            if (registrar.places != null) throw new IllegalStateException(name(injector) + " did not call doneInjecting");
                        }
                    }
                }
                return true;
            });
        }
        return registrar.done;
    }

    public static String name(Object o) { return o.getClass().getSimpleName(); }

    @Override public MultiHostRegistrar startInjecting(Language language) {
        if (places != null) throw new IllegalStateException("startInjecting before doneInjecting");
        this.language = language;
        places = new ArrayList<>();
        text = new StringBuilder();
        return this;
    }

    @Override public MultiHostRegistrar addPlace(String prefix, String suffix, PsiLanguageInjectionHost host, TextRange rangeInsideHost) {
        if (places == null) throw new IllegalStateException("addPlace before startInjecting");
        if (!host.isValidHost()) throw new IllegalArgumentException("Not a valid host: " + host);
        if (rangeInsideHost.getEndOffset() > host.getTextLength()) throw new IllegalArgumentException("Range " + rangeInsideHost + " outside the host");
        StringBuilder decoded = new StringBuilder();
        if (!host.createLiteralTextEscaper().decode(rangeInsideHost, decoded)) throw new IllegalArgumentException("Host text not decodable: " + host);
        if (prefix != null) text.append(prefix);
        int start = text.length();
        text.append(decoded);
        places.add(new Place(prefix, suffix, host, rangeInsideHost, decoded.toString(), new TextRange(start, text.length())));
        if (suffix != null) text.append(suffix);
        return this;
    }

    @Override public void doneInjecting() {
        if (places == null || places.isEmpty()) throw new IllegalStateException("doneInjecting without places");
        done.add(new Injected(injector, context, language, List.copyOf(places), text.toString()));
        places = null;
    }
}
