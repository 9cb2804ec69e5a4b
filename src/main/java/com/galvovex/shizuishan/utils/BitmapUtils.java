/*
 * Shrinks an image before upload. It reads the image size, picks a power-of-two sample so the
 * longer side is at most 1280 pixels, then decodes and writes a JPEG at quality 80 into a cache
 * folder. A separate call deletes that folder.
 */
package com.galvovex.shizuishan.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 上传前压缩图片: scaled copies in a cache folder on external storage.
 */
public class BitmapUtils {

    private static final int MAX_SIDE = 1280;

    private static File cacheDir() {
        return new File(Environment.getExternalStorageDirectory(), "shizuishan/compress");
    }

    /**
     * Writes a scaled JPEG copy of the image and returns its path (the original path if it cannot
     * be decoded).
     */
    public static String compressImageUpload(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds pass only fills outWidth and outHeight, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // For a 4000×3000 image, 4000 and then 2000 exceed 1280, and 1000 fits, so the sample is
        // 4. If decoding fails, the sizes are -1 and the sample stays 1.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        File dir = cacheDir();
        dir.mkdirs();
        // The timestamp prefix keeps repeat compressions of one file from overwriting each other.
        File out = new File(dir, System.currentTimeMillis() + "_" + new File(path).getName() + ".jpg");
        try {
            FileOutputStream fos = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            return path;
        } finally {
            // The bitmap is freed on both success and failure.
            bitmap.recycle();
        }
        return out.getPath();
    }

    /**
     * 删除压缩后的缓存图片
     */
    public static void deleteCacheFile() {
        // Removes the whole folder, not just its contents.
        ToolsUtils.deleteFile(cacheDir());
    }
}
