package com.alvatia.yidui.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;

import java.io.File;

/**
 * 选择图片：拍照（结果 REQUEST_CAMERA，文件为外部存储根目录下的 Constant.PHOTO_FILE_NAME）
 * 或相册（结果 REQUEST_GALLERY，data.getData() 为所选图片）
 */
public class PicturePicker {

    public static final int REQUEST_CAMERA = 124;
    public static final int REQUEST_GALLERY = 135;

    private final Activity activity;

    private PicturePicker(Activity activity) {
        this.activity = activity;
    }

    public static PicturePicker init(Activity activity) {
        return new PicturePicker(activity);
    }

    /**
     * @param showCamera 是否提供拍照
     * @param isHead     选的是头像（头像由调用方在结果里再裁剪）
     */
    public void showPickDialog(final Activity activity, boolean showCamera, boolean isHead) {
        final String[] items = showCamera ? new String[]{"拍照", "从相册选择"} : new String[]{"从相册选择"};
        new AlertDialog.Builder(activity)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if ("拍照".equals(items[which])) {
                            camera(activity);
                        } else {
                            gallery(activity);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void camera(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(Environment.getExternalStorageDirectory(), Constant.PHOTO_FILE_NAME);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    private void gallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }
}
