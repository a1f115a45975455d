package com.renleno.util;

import org.springframework.beans.BeansException;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * This class is a wrapper for an {@link org.springframework.context.ApplicationContext}.
 */

public class SpringContainer extends ClassPathXmlApplicationContext {

    /**
     * Loads the XML config locations from the classpath and refreshes immediately, so bean
     * definition errors surface here as BeansException.
     */
    public SpringContainer(String[] configLocations) throws BeansException {
        super(configLocations);
    }
}
