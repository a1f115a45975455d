/*
 * Acts as a Spring FactoryBean that supplies a directory as a java.io.File, creating the directory
 * and any missing parents while the bean is constructed.
 */
package com.renleno.util;

import java.io.File;

import org.springframework.beans.factory.FactoryBean;

public class FileFactoryBean implements FactoryBean {

    private final File directory;

    public FileFactoryBean(String directoryPath) {
        File dir = new File(directoryPath);
        boolean success = true;

        if (!dir.exists()) {
            // mkdirs returns false when creation fails. The exception below then stops bean
            // creation, so the context fails to start.
            success = dir.mkdirs();
        }
        if (!success) {
            throw new IllegalArgumentException("Couldn't create directory for [" + directoryPath + "]");
        }
        directory = dir;
    }

    public Object getObject() throws Exception {
        return directory;
    }

    public Class getObjectType() {
        return File.class;
    }

    /**
     * The same File instance is handed to every injection point.
     */
    public boolean isSingleton() {
        return true;
    }
}
