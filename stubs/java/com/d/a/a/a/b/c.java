// Stand-in for the image loader's file-name generator (com.d.a.a.a.b.c): names a disk-cache
// file after the MD5 of the image URL.
package com.d.a.a.a.b;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class c {

    public c() {
    }

    /** The cache file name for uri: its MD5 as 32 lower-case hex digits. */
    public String a(String uri) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(uri.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(uri.hashCode());
        } catch (java.io.UnsupportedEncodingException e) {
            return String.valueOf(uri.hashCode());
        }
    }
}
