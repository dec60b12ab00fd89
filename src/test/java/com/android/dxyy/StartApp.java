package com.android.dxyy;

import android.graphics.Bitmap;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static com.android.dxyy.AppTestSupport.describe;

/**
 * The README's start command: the replacement server, then the app from its launcher activity
 * through MyApplication, the consent accepted, on to the main screen. Prints each screen and
 * saves target/start-screen.png. Not a test: run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        System.out.println("server " + AppTestSupport.server().websiteUrl());
        AppTestSupport.launch();
        // Nothing is asked of the server before the consent.
        AppTestSupport.waitUntil("the consent", () -> AppTestSupport.showing("同意"));
        System.out.println("screen: " + describe());
        AppTestSupport.tap("同意");
        AppTestSupport.waitUntil("the main screen", () -> AppTestSupport.top() instanceof com.android.dxyy.tabView.MainActivity);
        // Gives the main screen's first loads time to finish before it is drawn.
        AppTestSupport.settle(3000);
        System.out.println("screen: " + describe());
        View view = AppTestSupport.screen();
        // The bitmap takes the view's size. Without GraphicsMode NATIVE the drawn pixels would not
        // be real.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        // The path is relative to the working directory, and target must exist or FileOutputStream
        // throws.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot " + png.getAbsolutePath());
    }
}
