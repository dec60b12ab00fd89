/*
 * Writes a note with a photo chosen in the picker, a voice recording and the current place,
 * visible only to its writer, and reads it back from the server. The setup writes one small PNG
 * into the public pictures folder and makes every media player report a 3-second duration. The
 * input box is then driven panel by panel, and picker screens are created by hand from the intent
 * the app asked to start. The checks cover the lists that show or hide the note, and the stored
 * note's hidden flag and its image and voice keys.
 */
package com.android.dxyy;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.ListView;

import com.android.dxyy.base.keyboard.InputViewContainer;
import com.android.dxyy.base.keyboard.footer.InputFooterVoice;
import com.android.dxyy.comment.CommentContainer;
import com.android.dxyy.model.CommentModel;
import com.android.dxyy.model.UserModel;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import static com.android.dxyy.AppTestSupport.find;
import static com.android.dxyy.AppTestSupport.login;
import static com.android.dxyy.AppTestSupport.pass;
import static com.android.dxyy.AppTestSupport.passUntil;
import static com.android.dxyy.AppTestSupport.startToMain;
import static com.android.dxyy.AppTestSupport.tap;
import static com.android.dxyy.AppTestSupport.toast;
import static com.android.dxyy.AppTestSupport.top;
import static com.android.dxyy.AppTestSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A note with a photo from the picker, a recording and the place, seen only by its writer:
 * photo and voice go to OSS first, the note keeps their keys.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentMediaTest {
    @Test
    public void noteWithPhotoVoiceAndPlaceOnlyForMe() throws IOException {
        // Permissions are granted up front, but the app still shows its own confirmation before
        // each feature, which the "确定" taps answer.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // An 8 by 8 bitmap in one colour is enough to give the picker a single image to list.
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "desk.png"))) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Robolectric's players know no durations of their own; every recording here lasts 3 s.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));

        startToMain();
        login("13800000001", "abc123");
        CommentContainer notes = CommentTest.openArticleNotes("Learning a Language");
        InputViewContainer input = CommentTest.openInput(notes);

        input.inputView.photoImage.performClick();
        tap("确定");
        // The picker is not launched automatically here, so it is built from the intent the app
        // asked to start.
        Activity picker = started(PictureSelectorActivity.class);
        ListView images = find(picker.getWindow().getDecorView(), ListView.class);
        // Clicks position 0 with id 0, which is the only image written above.
        images.performItemClick(images.getChildAt(0), 0, 0);
        clickText(picker, "完成");
        pass(400);
        assertTrue(picker.isFinishing());
        // After "完成" the picker finishes and the input box holds exactly one thumbnail in its
        // flexLayout.
        assertEquals(1, ((android.view.ViewGroup) input.findViewById(R.id.flexLayout)).getChildCount());

        input.inputView.voiceImage.performClick();
        tap("确定");
        pass(100);
        input.inputView.footerView.voiceView.findViewById(R.id.recordImage).performClick();
        // What the microphone leaves in the recorder's file.
        Files.write(new File(InputFooterVoice.audioFilePath).toPath(), new byte[4000]);
        top().findViewById(R.id.tapFooter).performClick();
        // The "试听本地录音" option appears only once the input holds a recording.
        assertTrue(visibleTexts(input).contains("试听本地录音"));

        input.inputView.addressText.performClick();
        tap("确定");
        // The place arrives asynchronously, so the address text is polled until it reads
        // "RenminSquare".
        passUntil("the place", () -> "RenminSquare".contentEquals(input.inputView.addressText.getText()));
        input.inputView.seeLayout.performClick();
        // The seeLayout tap switches the global only-self-see flag that the note is sent with.
        assertTrue(UserModel.isOnlySelfSee());
        input.inputView.editText.setText("My desk today.");
        input.inputView.sendText.performClick();
        passUntil("the note", () -> CommentTest.shows(notes.commentListView, "My desk today."));
        assertEquals("提交成功", toast());

        // Read back: only my own list has it, with its voice, photo and place.
        CommentTest.openList(notes, "最新");
        // Hidden, the note is missing from the "最新" list and is present only in "我的".
        assertFalse(CommentTest.shows(notes.commentListView, "My desk today."));
        CommentTest.openList(notes, "我的");
        assertTrue(CommentTest.shows(notes.commentListView, "My desk today."));
        // "3''" is the 3000 ms duration from the media info provider, shown in seconds.
        assertTrue(CommentTest.shows(notes.commentListView, "3''"));
        assertTrue(CommentTest.shows(notes.commentListView, "Shanghai·RenminSquare"));
        // The first entry of the "我的" list is taken to be the new note.
        CommentModel mine = notes.commentListView.dataList.get(0);
        assertEquals(1, mine.getHidden());
        // Only the storage keys are kept in the note, under the "comment_img/" and
        // "comment_voice/" prefixes.
        assertTrue(mine.getImageList().get(0).startsWith("comment_img/"));
        assertTrue(mine.getCommentVoice().startsWith("comment_voice/"));
        // The photo cell inside the note's row must actually be shown, not just present in the
        // layout.
        assertTrue(find(CommentTest.row(notes.commentListView.listView, "My desk today."),
                com.android.dxyy.comment.CommentImageItem.class).isShown());
    }

    /** The activity the app just asked to start, created as the system would. */
    private static <T extends Activity> T started(Class<T> type) {
        // Fails unless the next intent the app started names this class.
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // setup runs the activity through creation to a resumed, visible state, as the system
        // would after the start request.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static void clickText(Activity activity, String text) {
        // findText returns null when no view shows the text, so a missing label ends the test with
        // a NullPointerException here.
        android.view.View view = findText(activity.getWindow().getDecorView(), text);
        view.performClick();
    }

    /**
     * Depth-first search for a TextView whose whole text equals the given one; contentEquals also
     * matches styled text, and the first match in child order wins.
     */
    private static android.view.View findText(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = findText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
