/*
 * Computes MD5 digests and returns them as 32-character lowercase hex strings, for a file's
 * contents or a string's UTF-8 bytes. The two methods report failure differently: hashFile returns
 * null, hashString returns "".
 */
package com.dradato.overseasstudy.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;

public class Md5Util {

    private Md5Util() {
    }

    /**
     * Returns MD5 of the file given.
     */
    public static String hashFile(File file) {
        String returnVal = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // A missing or unreadable file throws here and falls to the catch, so the result is
            // null.
            InputStream is = new FileInputStream(file);
            DigestInputStream dis = new DigestInputStream(is, md);
            byte[] buffer = new byte[4096];
            // Reading to the end pushes every byte of the file through the digest; the buffer
            // contents are not used. The stream is closed even when a read fails.
            try {
                while (dis.read(buffer) > -1) {}
                md = dis.getMessageDigest();
            } finally {
                dis.close();
            }
            byte[] resultByte = md.digest();
            StringBuilder result = new StringBuilder();
            for (byte b : resultByte) {
                // "%02X" writes two uppercase hex digits per byte, a negative byte as its unsigned
                // value, e.g. (byte) -1 gives "FF", lowercased to "ff" below.
                result.append(String.format("%02X", b));
            }
            returnVal = result.toString().toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
            returnVal = null;
        }
        return returnVal;
    }

    /**
     * Encodes as UTF-8 first, so non-ASCII characters contribute several bytes each. On any
     * exception the result stays "", which is not a valid 32-character digest.
     */
    public static String hashString(String text) {
    	String returnVal = "";
    	try {
    		MessageDigest md;
    		md = MessageDigest.getInstance("MD5");
    		md.update(text.getBytes("UTF-8"));
    		byte[] md5 = md.digest();
    		StringBuilder result = new StringBuilder();
    		for (byte b : md5) {
    			result.append(String.format("%02X", b));
    		}
    		returnVal = result.toString().toLowerCase();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return returnVal;
    }

}
