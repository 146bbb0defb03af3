/*
 * Static helpers that load, downscale, save and Base64-convert Android Bitmaps. A bitmap is loaded
 * either through the content resolver for a Uri or through BitmapFactory for a file path.
 * getSmallBitmap reads the image size first and then decodes it smaller, and createScaledBitemap
 * hands its full-size decode to scaledBitmap. saveBitmap writes a JPEG to disk and returns its
 * absolute path. The Base64 helpers encode as PNG or JPEG without line breaks, and
 * getBitmapFromBase64 decodes either form back. No state is shared between calls, and most
 * failures are logged and turned into null.
 */
package com.syvotix.foreignteacher.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import com.syvotix.foreignteacher.app.App;
import com.orhanobut.logger.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Function:bitmap相关
 */

public class BitmapUtils {
    /**
     * 根据uri 读取图片文件
     */
    public static Bitmap getBitmapFromUri(Context context, Uri uri) {
        // Any failure, such as a bad Uri, a missing file or a decode error, is caught here, logged
        // together with the Uri, and turned into null, so callers must null-check.
        try {
            return MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
        } catch (Exception e) {
            Logger.d(e.getMessage());
            Logger.d("目录为：" + uri);
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decodes a file downsampled so it is roughly no larger than the requested size, using two
     * passes over the same Options object.
     */
    public static Bitmap getSmallBitmap(String filePath, int reqHeight, int reqWidth) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image dimensions into outHeight and outWidth, without
        // allocating any pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int height = options.outHeight;
        options.inSampleSize = 1;
        // The bitmap is shrunk only when a side exceeds its target, and the factor is the smaller
        // of the two rounded ratios. Example: an image 3000 high and 4000 wide with reqHeight 800
        // and reqWidth 600 gives round(3.75)=4 and round(6.67)=7, so inSampleSize is 4. A ratio
        // below 0.5 rounds to 0, which the decoder treats like 1.
        if (height > reqHeight || options.outWidth > reqWidth)
            options.inSampleSize = Math.min(Math.round((float) height / (float) reqHeight), Math.round((float) options.outWidth / (float) reqWidth));
        // This must be reset to false; otherwise the second decode would again read only the
        // bounds and return no bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * Decodes the whole file at full size and then scales it to the given width. See scaledBitmap
     * for the case where the width is 0.
     */
    public static Bitmap createScaledBitemap(String filePath, int newMaxW) {
        return scaledBitmap(newMaxW, BitmapFactory.decodeFile(filePath));
    }

    /**
     * 创建一个指定宽度，高度按照比例的缩放图
     *
     * @param newMaxW 目标宽度，为0时返回原图
     * @param b       原图
     * @return 缩放后的图
     */
    public static Bitmap scaledBitmap(int newMaxW, Bitmap b) {
        // b must be non-null, because its size is read before newMaxW is checked. The height keeps
        // the aspect ratio: a 1000x500 bitmap with newMaxW 200 gives scale 0.2 and height 100.
        int original_width = b.getWidth();
        int original_height = b.getHeight();
        float scale = ((float) newMaxW) / ((float) original_width);
        int newHeight = (int) (original_height * scale);
        if (newMaxW == 0) {
            return b;
        } else {
            return Bitmap.createScaledBitmap(b, newMaxW, newHeight, true);
        }

    }

    /**
     * 保存图片
     *
     * @param bitmap  图片
     * @param path    保存目录
     * @param fileName 文件名
     * @return 文件绝对路径, 文件打不开或写入失败时为null
     */
    public static String saveBitmap(Bitmap bitmap, String path, String fileName) {
        File filePic;
        // When CommonUtils.isStorage() is true the file goes into the given directory; otherwise
        // path is ignored and the app cache directory is used. In both cases the directory is
        // created if it is missing.
        if (CommonUtils.isStorage()) {
            //有sd卡
            File dirPic = new File(path);
            if (!dirPic.exists()) {
                dirPic.mkdirs();
            }
            filePic = new File(dirPic, fileName);

        } else {
            //没sd卡
            File dirPic = new File(App.sContext.getCacheDir().toString());
            if (!dirPic.exists()) {
                dirPic.mkdirs();
            }
            filePic = new File(dirPic, fileName);
        }
        // If the stream cannot be opened, fos stays null, nothing is written and the method
        // returns null.
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(filePic);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        boolean saved = false;
        if (fos != null) {
            try {
                // The bitmap is written as a JPEG at quality 100. saved takes the success flag
                // that compress returns, and an IOException from flush forces it to false.
                saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } catch (IOException e) {
                saved = false;
                e.printStackTrace();
            } finally {
                // The stream is closed even when compress or flush fails.
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return saved ? filePic.getAbsolutePath() : null;
    }

    /**
     * Encodes as PNG, which is lossless and keeps alpha, then as Base64 with NO_WRAP so the string
     * has no line breaks. bitmap must be non-null.
     */
    public static String getBitmapStrBase64(Bitmap bitmap) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);//输出类型PNG
        byte[] bitmapBytes = os.toByteArray();
        return Base64.encodeToString(bitmapBytes, Base64.NO_WRAP);

    }

    /**
     * JPEG variant of the same encoding. A null bitmap yields null instead of throwing.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                // Closing a ByteArrayOutputStream has no effect, so toByteArray below still
                // returns the written bytes.
                baos.flush();
                baos.close();
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.NO_WRAP);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static Bitmap getBitmapFromBase64(String strBase64) {
        // DEFAULT decoding accepts the NO_WRAP output of both encoders. Malformed Base64 throws
        // IllegalArgumentException, and bytes that are not an image make decodeByteArray return
        // null.
        byte[] decode = Base64.decode(strBase64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decode, 0, decode.length);

    }
}
