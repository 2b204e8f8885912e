/*
 * Groups static helpers for time, the install directory and the paths built from it, list
 * conversion, stack-trace text and parsing a MySQL connection string. getInstance lazily creates
 * one shared object for the instance method.
 */
package com.lanlalor.transpilerserver.utils;

import com.lanlalor.transpilerserver.classes.MySQLServerDetails;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

public class Utility {
	private static Utility util;

	public static Utility getInstance() {
		if (util == null)
			util = new Utility();

		return util;
	}

	/**
	 * While true, the install directory comes from the LOCAL_RESOURCES_DIR_PATH environment
	 * variable and defaultInstallDir is ignored.
	 */
	public static boolean developerMode = true;
 
	public static String defaultInstallDir;

	public static LocalDateTime getCurrentDateTime() {
		// Truncates to whole seconds.
		return LocalDateTime.now().withNano(0);
	}
	public static String getCurrentTimeZone() 
	{
		// Gives the zone's display name rather than its ID.
		return TimeZone.getDefault().getDisplayName();
	}
	public static UUID getUniqueUUID() 
	{
        return UUID.randomUUID();
	}
	 
	public static String getDefaultInstallDir() 
	{
		if (developerMode) {
			return System.getenv("LOCAL_RESOURCES_DIR_PATH");
		}
		return defaultInstallDir; 
	}
	
	public static String getTempDirectoryPath() 
	{
	    return System.getProperty("java.io.tmpdir");
	}

	public static String getJavaPath() {
		// If the install directory is null, string concatenation turns it into the literal text
		// "null" at the start of the path.
		return getDefaultInstallDir() + File.separator
				+ "jdk" + File.separator + "bin" + File.separator + "java.exe";
	}
	public static Path getReservedWordsFilePath() {
		return new File(getDefaultInstallDir() + File.separator + "resources" + File.separator + "commons"
						+ File.separator + "ReservedWords" + File.separator + "ReservedWords.json").toPath();
	}
	public static Path getProjectReservedWordsFilePath() 
	{
		return new File(getDefaultInstallDir() + File.separator + "resources" + File.separator + "commons"
						+ File.separator + "ReservedWords" + File.separator + "ProjectReservedWords.json").toPath();
	}
	public static <T> List<T> convertArrayToList(T[] array) 
	{
		List<T> list = new ArrayList<>();
		for (T t : array)
		{
		    list.add(t);
		}
		return list;
	}



	/**
	 * returns the stack trace for the given exception
	 */
	public static String getStackTrace(Throwable exception)
	{
		StringWriter stringWriter = new StringWriter();
		PrintWriter printWriter = new PrintWriter(stringWriter);
		exception.printStackTrace(printWriter);
		return stringWriter.toString();
	}

	/**
	 * Reads the client's connection string, e.g.
	 * "Server=localhost;Port=3306;Database=transpiler;Uid=...;Pwd=...". Keys are matched in any
	 * case, and Port is 3306 when absent.
	 */
	public MySQLServerDetails getMySqlServerDetails(String connectionString) {
		Map<String, String> values = new HashMap<>();
		// The split on the first '=' only keeps any '=' inside a value. Pieces without '=' are
		// skipped, and a repeated key keeps its last value.
		for (String pair : connectionString.split(";")) {
			String[] keyValue = pair.split("=", 2);
			if (keyValue.length == 2)
				values.put(keyValue[0].trim().toLowerCase(), keyValue[1].trim());
		}
		// A missing server or database passes null. A non-numeric port throws
		// NumberFormatException; for example, "Server=db;Port=3307" gives server db, port 3307 and
		// database null.
		int port = values.containsKey("port") ? Integer.parseInt(values.get("port")) : 3306;
		return new MySQLServerDetails(values.get("server"), port, values.get("database"));
	}
}
