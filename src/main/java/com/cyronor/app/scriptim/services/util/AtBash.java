/*
 * Reverses ASCII letters and digits one character at a time, keeping the length of the input.
 */
package com.cyronor.app.scriptim.services.util;

/**
 * Atbash cipher, the wire encoding of the device identifiers: each letter becomes its mirror in
 * the alphabet of its case (a-z, B-Y), each digit its mirror (0-9, 1-8); anything else stays.
 * Applying it twice gives the original back.
 */
public class AtBash {

	public static String Cypher(String text) {
		StringBuilder out = new StringBuilder(text.length());
		for (char c : text.toCharArray()) {
			// For example "Ab3" becomes "Zy6": 'b' is 1 after 'a', so it becomes 1 before 'z', and
			// '3' becomes '9' minus 3.
			if (c >= 'a' && c <= 'z')
				c = (char) ('z' - (c - 'a'));
			else if (c >= 'A' && c <= 'Z')
				c = (char) ('Z' - (c - 'A'));
			else if (c >= '0' && c <= '9')
				c = (char) ('9' - (c - '0'));
			out.append(c);
		}
		return out.toString();
	}
}
