/*
 * Adds Hamcrest matchers for dates, collections, substrings, regular expressions with group
 * values, and strict ordering of Comparables. Each factory method returns a new anonymous
 * BaseMatcher, so every call gets its own state. Several matchers store the argument from their
 * last matches call in a field, and some of their describeTo methods print that field. A failure
 * message can therefore show the value that was just checked.
 */
package com.renleno.test;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

import org.hamcrest.BaseMatcher;
import org.hamcrest.Description;
import org.hamcrest.Matcher;

/**
 * Extension to hamcrest org.hamcrest.Matchers
 */
public class Matchers {


    /**
     * Matcher that verifies the actual date is no further than 1.5 seconds from that expected
     */
    public static Matcher<Date> isWithinSecondsOf(final Date expectedDate) {
        return new BaseMatcher<Date>() {
            // The bound is exclusive: dates 1499 ms apart match, 1500 ms apart do not.
            private static final int DELTA = 1500;
            private Date actualDate;

            public boolean matches(Object argument) {
                boolean result = false;
                // A null or non-Date argument returns false and leaves actualDate unchanged, so
                // describeTo may print null or an earlier value.
                if (argument instanceof Date) {
                    actualDate = (Date) argument;
                    result = Math.abs(actualDate.getTime() - expectedDate.getTime()) < DELTA;
                }
                return result;
            }

            public void describeTo(Description description) {
                // DateFormat.getInstance uses SHORT style for both date and time, so two printed
                // dates may look the same even when they differ.
                description.appendValue(actualDate == null ? null : DateFormat.getInstance().format(actualDate));
                description.appendText(" to be within +/- ");
                description.appendValue(DELTA);
                description.appendText(" milliseconds from ");
                description.appendValue(DateFormat.getInstance().format(expectedDate));
            }
        };
    }

    /**
     * Matcher that verifies that a collection contains all the given objects
     */
    public static <T> Matcher<Collection<T>> contains(final Collection<? extends T> expectedObjects) {
        return new BaseMatcher<Collection<T>>() {
            Collection<T> actualObjects;

            public boolean matches(Object argument) {
                actualObjects = (Collection<T>) argument;
                // containsAll ignores counts: expected [a, a] matches actual [a]. An empty
                // expected collection matches any collection, and a null argument throws
                // NullPointerException.
                return actualObjects.containsAll(expectedObjects);
            }

            public void describeTo(Description description) {
                description.appendText("all of: \n");
                description.appendValue(expectedObjects.toString());
            }
        };
    }

    /**
     * Shorthand method for using contains with an array
     */
    public static <T> Matcher<Collection<T>> contains(T... array) {
        // Arrays.asList wraps the array as a list. A single Collection or String argument picks
        // the more specific overload instead, because Java tries non-varargs methods first.
        return Matchers.contains(Arrays.asList(array));
    }

    /**
     * Matcher that returns false if the supplied Collection contains any instances
     * of any of the instances supplied as arguments.
     */
    public static <T> Matcher<Collection<T>> containsNoneOf(final Collection<? extends T> expectedObjects) {
        return new BaseMatcher<Collection<T>>() {
            Collection<T> actualObjects;

            public boolean matches(Object argument) {
                boolean result = true;
                actualObjects = (Collection<T>) argument;

                // Stops at the first expected element found in the actual collection. If
                // expectedObjects is empty, the loop never runs and the result stays true.
                for (T object : expectedObjects) {
                    result = !actualObjects.contains(object);
                    if (!result) {
                        break;
                    }
                }
                return result;
            }

            public void describeTo(Description description) {
                description.appendText("none of: \n");
                description.appendValue(expectedObjects.toString());
            }
        };
    }

