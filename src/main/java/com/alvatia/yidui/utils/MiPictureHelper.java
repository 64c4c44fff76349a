package com.alvatia.yidui.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

public class MiPictureHelper {

    /** 裁剪结果的请求码 */
    public static final int REQUEST_CROP = 125;

    /**
     * 启动系统裁剪（1:1 头像），结果以 REQUEST_CROP 返回，返回裁剪后文件的路径
     */
    public static String cropHeadImg(Activity activity, Uri uri) {
        File dir = hasSdcard() ? Environment.getExternalStorageDirectory() : activity.getCacheDir();
        File out = new File(dir, "head_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out));
        intent.putExtra("outputFormat", "JPEG");
        activity.startActivityForResult(intent, REQUEST_CROP);
        return out.getAbsolutePath();
    }

    public static boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
