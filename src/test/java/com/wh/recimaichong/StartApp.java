/*
 * The server and devices are put in place before the activity exists, so whatever the screen does
 * on creation finds them. The activity class is read from the launch intent rather than named, so
 * a different launcher needs no change here. NATIVE graphics mode makes draw produce real pixels,
 * and the qualifiers fix the screen size that the snapshot shows.
 */
package com.wh.recimaichong;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import versionserver.VersionServer;

/**
 * Starts the app as Android would, from the manifest's launch intent, with the version server and
 * the serial devices of stubs/ in place; prints the screen's texts and saves it as target/screen.png.
 * Run by the README's start command only.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        HttpServer server = VersionServer.start(Integer.getInteger("server.port"), new File("stubs/server"));
        Board.attach("ttyS2");
        Board.attach("ttyS3");
        Context context = RuntimeEnvironment.getApplication();
        // Class.forName plus asSubclass turns the component name into a class Robolectric can
        // build; a non-Activity class would throw ClassCastException.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, resume and visible, so the views are laid out and sized before
        // they are read or drawn.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Started " + launcher.getName() + "; the screen shows:");
        View decor = activity.getWindow().getDecorView();
        printTexts(decor);
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/screen.png");
        server.stop(0);
    }

    private static void printTexts(View view) {
        // Walks depth-first in child order; isShown skips text inside hidden parents, and button
        // labels print too because buttons extend TextView.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
