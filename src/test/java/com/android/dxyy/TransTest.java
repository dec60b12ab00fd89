package com.android.dxyy;

import android.content.Intent;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.dxyy.base.keyboard.InputViewContainer;
import com.android.dxyy.base.nav.CustomerNav;
import com.android.dxyy.manager.OssManager;
import com.android.dxyy.tab4.trans.TransActivity;
import com.android.dxyy.tab4.trans.TransResultActivity;
import com.android.dxyy.tabView.MainActivity;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import static com.android.dxyy.AppTestSupport.showing;
import static com.android.dxyy.AppTestSupport.tap;
import static com.android.dxyy.AppTestSupport.top;
import static com.android.dxyy.AppTestSupport.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The translator (tab3's translate icon): texts and pictures through Baidu's services on the
 * replacement server, the history, the result screen and its reading aloud.
 */
@RunWith(RobolectricTestRunner.class)
public class TransTest {
    /** A 2x2 PNG that the server's pictureTexts table knows by its MD5: it shows "good morning". */
    private static final String MORNING_PNG = "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEElEQVR42mOQ63gKRAwQCgAoJgYt1xd8kQAAAABJRU5ErkJggg==";

    @Test
    public void translateTextsAndPictureThenReadAndClear() throws Exception {
        // The login comes before the tab tap, so the translator opens as a logged-in user.
        openTranslator();
        send("你好", null);
        waitUntil("the translation", () -> showing("hello"));
        // Not a phrase of the table: word by word.
        send("我爱学习英语", null);
        waitUntil("the glosses", () -> showing("I love learn English"));

        // English to Chinese, a text with a picture: both translations in one answer.
        top().findViewById(R.id.switchImage).performClick();
        assertTrue(showing("英文") && showing("中文"));
        send("thank you", picture("morning.png", MORNING_PNG));
        // One answer bubble holds the text's translation, then a blank line, then the picture's
        // translation.
        waitUntil("text and picture translated", () -> showing("谢谢\n\n早上好"));
        tap("谢谢\n\n早上好");
        waitUntil("the result", () -> top() instanceof TransResultActivity);
        assertTrue(showing("谢谢\n\n早上好"));
        // Every source the player opens now lasts 1000 ms and prepares at once, so the downloaded
        // speech can play through.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        tap("朗读");
        // The wait is on the file that reading aloud downloads, not on the playback.
        waitUntil("the speech", () -> speechFiles().length == 1);
        top().finish();

        // Another target language from the sheet.
        waitUntil("back", () -> top() instanceof TransActivity);
        // The target language label opens the language sheet.
        tap("中文");
        tap("日语");
        send("hello", null);
        waitUntil("Japanese", () -> showing("こんにちは"));

        tap("清空");
        tap("确定");
        // Clearing removes the clear button along with the history.
        assertFalse(showing("こんにちは") || showing("清空"));
    }

    static void openTranslator() {
        AppTestSupport.startToMain();
        AppTestSupport.login("13800000001", "abc123");
        top().findViewById(R.id.item3).performClick();
        openTranslatorIcon();
    }

    static void openTranslatorIcon() {
        MainActivity main = (MainActivity) top();
        View word = main.getSupportFragmentManager().findFragmentById(R.id.fragment3).getView();
        ((CustomerNav) word.findViewById(R.id.newNav)).leftItems.get(0).performClick();
        waitUntil("the translator", () -> top() instanceof TransActivity);
    }

    /** Types the text in the input footer, picks the picture if any, and sends. */
    static void send(String text, File picture) {
        // The input footer is tapped first, and only then is the shared input container read.
        top().findViewById(R.id.footerBackView).performClick();
        InputViewContainer input = InputViewContainer.getInstance();
        input.inputView.editText.setText(text);
        if (picture != null) {
            input.inputView.photoImage.performClick();
            if (AppTestSupport.dialog() != null) {
                tap("确定"); // the app's own question before the photo permission
            }
            pick(picture.getName());
            // Gives the picked picture time to come back to the input.
            AppTestSupport.settle(400);
        }
        input.inputView.sendText.performClick();
        AppTestSupport.settle(200);
    }

    /** In the picker stand-in (not one of the app's screens): ticks the image and taps done. */
    private static void pick(String name) {
        // The app only asks for the picker; Robolectric does not start it, so the test builds it
        // from that intent.
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        View window = Robolectric.buildActivity(PictureSelectorActivity.class, intent).setup().get().getWindow().getDecorView();
        ListView list = find(window, ListView.class);
        for (int i = 0; i < list.getCount(); i++) {
            // The rows are files; every row whose name matches is ticked.
            if (((File) list.getItemAtPosition(i)).getName().equals(name)) {
                // No row view is passed; the position doubles as the id.
                list.performItemClick(null, i, i);
            }
        }
        ArrayList<View> done = new ArrayList<>();
        window.findViewsWithText(done, "完成", View.FIND_VIEWS_WITH_TEXT);
        // Throws if no "完成" button is found.
        done.get(0).performClick();
    }

    /**
     * Depth-first, the view itself before its children; the first match in child order wins, and
     * null means none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Writes into the public Pictures folder, where the picker lists images, and replaces a file
     * of the same name.
     */
    static File picture(String name, String base64) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The folder may already exist; the result is not needed.
        dir.mkdirs();
        File file = new File(dir, name);
        Files.write(file.toPath(), Base64.decode(base64, Base64.DEFAULT));
        return file;
    }

    /** The downloaded speech (a WAV from the speech service). */
    private static File[] speechFiles() {
        // listFiles gives null when the folder does not exist, which becomes an empty array.
        File[] files = new File(OssManager.OssFolder.Other.getFolderKey()).listFiles((dir, name) -> name.endsWith(".mp3"));
        // Only files longer than a bare 44-byte WAV header count, so an empty or header-only file
        // is not taken as the speech.
        return files == null ? new File[0] : Arrays.stream(files).filter(f -> f.length() > 44).toArray(File[]::new);
    }
}
