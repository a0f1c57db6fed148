/*
 * Stand-in IDE: PsiBuilder over a lexer. It lexes the whole text first; whitespace and the
 * definition's comment tokens are never shown to the parser and stay in the tree as leaves.
 * Done markers become composite nodes; the outermost one (the file) spans the whole text.
 */
package standin;

import com.intellij.lang.ASTFactory;
import com.intellij.lang.ASTNode;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiBuilder;
import com.intellij.lexer.Lexer;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;

public final class PsiBuilderImpl implements PsiBuilder {
    private final CharSequence text;
    private final List<IElementType> types = new ArrayList<>();
    private final List<Integer> starts = new ArrayList<>();
    private final List<Integer> ends = new ArrayList<>();
    private final TokenSet whitespace, comments;
    private final List<MarkerImpl> markers = new ArrayList<>();
    private int current;
    private int lastConsumed = -1;

    public PsiBuilderImpl(ParserDefinition definition, Lexer lexer, CharSequence text) {
        this.text = text;
        this.whitespace = definition.getWhitespaceTokens();
        this.comments = definition.getCommentTokens();
        lexer.start(text, 0, text.length(), 0);
        for (; lexer.getTokenType() != null; lexer.advance()) {
            types.add(lexer.getTokenType());
            starts.add(lexer.getTokenStart());
            ends.add(lexer.getTokenEnd());
        }
    }

    private boolean skipped(int i) { return whitespace.contains(types.get(i)) || comments.contains(types.get(i)); }

    private void skip() {
        while (current < types.size() && skipped(current)) current++;
    }

    @Override public Marker mark() {
        skip();
        MarkerImpl m = new MarkerImpl(current, markers.size());
        markers.add(m);
        return m;
    }

    @Override public IElementType getTokenType() {
        skip();
        return current < types.size() ? types.get(current) : null;
    }

    @Override public String getTokenText() {
        skip();
        return current < types.size() ? text.subSequence(starts.get(current), ends.get(current)).toString() : null;
    }

    @Override public int getCurrentOffset() {
        skip();
        return current < types.size() ? starts.get(current) : text.length();
    }

    @Override public void advanceLexer() {
        skip();
        if (current < types.size()) lastConsumed = current++;
    }

    @Override public boolean eof() { return getTokenType() == null; }
    @Override public CharSequence getOriginalText() { return text; }

    @Override public ASTNode getTreeBuilt() {
        List<MarkerImpl> done = markers.stream().filter(m -> m.type != null)
                .sorted(Comparator.<MarkerImpl>comparingInt(m -> m.start).thenComparing(m -> -m.end).thenComparingInt(m -> m.order))
                .toList();
        if (done.isEmpty()) throw new IllegalStateException("The parser closed no marker");
        MarkerImpl root = done.get(0);
        // The first done marker is stretched over every token, so tokens the parser never consumed
        // still land inside the root here, whereas IntelliJ's builder reports tokens left outside
        // the root element as an error.
        root.start = 0;
        root.end = types.size();
        Deque<MarkerImpl> open = new ArrayDeque<>();
        Deque<CompositeElement> nodes = new ArrayDeque<>();
        int next = 0;
        for (int i = 0; i <= types.size(); i++) {
            while (!open.isEmpty() && open.peek().end == i && open.size() > 1) close(open, nodes);
            for (; next < done.size() && done.get(next).start == i; next++) {
                MarkerImpl m = done.get(next);
                CompositeElement node = m.type instanceof IFileElementType ? new FileElement(m.type) : new CompositeElement(m.type);
                if (!nodes.isEmpty()) nodes.peek().addChild(node);
                open.push(m);
                nodes.push(node);
                if (m.end == i && m != root) close(open, nodes);
            }
            if (i < types.size()) {
                nodes.peek().addChild(ASTFactory.leaf(types.get(i), text.subSequence(starts.get(i), ends.get(i))));
            }
        }
        return nodes.getLast();
    }

    private static void close(Deque<MarkerImpl> open, Deque<CompositeElement> nodes) {
        open.pop();
        nodes.pop();
    }

    private final class MarkerImpl implements Marker {
        int start, end;
        final int order;
        IElementType type;

        MarkerImpl(int start, int order) {
            this.start = start;
            this.order = order;
        }

        @Override public void done(IElementType type) {
            this.type = type;
            this.end = Math.max(start, lastConsumed + 1);
        }

        @Override public void drop() { markers.remove(this); }
    }
}
