package com.zentalia.statisticslibrary.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the log files before upload (AES/CBC, in place). The key and IV are shared with whoever
 * reads the logs; they are settings, a new random pair in each process until that pair is put here.
 */
public class StatisticsAESHelper {
    public static volatile byte[] key = random16();
    public static volatile byte[] iv = random16();

    private static byte[] random16() {
        byte[] b = new byte[16];
        new SecureRandom().nextBytes(b);
        return b;
    }

    /** Encrypts each file under path (a file or a folder). */
    public void encrypt(String path) throws IOException, GeneralSecurityException {
        encryptFile(new File(path));
    }

    private void encryptFile(File f) throws IOException, GeneralSecurityException {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                encryptFile(c);
            }
            return;
        }
        if (!f.isFile()) {
            return;
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        Files.write(f.toPath(), cipher.doFinal(Files.readAllBytes(f.toPath())));
    }
}
