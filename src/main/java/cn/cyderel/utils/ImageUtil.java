/*
 * Starts the camera or the gallery for a result and records in the static isTakePhoto which one
 * was started last. The caller's result handler uses that flag to decide whether to read the fixed
 * capture file or the returned Intent. compress decodes image bytes shrunk by a power of two, and
 * bitmapToBase64 turns a bitmap into single-line JPEG Base64.
 */
package cn.cyderel.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 拍照/相册选图及图片压缩、Base64编码。
 * 拍照的结果写入外部存储的 tmpTakePhoto.jpg，调用方根据 isTakePhoto 决定从该文件还是从返回的Intent读取图片。
 */
public class ImageUtil {

    /** 拍照 */
    public static final int REQUEST_CODE_TAKE_PHOTO = 256;
    /** 从相册选择 */
    public static final int REQUEST_CODE_PICK_PHOTO = 512;

    public static boolean isTakePhoto;

    public static void takePhoto(Activity activity) {
        isTakePhoto = true;
        // The camera always writes into this one file, so each capture replaces the previous one.
        File picture = new File(Environment.getExternalStorageDirectory() + "/tmpTakePhoto.jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(picture));
        activity.startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO);
    }

    public static void getPhotoFromPhotoGallery(Activity activity) {
        isTakePhoto = false;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_CODE_PICK_PHOTO);
    }

    /**
     * 按目标宽高解码图片：取不小于目标尺寸的最大采样率；宽或高为0时按原尺寸解码
     */
    public static Bitmap compress(byte[] data, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This bounds-only pass fills outWidth and outHeight without allocating any pixels.
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int inSampleSize = 1;
        if (reqWidth > 0 && reqHeight > 0) {
            // Doubles the rate while both halved sides still reach the target. For example,
            // 4000x3000 with a 1000x750 target steps through 1, 2 and 4, stops before 8, and
            // decodes at 1000x750.
            while (options.outWidth / (inSampleSize * 2) >= reqWidth
                    && options.outHeight / (inSampleSize * 2) >= reqHeight) {
                inSampleSize *= 2;
            }
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 with NO_WRAP yields a single line containing no newlines.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
    }
}
