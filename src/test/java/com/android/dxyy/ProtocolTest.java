/*
 * Starts the replacement server, launches the app and accepts the consent. It then checks the key
 * bundle stored under CodeLocalKey and sends GetUserInfo twice through RequestMg. One callback
 * collects either a parsed UserModel or a "code message" string in a single list, so the list's
 * size counts the answers received and the second answer sits at index 1.
 */
package com.android.dxyy;

import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.MyJSONObject;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.manager.LocalManager;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.model.AppCodeModel;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.tabView.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The request/response envelope and its encryption, through RequestMg against the replacement
 * server.
 */
@RunWith(RobolectricTestRunner.class)
public class ProtocolTest {
    @Test
    public void keyBundleThenEncryptedRequestsAndAnswers() {
        // The server is created before the app launches, so it is there for the app's first
        // requests.
        AppTestSupport.server();
        AppTestSupport.launch();
        AppTestSupport.waitUntil("the consent", () -> AppTestSupport.showing("同意"));
        AppTestSupport.tap("同意");
        AppTestSupport.waitUntil("the main screen", () -> AppTestSupport.top() instanceof MainActivity);
        // The bundle is stored as it came, encrypted with the local code.
        String stored = LocalManager.getAllString(LocalManager.CodeLocalKey, "");
        // Decrypting the stored bundle with a key other than the local code gives an empty string.
        assertEquals("", MyTool.jem(stored, "wrongwrongwrong1"));
        // The main code is read from the bundle after the app has decrypted it.
        assertEquals("a7Kq2Xw9Lm4Rt8Zc", AppCodeModel.getModel().getMainCode());

        List<Object> answers = new ArrayList<>();
        RequestCallback callback = new RequestCallback() {
            @Override
            public void success(ResponseModel response) {
                answers.add(response.getModel(UserModel.class));
            }

            @Override
            public void fail(int code, String message) {
                answers.add(code + " " + message);
            }
        };
        MyJSONObject params = new MyJSONObject();
        params.put("userId", "u1000000000000000002");
        RequestMg.sendRequest(HTTP.GetUserInfo, params, callback);
        AppTestSupport.waitUntil("the user", () -> answers.size() == 1);
        UserModel user = (UserModel) answers.get(0);
        assertEquals("小红", user.getName());
        // The user's password is not part of the answer.
        assertEquals(null, user.getPassword());

        // Putting userId again replaces the earlier value in the same params object.
        params.put("userId", "nobody");
        RequestMg.sendRequest(HTTP.GetUserInfo, params, callback);
        AppTestSupport.waitUntil("the refusal", () -> answers.size() == 2);
        // fail receives the server's code and message, which join to "404 用户不存在".
        assertEquals("404 用户不存在", answers.get(1));
        assertTrue(AppTestSupport.server().calls().contains("getUserInfo"));
    }
}
