/*
 * Drives the app from launch under Robolectric with native graphics, following the same path a
 * device would. It builds the splash activity, advances the main looper clock until the splash has
 * started Main, then builds Main from that exact intent. It opens the side menu and writes a PNG
 * of each screen it reaches. Every capture follows a looper idle, so the screen shows the state
 * after posted work has run.
 */
package com.jaldenor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import com.jaldenor.activity.H5View;
import com.jaldenor.activity.Main;
import com.pdf.reader.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, played by Robolectric: starts the launcher as Android would, lets the splash
 * run its course and saves a picture of each screen reached into target/screens/.
 * Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
  @Test
  public void start() throws Exception {
    // Robolectric reports external storage as mounted from here on, so any storage-state check
    // made during start-up sees it as available.
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    H5View splash = Robolectric.buildActivity(H5View.class).setup().get();
    save(splash, "splash");
    // Five seconds of simulated time is well past the splash delay, which StartTest places between
    // 2.4 and 2.6 s, so the splash's delayed start of Main has run by now.
    ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
    Intent next = shadowOf(splash).getNextStartedActivity();
    if (next == null || !Main.class.getName().equals(next.getComponent().getClassName()))
      throw new AssertionError("the app did not reach Main");
    // Main is built from the captured intent rather than a fresh one, so it receives any extras
    // the splash added.
    Main main = Robolectric.buildActivity(Main.class, next).setup().get();
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    save(main, "home");
    // This button opens the side menu, which is captured after one more second of looper time.
    main.findViewById(R.id.base_actionbar_left).performClick();
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    save(main, "home-menu");
  }

  private static void save(Activity activity, String name) throws Exception {
    View root = activity.getWindow().getDecorView();
    // The decor view must already be laid out by setup(): Bitmap.createBitmap throws on a width or
    // height of zero.
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    // The relative path is resolved against the working directory, which is the project folder
    // when the tests run through Maven.
    File file = new File("target/screens/" + name + ".png").getAbsoluteFile();
    file.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("screen: " + file);
  }
}
