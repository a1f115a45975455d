/*
 * Hooks into the Spring TestContext lifecycle to run JMS listener containers only while a test
 * method executes. Before each test method it starts every AbstractJmsListeningContainer bean in
 * the test's application context, and after each test method it stops them. Both hooks look up the
 * container beans again each time.
 */
package com.renleno.test.jms;

import java.util.Collection;

import org.springframework.jms.listener.AbstractJmsListeningContainer;
import org.springframework.test.context.TestContext;
import org.springframework.test.context.support.AbstractTestExecutionListener;

/**
 * Class that looks in the current TestContext for any AbstractJmsListeningContainer that
 * need to be activated for a particular test
 */
public class JmsTestExecutionListener extends AbstractTestExecutionListener {

    @Override
    public void beforeTestMethod(TestContext testContext) throws Exception {
        for (AbstractJmsListeningContainer jmsContainer : getJmsContainers(testContext)) {
            // The running check skips containers that are already active, such as those started
            // automatically by the context.
            if (!jmsContainer.isRunning()) {
                jmsContainer.start();
            }
        }
    }

    @Override
    public void afterTestMethod(TestContext testContext) throws Exception {
        for (AbstractJmsListeningContainer jmsContainer : getJmsContainers(testContext)) {
            if (jmsContainer.isRunning()) {
                jmsContainer.stop();
            }
        }
    }

    private Collection<AbstractJmsListeningContainer> getJmsContainers(TestContext testContext) {
        // getBeansOfType returns the matching beans of this context mapped by name; only the bean
        // instances are needed here.
        return testContext.getApplicationContext().getBeansOfType(AbstractJmsListeningContainer.class).values();
    }
}
