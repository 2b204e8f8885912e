/*
 * Decodes Base64 text into a UTF-8 string; input that is not valid Base64 makes the standard
 * decoder throw IllegalArgumentException.
 */
package com.lanlalor.transpilerserver.utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class ExtensionMethods {

	//method for decoding from base64
    public static String base64Decode(String encodedValue) {
        byte[] decodedBytes = Base64.getDecoder().decode(
        		encodedValue.getBytes(StandardCharsets.UTF_8));
        return new String(decodedBytes, StandardCharsets.UTF_8);
    }
}
