/*
 * Saves an image to a shizuishan folder in public external storage. savePicture has Glide load the
 * source and encode it to bytes asynchronously, then savaFileToSD writes them and reports the
 * outcome with a toast. Use the Context constructor, because both steps need context.
 */
package com.galvovex.shizuishan.utils;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * @Describe 使用SD卡存储图片文件
 */
public class SDFileHelper {
    private Context context;

    public SDFileHelper() {

    }

    public SDFileHelper(Context context) {
        this.context = context;
    }

    /**
     * 保存图片到SD卡
     */
    public void savePicture(final String fileName, String result) {
        // The write happens in onResourceReady after Glide finishes. Exceptions from savaFileToSD
        // are printed here, and no toast appears for them.
        Glide.with(context)
                .load(result)
                .asBitmap()
                .toBytes()
                .into(new SimpleTarget<byte[]>() {
                    @Override
                    public void onResourceReady(byte[] bitmap, GlideAnimation<? super byte[]> glideAnimation) {
                        try {
                            savaFileToSD(fileName, bitmap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    // 将图片写入到SD卡中
    public void savaFileToSD(String filename, byte[] bytes) throws Exception {
        //如果SD卡已挂载
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String filePath = Environment.getExternalStoragePublicDirectory("") + "/shizuishan";
            File file = new File(filePath);
            if (!file.exists()) {
                //如果文件夹不存在,则创建新的的文件夹
                file.mkdirs();
            }

            // An existing file with the same name is replaced, since FileOutputStream truncates by
            // default.
            filePath = filePath + "/" + filename;
            FileOutputStream fos = null;

            // If opening fails, the exception is only printed and fos stays null, so the write
            // throws and the exception goes to the caller.
            try {
                fos = new FileOutputStream(filePath);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            fos.write(bytes);

            fos.close();

            Toast.makeText(context, "图片成功保存到SD卡shizuishan文件夹下", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(context, "图片保存失败", Toast.LENGTH_SHORT).show();
        }
    }
}
