/*
 * Derives the AES key as the 16-byte MD5 digest of the app id's UTF-8 text; a null id hashes the
 * text "null".
 */
package com.elsavia.tagent;

import java.security.MessageDigest;

/**
 * 宿主信息：由应用 id 派生的加密密钥
 */
public final class TagentHost {
    final byte[] key;

    public TagentHost(String appId) {
        try {
            key = MessageDigest.getInstance("MD5").digest(String.valueOf(appId).getBytes("UTF-8"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
