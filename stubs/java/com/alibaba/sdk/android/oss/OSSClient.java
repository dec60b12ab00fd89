/* Stand-in for the Aliyun OSS Android SDK's OSSClient: stores and fetches objects over plain HTTP
 * at endpoint + "/" + bucket + "/" + objectKey (each path segment URL-encoded), with OkHttp.
 * Every request carries a Date header (RFC 1123, GMT) and Authorization =
 * credentialProvider.signContent(VERB \n Content-MD5("") \n Content-Type \n Date \n /bucket/key).
 * Async operations run on a background executor and call back from there; non-2xx answers give
 * a ServiceException, I/O errors and cancellation a ClientException. */
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.DeleteMultipleObjectRequest;
import com.alibaba.sdk.android.oss.model.DeleteMultipleObjectResult;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.DeleteObjectResult;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;

public class OSSClient {

    private static final String UPLOAD_CONTENT_TYPE = "application/octet-stream";

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "oss-stand-in");
            thread.setDaemon(true);
            return thread;
        }
    });

    private interface Operation<R> {
        R run() throws IOException, ClientException, ServiceException;
    }

    /** Base URL without a trailing slash; null when the endpoint given is not a usable URL. */
    private final String endpoint;
    private final OSSCustomSignerCredentialProvider signer;
    private final OkHttpClient http = new OkHttpClient();

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider) {
        // This stub accepts only an OSSCustomSignerCredentialProvider and throws
        // IllegalArgumentException for any other; the SDK's OSSClient also accepts its plain-text
        // and STS token credential providers.
        if (!(credentialProvider instanceof OSSCustomSignerCredentialProvider)) {
            throw new IllegalArgumentException("the OSS stand-in signs with an OSSCustomSignerCredentialProvider only");
        }
        String base = endpoint == null ? "" : endpoint.trim();
        if (!base.contains("://")) {
            base = "http://" + base;
        }
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        HttpUrl parsed = HttpUrl.parse(base);
        this.endpoint = parsed == null || parsed.host().isEmpty() ? null : base;
        this.signer = (OSSCustomSignerCredentialProvider) credentialProvider;
    }

    public OSSAsyncTask asyncPutObject(final PutObjectRequest request,
                                      OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        final OSSAsyncTask task = new OSSAsyncTask();
        runAsync(task, request, callback, new Operation<PutObjectResult>() {
            @Override
            public PutObjectResult run() throws IOException, ClientException, ServiceException {
                File file = new File(String.valueOf(request.getUploadFilePath()));
                if (!file.isFile()) {
                    throw new FileNotFoundException("no file to upload at " + request.getUploadFilePath());
                }
                RequestBody body = new FileBody(file, request);
                Request httpRequest = buildRequest("PUT", request.getBucketName(), request.getObjectKey(),
                        UPLOAD_CONTENT_TYPE, body);
                send(task, httpRequest).close();
                return new PutObjectResult();
            }
        });
        return task;
    }

    public OSSAsyncTask asyncGetObject(final GetObjectRequest request,
                                      OSSCompletedCallback<GetObjectRequest, GetObjectResult> callback) {
        final OSSAsyncTask task = new OSSAsyncTask();
        runAsync(task, request, callback, new Operation<GetObjectResult>() {
            @Override
            public GetObjectResult run() throws IOException, ClientException, ServiceException {
                Request httpRequest = buildRequest("GET", request.getBucketName(), request.getObjectKey(), null, null);
                Response response = send(task, httpRequest);
                ResponseBody body = response.body();
                if (body == null) {
                    response.close();
                    throw new IOException("response has no body");
                }
                InputStream content = new ProgressInputStream(body.byteStream(), body.contentLength(),
                        request, request.getProgressListener(), response);
                return new GetObjectResult(content);
            }
        });
        return task;
    }

    public OSSAsyncTask asyncDeleteObject(final DeleteObjectRequest request,
                                         OSSCompletedCallback<DeleteObjectRequest, DeleteObjectResult> callback) {
        final OSSAsyncTask task = new OSSAsyncTask();
        runAsync(task, request, callback, new Operation<DeleteObjectResult>() {
            @Override
            public DeleteObjectResult run() throws IOException, ClientException, ServiceException {
                send(task, buildRequest("DELETE", request.getBucketName(), request.getObjectKey(), null, null)).close();
                return new DeleteObjectResult();
            }
        });
        return task;
    }

    public OSSAsyncTask asyncDeleteMultipleObject(final DeleteMultipleObjectRequest request,
                                                 OSSCompletedCallback<DeleteMultipleObjectRequest, DeleteMultipleObjectResult> callback) {
        final OSSAsyncTask task = new OSSAsyncTask();
        runAsync(task, request, callback, new Operation<DeleteMultipleObjectResult>() {
            @Override
            public DeleteMultipleObjectResult run() throws IOException, ClientException, ServiceException {
                // This stub sends one signed DELETE per key and stops at the first failure, so
                // earlier keys stay deleted; the SDK sends a single POST with the delete
                // subresource and an XML list of the keys.
                for (String key : request.getObjectKeys()) {
                    send(task, buildRequest("DELETE", request.getBucketName(), key, null, null)).close();
                }
                return new DeleteMultipleObjectResult();
            }
        });
        return task;
    }

    /** Synchronous HEAD: 200 gives true, 404 false, any other status a ServiceException. */
    public boolean doesObjectExist(String bucketName, String objectKey) throws ClientException, ServiceException {
        Request httpRequest = buildRequest("HEAD", bucketName, objectKey, null, null);
        Response response;
        try {
            response = http.newCall(httpRequest).execute();
        } catch (IOException e) {
            throw new ClientException("HEAD " + httpRequest.url() + " failed: " + e.getMessage(), e);
        }
        try {
            if (response.code() == 200) {
                return true;
            }
            if (response.code() == 404) {
                return false;
            }
            throw serviceError(response);
        } finally {
            response.close();
        }
    }

    /**
     * The object URL with query OSSAccessKeyId, Expires (epoch seconds) and Signature, signed over
     * "GET\n\n\n" + Expires + "\n/" + bucket + "/" + key.
     */
    public String presignConstrainedObjectURL(String bucketName, String objectKey, long expiredTimeInSeconds)
            throws ClientException {
        long expires = System.currentTimeMillis() / 1000 + expiredTimeInSeconds;
        String stringToSign = "GET\n\n\n" + expires + "\n/" + bucketName + "/" + objectKey;
        String signed;
        try {
            signed = signer.signContent(stringToSign);
        } catch (RuntimeException e) {
            throw new ClientException("signing failed: " + e, e);
        }
        if (signed == null) {
            throw new ClientException("the signer returned nothing");
        }
        String credentials = signed.startsWith("OSS ") ? signed.substring(4) : signed;
        int colon = credentials.lastIndexOf(':');
        if (colon < 0) {
            throw new ClientException("the signer did not answer \"OSS accessKeyId:signature\"");
        }
        String accessKeyId = credentials.substring(0, colon);
        String signature = credentials.substring(colon + 1);
        return objectUrl(bucketName, objectKey) + "?OSSAccessKeyId=" + encode(accessKeyId)
                + "&Expires=" + expires + "&Signature=" + encode(signature);
    }

    private <Req, Res> void runAsync(final OSSAsyncTask task, final Req request,
                                     final OSSCompletedCallback<Req, Res> callback, final Operation<Res> operation) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Res result = null;
                ClientException clientError = null;
                ServiceException serviceError = null;
                try {
                    if (task.isCanceled()) {
                        clientError = new ClientException("the task was cancelled");
                    } else {
                        result = operation.run();
                    }
                } catch (IOException e) {
                    String message = task.isCanceled() ? "the task was cancelled" : "I/O error: " + e.getMessage();
                    clientError = new ClientException(message, e);
                } catch (ClientException e) {
                    clientError = e;
                } catch (ServiceException e) {
                    serviceError = e;
                } catch (RuntimeException e) {
                    clientError = new ClientException("request failed: " + e, e);
                }
                try {
                    if (callback != null) {
                        if (clientError == null && serviceError == null) {
                            callback.onSuccess(request, result);
                        } else {
                            callback.onFailure(request, clientError, serviceError);
                        }
                    }
                } finally {
                    task.markCompleted();
                }
            }
        });
    }

    /** Runs the call; a non-2xx answer is closed and thrown as a ServiceException. */
    private Response send(OSSAsyncTask task, Request httpRequest) throws IOException, ServiceException {
        Call call = task.track(http.newCall(httpRequest));
        // This stub makes a single attempt, so an I/O failure or non-2xx answer reaches the
        // callback at once; the SDK's client retries failed requests up to its configured
        // error-retry count.
        Response response = call.execute();
        if (response.isSuccessful()) {
            return response;
        }
        ServiceException error = serviceError(response);
        response.close();
        throw error;
    }

    private Request buildRequest(String verb, String bucketName, String objectKey, String contentType,
                                 RequestBody body) throws ClientException {
        try {
            String date = httpDate(new Date());
            // The Content-MD5 line is always signed empty, because this stub never sends that
            // header; the SDK signs the Content-MD5 the request carries, as well as any x-oss-
            // headers.
            String stringToSign = verb + "\n"
                    + "" + "\n"
                    + (contentType == null ? "" : contentType) + "\n"
                    + date + "\n"
                    + "/" + bucketName + "/" + objectKey;
            String authorization = signer.signContent(stringToSign);
            Request.Builder builder = new Request.Builder()
                    .url(objectUrl(bucketName, objectKey))
                    .header("Date", date)
                    .method(verb, body);
            if (authorization != null) {
                builder.header("Authorization", authorization);
            }
            return builder.build();
        } catch (RuntimeException e) {
            throw new ClientException("cannot build the " + verb + " request: " + e, e);
        }
    }

    private String objectUrl(String bucketName, String objectKey) throws ClientException {
        if (endpoint == null) {
            throw new ClientException("the OSS endpoint is not a usable URL");
        }
        // This stub builds path-style URLs (endpoint/bucket/key); for an ordinary domain endpoint
        // the SDK puts the bucket in the host name, as bucket.endpoint/key.
        StringBuilder url = new StringBuilder(endpoint).append('/').append(encode(String.valueOf(bucketName)));
        for (String segment : String.valueOf(objectKey).split("/", -1)) {
            url.append('/').append(encode(segment));
        }
        return url.toString();
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String httpDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(date);
    }

    private static ServiceException serviceError(Response response) {
        String raw = "";
        ResponseBody body = response.body();
        if (body != null) {
            try {
                raw = body.string();
            } catch (IOException e) {
                // Keeps the empty text.
            }
        }
        Request request = response.request();
        String message = "HTTP " + response.code() + " " + response.message() + " for "
                + request.method() + " " + request.url();
        return new ServiceException(response.code(), message, response.header("x-oss-request-id", ""),
                request.url().host(), raw);
    }

    /** Request body that sends a file and reports upload progress as it is written. */
    private static final class FileBody extends RequestBody {

        private static final MediaType MEDIA_TYPE = MediaType.get(UPLOAD_CONTENT_TYPE);

        private final File file;
        private final PutObjectRequest request;

        FileBody(File file, PutObjectRequest request) {
            this.file = file;
            this.request = request;
        }

        @Override
        public MediaType contentType() {
            return MEDIA_TYPE;
        }

        @Override
        public long contentLength() {
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            OSSProgressCallback<PutObjectRequest> progress = request.getProgressCallback();
            long total = file.length();
            long sent = 0;
            byte[] buffer = new byte[8192];
            InputStream in = new FileInputStream(file);
            try {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    sink.write(buffer, 0, n);
                    sent += n;
                    if (progress != null && n > 0 && total > 0) {
                        progress.onProgress(request, sent, total);
                    }
                }
            } finally {
                in.close();
            }
        }
    }

    /**
     * Download body stream: reports progress (when the length is known) as it is read, and closes
     * the HTTP response when closed.
     */
    private static final class ProgressInputStream extends FilterInputStream {

        private final long total;
        private final GetObjectRequest request;
        private final OSSProgressCallback<GetObjectRequest> progress;
        private final Response response;
        private long read;

        ProgressInputStream(InputStream in, long total, GetObjectRequest request,
                            OSSProgressCallback<GetObjectRequest> progress, Response response) {
            super(in);
            this.total = total;
            this.request = request;
            this.progress = progress;
            this.response = response;
        }

        @Override
        public int read() throws IOException {
            int b = super.read();
            if (b != -1) {
                advance(1);
            }
            return b;
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            int n = super.read(buffer, offset, length);
            if (n > 0) {
                advance(n);
            }
            return n;
        }

        @Override
        public void close() throws IOException {
            try {
                super.close();
            } finally {
                response.close();
            }
        }

        private void advance(int n) {
            read += n;
            if (progress != null && total > 0) {
                progress.onProgress(request, read, total);
            }
        }
    }
}
