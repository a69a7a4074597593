/*
 * Checks the QueueNames text helpers against fixed inputs: escaping the five XML special
 * characters and reversing that, decoding numeric and named entities, turning an escaped title
 * into a plain queue name, and wrapping text in CDATA sections.
 */
package queue;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Text of the speaker's queue XML: escaped, unescaped, wrapped as CDATA. */
public class QueueNamesTest {
    @Test
    public void encodeAndDecodeRoundTrip() {
        String plain = "Rock & Roll <Live> \"Tom's\"";
        assertEquals("Rock &amp; Roll &lt;Live&gt; &quot;Tom&apos;s&quot;", QueueNames.encode(plain));
        assertEquals(plain, QueueNames.decode(QueueNames.encode(plain)));
    }

    @Test
    public void decodeUndoesOneLevelAndKeepsUnknownEntities() {
        assertEquals("&lt;", QueueNames.decode("&amp;lt;"));
        assertEquals("it's A", QueueNames.decode("it&#39;s &#x41;"));
        // "&nbsp;" is not among the decoded entities and a bare "&" is not an entity, so both pass
        // through unchanged.
        assertEquals("a &nbsp; b & c", QueueNames.decode("a &nbsp; b & c"));
        assertEquals("", QueueNames.decode(null));
        assertEquals("", QueueNames.encode(null));
    }

    @Test
    public void queueNamesAreThePlainTitle() {
        assertEquals("Rock & Roll", QueueNames.format("Rock &amp; Roll"));
        assertEquals(QueueNames.normalize("Rock &amp; Roll"), QueueNames.buildQueueName("Rock & Roll"));
    }

    @Test
    public void wrapFieldMakesCdataThatHoldsAnyText() {
        assertEquals("<![CDATA[a&b]]>", QueueNames.wrapField("a&b"));
        assertEquals("<![CDATA[]]>", QueueNames.wrapField(null));
        // A "]]>" inside the text would end the section early, so it is split across two sections:
        // "x]]" closes the first and ">y" opens the second.
        assertEquals("<![CDATA[x]]]]><![CDATA[>y]]>", QueueNames.wrapField("x]]>y"));
    }
}
