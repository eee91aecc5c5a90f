/*
 * Clicks keypad buttons to type a string of digits into a password screen under a root view, the
 * way a user would.
 */
package com.jaldenor;

import android.view.View;

import com.pdf.reader.R;

/** The password keypad that EditPassword and the private space share. */
public final class Keypad {
  private static final int[] KEYS = {R.id.personpassword0, R.id.personpassword1, R.id.personpassword2,
      R.id.personpassword3, R.id.personpassword4, R.id.personpassword5, R.id.personpassword6,
      R.id.personpassword7, R.id.personpassword8, R.id.personpassword9};

  /** Taps the digits on the keypad under root. */
  public static void tap(View root, String digits) {
    // Each char must be '0' to '9', because digit - '0' is the index into KEYS; for example '7'
    // gives 7 and clicks the personpassword7 button.
    for (char digit : digits.toCharArray())
      root.findViewById(KEYS[digit - '0']).performClick();
  }
}
