/*
 * Tests the server's rules for notes by sending the app's own requests straight through RequestMg
 * instead of the screens. Each request's answer becomes "ok" or a "code message" string. Notes are
 * added on one article and read back through several list types. The checks cover order and the
 * hidden flag, refusals to delete, pin or take down another user's note, praise counted once per
 * user, and answers listed oldest first. A final part uses the screens: the user's own post is
 * opened on its page and pinned from there, and the pin is confirmed through the server.
 */
package com.android.dxyy;

import com.android.dxyy.base.http.ApiVersion;
import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.MyJSONObject;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.comment.CommentViewHolder;
import com.android.dxyy.comment.detail.CommentDetailActivity;
import com.android.dxyy.comment.detail.CommentDetailListView;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.CommentModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import static com.android.dxyy.AppTestSupport.find;
import static com.android.dxyy.AppTestSupport.login;
import static com.android.dxyy.AppTestSupport.passUntil;
import static com.android.dxyy.AppTestSupport.showing;
import static com.android.dxyy.AppTestSupport.startToMain;
import static com.android.dxyy.AppTestSupport.tap;
import static com.android.dxyy.AppTestSupport.toast;
import static com.android.dxyy.AppTestSupport.top;
import static com.android.dxyy.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The server's rules for notes, through the app's own requests as 小明: what each list shows
 * (hidden notes, pinned first, answers oldest first), who may delete, pin or take down, praise
 * counted once; and pinning one's own post from its page.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentRulesTest {
    /**
     * OTHERS_NOTE belongs to another user and draws the refusals; MY_POST belongs to the signed-in
     * user and is pinned at the end.
     */
    private static final String OTHERS_NOTE = "c0000000000000000001";
    private static final String MY_POST = "c0000000000000000005";

    @Test
    public void listsOwnershipPraiseAndPinning() {
        startToMain();
        login("13800000001", "abc123");

        // A note with empty text is refused with code 400 and its message; nothing is stored.
        assertEquals("400 内容不能为空", call(HTTP.AddComment, MyJSONObject.withModel(note("n1", "", 0))));
        assertEquals("ok", call(HTTP.AddComment, MyJSONObject.withModel(note("n1", "First.", 0))));
        assertEquals("ok", call(HTTP.AddComment, MyJSONObject.withModel(note("n2", "Second, only for me.", 1))));
        assertEquals("ok", call(HTTP.AddComment, MyJSONObject.withModel(note("n3", "Third.", 0))));
        // List type 0 leaves out the hidden n2 and list type 2 includes it; both put the newest
        // note first.
        assertEquals("newest first; hidden only in my list", "[n3, n1]", ids(list(0)));
        assertEquals("[n3, n2, n1]", ids(list(2)));
        // The tab feed, fetched with paperType 0, also leaves out the hidden note.
        assertFalse(ids(CommentModel.getModelList(((ResponseModel) answer(HTTP.TabCommentList,
                params("pageIndex", 0, "paperType", 0))).getJsonArray())).contains("n2"));
        assertEquals("ok", call(HTTP.ZhiDingUpdate, params("commentId", "n1", "isAdd", true)));
        // Once pinned, n1 comes before the newer n3.
        assertEquals("pinned first", "[n1, n3]", ids(list(0)));

        assertEquals("403 只能删除自己的内容", call(HTTP.DeleteComment, params("commentId", OTHERS_NOTE)));
        assertEquals("403 只能置顶自己的内容", call(HTTP.ZhiDingUpdate, params("commentId", OTHERS_NOTE, "isAdd", true)));
        // Taking down a note that is not one's own is refused without naming the reason.
        assertEquals("403 没有权限", call(HTTP.HideComment, params("commentId", OTHERS_NOTE)));

        // The same params object is sent twice with isAdd true; the count rises by one only, and
        // flipping isAdd to false brings it back to 0.
        MyJSONObject praise = params("userId", "u1000000000000000002", "commentId", OTHERS_NOTE, "commentType", 1, "isAdd", true);
        call(HTTP.PraiseComment, praise);
        call(HTTP.PraiseComment, praise);
        assertEquals("praised once", 1, byId(OTHERS_NOTE).getPraiseNum());
        praise.put("isAdd", false);
        call(HTTP.PraiseComment, praise);
        assertEquals(0, byId(OTHERS_NOTE).getPraiseNum());

        CommentModel reply = note("r1", "A second answer.", 0);
        // An answer is stored on another article's section and linked to its parent only through
        // parentCommentId.
        reply.setSectionId("p1001");
        reply.setParentCommentId(OTHERS_NOTE);
        call(HTTP.AddComment, MyJSONObject.withModel(reply));
        List<CommentModel> answers = ((ResponseModel) answer(HTTP.GetCommentAnswerList,
                params("commentParentId", OTHERS_NOTE, "pageIndex", 0, "commentType", 1))).getList(CommentModel[].class);
        // The note's earlier answer comes before the new one, and the note's own answer list now
        // counts both.
        assertEquals("oldest first", "[c0000000000000000002, r1]", ids(answers));
        assertEquals(2, byId(OTHERS_NOTE).getAnswerList().size());

        // My post in my feed: the feed opens it on its own page, where I pin it.
        CommentViewHolder.openCommentSource(byId(MY_POST));
        waitUntil("the post's page", () -> top() instanceof CommentDetailActivity && showing("今天读完了两篇文章。"));
        // findViewById returns the first moreImage in the detail list, which here belongs to the
        // post itself.
        find(top().getWindow().getDecorView(), CommentDetailListView.class).findViewById(R.id.moreImage).performClick();
        tap("置顶");
        tap("确定");
        passUntil("the pin", () -> "操作成功".equals(toast()));
        // The pin is checked on the server before the menu is reopened, where it now offers to
        // cancel the pin.
        assertTrue(byId(MY_POST).isZhiDing());
        find(top().getWindow().getDecorView(), CommentDetailListView.class).findViewById(R.id.moreImage).performClick();
        assertTrue(showing("取消置顶"));
    }

    /** A note on the article p1003 by the signed-in user. */
    private static CommentModel note(String id, String text, int hidden) {
        CommentModel note = new CommentModel();
        note.setCommentId(id);
        note.setSectionId("p1003");
        note.setCommentMessage(text);
        note.setCommentType(1);
        note.setHidden(hidden);
        return note;
    }

    /**
     * List type 0 and 2 are fetched with the same article and first page, and book and paragraph
     * ids left empty.
     */
    private static List<CommentModel> list(int listType) {
        return ((ResponseModel) answer(HTTP.GetCommentList, params("listType", listType, "pageIndex", 0,
                "commentType", 1, "bookId", "", "sectionId", "p1003", "paragraphId", ""))).getList(CommentModel[].class);
    }

    private static CommentModel byId(String id) {
        return ((ResponseModel) answer(HTTP.GetCommentById, params("commentId", id))).getModel(CommentModel.class);
    }

    private static String ids(List<CommentModel> comments) {
        return comments.stream().map(CommentModel::getCommentId).collect(Collectors.toList()).toString();
    }

    /**
     * Reads the arguments as key, value pairs. An odd count throws ArrayIndexOutOfBoundsException,
     * and a value that is neither Integer nor Boolean must be a String or the cast throws.
     */
    private static MyJSONObject params(Object... keysAndValues) {
        MyJSONObject params = new MyJSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            String key = (String) keysAndValues[i];
            Object value = keysAndValues[i + 1];
            if (value instanceof Integer) {
                params.put(key, (int) value);
            } else if (value instanceof Boolean) {
                params.put(key, (boolean) value);
            } else {
                params.put(key, (String) value);
            }
        }
        return params;
    }

    /** "ok", or the refusal as "code message". */
    private static String call(String url, MyJSONObject params) {
        Object answer = answer(url, params);
        return answer instanceof ResponseModel ? "ok" : (String) answer;
    }

    /**
     * The callback may arrive on a later pass of the main looper, so waitUntil keeps the loop
     * running until one answer is in. The first answer is returned, and an empty failure message
     * still leaves the code followed by a space.
     */
    private static Object answer(String url, MyJSONObject params) {
        List<Object> answers = new ArrayList<>();
        RequestMg.sendRequest(url, params, ApiVersion.V1, new RequestCallback() {
            @Override
            public void success(ResponseModel response) {
                answers.add(response);
            }

            @Override
            public void fail(int code, String message) {
                answers.add(code + " " + (StringManager.isEmpty(message) ? "" : message));
            }
        });
        waitUntil("the answer of " + url, () -> !answers.isEmpty());
        return answers.get(0);
    }
}
