/*
 * Provides EasyMock argument matchers used inline in recorded mock calls. Each method registers an
 * anonymous matcher with EasyMock, then returns null in place of the real argument. Each matcher
 * keeps the last argument it checked so that appendTo can print it in failure messages.
 */
package com.renleno.test;

import java.util.Date;

import org.easymock.EasyMock;
import org.easymock.IArgumentMatcher;

public class ArgumentMatchers {

    /**
     * Matches any argument not equal to expected. A null expected throws NullPointerException on
     * the first check.
     */
    public static <T> T notEqualTo(T expected) {
        EasyMock.reportMatcher(new IArgumentMatcher() {
            T actual;

            public boolean matches(Object argument) {
                actual = (T) argument;
                return !expected.equals(actual);
            }

            public void appendTo(StringBuffer stringBuffer) {
                stringBuffer.append(actual);
            }
        });
        // The null only fills the argument slot in the recorded call; EasyMock compares using the
        // matcher reported above.
        return null;
    }

    public static Date isWithinSecondsOf(final Date expected) {
        EasyMock.reportMatcher(new IArgumentMatcher() {
            Date actual;

            public boolean matches(Object argument) {
                actual = (Date) argument;
                // The gap must be strictly under 2000 ms: 1999 ms apart matches, 2000 ms does not.
                return Math.abs(actual.getTime() - expected.getTime()) < 2000;
            }

            public void appendTo(StringBuffer stringBuffer) {
                stringBuffer.append(actual);
            }
        });
        return null;
    }
}
