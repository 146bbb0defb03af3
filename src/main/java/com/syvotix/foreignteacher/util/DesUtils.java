/*
 * Encrypts and decrypts strings with DES in CBC mode with PKCS5 padding, and passes ciphertext
 * around as lowercase hex. The public encipher/decipher pair wraps the private encrypt/decrypt
 * with URL encoding of the plaintext and the class's constant key, and returns null on any
 * failure. encrypt and decrypt derive both the key and the IV from the same password bytes, so
 * both calls must use the same password. main runs a round trip on sample data and prints each
 * stage.
 */
package com.syvotix.foreignteacher.util;

import java.net.URLDecoder;
import java.net.URLEncoder;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 使用DES加密解密类
 */
public class DesUtils {

	/**
	 * DESKeySpec needs at least 8 key bytes and uses the first 8. The IV is built from those same
	 * bytes and must match the 8-byte DES block, so the password has to encode to exactly 8 UTF-8
	 * bytes.
	 */
	private static String encrypt(String str, String password)
			throws Exception {
		Cipher enCipher;
		// 创建一个Cipher对象，并按照需求设置密钥类型和填充方式，PKCS5实际上是对DES在特定参数模式下的扩充
		enCipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		// 从原始密匙数据创建DESKeySpec对象
		DESKeySpec dks = new DESKeySpec(password.getBytes("UTF-8"));
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
		SecretKey secretKey = keyFactory.generateSecret(dks);
		// 创建iv对象
		IvParameterSpec ivps = new IvParameterSpec(password.getBytes("UTF-8"));
		// 初始化Cipher对象，设置为加密模式
		enCipher.init(Cipher.ENCRYPT_MODE, secretKey, ivps);
		// PKCS5 pads the data to a multiple of 8 bytes, so the 4-byte "qwer" becomes 8 bytes of
		// ciphertext and 16 hex characters.
		byte[] result = enCipher.doFinal(str.getBytes("UTF-8"));
		return toHexString(result);
	}

	private static String decrypt(String str, String password)
			throws Exception {
		byte[] hexbys = convertHexString(str);

		Cipher enCipher;
		// 创建一个Cipher对象，并按照需求设置密钥类型和填充方式，PKCS5实际上是对DES在特定参数模式下的扩充
		enCipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		DESKeySpec dks = new DESKeySpec(password.getBytes("UTF-8"));
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
		SecretKey secretKey = keyFactory.generateSecret(dks);
		// 创建iv对象
		IvParameterSpec ivps = new IvParameterSpec(password.getBytes("UTF-8"));
		// 初始化Cipher对象，设置为解密模式
		enCipher.init(Cipher.DECRYPT_MODE, secretKey, ivps);
		byte[] deResult = enCipher.doFinal(hexbys);
		// The bytes are decoded with the platform default charset, while encrypt encoded with
		// UTF-8.
		return new String(deResult);
	}

	private static String toHexString(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < bytes.length; i++) {
			// Masking with 0xFF removes sign extension, so byte -1 becomes 255 and "ff".
			// Single-digit results get a leading zero, so every byte takes exactly two characters.
			String hex = Integer.toHexString(bytes[i] & 0xFF);
			if (hex.length() < 2) {
				hex = '0' + hex;
			}
			sb.append(hex);
		}
		return sb.toString();
	}

	private static byte[] convertHexString(String ss) {
		// Reads two hex digits per byte. An odd trailing character is ignored, and a non-hex pair
		// throws NumberFormatException.
		byte digest[] = new byte[ss.length() / 2];
		for (int i = 0; i < digest.length; i++) {
			String byteString = ss.substring(2 * i, 2 * i + 2);
			int byteValue = Integer.parseInt(byteString, 16);
			digest[i] = (byte) byteValue;
		}
		return digest;
	}

	public static void main(String[] args) throws Exception {
		String testData = "qwer";
		String testKey = "testkey1";
		System.out.println("加密数据:" + testData);
		String resultData = encrypt(testData, testKey);
		System.out.println("加密后数据:" + resultData);
		String res = decrypt(resultData, testKey);
		System.out.println("解密数据:" + res);
	}

	/**
	 * The key used by both encipher and decipher.
	 */
	private final static String CONSTANT_SEC_KEY = "KEY_HERE";


	/**
	 * 获取加密串
	 */
	public static String encipher(String data) {
		try {
			// URL-encoding first turns the plaintext into ASCII. decipher undoes the two steps in
			// reverse order: it decrypts, then URL-decodes.
			return encrypt(URLEncoder.encode(data, "utf-8"), CONSTANT_SEC_KEY);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}


	/**
	 * 解密
	 */
	public static String decipher(String data) {
		try {
			return URLDecoder.decode(decrypt(data, CONSTANT_SEC_KEY), "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
