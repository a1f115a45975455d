package com.renleno.util;

import java.util.regex.Matcher;

import org.apache.log4j.Logger;

public class LogUtils {

	public static void logJdbcStatement(Logger logger, String sqlStatement, Object... args) {
		// Each argument fills the next '?' in order. For example, "a=? and b=?" with (1, "x") logs
		// "a=1 and b=x".
		for (Object arg : args) {
			// quote the value so '$' and '\' in parameters are inserted literally
			String newStatement = sqlStatement.replaceFirst("\\?", Matcher.quoteReplacement(String.valueOf(arg)));
			sqlStatement = newStatement == null ? sqlStatement: newStatement;
		}
		logger.debug(sqlStatement);
	}
	
}
