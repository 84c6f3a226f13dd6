/*
 * A reversible byte-scrambling codec: encode XORs each byte of the string with every key byte in
 * turn and then Base64-encodes the result, and decode Base64-decodes and applies the same XORs in
 * reverse key order. Because XOR is its own inverse and order does not matter, decode(encode(s,
 * k), k) returns s for any non-empty key. The one-argument overloads pass defaultKey. Base64 work
 * goes through java.util.Base64, so it only happens on API 26 (O) and later.
 */
package com.obridor.fish.base;

import android.os.Build;

import java.util.Base64;

public class Base64Utils {
    private static final String defaultKey = "";


    public static String encode(String data, String key) {
        byte[] dataBytes = data.getBytes();
        if (key != null && !key.isEmpty()) {
            int index = 0;
            int dateLength = dataBytes.length;
            byte[] str = new byte[dateLength];

            byte[] keyBytes = key.getBytes();
            // Running every key byte over each data byte is the same as one XOR with the XOR of
            // all key bytes. For example, key "ab" (0x61, 0x62) folds to 0x03, so 'A' (0x41)
            // becomes 0x42.
            for (index = 0; index < dateLength; index++) {
                int keyLength = keyBytes.length;
                for (int j = 0; j < keyLength; j++) {
                    dataBytes[index] ^= keyBytes[j];
                }
                str[index] = dataBytes[index];
            }
            // Below API 26 the scrambled bytes are dropped and an empty string is returned.
            return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O ?
                    Base64.getEncoder().encodeToString(str) : "";
        } else {
            return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O ?
                    Base64.getEncoder().encodeToString(dataBytes) : "";
        }
    }

    public static String encode(String data) {
        return encode(data, defaultKey);
    }

    public static String decode(String data, String key) {
        try {
            byte[] original = new byte[0];
            // Below API 26 original stays empty, so the method returns an empty string instead of
            // failing.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                original = Base64.getDecoder().decode(data);
            }

            if (key != null && !key.isEmpty()) {
                int index = 0;
                int dateLength = original.length;
                byte[] str = new byte[dateLength];

                byte[] keyBytes = key.getBytes();
                for (index = 0; index < dateLength; index++) {
                    // The key is walked backwards, but since XOR order does not matter this undoes
                    // encode exactly.
                    for (int j = keyBytes.length - 1; j >= 0; j--) {
                        original[index] ^= keyBytes[j];
                    }
                    str[index] = original[index];
                }
                return new String(str);
            } else {
                return new String(original);
            }
        } catch (Exception e) {
            System.out.println("" + data + "");
            return null;
        }
    }

    public static String decode(String data) {
        return decode(data, defaultKey);
    }


}
