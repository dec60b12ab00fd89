/*
 * Binds one row of the translation history list. A sender bubble shows the source text or image,
 * and a receive bubble shows the translated text and opens the full result when tapped. getHolder
 * creates the holder once per row view: it looks up the child views, applies theme colors and
 * caches the holder in the view's tag so recycled rows reuse it. refresh then binds the holder to
 * a TransCellModel, which onClick reads later.
 */
package com.android.dxyy.tab4.trans.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseModel;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.listView.ViewFinder;
import com.android.dxyy.comment.CommentImageContainer;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.DateUtils;
import com.android.dxyy.manager.OssManager;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.tab4.trans.TransResultActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class TransCellHolder implements View.OnClickListener {

    /**
     * Only the first call for a view looks up children and applies colors; later calls return the
     * tagged holder as is, so a theme change does not reach rows already built.
     */
    public static TransCellHolder getHolder(View itemView) {
        TransCellHolder holder = (TransCellHolder) itemView.getTag();
        if (holder == null) {
            holder = new TransCellHolder();

            holder.senderLayout = (LinearLayout) ViewFinder.findView(itemView, R.id.senderLayout);
            holder.senderTime = (TextView) ViewFinder.findView(itemView, R.id.senderTime);
            holder.contentTV = (TextView) ViewFinder.findView(itemView, R.id.contentTV);
            holder.imageContainer = (CommentImageContainer) ViewFinder.findView(itemView, R.id.imageContainer);
            holder.senderImage = (RoundedImageView) ViewFinder.findView(itemView, R.id.senderImage);

            holder.receiveLayout = (LinearLayout) ViewFinder.findView(itemView, R.id.receiveLayout);
            holder.receiveImage = (RoundedImageView) ViewFinder.findView(itemView, R.id.receiveImage);
            holder.receiveTime = (TextView) ViewFinder.findView(itemView, R.id.receiveTime);
            holder.transTV = (TextView) ViewFinder.findView(itemView, R.id.transTV);
            // The holder is its own listener, so a tap acts on whichever model the last refresh
            // stored.
            holder.transTV.setOnClickListener(holder);

            holder.senderTime.setTextColor(ColorTheme.getCurrent().timeColor);
            holder.contentTV.setTextColor(ColorTheme.getCurrent().textColor);
            // Tints the existing background drawable with the accent color rather than replacing
            // it.
            holder.contentTV.getBackground().setTint(ColorTheme.getCurrent().accentColor);
            holder.receiveTime.setTextColor(ColorTheme.getCurrent().timeColor);
            holder.transTV.setTextColor(ColorTheme.getCurrent().textColor);
            holder.transTV.getBackground().setTint(ColorTheme.getCurrent().accentColor);

            itemView.setTag(holder);
        }
        return holder;
    }
    private LinearLayout senderLayout;
    private TextView senderTime, contentTV;
    private CommentImageContainer imageContainer;
    private RoundedImageView senderImage;
    private LinearLayout receiveLayout;
    private RoundedImageView receiveImage;
    private TextView receiveTime, transTV;

    /**
     * Written by refresh and read by onClick; it changes each time the recycled row is rebound.
     */
    private TransCellModel model;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.transTV) {
            String transContent = model.getContentTrans();
            if (!StringManager.isEmpty(model.getImageTrans())) {
                // Joins the same way refresh does: the text translation, a blank line, then the
                // image translation, trimmed. For example, an empty text part with "Bonjour" gives
                // just "Bonjour".
                transContent = String.format("%s\n\n%s", transContent, model.getImageTrans());
                transContent = transContent.trim();
            }
            // Passes the joined text and the row's target type on to TransResultActivity.
            ActivityStack.startActivityWithModel(TransResultActivity.class,
                    BaseModel.withParam(transContent, model.getToType()));
        }
    }

    public void refresh(TransCellModel model) {
        this.model = model;

        UserModel userModel = UserModel.getUser();
        // The avatar always comes from the signed-in user, because every history row is read for
        // that user.
        OssManager.loadImage(senderImage, userModel.getHeader());

        // Both bubbles show the same time, formatted from the row's createTime.
        String createTime = DateUtils.formatDateShort(model.getCreateTime());
        senderTime.setText(createTime);
        receiveTime.setText(createTime);

        if (StringManager.isEmpty(model.getContent())) {
            contentTV.setVisibility(View.GONE);
        }
        else {
            contentTV.setVisibility(View.VISIBLE);
            contentTV.setText(model.getContent());
        }

        if (StringManager.isEmpty(model.getImageObject())) {
            imageContainer.setVisibility(View.GONE);
        }
        else {
            // The container takes a list, so the single stored image object is wrapped in a
            // one-item list.
            List<String> images = new ArrayList<>();
            images.add(model.getImageObject());
            imageContainer.setVisibility(View.VISIBLE);
            imageContainer.refresh(images);
        }

        // Hidden first so that a recycled row, which may still show an earlier translation, is
        // cleared when this row has none.
        receiveLayout.setVisibility(View.GONE);
        String transContent = model.getContentTrans();
        // For example, contentTrans "Hello" and imageTrans "Hi" give "Hello", a blank line, then
        // "Hi". With no image translation, the text translation is shown unchanged.
        if (!StringManager.isEmpty(model.getImageTrans())) {
            transContent = String.format("%s\n\n%s", transContent, model.getImageTrans());
            transContent = transContent.trim();
        }
        if (!StringManager.isEmpty(transContent)) {
            receiveLayout.setVisibility(View.VISIBLE);
            transTV.setText(transContent);
        }
    }
}
