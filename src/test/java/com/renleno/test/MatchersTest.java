/*
 * Exercises the Hamcrest matchers from Matchers through assertThat and direct matches calls,
 * covering date tolerance, collection membership, literal substrings, regex groups and strict
 * comparisons.
 */
package com.renleno.test;

import static com.renleno.test.Matchers.*;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

class MatchersTest {

    @Test
    void isWithinSecondsOfIsExclusiveAndNeedsADate() {
        Date expected = new Date();
        // A gap of 1499 ms passes but 1500 ms fails, so the bound is exclusive at 1500 ms.
        assertThat(new Date(expected.getTime() + 1499), isWithinSecondsOf(expected));
        AssertionError error = assertThrows(AssertionError.class,
                () -> assertThat(new Date(expected.getTime() - 1500), isWithinSecondsOf(expected)));
        // The failure description must include the text 1500.
        assertTrue(error.getMessage().contains("1500"), error.getMessage());
        assertFalse(isWithinSecondsOf(expected).matches(null));
        // A Long holding the same millisecond value is rejected, so only a Date can match.
        assertFalse(isWithinSecondsOf(expected).matches(expected.getTime()));
    }

    @Test
    void collectionMatchers() {
        List<String> actual = Arrays.asList("b", "a", "b", "c");
        assertThat(actual, contains("a", "c"));
        assertThat(actual, contains(Arrays.asList("c")));
        assertFalse(contains("a", "d").matches(actual));
        assertThat(actual, containsNoneOf(Arrays.asList("d", "e")));
        assertFalse(containsNoneOf(Arrays.asList("a", "d")).matches(actual));
        // Duplicates in the actual list don't matter here, since b appears twice. The next line
        // fails because c is left out.
        assertThat(actual, containsOnly("c", "b", "a"));
        assertFalse(containsOnly("a", "b").matches(actual));
    }

    @Test
    void stringMatchers() {
        // The expected text is taken literally: "3.50 (" would be an unbalanced group as a regex,
        // and "3.5." as a regex would match "3.50".
        assertThat("price: 3.50 (net)", contains("3.50 ("));
        assertFalse(contains("3.5.").matches("price: 3.50"));
        // The "." between the groups must match the newline, and the listed strings must equal the
        // capture groups in order.
        assertThat("id=7\nname=bob", matches("id=(\\d+).name=(\\w+)", "7", "bob"));
        assertFalse(matches("id=(\\d+)", "8").matches("id=7"));
        // Listing more values than the pattern has groups fails the match.
        assertFalse(matches("id=(\\d+)", "7", "7").matches("id=7"));
        // The whole input must match the pattern, not just a prefix of it.
        assertFalse(matches("id=\\d").matches("id=7 and more"));
    }

    @Test
    void comparisonsAreStrict() {
        assertThat(5, greaterThan(3));
        assertThat("a", lessThan("b"));
        // Equal values fail both comparisons.
        assertFalse(greaterThan(5).matches(5));
        assertFalse(lessThan(5).matches(5));
    }
}
