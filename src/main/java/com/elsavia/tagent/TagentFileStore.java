/*
 * save writes each byte array to its own new file under fileDir; readAll reads every file back as
 * UTF-8 text and remembers which it read, and deleteLoaded removes exactly those and tells the
 * listener the store is idle. readAll must precede deleteLoaded, with the loaded list shared
 * between them.
 */
package com.elsavia.tagent;

import android.content.Context;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 事件文件存储：每次写入一个加密批次文件，上传成功后删除
 */
public final class TagentFileStore {

    public interface Listener {
        void onIdle();
    }

    public String fileDir;
    public Listener listener;
    public final Encryptor encryptor;
    /**
     * Files read by the latest readAll; only these are deleted, so files saved after that read
     * survive deleteLoaded.
     */
    private final List<File> loaded = new ArrayList<File>();

    public TagentFileStore(Context context, TagentHost host) {
        fileDir = new File(context.getFilesDir(), "tagent").getPath();
        encryptor = new Encryptor(host.key);
    }

    public boolean save(byte[] data) {
        File dir = new File(fileDir);
        dir.mkdirs();
        File file = null;
        try {
            // createTempFile gives each batch a unique event*.dat name, so saves do not overwrite
            // each other.
            file = File.createTempFile("event", ".dat", dir);
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(data);
            } finally {
                out.close();
            }
            return true;
        } catch (Exception e) {
            // A failed write removes the partial file so it is not read back later as a batch.
            if (file != null) {
                file.delete();
            }
            return false;
        }
    }

    /**
     * 读出全部批次，记下已读文件以便上传成功后删除
     */
    public List<String> readAll() {
        List<String> batches = new ArrayList<String>();
        loaded.clear();
        File[] files = new File(fileDir).listFiles();
        if (files != null) {
            for (File file : files) {
                try {
                    // An unreadable file is skipped and not recorded in loaded, so it stays on
                    // disk for the next readAll.
                    batches.add(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
                    loaded.add(file);
                } catch (Exception ignored) {
                }
            }
        }
        return batches;
    }

    /**
     * 删除已上传的文件
     */
    void deleteLoaded() {
        for (File file : loaded) {
            file.delete();
        }
        loaded.clear();
        if (listener != null) {
            listener.onIdle();
        }
    }

    /**
     * AES/CBC 加密，随机 IV 置于密文前，Base64 输出
     */
    public static final class Encryptor {
        private final SecretKeySpec key;

        Encryptor(byte[] key) {
            this.key = new SecretKeySpec(key, "AES");
        }

        public String encrypt(String content) {
            try {
                // A fresh random 16-byte IV per call, matching the AES block size, so equal
                // plaintexts give different outputs.
                byte[] iv = new byte[16];
                new SecureRandom().nextBytes(iv);
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
                byte[] body = cipher.doFinal(content.getBytes("UTF-8"));
                // Layout is IV then ciphertext; a decryptor takes the first 16 bytes as the IV.
                byte[] all = new byte[iv.length + body.length];
                System.arraycopy(iv, 0, all, 0, iv.length);
                System.arraycopy(body, 0, all, iv.length, body.length);
                return Base64.encodeToString(all, Base64.NO_WRAP);
            } catch (Exception e) {
                return null;
            }
        }
    }
}
