/*
 * Checks that the EasyMock argument matchers from ArgumentMatchers accept the arguments they
 * should and reject others. Each test records one call with a matcher, allows it any number of
 * times, replays, makes a matching call, verifies, and then expects a non-matching call to throw.
 */
package com.renleno.test;

import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Date;
import java.util.function.Consumer;

import org.easymock.EasyMock;
import org.junit.jupiter.api.Test;

class ArgumentMatchersTest {

    @Test
    @SuppressWarnings("unchecked")
    void notEqualToAcceptsAnyOtherArgument() {
        Consumer<String> consumer = EasyMock.createMock(Consumer.class);
        consumer.accept(ArgumentMatchers.notEqualTo("x"));
        EasyMock.expectLastCall().anyTimes();
        EasyMock.replay(consumer);
        consumer.accept("y");
        EasyMock.verify(consumer);
        // After replay, a call that no recorded expectation matches makes the mock throw
        // AssertionError at once, which shows that "x" is rejected.
        assertThrows(AssertionError.class, () -> consumer.accept("x"));
    }

    @Test
    @SuppressWarnings("unchecked")
    void isWithinSecondsOfAcceptsDatesUnderTwoSecondsApart() {
        Date expected = new Date();
        Consumer<Date> consumer = EasyMock.createMock(Consumer.class);
        consumer.accept(ArgumentMatchers.isWithinSecondsOf(expected));
        EasyMock.expectLastCall().anyTimes();
        EasyMock.replay(consumer);
        // An argument 1999 ms ahead is accepted, while one 2000 ms behind is rejected on the next
        // check.
        consumer.accept(new Date(expected.getTime() + 1999));
        EasyMock.verify(consumer);
        assertThrows(AssertionError.class, () -> consumer.accept(new Date(expected.getTime() - 2000)));
    }
}
