/*
 * Turns text and views into bitmaps and writes bitmaps out as PNG images. generateQrCode encodes a
 * string into a black-and-white bitmap, and getViewBitmap and getScrollViewBitmap render views
 * onto white-filled canvases. saveBitmap picks one of two paths by release: below Android 10 it
 * writes a file directly after a storage permission request, and from 10 on it inserts a pending
 * MediaStore row. Both paths get their folder from getBitmapFileDir. saveBitmap2Local builds the
 * same folder path itself and reuses any file that already has the given name.
 */
package com.mellazo.jizhang.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ScrollView;

import com.mellazo.jizhang.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class BitmapUtil {

    /**
     * Each set module becomes an opaque black pixel and every other pixel opaque white, with the
     * text encoded as UTF-8 and a quiet zone of one module.
     */
    public static Bitmap generateQrCode(String content, int width, int height) {
        QRCodeWriter qrCodeWriter = new QRCodeWriter();
        Map<EncodeHintType, String> hints = new HashMap<EncodeHintType, String>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, "1");
        BitMatrix encode = null;
        try {
            // The writer scales modules up to fill the requested size, so the loop below reads
            // only the top-left width x height region of a matrix at least that large.
            encode = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // One int per pixel, so a 300 x 300 code needs 90,000 entries. Index j * width + i is
        // column i of row j.
        int[] pixels = new int[width * height];
        // 下面这里按照二维码的算法，逐个生成二维码的图片，
        // 两个for循环是图片横列扫描的结果
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                // get takes x then y, which matches column i and row j in the pixel index.
                if (encode.get(i, j)) {
                    pixels[j * width + i] = 0xff000000;
                } else {
                    pixels[j * width + i] = 0xffffffff;
                }
            }
        }

        // 生成二维码图片的格式，使用RGB_565
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.RGB_565);
    }

    /**
     * 屏幕截图
     */
    public static Bitmap getViewBitmap(View view) {
        // A null view, a view with a zero measured width or height, and an exception while drawing
        // all yield null, so callers must check the result.
        if (view == null) {
            return null;
        }
        try {
            // The measured size is used, so before the first measure pass both values are 0 and
            // the method falls through to null.
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();
            if (width > 0 && height > 0) {
                Bitmap mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                if (mBitmap != null) {
                    Canvas c = new Canvas(mBitmap);
                    // 画之前首先清除画布
                    c.drawColor(Color.WHITE);
                    // Drawing over the white fill leaves no transparent pixels, so a saved image
                    // shows white wherever the view is see-through.
                    view.draw(c);

                } else {
                    return null;
                }
                return mBitmap;
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }


    /**
     * The one-element array lets the anonymous listener store its result, since a captured local
     * must be effectively final. The value returned is f[0] at the moment requestPermission
     * returns: the file if onSuccess has already run by then, otherwise null.
     */
    public static File saveBitmap2Local(Activity activity, final Bitmap bmp, final String name) {
        final File[] f = new File[1];
        PermissionUtils.requestPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                activity.getString(R.string.permission_dialog_content_save_pic), new PermissionListener() {
                    @Override
                    public void onSuccess() {
                        f[0] = saveBitmap2Local(bmp, name);
                    }

                    @Override
                    public void onFailed() {
                        ToastUtil.show("权限获取失败");
                    }
                });
        return f[0];
    }

    /**
     * Returns null for a null bitmap, for storage that is not mounted or for a write error, and
     * creates the folder on demand.
     */
    private static File saveBitmap2Local(Bitmap bitmap, String name) {
        if (bitmap == null) {
            return null;
        }

        // 判断sdcard是否已挂载
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            String dirRoot = Environment.getExternalStorageDirectory() + "/jizhang/imgs";
            File file = new File(dirRoot);
            if (!file.exists()) {
                file.mkdirs();
            }
            File tmpFile = new File(dirRoot, name);
            // A file with the same name is returned unchanged and is not overwritten, so saving
            // twice under one name keeps the first image.
            if (tmpFile.exists()) {
                return tmpFile;
            }
            try {
                FileOutputStream out = new FileOutputStream(tmpFile);
                // PNG is lossless, so the quality value 100 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();
                return tmpFile;
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }


    /**
     * scrollview截图
     */
    public static Bitmap getScrollViewBitmap(ScrollView scrollView) {
        // The children's current heights are summed to get the full content height, for example
        // one child 2400 px tall in an 800 px viewport gives a bitmap 2400 px tall. Before layout,
        // h stays 0 and createBitmap throws on the zero height.
        int h = 0;
        Bitmap bitmap;
        // 获取高度
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            // The white background stays on the live child views after the method returns.
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));

        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.ARGB_8888);
        // Drawing the ScrollView directly renders its content from the top, so the whole height is
        // captured whatever the current scroll position.
        scrollView.draw(new Canvas(bitmap));
        return bitmap;
    }


    /**
     * 保存到相册
     */
    public static void saveBitmap(Context context, Bitmap bitmap) {
        // A null bitmap is dropped silently, with no toast.
        if (bitmap == null) {
            return;
        }
        // From Android 10 (API 29) the image goes through MediaStore, where an app can insert its
        // own images without the storage permission.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            saveImageToGallery(context, bitmap);
        } else {
            //适配安卓10及以上
            saveImageToGalleryQ(context, bitmap);
        }
    }

    private static void saveImageToGallery(Context context, final Bitmap image) {
        PermissionUtils.requestPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                context.getString(R.string.permission_dialog_content_save_pic), new PermissionListener() {
                    @Override
                    public void onSuccess() {
                        String bitmapFileDir = getBitmapFileDir();
                        File dir = new File(bitmapFileDir);
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        // The millisecond timestamp in the name keeps successive saves from
                        // colliding.
                        String fileName = System.currentTimeMillis() + ".png";
                        File file = new File(dir, fileName);
                        boolean saved;
                        try {
                            FileOutputStream outputStream = new FileOutputStream(file);
                            saved = image.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                            outputStream.flush();
                            outputStream.close();
                            // 保存图片后发送广播通知更新数据库
                            Uri uri = Uri.fromFile(file);
                            // The scan broadcast asks the media scanner to index the new file so
                            // gallery apps can list it. It is sent even when compress returned
                            // false.
                            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                            // When compress returns false, no toast is shown at all.
                            if (saved) {
                                ToastUtil.show(R.string.download_success);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            ToastUtil.show("保存失败");
                        }
                    }

                    @Override
                    public void onFailed() {
                        ToastUtil.show("权限获取失败");
                    }
                });

    }

    //图片存储到本地
    private static void saveImageToGalleryQ(Context context, Bitmap bitmap) {
        long mImageTime = System.currentTimeMillis();
        String imageFileName = System.currentTimeMillis() + ".png";

        ContentValues values = new ContentValues();
        // On these releases getBitmapFileDir returns the relative path Pictures/jizhang/imgs,
        // which is the form RELATIVE_PATH takes.
        values.put(MediaStore.Images.Media.RELATIVE_PATH, getBitmapFileDir());
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, imageFileName);
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png");
        // MediaStore date columns hold seconds, so a time of 1,500,000 ms is stored as 1500.
        values.put(MediaStore.Images.ImageColumns.DATE_ADDED, mImageTime / 1000);
        values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, mImageTime / 1000);

        // DAY_IN_MILLIS is 86,400,000 ms, which sets the expiry 86,400 s later, so a row that is
        // never published can be cleaned up by the system.
        values.put(MediaStore.Images.ImageColumns.DATE_EXPIRES, (mImageTime + DateUtils.DAY_IN_MILLIS) / 1000);
        // IS_PENDING 1 hides the row from other apps while its bytes are still being written.
        values.put(MediaStore.Images.ImageColumns.IS_PENDING, 1);


        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try {
            // First, write the actual data for our screenshot
            OutputStream out = resolver.openOutputStream(uri);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            // Everything went well above, publish it!
            values.clear();
            // Clearing IS_PENDING and the expiry makes the image visible and keeps it from being
            // removed.
            values.put(MediaStore.Images.ImageColumns.IS_PENDING, 0);
            values.putNull(MediaStore.Images.ImageColumns.DATE_EXPIRES);
            resolver.update(uri, values, null, null);
            ToastUtil.show(R.string.download_success);
        } catch (Exception e) {
            //outputStream失败的时候删除
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // The two-argument delete(Uri, Bundle) overload exists only from API 30, so on API
                // 29 a failed row is left to expire.
                resolver.delete(uri, null);
            }
            ToastUtil.show("保存失败");

        }
    }

    /**
     * Below Android 10 this returns an absolute path on external storage, used with File. From 10
     * on it returns a path relative to shared storage, used only as MediaStore's RELATIVE_PATH.
     */
    public static String getBitmapFileDir() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "jizhang/imgs";
        } else {
            return Environment.DIRECTORY_PICTURES+ File.separator +  "jizhang/imgs";
        }
    }
}
