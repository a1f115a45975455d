/*
 * Tests SpringContainer against file-context.xml after setting the test.dir system property. A
 * fresh nested path must come back from the directory bean and be created along with its parents.
 * A path below a plain file must fail with a specific message, and a missing config location must
 * raise BeansException.
 */
package com.renleno.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.springframework.beans.BeansException;

class SpringContainerTest {

    private static final String[] CONFIG = {"com/renleno/util/file-context.xml"};

    @Test
    void fileFactoryBeanGivesTheDirectoryMadeWithItsParents() {
        // System.nanoTime makes the parent unique, so the parent cannot exist yet, which the next
        // line checks.
        File directory = new File("target/file-factory-" + System.nanoTime() + "/nested");
        assertFalse(directory.getParentFile().exists());
        System.setProperty("test.dir", directory.getPath());
        try (SpringContainer container = new SpringContainer(CONFIG)) {
            assertEquals(directory, container.getBean("directory"));
            assertTrue(directory.isDirectory());
        }
    }

    @Test
    void pathBelowAPlainFileFailsBeanCreation() {
        // pom.xml is expected to be a plain file in the working directory, so no directory can be
        // created under it.
        System.setProperty("test.dir", "pom.xml/nested");
        BeansException e = assertThrows(BeansException.class, () -> new SpringContainer(CONFIG));
        assertEquals("Couldn't create directory for [pom.xml/nested]", e.getMostSpecificCause().getMessage());
    }

    @Test
    void missingConfigLocationThrowsBeansException() {
        assertThrows(BeansException.class, () -> new SpringContainer(new String[] {"missing-context.xml"}));
    }
}
