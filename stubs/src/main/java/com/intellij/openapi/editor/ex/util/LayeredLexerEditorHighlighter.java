/*
 * Stand-in for the IntelliJ Platform class of this name: lexes the text with the base highlighter; the
 * spans of a token type with a layer are joined (with the layer's separator), lexed as one text by the
 * layer's highlighter and mapped back, each piece with the base token's keys, then the layer's.
 */
package com.intellij.openapi.editor.ex.util;

import com.intellij.lexer.Lexer;
import com.intellij.openapi.editor.colors.EditorColorsScheme;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.editor.highlighter.EditorHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.psi.tree.IElementType;

import java.util.*;

import standin.highlight.Segment;

public class LayeredLexerEditorHighlighter implements EditorHighlighter {
    private final SyntaxHighlighter base;
    private final Map<IElementType, LayerDescriptor> layers = new HashMap<>();
    private CharSequence text = "";

    /**
     * The scheme is ignored and nothing here resolves keys to colours, while the platform
     * highlighter takes its text attributes from the scheme.
     */
    public LayeredLexerEditorHighlighter(SyntaxHighlighter highlighter, EditorColorsScheme scheme) { base = highlighter; }

    public void registerLayer(IElementType tokenType, LayerDescriptor layer) { layers.put(tokenType, layer); }

    /**
     * This only stores the text, and each segments call relexes all of it, while the platform
     * lexes at setText and later relexes only the changed part when the document is edited.
     */
    @Override public void setText(CharSequence text) { this.text = text; }

    @Override
    public List<Segment> segments() {
        List<Segment> tokens = lex(base, text, null), out = new ArrayList<>();
        Map<Segment, List<Segment>> layered = new IdentityHashMap<>();
        layers.forEach((type, layer) -> {
            List<Segment> parts = tokens.stream().filter(s -> s.token() == type).toList();
            StringBuilder joined = new StringBuilder();
            int[] at = new int[parts.size()];
            for (int i = 0; i < at.length; i++) {
                at[i] = joined.append(i > 0 ? layer.tokenSeparator : "").length();
                joined.append(text, parts.get(i).start(), parts.get(i).end());
            }
            for (Segment t : lex(layer.highlighter, joined, type)) {
                for (int i = 0; i < at.length; i++) {
                    Segment p = parts.get(i);
                    int from = Math.max(t.start(), at[i]) - at[i], to = Math.min(t.end(), at[i] + p.end() - p.start()) - at[i];
                    TextAttributesKey[] keys = Arrays.copyOf(p.keys(), p.keys().length + t.keys().length);
                    System.arraycopy(t.keys(), 0, keys, p.keys().length, t.keys().length);
                    if (from < to) layered.computeIfAbsent(p, k -> new ArrayList<>()).add(new Segment(p.start() + from, p.start() + to, type, t.token(), keys));
                }
            }
        });
        for (Segment s : tokens) out.addAll(layered.getOrDefault(s, List.of(s)));
        return out;
    }

    private static List<Segment> lex(SyntaxHighlighter h, CharSequence text, IElementType layer) {
        List<Segment> out = new ArrayList<>();
        Lexer l = h.getHighlightingLexer();
        for (l.start(text, 0, text.length(), 0); l.getTokenType() != null; l.advance()) {
            out.add(new Segment(l.getTokenStart(), l.getTokenEnd(), layer, l.getTokenType(), h.getTokenHighlights(l.getTokenType())));
        }
        return out;
    }
}
