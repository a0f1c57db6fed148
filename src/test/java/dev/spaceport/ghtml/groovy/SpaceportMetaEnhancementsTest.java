/*
 * Checks that SpaceportMetaEnhancements.parse turns `X.metaClass.name = { params ->` header lines
 * into Enhancement records and drops the headers it cannot offer. Of the six headers, the
 * `_hidden` one and the `Foo` one are dropped.
 */
package dev.spaceport.ghtml.groovy;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

class SpaceportMetaEnhancementsTest {
    @Test
    void parseReadsHeadersAndDropsWhatItCannotOffer() {
        List<SpaceportMetaEnhancements.Enhancement> all = SpaceportMetaEnhancements.parse("""
                String.metaClass.surroundWith = { String prefix, fix = '-', Integer n = 5 ->
                Closure.metaClass.callWith = { Object del, Object... args ->
                List.metaClass.combine = { list.each { it -> }
                Number.metaClass._hidden = { String s ->
                Foo.metaClass.bar = {
                Map.metaClass.random = {
                """);
        // The Number header with the underscore name and the header on `Foo` are dropped, so four
        // records remain in header order.
        assertEquals(List.of("surroundWith", "callWith", "combine", "random"), all.stream().map(SpaceportMetaEnhancements.Enhancement::name).toList());
        // An untyped parameter gets java.lang.Object, and default values are not kept in the
        // record.
        assertEquals(List.of(new SpaceportMetaEnhancements.Param("prefix", "java.lang.String", false),
                new SpaceportMetaEnhancements.Param("fix", "java.lang.Object", false),
                new SpaceportMetaEnhancements.Param("n", "java.lang.Integer", false)), all.get(0).params());
        assertEquals("java.lang.String", all.get(0).returnFqn());
        // `Object... args` is kept as Object with the varargs flag set, and the Closure receiver
        // is given by its full name.
        assertEquals(new SpaceportMetaEnhancements.Param("args", "java.lang.Object", true), all.get(1).params().get(1));
        assertEquals("groovy.lang.Closure", all.get(1).receiverFqn());
        // The `it ->` belongs to a closure inside the body, not to the header, so combine gets no
        // parameters.
        assertEquals(List.of(), all.get(2).params());
        // The String enhancement reports String as its return type, while the Map one reports
        // Object.
        assertEquals("java.lang.Object", all.get(3).returnFqn());
    }
}
