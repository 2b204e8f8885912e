package com.lanlalor.transpilerserver.utils;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;

public class HelperUtility {
	private static HelperUtility util;

	public static HelperUtility getInstance() {
		if (util == null)
			util = new HelperUtility();

		return util;
	}

	/**
	 * Replaces the special characters of the input with underscores.
	 *
	 * @param input the input.
	 * @return the string.
	 */
	public String removeSpecialCharacters(String input) {
		if (input == null)
			return "";

		// Example: "my-var.1" becomes "my_var_1".
		String data = input.replaceAll("[^a-zA-Z0-9$_]", "_"); // allow only alphanumeric, "$" and underscore("_")
		// "java" becomes "ojava"; null input returns an empty string.
		if (data.trim().equalsIgnoreCase("java"))
			return "o" + data;

		return data;
	}

	/**
	 * False for a whole integer such as "-5" or a leading digit such as "9abc". Empty input throws
	 * StringIndexOutOfBoundsException.
	 */
	public boolean checkVariableNameIsValid(String packagename) {
		try {
			Integer.parseInt(packagename);
			return false;
		} catch (NumberFormatException e) {
			try {
				Integer.parseInt(String.valueOf(packagename.charAt(0)));
				return false;
			} catch (NumberFormatException ex) {
				return true;
			}
		}
	}

	/**
	 * Returns current date and time in "yyyy-MM-dd HH:mm:ss"
	 * 
	 * @return current date and time
	 */
	public String getUpdateCurrentDateTime() {
		// Formats in the JVM's default time zone.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date();

		return format.format(date);
	}

	/**
	 * Generates MD5 checksum value for any byte[] data passed in this function
	 * 
	 * @param data the data to hash
	 * @return checksum value as String in HexaDecimal format
	 * @throws Exception
	 */
	public static String generateMD5(byte[] data) throws Exception {
		MessageDigest digest = MessageDigest.getInstance("MD5");
		byte[] hashedBytes = digest.digest(data);
		// Gives 32 lowercase hex characters.
		return convertByteArrayToHexString(hashedBytes);
	}

	private static String convertByteArrayToHexString(byte[] arrayBytes) {
		StringBuffer stringBuffer = new StringBuffer();
		for (int i = 0; i < arrayBytes.length; i++) {
			// Adding 0x100 forces three hex digits, and substring(1) keeps two with a leading
			// zero: 0x0A gives 266, then "10a", then "0a".
			stringBuffer.append(Integer.toString((arrayBytes[i] & 0xff) + 0x100, 16).substring(1));
		}
		return stringBuffer.toString();
	}
}
