/*
 * Checks Main's side menu: the night-mode switch, a side page staying open when a volume key is
 * pressed, and Back asking before exit. Before each test the imported flag is set, so Main starts
 * without its first-run scan. The menu is then opened and the looper idled, so its views are
 * ready.
 */
package com.jaldenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.jaldenor.base.Base;
import com.pdf.reader.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainSideMenuTest {
  private Main main;

  @Before
  public void startMain() {
    // With the imported flag set, Main skips the first-run scan that Steps.firstScan waits for.
    Base.mySharepreferenceUtils.setImported(RuntimeEnvironment.getApplication(), true);
    main = Robolectric.buildActivity(Main.class).setup().get();
    main.findViewById(R.id.base_actionbar_left).performClick();
    ShadowLooper.idleMainLooper();
  }

  @Test
  public void nightModeTogglesTheSavedFlagAndTheIcon() {
    // Each tap flips the saved night-mode flag and swaps the icon between the open and close
    // drawables.
    ImageView icon = (ImageView) main.findViewById(R.id.slidingmenulayout_nightmodel);
    assertFalse(Base.mySharepreferenceUtils.isNightMode(main));
    icon.performClick();
    assertTrue(Base.mySharepreferenceUtils.isNightMode(main));
    // getCreatedFromResId identifies which resource the current drawable came from.
    assertEquals(R.mipmap.slidingmenu_nightmodel_open, shadowOf(icon.getDrawable()).getCreatedFromResId());
    icon.performClick();
    assertFalse(Base.mySharepreferenceUtils.isNightMode(main));
    assertEquals(R.mipmap.slidingmenu_nightmodel_close, shadowOf(icon.getDrawable()).getCreatedFromResId());
  }

  @Test
  public void aVolumeKeyLeavesTheSidePageOpen() {
    main.findViewById(R.id.slidingmenulayout_history).performClick();
    ShadowLooper.idleMainLooper();
    assertTrue(main.historyFragment.isVisible());
    // A volume-up key press is dispatched while the history page is open; the assertion after it
    // requires the page to stay visible.
    main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
    ShadowLooper.idleMainLooper();
    assertTrue(main.historyFragment.isVisible());
  }

  @Test
  public void backShowsTheExitDialog() {
    // Both key-down and key-up are sent, since the exit dialog is checked only after the full key
    // press.
    main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    ShadowLooper.idleMainLooper();
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertNotNull(dialog);
    assertTrue(dialog.isShowing());
    // The dialog only asks; the activity keeps running until the user answers.
    assertFalse(main.isFinishing());
  }
}
