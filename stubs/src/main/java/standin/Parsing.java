/* Stand-in IDE: builds the tree of a PSI file from its content element type. */
package standin;

import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.ParserDefinition;
import com.intellij.psi.PsiFile;
import com.intellij.psi.templateLanguages.TemplateDataElementType;
import com.intellij.psi.tree.IElementType;

public final class Parsing {
    private Parsing() {}

    public static FileElement parse(PsiFile file, IElementType contentType) {
        CharSequence text = file.getViewProvider().getContents();
        if (contentType instanceof TemplateDataElementType data) return data.parseContents(file, text);
        // The parser is picked by the file's language here; IntelliJ's file element types parse
        // with their own language instead.
        ParserDefinition definition = LanguageParserDefinitions.INSTANCE.forLanguage(file.getLanguage());
        PsiBuilderImpl builder = new PsiBuilderImpl(definition, definition.createLexer(file.getProject()), text);
        return (FileElement) definition.createParser(file.getProject()).parse(contentType, builder);
    }
}
