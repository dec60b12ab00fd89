/*
 * Sends form POST requests through one OkHttp client that each HttpClient instance owns, and
 * reports the outcome to an HttpCallback asynchronously. post builds a Call through newPostCall.
 * newPostCall picks the body through addPart: a url-encoded form when no files are attached,
 * otherwise a multipart form with the file parts first and the string fields after. addRequestBody
 * fills the string fields in both cases, and the callback runs on OkHttp's dispatcher thread.
 */
package com.android.dxyy.tab4.trans.bd;

import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class HttpClient {

    private final OkHttpClient client;

    public HttpClient() {
        client = new OkHttpClient.Builder()
                .build();
    }

    /**
     * With no file parameters, every string parameter becomes a url-encoded field. With any file,
     * each file becomes a part named by its map key, carrying the file's own name and its declared
     * content type.
     */
    private static RequestBody addPart(HttpParams httpParams) {
        Map<String, HttpParams.FileWrapper> fileParams = httpParams.getFileParams();
        if (fileParams.isEmpty()) {
            final FormBody.Builder formBuilder = new FormBody.Builder();
            addRequestBody(formBuilder, httpParams);
            return formBuilder.build();
        }

        final MultipartBody.Builder multiBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        for (String key : fileParams.keySet()) {
            final HttpParams.FileWrapper fileWrapper = fileParams.get(key);
            RequestBody requestBody = RequestBody.create(MediaType.parse(fileWrapper.contentType), fileWrapper.file);
            multiBuilder.addFormDataPart(key, fileWrapper.file.getName(), requestBody);
        }
        addRequestBody(multiBuilder, httpParams);
        return multiBuilder.build();
    }

    /**
     * Typed as Object so one loop can fill either builder; a builder of any other type receives no
     * fields.
     */
    private static void addRequestBody(Object requestBodyBuilder, HttpParams httpParams) {
        for (Map.Entry<String, String> entry : httpParams.getStringParams().entrySet()) {
            final String key = entry.getKey();
            final String value = entry.getValue();
            if (requestBodyBuilder instanceof MultipartBody.Builder) {
                ((MultipartBody.Builder) requestBodyBuilder).addFormDataPart(key, value);
            } else if (requestBodyBuilder instanceof FormBody.Builder) {
                ((FormBody.Builder) requestBodyBuilder).add(key, value);
            }
        }
    }

    /**
     * With null or empty parameters no body is attached, so OkHttp sends the request to the url as
     * a GET.
     */
    private static Call newPostCall(OkHttpClient okHttpClient, String url, HttpParams httpParams) {
        if (httpParams == null || httpParams.isEmpty()) {
            Request.Builder postBuilder = new Request.Builder().url(url);
            return okHttpClient.newCall(postBuilder.build());
        }
        Request.Builder postBuilder = new Request.Builder().url(url);
        RequestBody requestBody = addPart(httpParams);
        postBuilder.post(requestBody);

        return okHttpClient.newCall(postBuilder.build());
    }

    /**
     * Returns at once; the call then ends in the handler's onResponse or onFailure.
     */
    public void post(String url, HttpParams httpParams, HttpCallback<?> responseHandler) {
        newPostCall(client, url, httpParams).enqueue(responseHandler);
    }
}
