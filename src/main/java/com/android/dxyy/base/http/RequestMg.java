/*
 * Sends HTTP calls through one shared OkHttpClient and returns results on the main thread through
 * RequestCallback. beginGetRequest and beginPostRequest pass the body text to success for any HTTP
 * response. request, reached through sendRequest, adds the token and requestTime headers, parses
 * the reply into ResponseModel and calls success only when its code is 200. Calls made through
 * request are also added to the top activity's callList when an activity exists, and
 * delegateRequest uses request to report the device token before exiting the app.
 */
package com.android.dxyy.base.http;

import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.DateUtils;
import com.android.dxyy.manager.LocalManager;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.model.AppCodeModel;
import com.google.gson.Gson;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/*
  网络请求
 */
public class RequestMg {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    /**
     * All calls share this client and its connection pool; a connect or read that stalls for 15
     * seconds reaches onFailure and ends in fail(0, "").
     */
    public static OkHttpClient client = new OkHttpClient().newBuilder()
            // 设置连接超时时间
            .connectTimeout(15, TimeUnit.SECONDS)
            // 设置读取超时时间
            .readTimeout(15, TimeUnit.SECONDS).build();

    /**
     * Values come from MyJSONObject.getString, so a missing or unreadable value becomes an empty
     * string; OkHttp's addHeader appends, so a repeated name yields repeated headers.
     */
    private static Request.Builder addHeader(Request.Builder builder, MyJSONObject header) {
        if (header != null) {
            Iterator<String> iterator = header.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                builder.addHeader(key, header.getString(key));
            }
        }
        return builder;
    }

    /*
     get 请求
     */
    public static Call beginGetRequest(String urlStr, RequestCallback requestCallback) {
        // No headers or token are added on this path.
        Request request = new Request.Builder().url(urlStr).get().build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // Network failures report code 0 with an empty message, the same values used when
                // reading the body throws, so callers cannot tell the two cases apart.
                AppUtils2.postToMain((String s2) -> requestCallback.fail(0, ""));
                e.printStackTrace();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try {
                    // The body is read on OkHttp's background thread and only the callback is
                    // posted to main; success fires for any HTTP status, 404 or 500 included, with
                    // the body text.
                    String data = Objects.requireNonNull(response.body()).string();
                    ResponseModel responseModel = new ResponseModel();
                    responseModel.setData(data);
                    MyTool.print("请求结果：" + data);
                    AppUtils2.postToMain((String s2) -> requestCallback.success(responseModel));
                } catch (Exception e) {
                    AppUtils2.postToMain((String s2) -> requestCallback.fail(0, ""));
                    e.printStackTrace();
                }

            }
        });
        return call;
    }

    /*
     post 请求
     */
    public static Call beginPostRequest(String urlStr, MyJSONObject header, MyJSONObject param, RequestCallback requestCallback) {
        // The param's own JSON text is sent as it is, without the getParam wrapping that request
        // applies; a null param sends an empty body.
        RequestBody requestBody = RequestBody.create(param == null ? "" : param.toString(), JSON);
        Request.Builder requestBuilder = new Request.Builder();
        addHeader(requestBuilder, header).url(urlStr).post(requestBody);
        Request request = requestBuilder.build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                AppUtils2.postToMain((String s2) -> requestCallback.fail(0, ""));
                e.printStackTrace();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try {
                    String data = Objects.requireNonNull(response.body()).string();
                    ResponseModel responseModel = new ResponseModel();
                    responseModel.setData(data);
                    MyTool.print("请求结果：" + data);
                    AppUtils2.postToMain((String s2) -> requestCallback.success(responseModel));
                } catch (Exception e) {
                    AppUtils2.postToMain((String s2) -> requestCallback.fail(0, ""));
                    e.printStackTrace();
                }

            }
        });
        return call;
    }

    /*
     记录时间并上报设备token，结束后退出应用
     */
    public static void delegateRequest() {
        // The time is stored before the request starts, so it is recorded even if the app exits on
        // a quick failure.
        LocalManager.setString(LocalManager.DelegateTime, DateUtils.formatServiceDate());
        MyJSONObject param = new MyJSONObject();
        param.put("deviceToken", AppUtils2.getDeviceToken());
        // Both callbacks call exitApp, so the app closes once the request ends either way; the
        // call is asynchronous, so this method itself returns immediately.
        RequestMg.request(HTTP.TmpRequest, param, ApiVersion.V1,
                new RequestCallback() {
                    @Override
                    public void success(ResponseModel response) {
                        ActivityStack.exitApp();
                    }

                    @Override
                    public void fail(int code, String message) {
                        ActivityStack.exitApp();
                    }
                });
    }

    /*
     打印请求结果
     */
    private static void printRequest(Request request, MyJSONObject params, ResponseModel responseModel) {
        // Logging happens only when the host is not the official one; exceptions while building
        // the log are printed and ignored, so they do not reach the callback path.
        if(AppUtils2.isNotOfficialHost()){
            try {
                StringBuilder builder = new StringBuilder();
                String requestUrl = responseModel.getRequestUrl();
                builder.append("\nurl: "+requestUrl);
                // jem is applied to the token header with the same URL-derived code that jam
                // received in getToken.
                builder.append("\n\ntoken: " + MyTool.jem(request.header("token"), AppCodeModel.getCode(requestUrl)));
                builder.append("\n\nparam: " + (params != null ? (params.getModel() == null ? params.toString() : new Gson().toJson(params.getModel())) : "no param"));
                builder.append("\n\ndata: " + responseModel.getJson());
                MyTool.print(builder.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /*
     * 标准post请求
     * success 成功回调
     * fail 失败回调
     * */
    private static Call request(String requestUrl, MyJSONObject params, ApiVersion apiVersion, RequestCallback requestCallback) {
        // The body is the one-key JSON built by getParam, not the param object itself.
        RequestBody requestBody = RequestBody.create(RequestHeaderModel.getParam(params, requestUrl), JSON);
        Request request = new Request.Builder()
                .addHeader("token", RequestHeaderModel.getToken(apiVersion, requestUrl))
                .addHeader("requestTime", DateUtils.now() + ".")
                .url(requestUrl).post(requestBody).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                AppUtils2.postToMain((String s2) -> requestCallback.fail(0, ""));
                e.printStackTrace();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try {
                    String data = Objects.requireNonNull(response.body()).string();
                    // A body that is not JSON, or that parses to null because it is empty, throws
                    // inside the try and ends in fail(0, "").
                    ResponseModel responseModel = new Gson().fromJson(data, ResponseModel.class);
                    // Set before printRequest, which reads the URL back for its log and its code
                    // lookup.
                    responseModel.setRequestUrl(requestUrl);
                    printRequest(request, params, responseModel);
                    // Only code 200 in the parsed body counts as success, whatever the HTTP
                    // status; any other code passes the server's code and message to fail.
                    if (responseModel.getCode() == 200) {
                        AppUtils2.postToMain((String s2) -> requestCallback.success(responseModel));
                    } else {
                        AppUtils2.postToMain((String s2) -> requestCallback.fail(responseModel.getCode(), responseModel.getMessage()));
                    }
                } catch (Exception e) {
                    AppUtils2.postToMain((String s2) -> requestCallback.fail(0, ""));
                    e.printStackTrace();
                }
            }
        });
        // Registration happens after enqueue and only when an activity is on the stack; calls made
        // with an empty stack are not added to any callList.
        if (ActivityStack.activityStack.size() > 0) {
            ActivityStack.getTopActivity().callList.add(call);
        }
        return call;
    }

    /*
     * 标准post请求
     * success 成功回调
     * fail 失败回调
     * */
    public static Call sendRequest(String requestUrl, MyJSONObject params, RequestCallback requestCallback) {
        // Defaults the API version to V1.
        return sendRequest(requestUrl, params, ApiVersion.V1, requestCallback);
    }

    /*
     * 标准post请求
     * success 成功回调
     * fail 失败回调
     * */
    public static Call sendRequest(String requestUrl, MyJSONObject params, ApiVersion apiVersion, RequestCallback requestCallback) {
        return request(requestUrl, params, apiVersion, requestCallback);
    }
}
