/*
 * Keeps key/value data on disk in a cache directory, naming each entry's file by
 * Md5Util.hashString(key). Instances are shared per absolute directory path through a static map:
 * every factory method ends in getInstanceForDir, so two lookups for the same directory return the
 * same object. The typed put methods write the string form of a value through putString, and the
 * typed getters read through getString and parse, falling back to the caller's default.
 * Serializable objects pass through Java serialization into raw bytes stored by putBytes and are
 * read back by getBytes. Each write replaces the whole file, and I/O failures are printed rather
 * than thrown.
 */
package com.dradato.overseasstudy.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 缓存数据
 * <p/>
 * 一个key对应一个文件
 */
public class DataCache {
    /**
     * Subdirectory under the app cache dir used by getInstance; getNamedInstance takes another
     * name instead.
     */
    public final static String CACHE_DIR_NAME = "cache";
    private File directory;
    /**
     * One instance per absolute directory path; nothing removes entries, so instances stay for as
     * long as the class does.
     */
    private static Map<String, DataCache> instances = new HashMap<String, DataCache>();

    /**
     * Creates the directory and any missing parents. The mkdirs result is not checked, so a
     * failure shows up later as write errors that the put methods print.
     */
    private DataCache(File dir) {
        this.directory = dir;
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public static DataCache getInstance(Context context) {
        File dir = new File(context.getCacheDir(),
                CACHE_DIR_NAME);
        return getInstanceForDir(dir);
    }

    public static DataCache getNamedInstance(Context context, String filename) {
        return getInstanceForDir(new File(context.getCacheDir(), filename));
    }

    /**
     * Returns the registered instance for this directory, or creates and registers one. The
     * constructor, and so mkdirs, runs only on a miss.
     */
    public static DataCache getInstanceForDir(File dir) {
        DataCache s = instances.get(dir.getAbsolutePath());
        if (s == null) {
            s = new DataCache(dir);
            instances.put(dir.getAbsolutePath(), s);
        }
        return s;
    }

    public static DataCache getInstanceForPath(String parent, String dirName) {
        return getInstanceForDir(new File(parent, dirName));
    }

    /**
     * The key itself is not stored, so a file cannot be mapped back to its key. Two keys collide
     * only if hashString gives them the same name.
     */
    private File getFile(String key) {
        File file = new File(directory, Md5Util.hashString(key));
        return file;
    }

    /**
     * Each of these writes the value's string form, for example true becomes "true" and 42 becomes
     * "42", which the matching getter parses back.
     */
    public void putBoolean(String key, boolean value) {
        putString(key, value + "");
    }

    public void putInt(String key, int value) {
        putString(key, value + "");
    }

    public void putLong(String key, long value) {
        putString(key, value + "");
    }

    public void putFloat(String key, float value) {
        putString(key, value + "");
    }

    public void putDouble(String key, double value) {
        putString(key, value + "");
    }

    /**
     * A null array is ignored and leaves any earlier value in place, whereas putString with null
     * writes an empty file.
     */
    public void putJsonArray(String key, JSONArray value) {
        if (value != null)
            putString(key, value.toString());
    }

    /**
     * Serializes into memory first and writes only afterwards, so if writeObject fails the
     * existing file is left as it was. An empty key or a null value is skipped.
     */
    public void putSerializable(String key, Serializable value) {
        if (TextUtils.isEmpty(key) || null == value)
            return;

        ObjectOutputStream oo = null;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            oo = new ObjectOutputStream(bos);
            oo.writeObject(value);
            putBytes(key, bos.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                oo.close();
            } catch (IOException e) {
            }
        }
    }

    public void putJsonObject(String key, JSONObject value) {
        if (value != null)
            putString(key, value.toString());
    }