    /**
     * Matcher that verifies a given collection contains only all of the argument elements and no others,
     * order is unimportant
     */
    public static <T> Matcher<Collection<T>> containsOnly(T... expectedObjectArray) {
        return new BaseMatcher<Collection<T>>() {
            // Built once when the matcher is created. Duplicates collapse, so containsOnly(a, a)
            // behaves like containsOnly(a), and an actual [a, a] passes because its set is also
            // {a}.
            Set<T> expectedObjects = new HashSet<T>(Arrays.asList(expectedObjectArray));

            public boolean matches(Object argument) {
                // Comparing sets ignores order and repeats. A non-Collection argument throws
                // ClassCastException, and a null argument throws NullPointerException from the
                // HashSet constructor.
                return new HashSet<T>((Collection<T>) argument).equals(expectedObjects);
            }

            public void describeTo(Description description) {
                description.appendValue(expectedObjects.toString());
            }
        };
    }

    /**
     * Returns true if the supplied string contains the required string
     */
    public static Matcher<String> contains(final String expectedString) {
        return new BaseMatcher<String>() {
            String actualString;

            public boolean matches(Object argument) {
                actualString = (String) argument;
                // indexOf returns -1 only when the text is absent, so any position counts. An
                // empty expectedString matches every non-null argument.
                return actualString.indexOf(expectedString) > -1;
            }

            public void describeTo(Description description) {
                description.appendText(" the supplied string to contain ");
                description.appendText("<").appendText(expectedString).appendText(">");
            }
        };
    }

    /**
     * Matches a string against a supplied regular expression
     * optionally with strings to match the group values
     */
    public static Matcher<String> matches(final String regex, final String... expectedStrings) {
        return new BaseMatcher<String>() {
            String actualString;

            public boolean matches(Object argument) {
                actualString = (String) argument;
                // DOTALL lets '.' also match line terminators, so multi-line strings can match.
                // The pattern is compiled again on every call.
                Pattern pattern = Pattern.compile(regex, Pattern.DOTALL);
                java.util.regex.Matcher matcher = pattern.matcher(actualString);
                boolean result = false;
                // matches() requires the whole string to fit the pattern; a match on part of the
                // string is not enough.
                if (matcher.matches()) {
                    // The number of capturing groups must equal the number of expected strings.
                    // With "(\\d+)-(\\w+)" and input "12-ab", expecting "12" and "ab" matches, but
                    // expecting only "12" fails. With no expected strings, only patterns without
                    // groups can match.
                    if (matcher.groupCount() == expectedStrings.length) {
                        result = true;
                        for (int i = 0; i < matcher.groupCount(); i++) {
                            // Group 0 is the whole match, so expected index i maps to group i + 1.
                            // A group that took no part in the match returns null, which never
                            // equals an expected string.
                            if (!expectedStrings[i].equals(matcher.group(i + 1))) {
                                result = false;
                                break;
                            }
                        }
                    }
                }
                return result;
            }

            public void describeTo(Description description) {
                for (String expectedString : expectedStrings) {
                    // Every expected string, including the last one, is followed by a comma.
                    description.appendText(expectedString).appendText(",");
                }
                description.appendText(" using ").appendText(regex);
            }
        };
    }

    /**
     * Matcher that asserts the actual value is greater than the expected (exclusive)
     */
    public static Matcher<Comparable> greaterThan(final Comparable expected) {
        return new BaseMatcher<Comparable>() {
            Comparable actual;

            public boolean matches(Object argument) {
                actual = (Comparable) argument;
                // The comparison is strict, so equal values fail. Because Comparable is raw,
                // comparing values of different types may throw ClassCastException.
                return actual.compareTo(expected) > 0;
            }

            public void describeTo(Description description) {
                description.appendValue(actual).appendText(" to be greater than ").appendValue(expected);
            }
        };
    }

    /**
     * Matcher that asserts the actual value is less than the expected (exclusive)
     */
    public static Matcher<Comparable> lessThan(final Comparable expected) {
        return new BaseMatcher<Comparable>() {
            Comparable actual;

            public boolean matches(Object argument) {
                actual = (Comparable) argument;
                // This is also strict: compareTo must be below zero, so equal values do not match.
                return actual.compareTo(expected) < 0;
            }

            public void describeTo(Description description) {
                description.appendValue(actual).appendText(" to be less than ").appendValue(expected);
            }
        };
    }
}
