/*
 * Measures how many bytes a file or a whole directory tree occupies and turns that count into
 * either a display string or a number in a chosen unit. The two path-based entry points share one
 * flow. A directory goes through getFileSizes, which recurses and sums getFileSize over its files,
 * while any other path goes straight to getFileSize. The byte total then goes to one of the two
 * FormetFileSize overloads. Units step by 1024, so KB is 1024 bytes, MB is 1048576 and GB is
 * 1073741824.
 */
package com.peldaren.jujiaxiaoer.utils;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 文件大小类型转换
 *
 */
public class FileSizeUtil {
    /**
     * 字计量单位大小
     */
    public final static int SIZETYPE_B = 1;
    /**
     * 千字节计量单位大小
     */
    public final static int SIZETYPE_KB = 2;
    /**
     * 兆字节计量单位大小 *
     */
    public final static int SIZETYPE_MB = 3;
    /**
     * GB是1024MB
     */
    public final static int SIZETYPE_GB = 4;
    /**
     * 获取文件大小
     *
     * @param filePath 文件路径
     * @param sizeType 获取大小的类型1为B、2为KB、3为MB、4为GB *
     * @return double值的大小
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        File file = new File(filePath);
        long blockSize = 0;
        // Any exception from the size walk is caught below, so blockSize stays 0 and the caller
        // gets a zero size rather than an error.
        try {
            if (file.isDirectory()) {
                blockSize = getFileSizes(file);
            } else {
                blockSize = getFileSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("获取文件大小", "获取失败!");
        }
        // With sizeType 2 and 1536 bytes this returns 1.5; an unrecognised sizeType returns 0.
        return FormetFileSize(blockSize, sizeType);
    }

    /**
     * 获取文件大小
     *
     * @param filePath 文件路径
     * @return 自动选择单位后的大小文本
     */
    public static String getAutoFileOrFilesSize(String filePath) {
        File file = new File(filePath);
        long blockSize = 0;
        // Same walk as getFileOrFilesSize, but the result goes to the overload that picks the unit
        // itself.
        try {
            if (file.isDirectory()) {
                blockSize = getFileSizes(file);
            } else {
                blockSize = getFileSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("获取文件大小", "获取失败!");
        }
        return FormetFileSize(blockSize);
    }

    /**
     * 获取指定文件大小，文件不存在时创建空文件
     *
     * @param file File对象
     * @throws Exception
     */
    public static long getFileSize(File file) throws Exception {
        long size = 0;
        // A missing path is not an error here: an empty file is created at that path and 0 is
        // returned, so calling this on a path that does not exist changes the disk.
        if (file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                // available() on a freshly opened stream over a regular file reports the bytes
                // left to read, which is the whole file length.
                size = fis.available();
            } finally {
                // Closing in finally releases the stream even when available() throws; the
                // exception still propagates to the caller.
                if (fis != null) {
                    fis.close();
                }
            }
        } else {
            file.createNewFile();
            Log.e("获取文件大小", "文件不存在!");
        }
        return size;
    }

    /**
     * 获取文件夹大小
     *
     * @param f File对象
     * @throws Exception
     */
    public static long getFileSizes(File f) throws Exception {
        long size = 0;
        File flist[] = f.listFiles();
        // Subdirectories recurse, so the total covers files at every depth; a directory with no
        // entries contributes 0.
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                size = size + getFileSizes(flist[i]);
            } else {
                size = size + getFileSize(flist[i]);
            }
        }
        return size;
    }

    /**
     * 转换文件大小
     */
    public static String FormetFileSize(long fileSize) {
        // The pattern always prints two decimals and no forced leading zero, so zero is returned
        // early as "0B" instead of being formatted. This overload uses the default locale, so the
        // decimal separator follows the device settings.
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        if (fileSize == 0) {
            return "0B";
        } else if (fileSize < 1024) {
            fileSizeString = df.format((double) fileSize) + "B";
        } else if (fileSize < 1048576) {
            fileSizeString = df.format((double) fileSize / 1024) + "KB";
        } else if (fileSize < 1073741824) {
            fileSizeString = df.format((double) fileSize / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileSize / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    /**
     * 转换文件大小,指定转换的类型
     */
    public static double FormetFileSize(long fileSize, int sizeType) {
        // Locale.US fixes the decimal separator to a dot so Double.valueOf can parse the formatted
        // text back; this format-then-parse round trip rounds the value to two decimals.
        DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
        double fileSizeLong = 0;
        switch (sizeType) {
            case SIZETYPE_B:
                fileSizeLong = Double.valueOf(df.format((double) fileSize));
                break;
            case SIZETYPE_KB:
                fileSizeLong = Double.valueOf(df.format((double) fileSize / 1024));
                break;
            case SIZETYPE_MB:
                fileSizeLong = Double.valueOf(df.format((double) fileSize / 1048576));
                break;
            case SIZETYPE_GB:
                fileSizeLong = Double.valueOf(df.format((double) fileSize / 1073741824));
                break;
            // An unrecognised sizeType leaves the result at 0.
            default:
                break;
        }
        return fileSizeLong;
    }
}
