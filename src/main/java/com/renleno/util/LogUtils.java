package com.renleno.util;

import org.apache.log4j.Logger;

public class LogUtils {

	public static void logJdbcStatement(Logger logger, String sqlStatement, Object... args) {
		// Each argument fills the next '?' in order. For example, "a=? and b=?" with (1, "x") logs
		// "a=1 and b=x".
		int from = 0;
		for (Object arg : args) {
			// insert the value literally and look for the next '?' after it, so a '?' inside a value stays
			int at = sqlStatement.indexOf('?', from);
			if (at >= 0) {
				String value = String.valueOf(arg);
				sqlStatement = sqlStatement.substring(0, at) + value + sqlStatement.substring(at + 1);
				from = at + value.length();
			}
		}
		logger.debug(sqlStatement);
	}
	
}
