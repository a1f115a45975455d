/*
 * Captures log4j events from a test logger with an in-memory appender, then checks that
 * LogUtils.logJdbcStatement logs one DEBUG event per call, with each "?" replaced by its matching
 * argument.
 */
package com.renleno.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.jupiter.api.Test;

class LogUtilsTest {

    @Test
    void logsTheStatementWithArgumentsFilledInAtDebug() {
        List<LoggingEvent> events = new ArrayList<LoggingEvent>();
        Logger logger = Logger.getLogger(LogUtilsTest.class);
        logger.addAppender(new AppenderSkeleton() {
            protected void append(LoggingEvent event) {
                events.add(event);
            }

            public void close() {
            }

            // No layout is needed because the test reads each event's rendered message directly.
            public boolean requiresLayout() {
                return false;
            }
        });
        // The "$" and backslash in the first argument must be inserted literally. As a regex
        // replacement string, they would be read as a group reference and an escape.
        LogUtils.logJdbcStatement(logger, "update t set a = ? where b = ?", "x$1\\y", 7);
        assertEquals(1, events.size());
        assertEquals(Level.DEBUG, events.get(0).getLevel());
        assertEquals("update t set a = x$1\\y where b = 7", events.get(0).getRenderedMessage());
        // The first argument contains its own "?", and the expected text shows that it is not
        // filled by the next argument.
        LogUtils.logJdbcStatement(logger, "select * from t where a = ? and b = ?", "who?", 7);
        assertEquals("select * from t where a = who? and b = 7", events.get(1).getRenderedMessage());
    }
}
