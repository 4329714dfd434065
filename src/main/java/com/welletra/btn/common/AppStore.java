/*
 * Each call opens, reads or writes one file under files/store named after the key. put and save
 * write; get, getAsObject, getString and getAsString read; clear empties the folder. Nothing is
 * cached in memory, so every read goes to disk and sees the latest write.
 */
package com.welletra.btn.common;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Persistent key-value store in the app's private storage: one file per key holding the
 * serialized value (a String, a Boolean or any Serializable object).
 */
public class AppStore {
    private final File dir;

    public AppStore(Context context) {
        // Keys become file names directly, so a key must be a valid file name without path
        // separators.
        dir = new File(context.getFilesDir(), "store");
        dir.mkdirs();
    }

    public void put(String key, Serializable value) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void save(String key, Serializable value) {
        put(key, value);
    }

    /**
     * Null when nothing is stored under the key or the stored value can no longer be read.
     */
    public Object get(String key) {
        File file = new File(dir, key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public Object getAsObject(String key) {
        return get(key);
    }

    public String getString(String key) {
        Object value = get(key);
        // Non-String values come back through toString, so a stored Boolean true reads as "true".
        return value == null ? null : value.toString();
    }

    public String getAsString(String key) {
        return getString(key);
    }

    public void clear() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Only the files are deleted; the folder stays for later puts.
                file.delete();
            }
        }
    }
}
