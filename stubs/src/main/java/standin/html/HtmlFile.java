/* Stand-in IDE: the PSI file of the bundled HTML support. */
package standin.html;

import com.intellij.lang.html.HTMLLanguage;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.impl.source.PsiFileImpl;

public final class HtmlFile extends PsiFileImpl {
    public HtmlFile(FileViewProvider viewProvider) { super(viewProvider, HTMLLanguage.INSTANCE); }
}
