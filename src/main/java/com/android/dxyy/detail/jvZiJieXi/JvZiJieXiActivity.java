/*
 * Hosts the notes screen for one sentence, which slides in from the bottom, with a header showing
 * the reference text, a comment list and an input footer. onCreate reads the CommentListParam
 * passed in by start and waits for the paper or book paragraph check to call back. Only then does
 * it run setup, which builds the list, wires the menu and footer callbacks and binds the param
 * into the header and the list. finish stops remote voice playback and clears cached picture files
 * before closing.
 */
package com.android.dxyy.detail.jvZiJieXi;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.keyboard.InputViewContainer;
import com.android.dxyy.base.keyboard.KeyboardInputModel;
import com.android.dxyy.base.pagerView.SGMPagerView;
import com.android.dxyy.comment.CommentFooter;
import com.android.dxyy.comment.CommentListParam;
import com.android.dxyy.comment.CommentType;
import com.android.dxyy.comment.ListTypeMenu;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.VoicePlayer;
import com.android.dxyy.model.ParagraphModel;
import com.android.dxyy.model.UserModel;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.util.ArrayList;
import java.util.List;

public class JvZiJieXiActivity extends BaseActivity {

    @BindView(R.id.footerView)
    CommentFooter footerView;
    @BindView(R.id.headView)
    JvZiJieXiHeaderView headView;
    @BindView(R.id.typeMenuView)
    ListTypeMenu typeMenuView;
    @BindView(R.id.pagerView)
    SGMPagerView pagerView;
    @BindView(R.id.menuView)
    RelativeLayout menuView;
    private CommentListParam param;
    private List<BaseView> views = new ArrayList<>();
    private JvZiJieXiCommentListView commentList;

    @Override
    public TransitionType transitionType() {
        return TransitionType.BOTTOM;
    }

    /**
     * The param is read back through getParam in onCreate, so the type, book, paper and paragraph
     * ids all reach setup from here.
     */
    public static void start(CommentType type, String bookId, String paperId, String paragraphId) {
        CommentListParam param = new CommentListParam(type.getCode(), bookId, paperId, paragraphId);
        ActivityStack.startActivityWithModel(JvZiJieXiActivity.class, param);
    }

    @Override
    public void finish() {

        VoicePlayer.getInstance().stopRemote();

        PictureFileUtils.deleteAllCacheDirFile(this);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initUI(R.layout.jvzi_jiexi_activity_layout);

        this.navView.setTitle("笔记");

        JvZiJieXiActivity activity = this;
        this.param = (CommentListParam) this.getParam();

        // Only PaperJvZi and BookJvZi lead to setup; any other type just shows a failure toast and
        // leaves the screen without a list. In both branches the callback calls setup whatever
        // error value it receives.
        if (param.getType() == CommentType.PaperJvZi) {
            ParagraphModel.checkPaperLocal(param.getSectionId(), (error) -> {
                activity.setup();
            });
        } else if (param.getType() == CommentType.BookJvZi) {
            ParagraphModel.checkBookLocal(param.getBookId(), param.getSectionId(), (error) -> {
                activity.setup();
            });
        } else {
            MyTool.showToast("请求失败");
        }
    }

    private void setup() {
        // The comment list is the pager's only page; views is handed to pagerView once here.
        this.commentList = new JvZiJieXiCommentListView(this);
        this.commentList.hide(true, false);
        this.views.add(this.commentList);
        this.pagerView.refresh(views);

        JvZiJieXiActivity activity = this;
        this.typeMenuView.setMenuTapListener((b_) -> {
            activity.changeListType(b_);
        });

        this.footerView.setVisibility(View.VISIBLE);
        this.footerView.setTapCallback((s) -> {
            activity.onFooterTapped(s);
        });
        this.headView.bindParam(param);
        this.commentList.setParam(param);

        // The reset happens before the delayed auto-open below, which then shows the input with
        // this screen's param.
        InputViewContainer.getInstance().resetInput();

        // Logged-in users get the input opened right away.
        if (UserModel.isLogin()) {
            // After 350 ms the input opens through the same path as a footer tap; the string
            // passed to onLoginResult is not used.
            AppUtils2.runDelayed(350, (s) -> {
                activity.onLoginResult(s);
            });
        }
    }

    private void changeListType(ListTypeMenu.MenuType type) {

        this.commentList.setListType(type);
    }

    private void inputFooterTaped() {
        // The keyboard model uses the same type, book, section and paragraph ids that the list
        // sends with its requests.
        KeyboardInputModel input = new KeyboardInputModel(param.getType(), param.getBookId(), param.getSectionId(), param.getParagraphId());

        InputViewContainer.getInstance().showWithConfig(input);
    }

    private void onFooterTapped(String sender) {
        this.inputFooterTaped();
    }

    private void onLoginResult(String arg) {
        this.inputFooterTaped();
    }

}
