/*
 * Keeps one shared instance that loads an AdMob interstitial and decides whether a show request
 * may go ahead. loadAdUnit or loadAdUnitWithInterval must run first: they store the activity and
 * ad unit key, reset the counters and start loading. showAdWithListener stores the listener,
 * checks whether the interstitial has loaded and how long it has been since the last recorded
 * show, then calls com.mobcells.r.a with a flag and an AdFinishListener, or reports failure at
 * once. Results reach the listener as code 10000 (success) or 10001 (failure).
 */
package com.jaldenor.activity;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdManager
{
  private static AdManager instance = null;
  private Activity activity;
  private AdShowListener listener = null;
  /**
   * Time of the last successful show, in epoch seconds. At 0 the elapsed time equals the current
   * epoch seconds, so the first request passes any realistic interval.
   */
  private long lastShowTime = 0L;
  /**
   * Kept as a string because it is the third argument to com.mobcells.f.a, whose result is parsed
   * with Integer.parseInt.
   */
  private String intervalSeconds = "60";
  InterstitialAd interstitialAd = null;
  /**
   * Static counters, reset by configure. showAd compares adCount with com.mobcells.f.a() while
   * roundCount is below 1, and with com.mobcells.f.b() after that.
   */
  static int adCount = 0;
  static int roundCount = 0;

  private String adUnitKey;

  boolean adReady = false;

  private static synchronized AdManager getInstance()
  {
    if (instance == null)
    {
      instance = new AdManager();
    }
    return instance;
  }

  private void configure(Activity context, String adUnitKey)
  {
    activity = context;
    this.adUnitKey = adUnitKey;
    lastShowTime = 0L;
    adCount = 0;
    roundCount = 0;
  }

  private void setListener(Activity context, AdShowListener listener)
  {
    activity = context;
    this.listener = listener;
  }

  private void setIntervalSeconds(int interval)
  {
    intervalSeconds = "" + interval;
  }

  final void notifySuccess()
  {
    // Stored in seconds to match the elapsed-time check in showAd.
    lastShowTime = System.currentTimeMillis() / 1000;

    if (listener != null)
    {
      listener.showFinish(10000);
    }
  }

  final void notifyFailure()
  {
    if (listener != null)
    {
      listener.showFinish(10001);
    }
  }

  final void requestInterstitial()
  {
    // Each call replaces the interstitial with a fresh one that starts loading.
    interstitialAd = null;

    interstitialAd = new InterstitialAd(activity);
    interstitialAd.setAdUnitId(com.mobcells.f.a(activity, "admobid", adUnitKey));
    interstitialAd.setAdListener(new AdStateListener(this));
    interstitialAd.loadAd(new AdRequest.Builder().build());
  }

  private void showAd()
  {
    adReady = false;

    if (interstitialAd == null)
    {
      requestInterstitial();
    }
    else
    {
      if (interstitialAd.isLoaded() && com.mobcells.f.a(activity, "admob", "on").equals("on"))
      {
        adReady = true;
      }
    }

    // Example: after a success at second 1000 with an interval of 60, a request at 1059 gives 59
    // and fails, while one at 1060 passes. A non-numeric interval makes parseInt throw.
    if (System.currentTimeMillis() / 1000 - lastShowTime >= Integer.parseInt(com.mobcells.f.a(activity, "adinterval", intervalSeconds)))
    {
      boolean useMobCell = true;
      if (roundCount < 1)
      {
        // The flag is true when no loaded interstitial is ready or adCount has reached the
        // threshold.
        useMobCell = !adReady || adCount >= com.mobcells.f.a() ? true : false;
      }
      else
      {
        useMobCell = !adReady || adCount >= com.mobcells.f.b() ? true : false;
      }
      com.mobcells.r.a(activity, useMobCell, new AdFinishListener(this));
    }
    else
    {
      notifyFailure();
    }
  }

  public interface AdShowListener
  {
    void showFinish(int code);
  }

  // 外部接口
  public static void showAdWithListener(Activity context, AdShowListener listener)
  {
    getInstance().setListener(context, listener);
    getInstance().showAd();
  }

  public static void loadAdUnit(Activity context, String adUnitKey)
  {
    getInstance().configure(context, adUnitKey);
    getInstance().requestInterstitial();
  }

  public static void loadAdUnitWithInterval(Activity context, String adUnitKey, int interval)
  {
    // Set before loadAdUnit; configure leaves intervalSeconds alone, so the value persists.
    getInstance().setIntervalSeconds(interval);
    loadAdUnit(context, adUnitKey);
  }

}
