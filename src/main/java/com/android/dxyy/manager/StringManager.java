/*
 * String utilities for hashing, Gson parsing, emoji spans, text range search, duration formatting,
 * SQL literal quoting and input checks that show toasts. isEmpty is the shared emptiness rule: it
 * treats null, blank text and placeholder strings such as "null", "nil", "[]" and "{}" as empty,
 * and many helpers here use it to return early. The static fields load the forbidden-word array
 * from resources and compute the emoji size on first use, so MyApplication.instance must be set
 * before the class is touched.
 */
package com.android.dxyy.manager;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;

import com.android.dxyy.MyApplication;
import com.android.dxyy.R;
import com.android.dxyy.base.textView.RangeImageSpan;
import com.android.dxyy.base.textView.RangeModel;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.model.UserStateType;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 处理字符串相关的工具类
 */

public class StringManager {
    private static String LetterStr = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static String[] ForbiddenAry = MyApplication.instance.getResources().getStringArray(R.array.forbidden);
    /**
     * The emoji image edge is 19dp, converted to pixels once and used for both width and height of
     * every emoji span.
     */
    private static int emjWidth = AppUtils2.dpToPx(19);

    /**
     * Each digest byte becomes two lowercase hex digits, padded with a zero, so byte 0x0A gives
     * "0a" and the result is always 32 characters; empty input gives "".
     */
    public static String MD5(String key) {
        String cacheKey = "";
        if (isEmpty(key)){
            return "";
        }
        try {
            MessageDigest mDigest = MessageDigest.getInstance("MD5");
            byte[] digest = mDigest.digest(key.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte aDigest : digest) {
                String i = Integer.toHexString(aDigest & 0xFF);
                if (i.length() == 1) {
                    i = "0" + i;
                }
                sb.append(i);
            }
            cacheKey = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return cacheKey;
    }

    /**
     * The file is read in 8 KB chunks into the digest. A path that is not a regular file, or any
     * read error, gives "".
     */
    public static String fileMD5(String filePath) {
        File file = new File(filePath);
        if (!file.isFile() || !file.exists()) {
            return "";
        }
        MessageDigest digest = null;
        FileInputStream in = null;
        byte buffer[] = new byte[8192];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            byte[] bytes = digest.digest();
            StringBuilder hex = new StringBuilder();
            for (byte aByte : bytes) {
                String temp = Integer.toHexString(aByte & 0xFF);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                hex.append(temp);
            }
            return hex.toString();

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static SpannableString getEmojiSpannableString(String text){
        if (!isEmpty(text)){
            SpannableString spannableString = new SpannableString(text);
            // Tokens are an underscore, digits and an underscore, such as "_12_"; each token's own
            // text chooses the drawable through AppUtils2.getDrawableResId, and the image span
            // covers exactly that token.
            List<RangeModel> tempList = getRangeList("_[\\d]+_", text);
            for (RangeModel rangeModel : tempList){
                Drawable drawable = MyApplication.instance.getDrawable(AppUtils2.getDrawableResId(rangeModel.getText()));
                drawable.setBounds(0, 0, emjWidth, emjWidth);
                RangeImageSpan imageSpan = new RangeImageSpan(drawable);
                imageSpan.range = rangeModel;
                spannableString.setSpan(imageSpan, rangeModel.getStart(), rangeModel.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return spannableString;
        }else{
            return new SpannableString("");
        }
    }

    public static <T> List<T> getList(Class<T[]> itemClass, String arrayJson) {
        if (arrayJson == null || arrayJson.length() == 0) {
            return null;
        }
        try {
            // itemClass is an array class such as Foo[].class; Gson fills the array, and the
            // returned Arrays.asList view has a fixed size, so add and remove throw
            // UnsupportedOperationException.
            T[] items = new Gson().fromJson(arrayJson, itemClass);
            return Arrays.asList(items);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 125 gives "2分5秒", 45 gives "45秒", and zero or a negative value gives "".
     */
    public static String getMinuteStr(long lSecond){
        if (lSecond <= 0){
            return "";
        }else {
            long minute = lSecond / 60;
            long second = lSecond % 60;
            if (minute > 0){
                return minute + "分" + second + "秒";
            }else{
                return second + "秒";
            }
        }
    }

    public static <T> T getModel(Class<T> tClass, String oriJson) {
        T tempModel = null;
        // "{}" returns null rather than a model with default fields; a parse error also gives
        // null.
        if (oriJson == null || oriJson.length() == 0 || oriJson.equals("{}")){
            return null;
        }
        try {
            tempModel = new Gson().fromJson(oriJson, tClass);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tempModel;
    }

    /**
     * Picks uniformly from the 62 letters and digits; a length of zero or less gives "".
     */
    public static String getRandomStr(int length) {
        StringBuilder string = new StringBuilder("");
        int len = LetterStr.length();
        Random rand = new Random();
        for (int i = 0; i < length; i++) {
            int p = rand.nextInt(len);
            string.append(LetterStr.substring(p, p + 1));
        }
        return string.toString();
    }

    public static RangeModel getRange(String inputText, String findText) {
        if (inputText == null
                || findText == null || inputText.length() == 0
                || findText.length() == 0) {
            return null;
        }
        // Matching ignores case, and the returned range text is lower case.
        inputText = inputText.toLowerCase();
        findText = findText.toLowerCase();

        RangeModel hintModel = null;
        // Whole-word matches win: for "concat cat" and "cat", " cat " is not found, but "cat " is
        // not found either while " cat" matches at 6, so the range is 7 to 10 instead of the 3 to
        // 6 inside "concat".
        hintModel = range(inputText, " " + findText + " ");
        if (hintModel == null) {
            hintModel = range(inputText, findText + " ");
        }
        if (hintModel == null) {
            hintModel = range(inputText, " " + findText);
        }
        if (hintModel == null) {
            hintModel = range(inputText, findText);
        }
        return hintModel;
    }

    public static List<RangeModel> getRangeList(String partern, String content){
        List<RangeModel> list = new ArrayList<>();
        if (!isEmpty(content)){
            Pattern p = Pattern.compile(partern);
            Matcher m = p.matcher(content);
            int lastEnd = 0;
            while (m.find()){
                String temp = m.group();
                // Searching from lastEnd gives repeated tokens their own positions: "_1_ hi _1_"
                // yields ranges 0 to 3 and 7 to 10.
                int start = content.indexOf(temp, lastEnd);
                int end = start + temp.length();
                list.add(new RangeModel(temp, start, end));
                lastEnd = end;
            }
        }
        return list;
    }

    public static List<String> getWordList(String content){
        List<String> list = new ArrayList<>();
        if (!isEmpty(content)){
            // Words are runs of ASCII letters and apostrophes, so "don't stop!" gives ["don't",
            // "stop"]; digits and other letters split words.
            Pattern p = Pattern.compile("[a-zA-Z']+");
            Matcher m = p.matcher(content);
            while (m.find()){
                list.add(m.group());
            }
        }
        return list;
    }

    public static boolean hasChinese(String source){
        // Matches any character in the CJK Unified Ideographs block U+4E00 to U+9FA5; a null
        // source throws.
        Pattern p=Pattern.compile("[\u4e00-\u9fa5]");
        Matcher m=p.matcher(source);
        return m.find();
    }
    /**
     * 判断字符串是否为空字符串
     *
     * @param str 字符串值
     * @return true 表示空
     */
    public static boolean isEmpty(String str) {
        if (str == null) {
            return true;
        }
        if ("".equals(str.trim())) {
            return true;
        }
        if ("        ".equals(str)) {
            return true;
        }
        if ("null".equals(str)) {
            return true;
        }
        if ("<null>".equals(str)) {
            return true;
        }
        if ("(null)".equals(str)) {
            return true;
        }
        if ("nil".equals(str)) {
            return true;
        }
        if ("[]".equals(str)) {
            return true;
        }
        if ("{}".equals(str)) {
            return true;
        }
        return false;
    }

    /**
     * 是否是禁用词汇
     *
     * @param str 字符串值
     * @return true 表示禁用
     */
    public static boolean isForbidden(String str) {
        // A user in the ForbiddenUpload state has every string rejected, whatever its content.
        if (UserModel.getStateType() == UserStateType.ForbiddenUpload){
            return true;
        }
        // Spaces are removed before the substring test, so a listed word still matches when its
        // letters are spaced apart.
        str = str.replaceAll(" ", "").trim();
        for (String temp : ForbiddenAry) {
            if (str.contains(temp)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isGif(String fileName) {
        if (fileName == null || fileName.length() == 0) {
            return false;
        } else {
            // Only the suffixes "gif" and "Gif" count, so "a.GIF" returns false.
            return fileName.endsWith("gif") || fileName.endsWith("Gif");
        }
    }

    public static boolean isMobile(String phone) {
        if (phone == null || isEmpty(phone.trim())) {
            MyTool.showToast("请输入手机号");
            return false;
        } else if (phone.length() != 11
                || !phone.startsWith("1")) {
            MyTool.showToast("请输入正确手机号");
            return false;
        }
        return true;
    }

    public static boolean isPassword(String password) {
        if (password == null || isEmpty(password.trim())) {
            MyTool.showToast("请输入密码");
            return false;
        }
        // A valid password is 6 to 20 characters; each failure shows a toast that names the
        // problem.
        if (password.length() < 6) {
            MyTool.showToast("密码至少6位");
            return false;
        } else if (password.length() > 20){
            MyTool.showToast("密码太长啦");
            return false;
        }

        return true;
    }

    public static boolean passwordRight(String password) {
        if (password == null || isEmpty(password.trim())) {
            MyTool.showToast("请输入密码");
            return false;
        }
        // Same 6-to-20 rule as isPassword, but the toast gives one general message for the login
        // case and does not say which field is wrong.
        if (password.length() < 6
                || password.length() > 20) {
            MyTool.showToast("账号或密码不对");
            return false;
        }

        return true;
    }

    public static String pureMessage(String message){
        if (!isEmpty(message)){
            // Three or more newlines in a row collapse to two, then the ends are trimmed:
            // "a\n\n\n\nb" becomes "a\n\nb".
            Pattern p3 = Pattern.compile("[\\n]{3,}");
            Matcher m3 = p3.matcher(message);
            return m3.replaceAll("\n\n").trim();
        }
        return "";
    }

    private static RangeModel range(String inputText, String findText) {
        // findText is quoted so its characters match literally. The padding spaces are then left
        // out of the range: finding " like " in "i like cats" starts at 1 and ends at 7, which
        // becomes 2 to 6 with the text "like".
        Pattern p = Pattern.compile(Pattern.quote(findText));
        Matcher m = p.matcher(inputText);
        if (m.find()) {
            int start = inputText.indexOf(findText);
            int end = start + findText.length();
            if (findText.startsWith(" ")) {
                start++;
            }
            if (findText.endsWith(" ")) {
                end--;
            }
            return new RangeModel(findText.trim(), start, end);
        }
        return null;
    }

    // 将毫秒转成时间字符串
    public static String secondStr(int millisecond) {
        if (millisecond <= 0) {
            return "00:00";
        }

        // 3725000 ms gives h 1, m 2, s 5, shown as "1:02:05"; 65000 ms gives "01:05". Anything
        // under one hour has no hour field.
        int totalSecond = millisecond / 1000;
        int s = totalSecond % 60;
        int m = (totalSecond / 60) % 60;
        int h = totalSecond / 60 / 60;

        if (h > 0)
            return String.format(Locale.getDefault(), "%d:%02d:%02d", h, m, s);
        else
            return String.format(Locale.getDefault(), "%02d:%02d", m, s);
    }

    /**
     * Wraps the text as a SQL string literal and doubles inner quotes, so O'Neil becomes
     * 'O''Neil'; text that isEmpty rejects, including "null", becomes ''.
     */
    public static String sqlStr(String content){
        if (isEmpty(content)){
            return "''";
        }else if (content.contains("'")){
            return String.format("'%s'", content.replace("'", "''"));
        }else{
            return String.format("'%s'", content);
        }
    }

    public static boolean isSystemEmoji(char character) {
        int codePoint = 0;
        // OR with zero only widens the char to an int; the value is unchanged.
        codePoint = 0x0000 | character;
        // Returns true for any char outside these allowed ranges: control characters other than
        // tab, newline and carriage return, the surrogate halves 0xD800 to 0xDFFF that make up
        // emoji outside the Basic Multilingual Plane, and 0xFFFE or 0xFFFF.
        return !((codePoint == 0x0)
                || (codePoint == 0x9)
                || (codePoint == 0xA)
                || (codePoint == 0xD)
                || ((codePoint >= 0x20) && (codePoint <= 0xD7FF))
                || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD))
                || ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF)));
    }

}
