/*
 * Asserts the comparator's answers for isAtLeast, isGreaterThan, isEqualTo, isNewerThan and
 * equals, with either a string or another comparator as the other side.
 */
package version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Dotted versions compare number by number; missing parts count as 0. */
public class VersionComparatorTest {
    @Test
    public void comparesNumberByNumber() {
        // 10 beats 9 as a number, whereas text order would put 1.10 first.
        assertTrue(new VersionComparator("1.10").isAtLeast("1.9"));
        assertTrue(new VersionComparator("1.2").isAtLeast("1.2.0"));
        assertTrue(new VersionComparator("3.1").isAtLeast(new VersionComparator("3.0")));
        assertFalse(new VersionComparator("1.1").isAtLeast("1.2"));
        assertTrue(new VersionComparator("2.0.1").isGreaterThan(new VersionComparator("2")));
        assertTrue(new VersionComparator("3.4").isEqualTo("3.4.0"));
        // An empty version is not at least 0.1.
        assertFalse(new VersionComparator("").isAtLeast("0.1"));
        assertEquals(new VersionComparator("1.0"), new VersionComparator("1"));
        // A part with trailing letters, such as 8020b, still compares above 7.
        assertTrue(new VersionComparator("4.2.8020b").isNewerThan("4.2.7"));
    }
}
