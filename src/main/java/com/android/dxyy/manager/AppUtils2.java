/*
 * Static helpers for screen metrics, network state, files, images, keyboard and status-bar
 * control, persisted flags and simple threading. UI-bound methods reach an activity through
 * getActivity or ActivityStack.getTopActivity, so they need one on screen. Resource and package
 * lookups go through MyApplication.instance, which must be set before this class first loads,
 * because the static fields below call getVersionName, getPackageName and getAppName during class
 * initialization. Screen sizes, the installed-package list and the channel name are computed once
 * and kept in static fields. Work given to runDelayed, runInBackground or runInBackgroundThenMain
 * runs on a new thread and comes back to the UI thread through mainHandler.
 */
package com.android.dxyy.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.MediaDrm;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.DrawableRes;
import androidx.core.content.FileProvider;

import com.android.dxyy.MyApplication;
import com.android.dxyy.base.CallbackRunnable;
import com.android.dxyy.base.other.SelectListener;
import com.android.dxyy.base.other.StringCallback;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AppUtils2 {

    /**
     * The system property is read once, when the class loads; the field is public and non-final,
     * so code can still reassign it later, and isNotOfficialHost tests its current value.
     */
    public static String websiteUrl = System.getProperty("dxyy.websiteUrl", "https://studyapp.example");
    public static MarketChannel channel = MarketChannel.HuaWei;
    public static String appKey = "dxyy";
    /**
     * Static initializers run in textual order, so this call fills cachedVersionName and the later
     * initializer of that field sets it back to null; appName and cachedAppName behave the same
     * way.
     */
    public static String versionName = getVersionName();
    public static String packageName = getPackageName();
    public static String appName = getAppName();
    /**
     * Parts are joined with '&', e.g. "Brand&Model&13"; getChannelName lowercases this string and
     * searches it for vendor substrings.
     */
    public static String deviceInfo = Build.BRAND + "&" + Build.MODEL + "&" + Build.VERSION.RELEASE;
    // 工具方法 ****************************************************************************

    public static boolean isNetworkAvailable() {
        // Uses the top activity rather than getActivity, and shows a toast as a side effect
        // whenever it returns false, so callers need not warn the user themselves.
        Activity activity = ActivityStack.getTopActivity();
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable()) {
            MyTool.showToast("请检查网络");
            return false;
        }
        return true;
    }

    public static boolean isUsingProxy() {
        // A stored DelegateTime equal to today's formatted date short-circuits to true, so the
        // answer stays true for the rest of that date without reading any system properties.
        String delegateTime = LocalManager.getString(LocalManager.DelegateTime, "");
        String currentDate = DateUtils.formatServiceDate();
        if (delegateTime.equals(currentDate)) {
            return true;
        }
        String httpHost = System.getProperty("http.proxyHost");
        String httpPort = System.getProperty("http.proxyPort");
        // A missing port becomes -1, the value the checks below treat as "no port", so a host
        // counts only together with a port; e.g. http.proxyHost set but http.proxyPort unset gives
        // hp = -1 and falls through to the https pair.
        int hp = Integer.parseInt(httpPort == null ? "-1" : httpPort);
        String httpsHost = System.getProperty("https.proxyHost");
        String httpsPort = System.getProperty("https.proxyPort");
        int hs = Integer.parseInt(httpsPort == null ? "-1" : httpsPort);
        if (!StringManager.isEmpty(httpHost) && hp != -1) {
            return true;
        }
        return !StringManager.isEmpty(httpsHost) && hs != -1;
    }

    public static void hideKeyboard() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View currentFocus = activity.getCurrentFocus();
        // With nothing focused, a new unattached View is used so that hideSoftInputFromWindow
        // still receives a token argument.
        if (currentFocus == null) {
            currentFocus = new View(activity);
        }
        IBinder binder = currentFocus.getWindowToken();
        imm.hideSoftInputFromWindow(binder, 0);
    }

    public static void hideStatusBar() {
        // Hides the bars of the current activity; setStatusBarVisible is the call that shows them
        // again.
        ImmersionBar.with(getActivity()).transparentStatusBar().hideBar(BarHide.FLAG_HIDE_BAR).init();
    }

    public static void installApk(String fileName) {
        if (fileExists(fileName)) {
            Activity activity = getActivity();

            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets the installer start as its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            File apkFile = new File(fileName);
            if (Build.VERSION.SDK_INT >= 24) {
                Uri contentUri = FileProvider.getUriForFile(activity, "com.android.dxyy.fileprovider", apkFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            }
            activity.startActivity(intent);
        } else {
            MyTool.showToast("安装失败");
        }
    }

    public static boolean isNotOfficialHost() {
        // This is a plain substring test on the whole URL: with the default value it returns
        // false, and any override of dxyy.websiteUrl lacking that substring makes it true.
        return !AppUtils2.websiteUrl.contains("studyapp");
    }

    public static boolean isBlackColorEnabled() {
        // Only the exact stored string "yes" enables the mode, and a missing key reads as "no";
        // setBlackColorEnabled writes these two values.
        return "yes".equals(LocalManager.getAllString(LocalManager.EnableBlackColorKey, "no"));
    }

    public static boolean fileExists(String fileName) {
        File file = new File(fileName);
        return file.exists();
    }

    public static boolean isLandscape() {
        Activity activity = ActivityStack.getTopActivity();
        // Reads the top activity's current configuration, so the result is the orientation at call
        // time, not a requested one.
        Configuration configuration = activity.getResources().getConfiguration();
        int orientation = configuration.orientation;
        return orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Filled on the first isPackageInstalled call and never refreshed, so packages installed or
     * removed later are not seen until the process restarts.
     */
    private static List<String> installedPackages = null;

    public static boolean isPackageInstalled(String appPackageName) {
        // Only the first call needs an activity; every later call answers from the list with a
        // linear contains scan.
        if (installedPackages == null) {
            Activity activity = getActivity();
            PackageManager packageManager = activity.getPackageManager();
            List<PackageInfo> apps = packageManager.getInstalledPackages(0);
            installedPackages = new ArrayList<>();
            for (int i = 0; i < apps.size(); i++) {
                PackageInfo packageInfo = apps.get(i);
                String packageName = packageInfo.packageName;
                installedPackages.add(packageName);
            }
        }
        return installedPackages.contains(appPackageName);
    }

    public static boolean isPad() {
        int sw = getShortSideDp();
        // A short side of 580 dp or more marks a tablet outright. For example, 1080 px at density
        // 2.75 gives 393 dp, so the decision falls to screenLayout, while 1600 px at density 2.0
        // gives 800 dp and returns true.
        if (sw >= 580) {
            return true;
        }
        int configLay = getActivity().getResources().getConfiguration().screenLayout;
        // Size classes are ordered small < normal < large < xlarge within the mask, so >= LARGE
        // accepts both large and xlarge.
        return (configLay & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * The string argument is ignored; it exists only to fit the StringCallback lambda used by
     * disableClickBriefly.
     */
    private static void setViewClickable(View view, String none) {
        view.setClickable(true);
    }

    private static void saveDownloadedImage(String url, String permissionResult) {
        // Only the exact result "success" continues; any other permission result ends here without
        // a message.
        if (permissionResult.equals("success"))
            OssManager.downloadFile(OssManager.OssFolder.Other, url, new SelectListener() {
                @Override
                public void onTitleClick(String downloadedFilePath) {
                    // An empty path from OssManager means the download failed; a file that cannot
                    // be decoded yields a null bitmap, which saveBitmapToGallery reports as a
                    // failure.
                    if (!StringManager.isEmpty(downloadedFilePath)) {
                        Bitmap bitmap = BitmapFactory.decodeFile(downloadedFilePath);
                        saveBitmapToGallery(bitmap, true);
                    } else {
                        MyTool.showToast("保存失败");
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    // do nothing
                }
            });
    }

    public static void postToMain(StringCallback execute) {
        // The callback is queued on the main looper behind pending messages, so it can be called
        // from any thread and runs later on the UI thread.
        mainHandler.post(new CallbackRunnable(execute));
    }

    public static int getToolbarHeightDp() {
        // The toolbar is 49 dp tall below the status bar; e.g. a 23 dp status bar gives 72.
        return getStatusBarHeightDp() + 49;
    }

    public static int getToolbarHeightPx() {
        // Rounds twice, px to dp and back. For example, at density 2.75 a 63 px status bar becomes
        // 23 dp, plus 49 gives 72 dp, and that converts to 198 px.
        return dpToPx(getStatusBarHeightDp() + 49);
    }

    // 状态检查 ****************************************************************************

    public static NetworkType getNetworkType() {
        Activity activity = ActivityStack.getTopActivity();
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable()) {
            return NetworkType.NONE; // 无网络连接
        } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkType.WIFI; // 使用Wi-Fi网络
        } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return NetworkType.WIFI; // 使用以太网连接
        } else {
            return NetworkType.MOBILE; // 使用移动网络
        }
    }

    public static void openWirelessSettings(Activity activity) {
        // Opens the system wireless settings screen from the given activity; nothing is returned
        // to the caller.
        Intent settingsIntent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        activity.startActivity(settingsIntent);
    }

    private static void openMarketApp(String Package) {
        // Any failure to resolve or start the store activity, such as ActivityNotFoundException,
        // is caught and shown as a toast instead.
        try {
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
            // setPackage restricts the intent to the given store app, so the system shows no
            // chooser.
            marketIntent.setPackage(Package);
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(marketIntent);
        } catch (Exception e) {
            e.printStackTrace();
            MyTool.showToast("跳转应用商店失败");
        }
    }

    public static int dpToPx(int dp) {
        float scale = MyApplication.instance.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for positive values; e.g. 25 dp at
        // density 2.75 is 68.75, plus 0.5 gives 69.25, so the result is 69 px.
        return (int) (dp * scale + 0.5f);
    }

    public static int spToPx(int sp) {
        // scaledDensity includes the user's font-size setting, so text sizes follow it; e.g. 14 sp
        // at 3.3 is 46.2, plus 0.5 gives 46.7, so the result is 46 px.
        float scale = MyApplication.instance.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

    public static void recordDailyLaunch() {
        // The counter rises at most once per distinct date string. On the very first call the
        // stored date is "", so 0 becomes 1 and today's date is saved; later calls on the same
        // date change nothing.
        int ago = getDailyLaunchCount();
        String agoT = LocalManager.getAllString("app_day_time", "");
        String today = DateUtils.formatServiceDate();
        if (!agoT.equals(today)) {
            int now = ago + 1;
            LocalManager.setAllInt("app_day_num", now);
            LocalManager.setAllString("app_day_time", today);
        }
    }

    private static void deleteRecursively(File file) {
        // Directories are emptied depth-first before deleting themselves, because File.delete does
        // nothing to a non-empty directory; delete results are not checked.
        if (file.isFile()) {
            file.delete();
        } else if (file.isDirectory()) {
            File[] children = file.listFiles();
            // listFiles returns null when the directory cannot be read, and the directory then
            // only gets a plain delete attempt.
            if (children == null || children.length == 0) {
                // 目录为空，直接删除
                file.delete();
            } else {
                // 递归删除目录下的所有文件和子目录
                for (int i = 0; i < children.length; i++) {
                    deleteRecursively(children[i]);
                }
                // 删除完子目录后，再删除空目录本身
                file.delete();
            }
        }
    }

    public static void deletePath(String path) {
        File file = new File(path);
        // A path that does not exist is ignored without any message.
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else {
                deleteRecursively(file);
            }
        }
    }

    public static void saveBitmapToGallery(Bitmap bitmap, boolean showResult) {
        if (bitmap == null) {
            if (showResult) {
                MyTool.showToast("保存失败");
            }
            return;
        }
        // 首先保存图片
        File file = null;
        // The file name is 20 characters from StringManager.getRandomStr plus ".jpg", stored under
        // DCIM/Camera on primary external storage.
        String fileName = StringManager.getRandomStr(20);
        String storePath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM
                + File.separator + "Camera" + File.separator;
        FileOutputStream fos = null;
        boolean saved = false;
        try {
            file = new File(storePath, fileName + ".jpg");
            fos = new FileOutputStream(file.toString());
            // Writes JPEG at quality 90; saved stays false if the stream could not be opened or
            // compress returns false.
            saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The toast is shown from finally, so a thrown exception is also reported as a
            // failure.
            if (showResult) {
                MyTool.showToast(saved ? "保存成功" : "保存失败");
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Without a written file there is nothing for the media scanner to index.
        if (!saved) {
            return;
        }
        // 其次把文件插入到系统图库
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        MyApplication.instance.sendBroadcast(intent);
    }

    public static void downloadAndSaveImage(String url) {
        // The permission result is passed unchanged to saveDownloadedImage, which continues only
        // on "success".
        PermissionRequester.requestFilePermission((result) -> {
            saveDownloadedImage(url, result);
        });
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // 取 drawable 的长宽
        // 建立对应 bitmap
        // 建立对应 bitmap 的画布
        // 把 drawable 内容画到画布中

        if (drawable instanceof BitmapDrawable) {
            // A BitmapDrawable already holds a bitmap, so that bitmap is returned without drawing.
            return ((BitmapDrawable) drawable).getBitmap();
        }

        if (drawable instanceof NinePatchDrawable) {
            // The bitmap takes the intrinsic size, and setBounds uses the same size so the drawing
            // fills it; RGB_565 has no alpha channel, so transparent parts of the nine-patch come
            // out opaque.
            Bitmap bitmap = Bitmap
                    .createBitmap(
                            drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight(),
                            Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(
                    0,
                    0,
                    drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());
            drawable.draw(canvas);
            return bitmap;
        }

        // Any other drawable type, e.g. a ColorDrawable or VectorDrawable, gives null, so callers
        // must check the result.
        return null;
    }

    public static int getLongSideDp() {
        // 0 means "not computed". The long side does not change with rotation, so one measurement
        // serves for the whole process.
        if (cachedLongSideDp == 0) {
            cachedLongSideDp = AppUtils2.pxToDp(getLongSidePx());
        }
        return cachedLongSideDp;
    }

    public static int getNavigationBarHeightDp() {
        return AppUtils2.pxToDp(AppUtils2.getNavigationBarHeightPx());
    }

    public static int getLongSidePx() {
        if (cachedLongSidePx == 0) {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager windowManager = getActivity().getWindowManager();
            // getRealMetrics covers the full display including system bars; taking the max of
            // width and height gives the same answer in either orientation.
            windowManager.getDefaultDisplay().getRealMetrics(metrics);
            cachedLongSidePx = Math.max(metrics.widthPixels, metrics.heightPixels);
        }
        return cachedLongSidePx;
    }

    public static int getNavigationBarHeightPx() {
        Resources resources = MyApplication.instance.getResources();
        // getIdentifier returns 0 when the platform defines no dimen with this name.
        @SuppressLint("InternalInsetResource") int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    public static int getShortSideDp() {
        // Uses the same 0-means-unset cache as getLongSideDp; the first call needs an activity
        // through getShortSidePx.
        if (cachedShortSideDp == 0) {
            cachedShortSideDp = AppUtils2.pxToDp(getShortSidePx());
        }
        return cachedShortSideDp;
    }

    public static boolean copyStreamToFile(InputStream inputStream, String outputFile) {
        File file = new File(outputFile);
        // An existing regular file is deleted first. An existing directory with that name is left
        // in place, so opening the stream fails and the method returns false.
        if (file.exists()) {
            if (file.isFile()) {
                AppUtils2.deletePath(outputFile);
            }
        }

        try {
            FileOutputStream fos = new FileOutputStream(outputFile);
            byte[] buffer = new byte[2048];
            int n;
            // read returns -1 at end of stream, which ends the loop; each write copies exactly the
            // n bytes just read.
            while ((n = inputStream.read(buffer)) > 0) {
                fos.write(buffer, 0, n);
            }
            fos.flush();
            fos.close();
            // On success both streams are closed here, so the caller must not reuse inputStream.
            inputStream.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static int getShortSidePx() {
        if (cachedShortSidePx == 0) {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager windowManager = getActivity().getWindowManager();
            windowManager.getDefaultDisplay().getRealMetrics(metrics);
            cachedShortSidePx = Math.min(metrics.widthPixels, metrics.heightPixels);
        }
        return cachedShortSidePx;
    }

    public static File getInternalDir(String relativePath) {
        // 获取应用内部存储根目录的路径
        String storePath = MyApplication.instance.getFilesDir().toString();
        // mkdir creates only the last path segment, so for "a/b" the directory "a" must already
        // exist; the File is returned whether or not creation succeeded.
        storePath = storePath + "/" + relativePath;
        File result = new File(storePath);
        // 如果路径不存在，则创建路径
        if (!result.exists()) {
            result.mkdir();
        }
        return result;
    }

    public static void setLandscapeOrientation(boolean landscape) {
        Activity activity = ActivityStack.getTopActivity();
        // Affects only the top activity; the requested orientation overrides any orientation its
        // manifest entry sets.
        if (landscape) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); // 横屏
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 竖屏
        }
    }

    public static File getExternalDir(String relativePath) {
        // 获取应用外部存储根目录的路径
        String storePath = MyApplication.instance.getExternalFilesDir(null).toString();
        // getExternalFilesDir(null) is the app-specific external directory; the same single-level
        // mkdir rule as getInternalDir applies.
        storePath = storePath + "/" + relativePath;
        File result = new File(storePath);
        // 如果路径不存在，则创建路径
        if (!result.exists()) {
            result.mkdir();
        }
        return result;
    }

    // 输入输出 ********************************************************************

    public static void copyToClipboard(Context context, String text) {
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip has a null label; any failure here is logged and ignored.
            ClipData clip = ClipData.newPlainText(null, text);
            clipboard.setPrimaryClip(clip);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void runDelayed(int milliseconds, StringCallback callback) {
        // Each call starts a new thread that sleeps for the delay. The callback then runs on the
        // main thread through postToMain, and an interrupt during the sleep skips it.
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(milliseconds);
                    // The callback always receives an empty string, whatever postToMain passes to
                    // this lambda.
                    postToMain((par) -> callback.accept(""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    public static void setStatusBarVisible(boolean visible) {
        // Both branches show the bar; visible only chooses a dark (true) or light (false)
        // status-bar font.
        if (visible) {
            ImmersionBar.with(getActivity()).transparentStatusBar().hideBar(BarHide.FLAG_SHOW_BAR).statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(getActivity()).transparentStatusBar().hideBar(BarHide.FLAG_SHOW_BAR).statusBarDarkFont(false).init();
        }
    }

    public static void disableClickBriefly(View button) {
        // Blocks repeated taps for 1000 ms; runDelayed makes the view clickable again on the main
        // thread.
        button.setClickable(false);
        runDelayed(1000, (par) -> setViewClickable(button, par));
    }

    public static void showKeyboard(View sourceView) {
        if (sourceView == null) {
            return;
        }
        // requestFocus returns false for views that cannot take focus, and the keyboard is then
        // not shown.
        if (!sourceView.requestFocus()) {
            return;
        }
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        InputMethodManager imeManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, e.g. by hideKeyboard.
        imeManager.showSoftInput(sourceView, InputMethodManager.SHOW_FORCED);
    }

    public static int pxToDp(int px) {
        float scale = MyApplication.instance.getResources().getDisplayMetrics().density;
        // Uses the same half-up rounding as dpToPx; e.g. 63 px at density 2.75 is 22.9, plus 0.5
        // gives 23 dp.
        return (int) (px / scale + 0.5f);
    }

    public static int getStatusBarHeightDp() {
        return pxToDp(getStatusBarHeightPx());
    }

    public static void setBlackColorEnabled(boolean enabled) {
        if (enabled) {
            // Stored as the strings "yes" and "no", the form that isBlackColorEnabled compares
            // against.
            LocalManager.setAllString(LocalManager.EnableBlackColorKey, "yes");
        } else {
            LocalManager.setAllString(LocalManager.EnableBlackColorKey, "no");
        }
    }

    public static int getStatusBarHeightPx() {
        Resources resources = MyApplication.instance.getResources();
        @SuppressLint("InternalInsetResource") int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // Same lookup as getNavigationBarHeightPx, using the platform dimen status_bar_height.
        return resources.getDimensionPixelSize(resourceId);
    }

    public static int getDailyLaunchCount() {
        // Reads the key that recordDailyLaunch writes; the result is 0 before the first recorded
        // launch.
        return LocalManager.getAllInt("app_day_num", 0);
    }

    public static void runInBackground(StringCallback execute) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // execute receives an empty string and nothing is posted back, so any UI work
                // inside it must go through postToMain.
                execute.accept("");
            }
        });
        thread.start();
    }

    /**
     * Its initializer runs after appName has been set during class loading, so the first later
     * getAppName call repeats the lookup.
     */
    private static String cachedAppName = null;

    private static String getAppName() {
        if (cachedAppName == null) {
            try {
                PackageManager packageManager = MyApplication.instance.getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(MyApplication.instance.getPackageName(), 0);
                // labelRes is 0 when the label is a literal string rather than a resource;
                // getString then throws, which leads to the fallback name.
                int labelRes = packageInfo.applicationInfo.labelRes;
                cachedAppName = MyApplication.instance.getResources().getString(labelRes);
            } catch (Exception e) {
                e.printStackTrace();
                cachedAppName = "示例应用";
            }
        }
        return cachedAppName;
    }

    public static void runInBackgroundThenMain(StringCallback execute, StringCallback callback) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // If execute throws, the thread ends there and callback is never posted.
                execute.accept("");
                // The callback is posted to the main looper when the background work finishes,
                // whether or not an activity is current.
                mainHandler.post(new CallbackRunnable(callback));
            }
        });
        thread.start();
    }

    /**
     * Its initializer runs after versionName has been set during class loading, so the next
     * getVersionName call queries PackageManager again.
     */
    private static String cachedVersionName = null;

    private static String getVersionName() {
        if (cachedVersionName == null) {
            try {
                PackageManager packageManager = MyApplication.instance.getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(MyApplication.instance.getPackageName(), 0);
                cachedVersionName = packageInfo.versionName;
            } catch (Exception e) {
                e.printStackTrace();
                // This fallback version string is used whenever the package lookup throws.
                cachedVersionName = "8.6";
            }
        }
        return cachedVersionName;
    }

    private static String getPackageName() {
        return MyApplication.instance.getPackageName();
    }

    private static String cachedChannelName = null;

    public static String getChannelName() {
        // Computed once per process; the first call needs an activity because isPad does.
        if (cachedChannelName == null) {
            String extra = "";
            // Tablets get "_pad" appended to whichever base name matches.
            if (AppUtils2.isPad()) {
                extra = "_pad";
            }
            String lowerDevice = AppUtils2.deviceInfo.toLowerCase();
            // Branches are tried in order and the first substring match wins; a tablet whose
            // deviceInfo contains none of the listed substrings gets "other_pad".
            if (lowerDevice.contains("huawei") || lowerDevice.contains("honor")) {
                cachedChannelName = "huawei" + extra;
            } else if (lowerDevice.contains("redmi") || lowerDevice.contains("xiaomi")) {
                cachedChannelName = "xiaomi" + extra;
            }  else if (lowerDevice.contains("oppo")) {
                cachedChannelName = "oppo" + extra;
            } else if (lowerDevice.contains("vivo")) {
                cachedChannelName = "vivo" + extra;
            }  else {
                cachedChannelName = "other" + extra;
            }
        }
        return cachedChannelName;
    }

    public static String getDeviceToken() {
        // The token is generated once and stored under "device_token", so later calls return the
        // same string; a stored empty value counts as absent.
        String result = LocalManager.getAllString("device_token", "");
        if (StringManager.isEmpty(result)) {
            result = StringManager.getRandomStr(20);
            LocalManager.setAllString("device_token", result);
        }
        return result;
    }

    public static Drawable getDrawableById(@DrawableRes int resourceId) {
        Resources resources = MyApplication.instance.getResources();
        // Passing a null theme means theme attributes inside the drawable are not resolved.
        Drawable drawable = resources.getDrawable(resourceId, null);
        return drawable;
    }

    public static Drawable getTintedDrawable(@DrawableRes int resourceId, String colorString) {
        // mutate gives this drawable its own state, so the tint does not spread to other drawables
        // loaded from the same resource.
        Drawable drawable = getDrawableById(resourceId).mutate();
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for strings it does not recognize.
        int color = Color.parseColor(colorString);
        drawable.setTint(color);
        return drawable;
    }

    public static int getMinScreenSide() {
        int shortSide = getShortSidePx();
        int longSide = getLongSidePx();
        // getShortSidePx already holds the smaller side, so the short side is returned in every
        // case.
        if (shortSide > longSide) {
            return longSide;
        } else {
            return shortSide;
        }
    }

    public static int getAudioDurationSeconds(String filePath) {
        //音频文件MediaPlayer操作类;
        MediaPlayer player;
        //音频时长（秒）;
        int duration_str = 0;
        // A missing file returns 0 before any player is created.
        if (!AppUtils2.fileExists(filePath)) {
            return 0;
        }
        player = new MediaPlayer();
        try {
            //设置音频路径;
            player.setDataSource(filePath);
            //准备播放;
            player.prepare();
            //播放时长,毫秒;
            int duration = player.getDuration();
            // Integer division truncates; e.g. 125,999 ms gives 125 s.
            int seconds = duration / 1000;
            duration_str = seconds;
        } catch (Exception e) {
            e.printStackTrace();
        }
        //停止音频播放;
        player.stop();
        //重置多媒体;
        player.reset();
        //释放多媒体;
        player.release();
        return duration_str;
    }

    public static int getDrawableResId(String fileName) {
        Context context = MyApplication.instance;
        Resources resources = context.getResources();
        return resources.getIdentifier(fileName, "drawable", context.getPackageName());
    }

    public static String getDrmDeviceId() {
        // MediaDrm is available from API 18, so earlier versions get null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return null;
        }
        MediaDrm mediaDrm = null;
        try {
            UUID widewineUuid = new UUID(0xedef8ba979d64aceL, 0xa3c827dcd51d21edL);
            mediaDrm = new MediaDrm(widewineUuid);
            byte[] bytes = mediaDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID);
            // NO_WRAP keeps the Base64 text on a single line.
            String result = Base64.encodeToString(bytes, Base64.NO_WRAP);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // close replaced release from API 28; either way the DRM object is freed in finally,
            // also after an exception.
            if (mediaDrm != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    mediaDrm.close();
                } else {
                    mediaDrm.release();
                }
            }
        }
    }

    public static void openAppMarket() {
        List<String> list = new ArrayList<>();
        list.add("com.huawei.appmarket");
        list.add("com.xiaomi.market");
        list.add("com.bbk.appstore");
        list.add("com.heytap.market");
        list.add("com.oppo.market");
        list.add("com.tencent.android.qqdownloader");
        list.add("com.baidu.appsearch");
        list.add("com.pp.assistant");
        list.add("com.qihoo.appstore");
        list.add("com.wandoujia.phoenix2");
        // Stores are tried in list order and the first installed one is opened; the toast appears
        // only when none is installed, and the first check fills isPackageInstalled's cache.
        for (String str : list) {
            if (isPackageInstalled(str)) {
                openMarketApp(str);
                return;
            }
        }
        MyTool.showToast("请先安装应用商店");
    }

    // cached constants

    private static int cachedShortSideDp = 0;
    /**
     * These four caches use 0 to mean "not computed" and are never cleared, so the first
     * measurement is kept for the life of the process.
     */
    private static int cachedShortSidePx = 0;
    private static int cachedLongSideDp = 0;
    private static int cachedLongSidePx = 0;
    /**
     * Bound to the main looper, so everything posted through it runs on the UI thread; postToMain
     * and runInBackgroundThenMain share it.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    private static Activity getActivity() {
        // Prefers ActivityStack.currentActivity and falls back to the top of the activity stack.
        // The result can still be null.
        Activity currentActivity = ActivityStack.currentActivity;
        if (currentActivity != null) {
            return currentActivity;
        }
        currentActivity = ActivityStack.getTopActivity();
        return currentActivity;
    }

    public static boolean isAlwaysTrueA() {
        return true;
    }

    public static boolean isAlwaysTrueB() {
        return true;
    }

    public static boolean isAlwaysTrueC() {
        return true;
    }

}
