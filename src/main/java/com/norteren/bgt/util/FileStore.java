/*
 * Manages the app's folders and files. These are a folder tree on external storage named after the
 * app, text cached under MD5-hashed URL names, and serialized objects in a private "objects"
 * directory. createDirectories must run first, since it sets the shared storage root. Until then,
 * or when external storage is not mounted, the root is null. The external path getters then return
 * null and text caching falls back to a private "cache" directory. Cache size and clearing cover
 * the cache and pic folders.
 */
package com.norteren.bgt.util;

import android.content.Context;
import android.os.Environment;

import com.norteren.bgt.JKApp;
import com.norteren.bgt.Logger;
import com.norteren.bgt.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public final class FileStore {
    private static String storageRoot;
    public static String BAOGUANG_HAS_READ_KEY;
    public static String HAS_READ_KEY;
    public static String INDUSTRY_CUSTOM_KEY;
    public static String INDUSTRY_KEY;
    public static String PROBLEM_KEY;
    public static String CITY_KEY;
    static {
        storageRoot = null;
        HAS_READ_KEY = "File_Has_Read";
        BAOGUANG_HAS_READ_KEY = "File_Baoguang_Has_Read";
        INDUSTRY_CUSTOM_KEY = "File_Industry_Custom";
        INDUSTRY_KEY = "File_Industry";
        PROBLEM_KEY = "File_Problem";
        CITY_KEY = "File_City";
    }

    public FileStore() {
        super();
    }

    /**
     * Builds log, tmp, cache, persistence and pic under a root on the external storage directory.
     * Any of these paths held by a plain file is deleted and recreated as a directory. Each folder
     * except pic gets a .nomedia entry, made as a directory, which the Android media scanner takes
     * as a sign to skip that folder.
     */
    public static void createDirectories() {
        if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File logDir;
            FileStore.storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath() +
                    File.separatorChar + JKApp.instance.getString(R.string.app_name);
            File rootDir = new File(FileStore.storageRoot);
            // A plain file at the root path would block mkdirs, so it is removed first.
            if (rootDir.isFile()) {
                rootDir.delete();
                rootDir = new File(FileStore.storageRoot);
            }

            if(!rootDir.exists() || !rootDir.isDirectory()) {
                rootDir.delete();
                rootDir.mkdirs();
            }

            logDir = new File(FileStore.storageRoot + File.separatorChar + "log");
            if(!logDir.exists() || !logDir.isDirectory()) {
                logDir.delete();
                logDir.mkdirs();
            }
            File nomediaDir = new File(FileStore.storageRoot + File.separatorChar + "log" + File.separatorChar + ".nomedia");
            if(!nomediaDir.exists()) {
                nomediaDir.mkdirs();
            }

            File tmpDir = new File(FileStore.storageRoot + File.separatorChar + "tmp");
            if (!tmpDir.exists() || !tmpDir.isDirectory()) {
                tmpDir.delete();
                tmpDir.mkdirs();
            }
            nomediaDir = new File(FileStore.storageRoot + File.separatorChar + "tmp" + File.separatorChar + ".nomedia");
            if(!nomediaDir.exists()) {
                nomediaDir.mkdirs();
            }
            File cacheDir = new File(FileStore.storageRoot + File.separatorChar + "cache");
            if (!cacheDir.exists() || !cacheDir.isDirectory()) {
                cacheDir.delete();
                cacheDir.mkdirs();
            }
            nomediaDir = new File(FileStore.storageRoot + File.separatorChar + "cache" + File.separatorChar + ".nomedia");
            if(!nomediaDir.exists()) {
                nomediaDir.mkdirs();
            }

            File persistenceDir = new File(FileStore.storageRoot + File.separatorChar + "persistence");
            if (!persistenceDir.exists() || !persistenceDir.isDirectory()) {
                persistenceDir.delete();
                persistenceDir.mkdirs();
            }
            nomediaDir = new File(FileStore.storageRoot + File.separatorChar + "persistence" + File.separatorChar + ".nomedia");
            if(!nomediaDir.exists()) {
                nomediaDir.mkdirs();
            }

            File picDir = new File(FileStore.storageRoot + File.separatorChar + "pic");
            if(!picDir.exists() || !picDir.isDirectory()) {
                picDir.delete();
                picDir.mkdirs();
            }
            // The pic folder must not carry a .nomedia entry
            nomediaDir = new File(FileStore.storageRoot + File.separatorChar + "pic" + File.separatorChar + ".nomedia");
            // Deleting the marker lets the media scanner index pictures stored here.
            if(nomediaDir.exists()) {
                nomediaDir.delete();
            }
        }
        else {
            Logger.warn("sdcard not avaible");
            // Clearing the root makes every external getter return null, so callers must handle a
            // null path.
            FileStore.storageRoot = null;
        }
    }

    public static String getLogDir() {
        return FileStore.storageRoot == null?null:FileStore.storageRoot + File.separatorChar + "log" + File.separatorChar;
    }

    public static String getApkPath() {
        return FileStore.storageRoot == null?null:FileStore.storageRoot + File.separatorChar + "jkbgt.apk";
    }

    public static String getPicDir() {
        return FileStore.storageRoot == null?null:FileStore.storageRoot + File.separatorChar + "pic" + File.separatorChar;
    }

    public static String getTmpDir() {
        return FileStore.storageRoot == null?null:FileStore.storageRoot + File.separatorChar + "tmp" + File.separatorChar;
    }

    /**
     * Unlike the other getters this never returns null: it falls back to the app's private "cache"
     * directory. Both forms end with a separator.
     */
    private static String getCacheDir() {
        return FileStore.storageRoot == null?JKApp.instance.getDir("cache", Context.MODE_PRIVATE).getAbsolutePath() + File.separatorChar:FileStore.storageRoot + File.separatorChar + "cache" + File.separatorChar;
    }

    /**
     * Returns the text after the last slash, so "a/b/c.png" gives "c.png". With no slash,
     * lastIndexOf is -1 and the whole string is returned.
     */
    public static String getFileName(String url) {
        if(url == null) {
            return "";
        }
        int index = url.lastIndexOf('/');
        String fileName = url.substring(index + 1);
        return fileName;
    }

    /**
     * The file name is the MD5 of the URL, so readText with the same URL finds it; an existing
     * file is overwritten.
     */
    public static boolean saveText(String url, String text) {
        String path = getCacheDir();
        String filename = AppUtils.md5(url);
        File file = new File(path, filename);
        return writeStringToFile(file, text);
    }

    private static boolean writeStringToFile(File file, String value) {
        boolean ret = false;
        try {
            File folderFile = file.getParentFile();
            // Missing parent folders are created; if that or creating the file fails, the method
            // returns false.
            if(folderFile.exists() || folderFile.mkdirs()) {
                if(file.exists() || file.createNewFile()) {
                    // getBytes uses the platform default charset, and the reader decodes with the
                    // same default.
                    byte[] data = value.getBytes();
                    FileOutputStream outputStream = new FileOutputStream(file);
                    outputStream.write(data, 0, data.length);
                    outputStream.close();
                    ret = true;
                }
                else {
                    return ret;
                }
            }
            else {
                return ret;
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static String readText(String url) {
        String path = getCacheDir();
        String filename = AppUtils.md5(url);
        // Plain concatenation works here because getCacheDir ends with a separator.
        File file = new File(path + filename);
        String text = readStringFromFile(file);
        return text;
    }

    /**
     * Returns null when the file is missing or an IOException occurs. Lines are joined without
     * their line breaks, so "a\nb" reads back as "ab".
     */
    private static String readStringFromFile(File file) {
        String ret = null;
        try {
        if(file.exists()) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
            StringBuffer buffer = new StringBuffer();
            String line = null;

            do {
                line = reader.readLine();
                if(line == null) {
                    break;
                }

                buffer.append(line);
            }
            while(true);

            reader.close();
            ret = buffer.toString();
        }
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static void deleteObject(String fileName) {
        if(fileName == null) {
            return;
        }
        // Objects live in the private "objects" directory, apart from external storage.
        String path = JKApp.instance.getDir("objects", Context.MODE_PRIVATE).getAbsolutePath() + "/" + fileName;
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    public static void saveObject(String name, Object ob) {
        if (ob == null || name == null) {
            return;
        }
        // The file is rewritten only when nothing of the same class is stored or the stored object
        // is not equal to the new one, so equals decides whether a write happens. A
        // non-serializable object makes writeObject throw, and that is logged.
        Object obj = loadObject(name, ob.getClass());
        if (obj == null || !obj.equals(ob)) {
            String path = JKApp.instance.getDir("objects", Context.MODE_PRIVATE).getAbsolutePath();
            File file = new File(path + File.separatorChar + name);
            if(file.exists()) {
                file.delete();
                file = new File(path + File.separatorChar + name);
            }
            try {
                ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(file));
                oos.writeObject(ob);
                oos.close();
            }
            catch (Exception e) {
                Logger.logException(e);
            }
        }
    }

    /**
     * Returns null when no file exists, when reading fails, or when the stored object is not an
     * instance of cls; failures are logged, not thrown.
     */
    public static Object loadObject(String fileName, Class cls) {
        Object obj = null;
        String path = JKApp.instance.getDir("objects", Context.MODE_PRIVATE).getAbsolutePath();
        File file = new File(path + File.separatorChar + fileName);
        if (!file.isFile()) {
            return obj;
        }
        ObjectInputStream ois = null;
        try {
            ois = new ObjectInputStream(new FileInputStream(file));
            Object read = ois.readObject();
            ois.close();
            // A stored null passes this check and comes back as null.
            if (read == null || cls.isInstance(read)) {
                obj = read;
            }
        }
        catch (Exception e) {
            Logger.logException(e);
        }
        return obj;
    }

    /**
     * Deletes everything inside dir but keeps dir itself; a path that is not a directory is
     * ignored.
     */
    private static synchronized void clearDirectory(File dir) {
        if (!dir.isDirectory()) {
            return;
        } else {
            File[] files = dir.listFiles();
            int i = 0;
            for (; i < files.length; i++) {
                deleteRecursively(files[i]);
            }
        }
    }

    /**
     * Directories are emptied depth-first and then deleted; a directory whose listing is null is
     * left in place.
     */
    private static void deleteRecursively(File file) {
        if (file.isFile()) {
            file.delete();
        } else if (file != null) {
            File[] filelist = file.listFiles();
            if (filelist != null) {
                File[] files = filelist;
                int len = files.length;
                for (int i = 0; i < len; i++) {
                    deleteRecursively(files[i]);
                }
                file.delete();
            }
        }
    }

    public static long getCacheSize() {
        long size = 0;
        try {
            // When external storage is unavailable the pic path is null. The File constructor then
            // throws, and the catch leaves the size at 0.
            size = calculateSize(new File(getCacheDir())) + calculateSize(new File(getPicDir()));
        }
        catch (Exception e) {
        }
        return size;
    }

    public static void clearCache() {
        try {
            // The cache folder is cleared before the pic folder is touched. So a null pic path,
            // which throws and is caught, still leaves the cache cleared.
            clearDirectory(new File(getCacheDir()));
            clearDirectory(new File(getPicDir()));
        }
        catch (Exception e) {
        }
    }

    /**
     * Sums file lengths in bytes recursively; a directory whose listing is null counts as 0.
     */
    private static long calculateSize(File file) {
        long length = 0;
        if (file == null) {
            return length;
        } else {
            if (file.isFile()) {
                length += file.length();
            } else {
                File[] files = file.listFiles();
                if (files != null) {
                    for (int i = 0; i < files.length; i++) {
                        length += calculateSize(files[i]);
                    }
                }

            }
        }
        return length;
    }

}
