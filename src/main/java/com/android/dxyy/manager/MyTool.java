/*
 * Static helpers for string encryption with DES and AES wrapped in Base64, for sizing image views,
 * for snapshotting views and walking view trees, and for debug logging and toasts. Each cipher
 * helper catches any Throwable, prints it and returns an empty string, so a failure looks the same
 * to the caller as an empty result.
 */
package com.android.dxyy.manager;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.dxyy.MyApplication;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class MyTool {
    /**
     * value must be unwrapped Base64 made by desEncode with the same key; DESKeySpec uses the
     * first 8 bytes of the key and throws when there are fewer, which ends in "".
     */
    public static String desDecode(String value, String key) {
        try {
            Cipher cipher;
            DESKeySpec desKey = new DESKeySpec(key.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = keyFactory.generateSecret(desKey);
            // "DES" alone leaves mode and padding to the provider's default; desEncode asks for
            // the same string, so the two match on one provider.
            cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);

            byte[] retByte = cipher.doFinal(Base64.decode(value, Base64.NO_WRAP));
            // The plaintext bytes become a String in the platform default charset, the same
            // charset desEncode used to encode them.
            return new String(retByte);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String desEncode(String code, String key) {
        try {
            Cipher cipher;
            DESKeySpec desKey = new DESKeySpec(key.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = keyFactory.generateSecret(desKey);
            cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);

            byte[] retByte = cipher.doFinal(code.getBytes());
            return Base64.encodeToString(retByte, Base64.NO_WRAP);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * width is in dp. The view's layout params must be LinearLayout.LayoutParams, or the cast
     * below throws ClassCastException.
     */
    public static void fitImageView(ImageView imageView, Bitmap bitmap, int width){
        if (imageView == null || bitmap == null){
            return;
        }
        imageView.setImageBitmap(bitmap);
        float scale = 0.0f;
        Drawable drawable = imageView.getDrawable();
        if (drawable != null){
            float w = drawable.getBounds().width();
            float h = drawable.getBounds().height();
            if (w > 0 && h > 0){
                // scale is height divided by width; for a 1000x500 drawable it is 0.5, so a
                // 300dp-wide view gets a height of half of dpToPx(300).
                scale = h/w;
            }
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)imageView.getLayoutParams();
        layoutParams.width = AppUtils2.dpToPx(width);
        if (scale > 0){
            layoutParams.height = (int)((float)layoutParams.width * scale);
        }else{
            // When the drawable bounds are zero, the fallback ratio is used: a width of 300 px
            // gives a height of 180 px.
            layoutParams.height = (int)(layoutParams.width * 0.6);
        }
        imageView.setLayoutParams(layoutParams);
        imageView.requestLayout();
    }

    public static Bitmap getBitmapFromView(View view){
        // The cache is copied with createBitmap, so the result stays valid after the cache is
        // disabled; if the cache is null, nothing is copied and null is returned.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        Bitmap bitmap = view.getDrawingCache();
        Bitmap ret = null;
        if (bitmap != null){
            ret = Bitmap.createBitmap(bitmap);
            view.setDrawingCacheEnabled(false);
        }
        return ret;
    }

    /**
     * The walk is depth-first pre-order and leaves out the parent: a group with children B (which
     * holds C) and D gives [B, C, D]. A view that is not a ViewGroup gives an empty list.
     */
    public static List<View> getSubviews(View parent){
        List<View> views = new ArrayList<>();
        if (parent instanceof ViewGroup){
            ViewGroup viewGroup = (ViewGroup)parent;
            for (int i = 0; i < viewGroup.getChildCount(); i++){
                View child = viewGroup.getChildAt(i);
                views.add(child);
                views.addAll(getSubviews(child));
            }
        }
        return views;
    }

    public static String jam(String content, String aesKey){
        try {
            //"算法/模式/补码方式"
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The raw key bytes must be 16, 24 or 32 bytes long for AES, or init throws and the
            // method returns "".
            byte[] raw = aesKey.getBytes();
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            byte[] encrypted = cipher.doFinal(content.getBytes("utf-8"));
            String content2 = Base64.encodeToString(encrypted, Base64.NO_WRAP);
            return content2;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 解密
     */
    public static String jem(String content, String aesKey){
        //"算法/模式/补码方式"
        try {
            // Reverses jam with the same key; both use ECB mode with PKCS5 padding, so identical
            // plaintext blocks give identical ciphertext blocks.
            byte[] raw = aesKey.getBytes("UTF-8");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            byte[] encrypted = Base64.decode(content, Base64.NO_WRAP);// 先用base64解密
            byte[] original = cipher.doFinal(encrypted);
            String originalString = new String(original,"utf-8");
            return originalString;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void print(String text){
        // Logs only when AppUtils2.isNotOfficialHost returns true.
        if (AppUtils2.isNotOfficialHost()){
            Logger.d(text);
        }
    }

    public static void showToast(String text){
        // Posting to the main thread lets this be called from any thread; the toast uses the
        // application context, so it needs no Activity.
        AppUtils2.postToMain(s2 -> {
            Toast toast = Toast.makeText(MyApplication.instance, "", Toast.LENGTH_SHORT);
            toast.setText(text);
            toast.show();
        });
    }
}