    /**
     * Null or zero-length data and an empty key return without touching the file, so an empty byte
     * array cannot clear an entry. Otherwise FileOutputStream replaces the file's contents.
     */
    public void putBytes(String key, byte[] value) {
        if (null == value || value.length == 0 || TextUtils.isEmpty(key)) {
            return;
        }
        File file = getFile(key);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(value);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A null or empty value is written as an empty file, so the key then exists and getString
     * returns "" rather than null.
     */
    public void putString(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (TextUtils.isEmpty(value)) {
            value = "";
        }
        File file = getFile(key);
        BufferedWriter bw = null;
        try {
            // FileWriter truncates an existing file, so the new value replaces the old one. The
            // 1024-char buffer is pushed to disk by the flush and close in finally.
            bw = new BufferedWriter(new FileWriter(file), 1024);
            bw.write(value);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bw != null) {
                try {
                    bw.flush();
                    bw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Boolean.parseBoolean never throws and gives false for anything but a case-insensitive
     * "true", so corrupt text reads as false rather than defValue.
     */
    public boolean getBoolean(String key, boolean defValue) {

        String v = getString(key);
        boolean res = defValue;
        if (!TextUtils.isEmpty(v)) {
            try {
                res = Boolean.parseBoolean(v);
            } catch (Exception e) {
            }
        }
        return res;
    }

    /**
     * A missing key, an empty file, or text that does not parse (for example "abc", or
     * "3000000000", which is beyond Integer.MAX_VALUE) all return defValue.
     */
    public int getInt(String key, int defValue) {
        String v = getString(key);
        int res = defValue;
        if (!TextUtils.isEmpty(v)) {
            try {
                res = Integer.parseInt(v);
            } catch (Exception e) {
            }
        }
        return res;
    }

    public long getLong(String key, long defValue) {
        String v = getString(key);
        long res = defValue;
        if (!TextUtils.isEmpty(v)) {
            try {
                res = Long.parseLong(v);
            } catch (Exception e) {
            }
        }
        return res;
    }

    public float getFloat(String key, float defValue) {
        String v = getString(key);
        float res = defValue;
        if (!TextUtils.isEmpty(v)) {
            try {
                res = Float.parseFloat(v);
            } catch (Exception e) {
            }
        }
        return res;
    }

    /**
     * Returns a boxed Double. Every path yields a value: the parsed number, or defValue boxed.
     */
    public Double getDouble(String key, double defValue) {
        String v = getString(key);
        if (!TextUtils.isEmpty(v)) {
            try {
                return Double.parseDouble(v);
            } catch (Exception e) {
            }
        }
        return defValue;
    }

    /**
     * Reverses putSerializable by reading the file's bytes and deserializing them. A missing or
     * empty file, or any error while reading the object, gives null, and callers must cast the
     * result.
     */
    public Object getSerializable(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        byte[] data = getBytes(key);
        if (data == null) {
            return null;
        }
        Object obj = null;
        ByteArrayInputStream byteInput = null;
        ObjectInputStream objInput = null;
        try {
            byteInput = new ByteArrayInputStream(data);
            objInput = new ObjectInputStream(byteInput);
            obj = objInput.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != byteInput) {
                try {
                    byteInput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != objInput) {
                try {
                    objInput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return obj;
    }

    /**
     * Sizes the array from the file length. A zero-length file gives null, just as a missing one
     * does.
     */
    public byte[] getBytes(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        byte[] data = null;
        RandomAccessFile file = null;
        try {
            File cacheFile = getFile(key);
            if (!cacheFile.exists()) {
                return null;
            }
            file = new RandomAccessFile(cacheFile, "r");
            if (file.length() != 0) {
                data = new byte[(int) file.length()];
                file.read(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (file != null) {
                try {
                    file.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return data;
    }

    /**
     * Lines are joined after readLine drops their terminators, so "a\nb" written by putString
     * comes back as "ab". _res becomes "" only when the file exists, so a missing entry gives null
     * and an empty file gives "".
     */
    public String getString(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        String _res = null;
        File file = getFile(key);
        if (file.exists()) {
            _res = "";
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader(file));
                String tempString = null;
                while ((tempString = reader.readLine()) != null) {
                    _res += tempString;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return _res;
    }

    /**
     * Parse failures, including those from text that getString could not supply, are caught and
     * give a null array.
     */
    public JSONArray getJsonArray(String key) {
        String value = getString(key);
        JSONArray jarray = null;
        try {
            jarray = new JSONArray(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jarray;
    }

    /**
     * Same as getJsonArray: any exception while parsing is printed and null is returned.
     */
    public JSONObject getJsonObject(String key) {
        String value = getString(key);
        JSONObject jobj = null;
        try {
            jobj = new JSONObject(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jobj;

    }
}
