/*
 * Checks files on disk: whether one exists, whether it has an exact length, and whether its MD5
 * matches a lowercase hex checksum.
 */
package com.ralriro.liangping.android.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class FileUtil {
    private static char[] hexDigits = "0123456789abcdef".toCharArray();

    public static boolean fileExists(String filePath) {
        File file = new File(filePath);
        return file.exists();
    }

    public static boolean hasLength(String filePath, long size) {
        File file = new File(filePath);
        try {
            // File.length returns 0 for a missing file, so a size of 0 also matches a file that
            // does not exist.
            return file.length() == size;
        } catch (Exception e) {
        }
        return false;
    }

    public static boolean checksumMatches(String filePath, String checksum) {
        try (FileInputStream fileInputStream = new FileInputStream(filePath)) {
            // Compares against the 32 lowercase hex characters that md5 produces, so an upper-case
            // checksum never matches, and a missing file or any error yields false.
            return md5(fileInputStream).equals(checksum);
        } catch (Exception e) {
        }
        return false;
    }

    public static String md5(InputStream in) {
        String value = "";
        try {
            byte[] buffer = new byte[4096];
            int read;
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Reads to the end of the stream but does not close it, so the caller must close it.
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }

            byte[] digested = digest.digest();
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digested) {
                // Masking after the shift undoes sign extension: byte 0xA3 is -93, -93 >> 4 is -6,
                // and -6 & 0xf is 10, which gives "a3".
                sb.append(hexDigits[(b >> 4) & 0xf]);
                sb.append(hexDigits[b & 0xf]);
            }
            value = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }
}
