/*
 * Wraps Alibaba Cloud OSS for the app. A lazily created singleton holds one OSSClient built from
 * the endpoint in AppCodeModel, and every static helper reaches the bucket through getInstance().
 * Uploads, downloads and deletes run asynchronously and report back through AppUtils2.postToMain.
 * Downloads and uploads use SelectListener: onPageSelected carries a 0-100 percentage, and
 * onTitleClick carries the result path or key, or an empty string on failure. Image helpers turn
 * object keys into presigned URLs through getSignedUrl, which caches each URL with its signing
 * time, and pass them to Glide. downloadUrl instead fetches a plain URL with the shared OkHttp
 * client.
 */
package com.android.dxyy.manager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.alibaba.sdk.android.oss.common.utils.OSSUtils;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.DeleteMultipleObjectRequest;
import com.alibaba.sdk.android.oss.model.DeleteMultipleObjectResult;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.DeleteObjectResult;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.android.dxyy.MyApplication;
import com.android.dxyy.R;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.other.PairCallback;
import com.android.dxyy.base.other.SelectListener;
import com.android.dxyy.base.other.StringCallback;
import com.android.dxyy.base.photo.StrippedGlideUrl;
import com.android.dxyy.model.AppCodeModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class OssManager {

    private static volatile OssManager instance;
    /**
     * Created once by initClient and shared by every request.
     */
    private OSSClient ossClient = null;
    //key是路径，value是最终url
    private static Map<String, String> urlCache = new HashMap<>();
    //key是路径，value是签名时间
    private static Map<String, Long> urlCacheTime = new HashMap<>();

    /**
     * The bucket is read from AppCodeModel on every call, whereas the endpoint below is read only
     * when the client is first built.
     */
    public static String getBucket() {
        return AppCodeModel.getModel().getBucketName();
    }

    public static String getEndpoint() {
        return AppCodeModel.getModel().getEndPoint();
    }

    /**
     * Key and secret are read again each time OssCredentialProvider signs a request.
     */
    public static String getAccessKey2() {
        return AppCodeModel.getModel().getAccessKey();
    }

    public static String getSecret2() {
        return AppCodeModel.getModel().getSecret();
    }


    public static OSSAsyncTask deleteObject(String objectName, StringCallback callback) {
        // Empty keys and any key containing "default" are skipped and yield a null task, so
        // default images are never deleted.
        if (StringManager.isEmpty(objectName)) {
            return null;
        }
        //默认图片不删除
        if (objectName.contains("default")) {
            return null;
        }
        DeleteObjectRequest delete = new DeleteObjectRequest(getBucket(), objectName);
        OSSAsyncTask task = getInstance().ossClient.asyncDeleteObject(delete,
                new OSSCompletedCallback<DeleteObjectRequest, DeleteObjectResult>() {
                    @Override
                    public void onSuccess(DeleteObjectRequest request, DeleteObjectResult result) {
                        if (callback != null) {
                            // Success is posted as "success"; a failure reaches neither the
                            // callback nor the caller.
                            AppUtils2.postToMain(msg -> {
                                callback.accept("success");
                            });
                        }
                    }

                    @Override
                    public void onFailure(DeleteObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {

                    }
                });
        return task;
    }

    public static OSSAsyncTask deleteObjects(List<String> keyList, StringCallback callback) {
        if (keyList == null || keyList.size() == 0) {
            return null;
        }
        // All keys are deleted in one batch request against the current bucket.
        DeleteMultipleObjectRequest deleteMultipleObjectRequest = new DeleteMultipleObjectRequest(getBucket(), keyList, true);
        OSSAsyncTask ossAsyncTask = getInstance().ossClient.asyncDeleteMultipleObject(deleteMultipleObjectRequest, new OSSCompletedCallback<DeleteMultipleObjectRequest, DeleteMultipleObjectResult>() {
            @Override
            public void onSuccess(DeleteMultipleObjectRequest request, DeleteMultipleObjectResult result) {
                AppUtils2.postToMain(msg -> {
                    callback.accept("success");
                });
            }

            @Override
            public void onFailure(DeleteMultipleObjectRequest request, ClientException clientException, ServiceException serviceException) {

            }
        });
        return ossAsyncTask;
    }


    public static OSSAsyncTask downloadFile(OssFolder folderName, String filePath, SelectListener listener) {
        // filePath is used as the object key, and its last segment names the local file in the
        // folder's local directory. For example, key "mp3/a/b.mp3" with OssFolder.Mp3 is saved to
        // Mp3's folderKey + "/b.mp3".
        String destKey = buildObjectKey(folderName, filePath);
        return downloadObject(filePath, destKey, listener);
    }

    public static Call downloadUrl(String url, String fileName, SelectListener listener) {
        String fileAbsPath = fileName;
        // An existing local file is reported at once on the caller's thread and no request is
        // made; this is the only path that returns a null Call.
        if (AppUtils2.fileExists(fileAbsPath)) {
            listener.onTitleClick(fileAbsPath);
            return null;
        }
        // Uses the shared OkHttp client in RequestMg. Its enqueue callbacks run on an OkHttp
        // worker thread, which is why every listener call is posted.
        Request request = new Request.Builder().url(url).build();
        Call call = RequestMg.client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // Any partial file is removed, then the failure is reported as an empty path.
                AppUtils2.deletePath(fileAbsPath);
                AppUtils2.postToMain(msg -> listener.onTitleClick(""));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    if (!response.isSuccessful()) {
                        response.close();
                        // A non-2xx response closes the body and takes the same cleanup path as a
                        // read error, through the catch below.
                        throw new IOException("Unexpected code " + response.code());
                    }
                    long total = response.body().contentLength();
                    long current = 0;
                    is = response.body().byteStream();
                    fos = new FileOutputStream(fileAbsPath);
                    while ((len = is.read(buf)) != -1) {
                        current += len;
                        fos.write(buf, 0, len);
                        // Percent is bytes so far over contentLength; 512 of 2048 bytes gives 25.
                        // progress is a fresh local on each pass, so each posted lambda captures
                        // that pass's value.
                        int progress = (int) (current * 100 / total);
                        AppUtils2.postToMain(msg -> listener.onPageSelected(progress));
                    }
                    fos.flush();
                    // Flushed before the path is announced, so the listener is handed a complete
                    // file.
                    AppUtils2.postToMain(msg -> listener.onTitleClick(fileAbsPath));
                } catch (IOException e) {
                    e.printStackTrace();
                    AppUtils2.deletePath(fileAbsPath);
                    AppUtils2.postToMain(msg -> listener.onTitleClick(""));
                } finally {
                    // Both streams are closed whatever happened; errors on close are only printed.
                    try {
                        if (is != null) {
                            is.close();
                        }
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        return call;
    }

    public static OSSAsyncTask downloadObject(String objectKey, String fileAbsPath, SelectListener listener) {
        // Same early exit as downloadUrl: an existing file is reported synchronously and null is
        // returned.
        if (AppUtils2.fileExists(fileAbsPath)) {
            listener.onTitleClick(fileAbsPath);
            return null;
        }
        GetObjectRequest get = new GetObjectRequest(getBucket(), objectKey);
        // Progress is reported only when a listener is given.
        if (listener != null) {
            get.setProgressListener(new OSSProgressCallback<GetObjectRequest>() {
                @Override
                public void onProgress(GetObjectRequest request, long currentSize, long totalSize) {
                    AppUtils2.postToMain(msg -> {
                        // Integer percent, so 300 of 1200 bytes gives 25.
                        listener.onPageSelected((int) (currentSize * 100 / totalSize));
                    });
                }
            });
        }
        OSSAsyncTask task = getInstance().ossClient.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                // The object stream is copied to disk on the SDK's callback thread and only the
                // outcome is posted; a failed copy deletes the partial file.
                boolean copyResult = AppUtils2.copyStreamToFile(result.getObjectContent(), fileAbsPath);
                AppUtils2.postToMain(msg -> {
                    if (copyResult) {
                        listener.onTitleClick(fileAbsPath);
                    } else {
                        AppUtils2.deletePath(fileAbsPath);
                        listener.onTitleClick("");
                    }
                });
            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // A client or service error deletes any partial file and reports an empty path.
                AppUtils2.deletePath(fileAbsPath);
                AppUtils2.postToMain(msg -> listener.onTitleClick(""));
            }
        });
        return task;
    }

    /**
     * 根据目录和key中的文件名生成本地文件路径
     */
    public static String buildObjectKey(OssFolder folderName, String filePath) {
        // Keeps only the text after the last '/', so "img/x/photo.jpg" gives "photo.jpg"; filePath
        // must be non-null.
        String rawKey = filePath;
        String[] arr = filePath.split("/");
        if (arr.length > 0) {
            rawKey = arr[arr.length - 1];
        }
        String destKey = folderName.getFolderKey() + "/" + rawKey;
        return destKey;
    }

    public static String getSignedUrl(String key) {
        // Three hours is 10800 s. The cache check reuses a URL only while it is younger than
        // (10800 - 3600) * 1000 = 7,200,000 ms, which is two hours.
        long expiredTimeInSeconds = 3600 * 3;
        Long signedAt = urlCacheTime.get(key);
        // A cached link is reused only while it has an hour left, so a player or image load
        // that starts with it does not outlive it.
        if (urlCache.containsKey(key) && signedAt != null
                && System.currentTimeMillis() - signedAt < (expiredTimeInSeconds - 3600) * 1000) {
            return urlCache.get(key);
        }
        try {
            // The time is captured before signing, so the recorded age never understates how old
            // the URL is.
            long signTime = System.currentTimeMillis();
            // Any exception leads to an empty string, which the image loaders pass on to Glide as
            // the URL.
            String signedUrl = getInstance().ossClient.presignConstrainedObjectURL(getBucket(), key, expiredTimeInSeconds);
            urlCache.put(key, signedUrl);
            urlCacheTime.put(key, signTime);
            return signedUrl;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private void initClient() {
        // Guard so a manager builds its client only once.
        if (ossClient != null) {
            return;
        }
        // The endpoint is fixed at this point, and OssCredentialProvider supplies the signature
        // for every request.
        ossClient = new OSSClient(MyApplication.instance, getEndpoint(), new OssCredentialProvider());
    }

    public static OssManager getInstance() {
        // Creation and initClient happen together under the class lock, so no caller gets an
        // instance without a client.
        synchronized (OssManager.class) {
            if (instance == null) {
                synchronized (OssManager.class) {
                    if (instance == null) {
                        instance = new OssManager();
                        instance.initClient();
                    }
                }
            }
        }
        return instance;
    }

    /**
     * 判断object是否存在
     */
    public static boolean objectExists(String objectKey) {
        // The existence check returns its answer directly, so the caller waits on the request. Any
        // client or service error yields false, and for service errors the server's error details
        // are logged.
        boolean exist = false;
        try {
            // 通过ossClient判断object是否存在。
            exist = getInstance().ossClient.doesObjectExist(getBucket(), objectKey);
        } catch (ClientException e) {
            e.printStackTrace();
        } catch (ServiceException e) {
            // 调用失败，OSS服务端返回异常，输出错误信息。
            Log.e("ErrorCode", e.getErrorCode());
            Log.e("RequestId", e.getRequestId());
            Log.e("HostId", e.getHostId());
            Log.e("RawMessage", e.getRawMessage());
        }
        if (exist) {
            return true;
        }
        return false;
    }

    public static void loadImage(ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        // An empty key shows the default header image instead of loading anything.
        if (url == null || "".equals(url)) {
            imageView.setImageResource(R.drawable.default_header);
            return;
        }
        // The placeholder follows the current ColorTheme's useAltPlaceholder flag.
        int defaultImageRes = ColorTheme.getCurrent().useAltPlaceholder ? R.drawable.default_gray_image2 : R.drawable.default_gray_image;
        // url is an object key: it goes through getSignedUrl and reaches Glide wrapped in
        // StrippedGlideUrl.
        Glide.with(MyApplication.instance).load(new StrippedGlideUrl(getSignedUrl(url))).placeholder(defaultImageRes).into(imageView);
    }

    //按需判断是否要显示动图
    public static void loadImageWithGifCheck(ImageView imageView, String url) {
        if (url == null || "".equals(url)) {
            return;
        }
        if (imageView == null) {
            return;
        }
        int defaultImageRes = ColorTheme.getCurrent().useAltPlaceholder ? R.drawable.default_gray_image2 : R.drawable.default_gray_image;
        // GIFs skip transformations so Glide keeps the animation, while other images are
        // center-cropped; both branches cache on disk with DiskCacheStrategy.ALL.
        if (StringManager.isGif(url)) {
            Glide
                    .with(MyApplication.instance)
                    .load(new StrippedGlideUrl(getSignedUrl(url)))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontTransform()
                    .placeholder(defaultImageRes)
                    .into(imageView);
        } else {
            Glide.with(MyApplication.instance)
                    .load(new StrippedGlideUrl(getSignedUrl(url)))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .placeholder(defaultImageRes)
                    .into(imageView);
        }
    }

    public static void loadImageWithSize(ImageView imageView, String url, PairCallback callback) {
        // Loads into a CustomTarget so the drawable can be measured. The drawable is set on
        // imageView by hand, and its size is passed to callback as strings, with "600" by "360"
        // used when no bitmap can be made from it.
        Glide.with(MyApplication.instance)
                .load(new StrippedGlideUrl(getSignedUrl(url)))
                .centerCrop()
                .placeholder(R.drawable.default_gray_image)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        imageView.setImageDrawable(resource);
                        Bitmap newBitmap = AppUtils2.drawableToBitmap(resource);
                        if (newBitmap != null) {
                            callback.accept(String.valueOf(newBitmap.getWidth()), String.valueOf(newBitmap.getHeight()));
                        } else {
                            callback.accept("600", "360");
                        }
                    }
                });
    }

    public static void loadImageSimple(ImageView imageView, String url) {
        if (url == null || "".equals(url)) {
            return;
        }
        if (imageView == null) {
            return;
        }
        int defaultImageRes = ColorTheme.getCurrent().useAltPlaceholder ? R.drawable.default_gray_image2 : R.drawable.default_gray_image;
        // Same GIF split as loadImageWithGifCheck, but static images keep the ImageView's own
        // scale type with no centerCrop.
        if (StringManager.isGif(url)) {
            Glide
                    .with(MyApplication.instance)
                    .load(new StrippedGlideUrl(getSignedUrl(url)))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontTransform()
                    .placeholder(defaultImageRes)
                    .into(imageView);
        } else {
            Glide.with(MyApplication.instance)
                    .load(new StrippedGlideUrl(getSignedUrl(url)))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(defaultImageRes)
                    .into(imageView);
        }
    }


    public static void loadSampledBitmap(ImageView imageView, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at half width and half height, a quarter of the pixels; a 4000x3000 file becomes
        // 2000x1500.
        options.inSampleSize = 2;
        imageView.setImageBitmap(BitmapFactory.decodeFile(path, options));
    }

    public static String buildUploadKey(OssUploadType folderName, String fileName) {
        String randomStr = StringManager.getRandomStr(20);
        // A 20-character random string sits between folder and file name, as in "user_img/" + 20
        // random chars + "a.jpg", so repeated uploads of one file name are unlikely to share a
        // key.
        String objectKey = folderName.getFolderName() + "/" + randomStr + fileName;
        return objectKey;
    }

    public static OSSAsyncTask uploadFile(OssUploadType folderName, String fileName, String filePath, SelectListener listener) {
        String objectKey = buildUploadKey(folderName, fileName);
        // 构造上传请求 filePath为本地文件路径
        PutObjectRequest put = new PutObjectRequest(getBucket(), objectKey, filePath);
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // listener must be non-null: progress as a 0-100 percent and both outcomes are
                // posted to it.
                AppUtils2.postToMain((msg) -> listener.onPageSelected((int) (currentSize * 100 / totalSize)));
            }
        });
        OSSAsyncTask task = getInstance().ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Success hands back the generated object key for the caller to store; failure
                // yields an empty string.
                AppUtils2.postToMain((msg) -> listener.onTitleClick(objectKey));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                AppUtils2.postToMain((msg) -> listener.onTitleClick(""));
            }
        });
        return task;
    }

    /**
     * Signs each request's string-to-sign with the access key and secret from AppCodeModel, read
     * at signing time.
     */
    public class OssCredentialProvider extends OSSCustomSignerCredentialProvider {
        @Override
        public String signContent(String content) {
            return OSSUtils.sign(getAccessKey2(), getSecret2(), content);
        }
    }

    /**
     * Local download folders. folderName is the short name, and folderKey is the path string from
     * AppUtils2.getInternalDir, computed once when the enum is first loaded.
     */
    public enum OssFolder {
        Db("db"), Video("video"), Mp3("mp3"), WordVoice("word_voice"), Other("other");
        private String folderName;
        private String folderKey;

        OssFolder(String name) {
            this.folderName = name;
            this.folderKey = AppUtils2.getInternalDir(name).toString();
        }

        public static void refreshKeys() {
            for (OssFolder item : OssFolder.values()) {
                item.getFolderKey();
            }
        }

        public String getFolderName() {
            return folderName;
        }

        public String getFolderKey() {
            return folderKey;
        }

        /**
         * Setters change the shared enum constant, so the new value is seen app-wide.
         */
        public void setFolderName(String folderName) {
            this.folderName = folderName;
        }

        public void setFolderKey(String folderKey) {
            this.folderKey = folderKey;
        }
    }

    /*oss中的文件夹*/
    public enum OssUploadType {
        /**
         * buildUploadKey uses each constant's folderName as the object key prefix.
         */
        comment_img("comment_img"),
        comment_voice("comment_voice"),
        sentence_img("sentence_img"),
        sentence_voice("sentence_voice"),
        user_img("user_img"),
        background_img("background_img"),
        feedback_img("feedback_img"),
        kouyu_voice("kouyu_voice"),
        user_album("user_album"),
        chat_voice("chat_voice"),
        chat_image("chat_image"),
        active_voice("active_voice"),
        active_image("active_image"),
        example_image("example_image"),
        example_voice("example_voice"),
        trans_image("trans_image"),
        ;
        private String folderName;

        OssUploadType(String name) {
            this.folderName = name;
        }

        public String getFolderName() {
            return folderName;
        }

        /**
         * Changes the prefix for every later upload of this type.
         */
        public void setFolderName(String folderName) {
            this.folderName = folderName;
        }
    }
}
