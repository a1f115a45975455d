/*
 * Checks that JmsTestExecutionListener, merged with Spring's default listeners, keeps the
 * autowired DefaultMessageListenerContainer running during a test method and has it stopped once
 * the method ends. The test sends two text messages to test.queue and expects both payloads, in
 * order, on the autowired received queue.
 */
package com.renleno.test.jms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import jakarta.jms.ConnectionFactory;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jms.core.JmsTemplate;
import org.springframework.jms.listener.DefaultMessageListenerContainer;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.TestExecutionListeners;
import org.springframework.test.context.junit.jupiter.SpringExtension;

@ExtendWith(SpringExtension.class)
@ContextConfiguration("jms-context.xml")
@TestExecutionListeners(listeners = JmsTestExecutionListener.class,
        mergeMode = TestExecutionListeners.MergeMode.MERGE_WITH_DEFAULTS)
class JmsTestExecutionListenerTest {

    private static DefaultMessageListenerContainer startedContainer;

    @Autowired
    private DefaultMessageListenerContainer container;

    @Autowired
    private ConnectionFactory connectionFactory;

    @Autowired
    private BlockingQueue<Object> received;

    @Test
    void containerRunsDuringTheTestMethod() throws Exception {
        startedContainer = container;
        assertTrue(container.isRunning());
        JmsTemplate jmsTemplate = new JmsTemplate(connectionFactory);
        jmsTemplate.convertAndSend("test.queue", "one");
        jmsTemplate.convertAndSend("test.queue", "two");
        // poll waits up to 10 seconds and returns null on timeout, so a missing message fails the
        // assertion instead of hanging.
        assertEquals("one", received.poll(10, TimeUnit.SECONDS));
        assertEquals("two", received.poll(10, TimeUnit.SECONDS));
    }

    @AfterAll
    static void containerIsStoppedAfterTheTestMethod() {
        // This needs startedContainer to have been set by the test method before it runs.
        assertFalse(startedContainer.isRunning());
    }
}
