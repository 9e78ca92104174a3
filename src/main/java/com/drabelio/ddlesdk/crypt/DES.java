package com.drabelio.ddlesdk.crypt;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES with PKCS5 padding; the cipher text travels as Base64 text without line breaks.
 */
public class DES {

	/** 配置文件和服务器消息的密钥 */
	public static final String DECIPHERING_KEY = "dDl3k8Qz";

	public static String encryptDES(String encryptString, String encryptKey) throws Exception {
		byte[] data = cipher(Cipher.ENCRYPT_MODE, encryptKey).doFinal(encryptString.getBytes("UTF-8"));
		return java.util.Base64.getEncoder().encodeToString(data);
	}

	public static String decryptDES(String decryptString, String decryptKey) throws Exception {
		byte[] data = java.util.Base64.getMimeDecoder().decode(decryptString);
		return new String(cipher(Cipher.DECRYPT_MODE, decryptKey).doFinal(data), "UTF-8");
	}

	private static Cipher cipher(int mode, String key) throws Exception {
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(mode, keyFactory.generateSecret(new DESKeySpec(key.getBytes("UTF-8"))));
		return cipher;
	}
}
