/* Stand-in IDE: the YAML parser; marks SnakeYAML's node graph (per document, ranges from its events) over the tokens. An unreadable document gets no elements. */
package standin.yaml;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.psi.tree.IElementType;

import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.composer.Composer;
import org.yaml.snakeyaml.error.Mark;
import org.yaml.snakeyaml.error.YAMLException;
import org.yaml.snakeyaml.events.*;
import org.yaml.snakeyaml.nodes.*;
import org.yaml.snakeyaml.parser.Parser;
import org.yaml.snakeyaml.parser.ParserImpl;
import org.yaml.snakeyaml.reader.StreamReader;
import org.yaml.snakeyaml.resolver.Resolver;

import static standin.yaml.YamlParserDefinition.*;

final class YamlParser implements PsiParser {
    private static final IElementType KEY = token("Key"), COLON = token("Value"), DASH = token("BlockEntry"), ALIAS_TOKEN = token("Alias");
    private PsiBuilder b;
    private int[] offsets;
    private Event docStart, docEnd;

    @Override public ASTNode parse(IElementType root, PsiBuilder builder) {
        b = builder;
        PsiBuilder.Marker file = b.mark();
        String text = b.getOriginalText().toString();
        offsets = YamlLexer.charOffsets(text);
        ParserImpl events = new ParserImpl(new StreamReader(text), new LoaderOptions());
        Parser recording = new Parser() {
            @Override public boolean checkEvent(Event.ID choice) { return events.checkEvent(choice); }
            @Override public Event peekEvent() { return events.peekEvent(); }
            @Override public Event getEvent() {
                Event e = events.getEvent();
                if (e instanceof DocumentStartEvent) docStart = e;
                if (e instanceof DocumentEndEvent) docEnd = e;
                return e;
            }
        };
        // If SnakeYAML cannot read a document, that document and all after it get no elements,
        // whereas the YAML plugin's parser keeps building elements around the error.
        try {
            Composer composer = new Composer(recording, new Resolver(), new LoaderOptions());
            while (composer.checkNode()) {
                Node top = composer.getNode();
                advanceTo(offset(docStart.getStartMark()));
                PsiBuilder.Marker doc = b.mark();
                node(top);
                advanceTo(offset(docEnd.getEndMark()));
                doc.done(DOCUMENT);
            }
        } catch (YAMLException unreadable) {
            // the rest of the text stays leaves
        }
        while (!b.eof()) b.advanceLexer();
        file.done(root);
        return b.getTreeBuilt();
    }

    private void node(Node n) {
        int start = offset(n.getStartMark()), end = offset(n.getEndMark());
        if (start == end) return;
        if (isAlias(n)) {
            while (!b.eof() && b.getTokenType() != ALIAS_TOKEN) b.advanceLexer();
            PsiBuilder.Marker alias = b.mark();
            b.advanceLexer();
            alias.done(ALIAS);
            return;
        }
        advanceTo(start);
        PsiBuilder.Marker m = b.mark();
        if (n instanceof MappingNode mapping) {
            for (NodeTuple pair : mapping.getValue()) {
                Node key = pair.getKeyNode();
                PsiBuilder.Marker kv = entry(key, KEY);
                if (key instanceof ScalarNode && !isAlias(key)) advanceTo(offset(key.getEndMark()));
                else node(key);
                if (b.getTokenType() == COLON) b.advanceLexer();
                node(pair.getValueNode());
                kv.done(KEY_VALUE);
            }
        } else if (n instanceof SequenceNode sequence) {
            for (Node value : sequence.getValue()) {
                PsiBuilder.Marker item = entry(value, DASH);
                node(value);
                item.done(SEQUENCE_ITEM);
            }
        }
        advanceTo(end);
        // Every scalar style, plain, quoted, literal or folded, becomes one SCALAR element here,
        // while the YAML plugin uses separate element classes for these styles.
        m.done(n instanceof MappingNode ? MAPPING : n instanceof SequenceNode ? SEQUENCE : SCALAR);
    }

    /** Passes the flow punctuation ('[', '{', ',') before an entry and marks it, with its '?' or '-' if written. */
    private PsiBuilder.Marker entry(Node first, IElementType opener) {
        boolean alias = isAlias(first);
        int start = offset(first.getStartMark());
        while (!b.eof() && b.getTokenType() != KEY && b.getTokenType() != DASH
                && (alias ? b.getTokenType() != ALIAS_TOKEN : b.getCurrentOffset() < start)) b.advanceLexer();
        PsiBuilder.Marker m = b.mark();
        if (b.getTokenType() == opener) b.advanceLexer();
        return m;
    }

    /** A node met again (its range already passed) is written as an alias. */
    private boolean isAlias(Node n) {
        int start = offset(n.getStartMark());
        return start != offset(n.getEndMark()) && start < b.getCurrentOffset();
    }

    private void advanceTo(int offset) {
        while (!b.eof() && b.getCurrentOffset() < offset) b.advanceLexer();
    }

    private int offset(Mark mark) { return YamlLexer.offset(offsets, mark); }
}
