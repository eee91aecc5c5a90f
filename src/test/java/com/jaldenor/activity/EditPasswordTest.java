/*
 * Drives the change-password screen through its three keypad steps: the old password, a new one,
 * then the new one again. Each step is checked through the prompt text and the stored value.
 * Before every test the stored password is set to 1234. type taps the digits and then idles the
 * looper, so the screen's posted check has run before the prompt is read.
 */
package com.jaldenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.jaldenor.base.Base;
import com.jaldenor.Keypad;
import com.pdf.reader.R;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class EditPasswordTest {
  private EditPassword screen;

  @Before
  public void start() {
    screen = Robolectric.buildActivity(EditPassword.class).setup().get();
    // Stored as an int, so the old-password step expects "1234".
    Base.mySharepreferenceUtils.setPersonalPassword(screen, 1234);
  }

  /** Taps the digits on the keypad and lets the check run. */
  private String type(String digits) {
    Keypad.tap(screen.getWindow().getDecorView(), digits);
    // 300 ms of looper time lets the check that the last tap schedules run before the prompt is
    // read.
    ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    return ((TextView) screen.findViewById(R.id.personspace_password_text)).getText().toString();
  }

  @Test
  public void oldNewAndNewAgainSavesIt() throws Exception {
    assertEquals(screen.getString(R.string.pleaseinputtinnewpassword), type("1234"));
    assertEquals(screen.getString(R.string.pleaseagreenewpassword), type("0567"));
    type("0567");
    // The new password "0567" is stored as the int 567, so its leading zero is not kept.
    assertEquals(567, Base.mySharepreferenceUtils.getPersonalPassword(screen));
    // Waits up to 40 × 100 ms = 4 s of real time for the screen to finish after saving.
    for (int i = 0; i < 40 && !screen.isFinishing(); i++)
      Thread.sleep(100);
    assertTrue(screen.isFinishing());
  }

  @Test
  public void wrongOldOrMismatchShowsItsMessage() {
    assertEquals(screen.getString(R.string.passworderror), type("4321"));
    type("1234");
    type("5678");
    assertEquals(screen.getString(R.string.different_againinputin), type("5679"));
    // A mismatch saves nothing; the old 1234 is still stored.
    assertEquals(1234, Base.mySharepreferenceUtils.getPersonalPassword(screen));
    // A mismatch starts again at the first new entry, not at the old password.
    assertEquals(screen.getString(R.string.pleaseagreenewpassword), type("2468"));
  }
}
