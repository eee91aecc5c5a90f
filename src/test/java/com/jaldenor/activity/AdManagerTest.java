/*
 * Tests AdManager's static counters and its listener classes, using a Context from an activity
 * that is built but never created. Every test starts from a cleared singleton: the shared instance
 * field is reset by reflection, and adCount and roundCount are set back to zero. Results are read
 * through the codes list, which the recorder listener fills. Where a test needs an ad to actually
 * show, it places a LoadedAd into the manager's interstitialAd field directly.
 */
package com.jaldenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Interval and round counting of AdManager with its listeners; the ad SDK's stand-in loads no ad. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
  /** An interstitial that is loaded and counts its showings. */
  static class LoadedAd extends InterstitialAd {
    /**
     * Incremented by show(), so tests can count how many times the manager displayed this ad.
     */
    int shown;

    LoadedAd(Context context) {
      super(context);
    }

    @Override
    public boolean isLoaded() {
      return true;
    }

    @Override
    public void show() {
      shown++;
    }
  }

  /**
   * Every code handed to the recorder, in order; 10000 and 10001 are the two codes the assertions
   * expect.
   */
  private final List<Integer> codes = new ArrayList<>();
  private final AdManager.AdShowListener recorder = codes::add;
  private Activity activity;

  /** A fresh manager, as at start, before and after each test: the shared one outlives tests. */
  @Before
  @After
  public void freshManager() throws Exception {
    // instance is static and survives between tests in the same JVM, so it is cleared before and
    // after each test; otherwise state from one test would leak into the next.
    Field instance = AdManager.class.getDeclaredField("instance");
    instance.setAccessible(true);
    instance.set(null, null);
    AdManager.adCount = 0;
    AdManager.roundCount = 0;
    activity = Robolectric.buildActivity(Activity.class).get();
  }

  /**
   * Returns the current singleton read by reflection; call it only after a load call has created
   * one.
   */
  private static AdManager manager() throws Exception {
    Field instance = AdManager.class.getDeclaredField("instance");
    instance.setAccessible(true);
    return (AdManager) instance.get(null);
  }

  @Test
  public void intervalCountsFromTheLastShownAd() {
    // Turns traced: load, then show gives 10000 and the next show gives 10001. After a second load
    // the show gives 10000 again. With interval 0, both further shows give 10000, and two rounds
    // have been counted.
    AdManager.loadAdUnit(activity, "unit");
    AdManager.showAdWithListener(activity, recorder);
    AdManager.showAdWithListener(activity, recorder);
    // Loading a unit starts the clock again; an interval of 0 lets every turn show.
    AdManager.loadAdUnit(activity, "unit");
    AdManager.showAdWithListener(activity, recorder);
    AdManager.loadAdUnitWithInterval(activity, "unit", 0);
    AdManager.showAdWithListener(activity, recorder);
    AdManager.showAdWithListener(activity, recorder);
    assertEquals(Arrays.asList(10000, 10001, 10000, 10000, 10000), codes);
    assertEquals(2, AdManager.roundCount);
  }

  @Test
  public void firstRoundAllowsOneInterstitialLaterRoundsTwo() throws Exception {
    AdManager.loadAdUnitWithInterval(activity, "unit", 0);
    LoadedAd ad = new LoadedAd(activity);
    manager().interstitialAd = ad;
    // Per turn, the count of shows and rounds: turn 0 shows once in round 0, turn 1 shows nothing
    // but ends the round, turns 2 and 3 each show, and turn 4 ends round 2 without showing.
    int[] shownAfter = {1, 1, 2, 3, 3};
    int[] roundsAfter = {0, 1, 1, 1, 2};
    for (int i = 0; i < shownAfter.length; i++) {
      AdManager.showAdWithListener(activity, recorder);
      assertEquals("turn " + i, shownAfter[i], ad.shown);
      assertEquals("turn " + i, roundsAfter[i], AdManager.roundCount);
    }
    // Over five turns the listener gets only two success codes.
    assertEquals(Arrays.asList(10000, 10000), codes);
  }

  @Test
  public void adStateAndOtherCodes() throws Exception {
    // The first show here records 10000, the first entry of the expected list.
    AdManager.loadAdUnit(activity, "unit");
    AdManager.showAdWithListener(activity, recorder);
    AdManager manager = manager();
    LoadedAd ad = new LoadedAd(activity);
    manager.interstitialAd = ad;
    // A failed load leaves the manager with no interstitial.
    new AdStateListener(manager).onAdFailedToLoad(3);
    assertNull(manager.interstitialAd);
    // Closing a shown ad asks for the next one and reports success.
    manager.interstitialAd = ad;
    new AdStateListener(manager).onAdClosed();
    assertNotSame(ad, manager.interstitialAd);
    // An interstitial turn with none ready, or an unknown code, reports failure.
    manager.adReady = false;
    new AdFinishListener(manager).onFinish(10001);
    new AdFinishListener(manager).onFinish(7);
    assertEquals(Arrays.asList(10000, 10000, 10001, 10001), codes);
  }
}
