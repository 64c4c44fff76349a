package com.alvatia.yidui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class ImageUtils {

    /**
     * 由图片地址得到文件名（最后一个 / 之后的部分）
     */
    public static String getImgName(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * 加载圆角图片（本地路径或网址）
     */
    public static void loadFilletImgs(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path)
                .transform(new CenterCrop(context), new FilletTransform(context, DisplayUtil.dip2px(context, 6)))
                .dontAnimate()
                .into(imageView);
    }

    private static class FilletTransform extends BitmapTransformation {
        private final float radius;

        FilletTransform(Context context, float radius) {
            super(context);
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            canvas.drawRoundRect(new RectF(0, 0, toTransform.getWidth(), toTransform.getHeight()), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            return "ImageUtils.FilletTransform" + radius;
        }
    }
}
