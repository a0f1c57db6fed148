/*
 * Adds a gutter marker to each Groovy method carrying @Alert. getLineMarkerInfo narrows the
 * element to the method's name leaf, reads the alert string through SpaceportAnnotations and
 * formats the tooltip with SpaceportAlert.describe. It then asks browserUrl for a link, which
 * combines SpaceportAlert.httpRoute with the base URL from SpaceportManifestHost. Whether a URL
 * exists decides the icon, the tooltip suffix and whether a click handler is attached.
 */
package dev.spaceport.route;

import com.intellij.codeInsight.daemon.LineMarkerInfo;
import com.intellij.codeInsight.daemon.LineMarkerProvider;
import com.intellij.icons.AllIcons;
import com.intellij.ide.browsers.BrowserLauncher;
import com.intellij.openapi.editor.markup.GutterIconRenderer;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.groovy.lang.psi.api.statements.typedef.members.GrMethod;

/**
 * Gutter icon on an {@code @Alert} method showing the route it serves, and — for a simple HTTP
 * route — a click-to-open in the browser via the nearest {@code .spaceport} manifest's {@code host:}
 * block ({@link SpaceportManifestHost}). Regex routes get the icon (and tooltip) but no open action,
 * since they have no single URL.
 */
public final class SpaceportAlertLineMarkerProvider implements LineMarkerProvider {

    @Override
    public @Nullable LineMarkerInfo<?> getLineMarkerInfo(@NotNull PsiElement element) {
        // Attach only to the method's name identifier leaf, so each method gets a single marker.
        if (element.getFirstChild() != null) return null;
        if (!(element.getParent() instanceof GrMethod method)) return null;
        if (method.getNameIdentifierGroovy() != element) return null;

        PsiAnnotation alert = SpaceportAnnotations.find(method, SpaceportAnnotations.ALERT);
        if (alert == null) return null;

        String value = SpaceportAnnotations.stringValue(alert);
        // Without a declared string value there is no marker at all, even though @Alert is
        // present.
        if (value == null) return null;

        String tooltip = SpaceportAlert.describe(value);
        // The URL is computed once here and captured by the lambdas below, so the tooltip text and
        // the click target always agree. A file with no VirtualFile yields no URL.
        String url = browserUrl(value, element.getContainingFile() == null ? null
                : element.getContainingFile().getVirtualFile());

        return new LineMarkerInfo<PsiElement>(
                element,
                element.getTextRange(),
                url != null ? AllIcons.General.Web : AllIcons.Nodes.Plugin,
                e -> url != null ? tooltip + "  —  click to open " + url : tooltip,
                url == null ? null : (mouseEvent, leaf) -> BrowserLauncher.getInstance().open(url),
                GutterIconRenderer.Alignment.LEFT,
                () -> tooltip);
    }

    /** The http URL to open for an HTTP route alert, or null for a regex-only / host-less alert. */
    private static @Nullable String browserUrl(@NotNull String alertValue, @Nullable VirtualFile file) {
        SpaceportAlert.HttpRoute route = SpaceportAlert.httpRoute(alertValue);
        if (route == null || file == null) return null;
        String base = SpaceportManifestHost.baseUrl(file);
        return base == null ? null : base + route.path();
    }
}
