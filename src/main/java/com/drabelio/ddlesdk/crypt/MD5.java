package com.drabelio.ddlesdk.crypt;

import java.security.MessageDigest;

public class MD5 {

	/**
	 * The MD5 digest of the text's UTF-8 bytes as lowercase hex; null when it cannot be made.
	 */
	public static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
