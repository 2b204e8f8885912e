/*
 * Converts local date-times between the system zone and UTC, and formats or parses them with one
 * shared yyyy-MM-dd HH:mm:ss pattern. Each conversion funnels into toZone, and the string forms
 * parse first.
 */
package com.lanlalor.transpilerserver.classes;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

public class DateTime {
	/**
	 * Has no fraction or zone part, so formatting drops sub-second digits and parsing accepts only
	 * this exact shape.
	 */
	private static DateTimeFormatter fmt = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	public static String getCurrentDateTimeString() {
		LocalDateTime currentDateTime = LocalDateTime.now();
		return convertDateTimeToOpKeyFormat(currentDateTime);
	}
	
	/**
	 * Reads the system-zone clock, then shifts it to UTC before formatting.
	 */
	public static String getCurrentDateTimeStringInUTC() {
		LocalDateTime currentDateTime = LocalDateTime.now();
		LocalDateTime currentDateTimeInUTC = toUtc(currentDateTime);
		return convertDateTimeToOpKeyFormat(currentDateTimeInUTC);
	}

	public static String convertDateTimeToUTCOpKeyFormat(Object dateTime) {
		LocalDateTime utcDateTime = toUtc(dateTime);
		return convertDateTimeToOpKeyFormat(utcDateTime);
	}

	public static String convertDateTimeToUTCOpKeyFormat(LocalDateTime dateTime) {
		LocalDateTime utcDateTime = toUtc(dateTime);
		return convertDateTimeToOpKeyFormat(utcDateTime);
	}

	public static String convertDateTimeFromUTC(LocalDateTime dateTime) {
		LocalDateTime localDateTime = fromUtc(dateTime);
		return convertDateTimeToOpKeyFormat(localDateTime);
	}

	public static String convertDateTimeToOpKeyFormat(LocalDateTime dateTime) {
		return dateTime.format(fmt);
	}

	/**
	 * Casts its argument, so anything but a LocalDateTime throws ClassCastException; the call then
	 * resolves to the LocalDateTime overload.
	 */
	public static LocalDateTime toUtc(Object dateTimeObject) {			
		LocalDateTime dateTime=(LocalDateTime)dateTimeObject;
		return toUtc(dateTime);
	}
	
	public static LocalDateTime toUtc(String dateTimeString) {
		LocalDateTime dateTime = getLocalDateTimeFromString(dateTimeString);
		return toUtc(dateTime, ZoneId.systemDefault());
	}
	
	public static LocalDateTime toUtc(LocalDateTime time) {
		return toUtc(time, ZoneId.systemDefault());
	}
	
	public static LocalDateTime toUtc(LocalDateTime dateTime, ZoneId fromZone) {
		return toZone(dateTime, fromZone, ZoneOffset.UTC);
	}
	
	/**
	 * Throws ClassCastException for anything but a LocalDateTime.
	 */
	public static LocalDateTime FromUtc(Object dateTimeObject) {
		LocalDateTime dateTime=(LocalDateTime)dateTimeObject;
		return fromUtc(dateTime);
	}
	
	public static LocalDateTime FromUtc(String dateTimeString) {
		LocalDateTime dateTime = getLocalDateTimeFromString(dateTimeString);
		return fromUtc(dateTime);
	}
	
	public static LocalDateTime fromUtc(LocalDateTime dateTime) {
		return toZone(dateTime, ZoneOffset.UTC, ZoneId.systemDefault());
	}
	
	/**
	 * Reads the wall-clock value as lying in fromZone and returns the same instant's wall clock in
	 * toZone, so 10:00 in a UTC+2 zone becomes 08:00 UTC.
	 */
	public static LocalDateTime toZone(LocalDateTime dateTime, ZoneId fromZone, ZoneId toZone) {
		ZonedDateTime zonedtime = dateTime.atZone(fromZone);
		ZonedDateTime converted = zonedtime.withZoneSameInstant(toZone);
		return converted.toLocalDateTime();
	}
	
	public static LocalDateTime toZone(LocalDateTime dateTime, ZoneId toZone) {
		return toZone(dateTime, ZoneId.systemDefault(), toZone);
	}
	
	/**
	 * Throws DateTimeParseException when the text does not match the pattern.
	 */
	public static LocalDateTime getLocalDateTimeFromString(String dateTimeString) {
		return LocalDateTime.parse(dateTimeString, fmt);
	}
}
