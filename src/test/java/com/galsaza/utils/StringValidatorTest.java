/*
 * Checks StringValidator's name rules: a 13-character ASCII name with a space and a digit passes,
 * while names with é, with only spaces, or with 30 characters fail; a slash counts as illegal and
 * an empty string does not.
 */
package com.galsaza.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The speaker-name rules that renaming checks before it sends a name. */
@RunWith(RobolectricTestRunner.class)
public class StringValidatorTest {
    @Test
    public void speakerNames() {
        assertTrue(StringValidator.isValidName("Living Room 2"));
        assertFalse(StringValidator.isValidName("Café"));
        assertFalse(StringValidator.isValidName("   "));
        assertFalse(StringValidator.isValidName("123456789012345678901234567890"));
        assertTrue(StringValidator.containsIllegalChars("a/b"));
        assertFalse(StringValidator.containsIllegalChars(""));
    }
}
