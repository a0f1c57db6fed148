/* Stand-in for the IntelliJ Platform class of this name: builds a template data view (kept text parsed by the data language, erased ranges as outer leaves). */
package com.intellij.psi.templateLanguages;

import com.intellij.lang.ASTFactory;
import com.intellij.lang.Language;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.ParserDefinition;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import standin.CompositeElement;
import standin.FileElement;
import standin.Plugin;
import standin.PsiBuilderImpl;
import standin.TreeElement;

public class TemplateDataElementType extends IFileElementType {
    private final IElementType templateElementType, outerElementType;

    public TemplateDataElementType(String debugName, Language language, IElementType templateElementType, IElementType outerElementType) {
        super(debugName, language);
        this.templateElementType = templateElementType;
        this.outerElementType = outerElementType;
    }

    protected Language getTemplateFileLanguage(TemplateLanguageFileViewProvider viewProvider) { return viewProvider.getTemplateDataLanguage(); }

    protected boolean isInsertionToken(IElementType tokenType, CharSequence tokenText) { return false; }

    protected TemplateDataModifications collectTemplateModifications(CharSequence sourceCode, Lexer baseLexer) {
        TemplateDataModifications modifications = new TemplateDataModifications();
        for (baseLexer.start(sourceCode); baseLexer.getTokenType() != null; baseLexer.advance()) {
            IElementType type = baseLexer.getTokenType();
            if (type == templateElementType) {
                modifications.addAll(appendCurrentTemplateToken(baseLexer.getTokenEnd(), baseLexer.getTokenSequence()));
            } else {
                modifications.addOuterRange(TextRange.create(baseLexer.getTokenStart(), baseLexer.getTokenEnd()),
                        isInsertionToken(type, baseLexer.getTokenSequence()));
            }
        }
        return modifications;
    }

    /** The whole token is template data: no modifications. */
    protected TemplateDataModifications appendCurrentTemplateToken(int tokenEndOffset, CharSequence tokenText) {
        return new TemplateDataModifications();
    }

    /** Stand-in: builds the view's tree over the text (the host's part). */
    public FileElement parseContents(PsiFile file, CharSequence text) {
        // Unlike the platform, where parseContents takes the lazily parsed chameleon node and
        // finds the file from it, this stub is given the file and its whole text and returns a new
        // file root.
        Language dataLanguage = getTemplateFileLanguage((TemplateLanguageFileViewProvider) file.getViewProvider());
        Lexer lexer = LanguageParserDefinitions.INSTANCE.forLanguage(getLanguage()).createLexer(file.getProject());
        List<TemplateDataModifications.Outer> ranges = new ArrayList<>(collectTemplateModifications(text, lexer).outers);
        ranges.sort(Comparator.comparingInt(o -> o.range().getStartOffset()));
        List<OuterLanguageRangePatcher> patchers = Plugin.forLanguage("com.intellij.outerLanguageRangePatcher", dataLanguage, OuterLanguageRangePatcher.class);
        // Each merged outer range: document start, document end, and its offset in the data text.
        List<int[]> outers = new ArrayList<>();
        StringBuilder data = new StringBuilder();
        List<Boolean> inserted = new ArrayList<>();
        int kept = 0;
        for (int i = 0; i < ranges.size(); ) {
            int start = ranges.get(i).range().getStartOffset(), end = start;
            boolean insertion = false;
            for (; i < ranges.size() && ranges.get(i).range().getStartOffset() <= end; i++) {
                end = Math.max(end, ranges.get(i).range().getEndOffset());
                insertion |= ranges.get(i).insertion();
            }
            if (end == start) continue;
            append(data, inserted, text.subSequence(kept, start), false);
            String patch = null;
            for (int p = 0; insertion && patch == null && p < patchers.size(); p++) {
                patch = patchers.get(p).getTextForOuterLanguageInsertionRange(this, text.subSequence(start, end));
            }
            outers.add(new int[]{start, end, data.length()});
            if (patch != null) append(data, inserted, patch, true);
            kept = end;
        }
        append(data, inserted, text.subSequence(kept, text.length()), false);
        ParserDefinition definition = LanguageParserDefinitions.INSTANCE.forLanguage(dataLanguage);
        PsiBuilderImpl builder = new PsiBuilderImpl(definition, definition.createLexer(file.getProject()), data);
        CompositeElement parsed = (CompositeElement) definition.createParser(file.getProject()).parse(definition.getFileNodeType(), builder);
        FileElement root = new FileElement(this);
        new Mapper(text, outers, inserted).composite(root, parsed, 0, true);
        if (!root.getText().contentEquals(text)) throw new IllegalStateException(this + " view text differs from the document");
        return root;
    }

    private static void append(StringBuilder data, List<Boolean> inserted, CharSequence s, boolean insertion) {
        data.append(s);
        for (int i = 0; i < s.length(); i++) inserted.add(insertion);
    }

    /** Moves a tree over the data text to document offsets: drops inserted text, puts outer leaves in where their offsets fall. */
    private final class Mapper {
        private final CharSequence text;
        private final List<int[]> outers;
        private final List<Boolean> inserted;
        private int next;

        Mapper(CharSequence text, List<int[]> outers, List<Boolean> inserted) {
            this.text = text;
            this.outers = outers;
            this.inserted = inserted;
        }

        void composite(CompositeElement target, CompositeElement source, int pos, boolean root) {
            List<TreeElement> children = new ArrayList<>(source.getChildList());
            children.forEach(source::removeChild);
            for (TreeElement child : children) {
                int length = child.getTextLength(), end = pos + length;
                outersUpTo(target, pos);
                if (child instanceof CompositeElement c) {
                    composite(c, c, pos, false);
                    if (length == 0 || c.getTextLength() > 0) target.addChild(c);
                } else {
                    leaf(target, child, pos, end);
                }
                pos = end;
            }
            if (root) outersUpTo(target, Integer.MAX_VALUE);
        }

        private void outersUpTo(CompositeElement target, int pos) {
            for (; next < outers.size() && outers.get(next)[2] <= pos; next++) {
                int[] o = outers.get(next);
                target.addChild(ASTFactory.leaf(outerElementType, text.subSequence(o[0], o[1])));
            }
        }

        private void leaf(CompositeElement target, TreeElement leaf, int pos, int end) {
            String own = leaf.getText();
            StringBuilder piece = new StringBuilder();
            boolean changed = false;
            for (int i = pos; i < end; i++) {
                if (next < outers.size() && outers.get(next)[2] == i && i > pos) {
                    changed = true;
                    addPiece(target, leaf, piece);
                    outersUpTo(target, i);
                }
                if (inserted.get(i)) changed = true;
                else piece.append(own.charAt(i - pos));
            }
            if (!changed) target.addChild(leaf);
            else addPiece(target, leaf, piece);
        }

        private void addPiece(CompositeElement target, TreeElement leaf, StringBuilder piece) {
            if (piece.length() > 0) target.addChild(ASTFactory.leaf(leaf.getElementType(), piece));
            piece.setLength(0);
        }
    }

    public interface OuterLanguageRangePatcher {
        String getTextForOuterLanguageInsertionRange(TemplateDataElementType type, CharSequence outerElementText);
    }
}
