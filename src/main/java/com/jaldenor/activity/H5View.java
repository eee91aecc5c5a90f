/*
 * Acts as the launch screen. It configures AdManager with a 90-second interval, calls
 * com.mobcells.r.a, prepares application-wide state, then posts an AdShowRunnable after a delay
 * parsed from com.mobcells.f.a. openMain starts Main with a custom transition and finishes this
 * activity. Back presses are ignored.
 */
package com.jaldenor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.jaldenor.base.BaseAppliaction;
import com.jaldenor.base.BaseUtils;
import com.jaldenor.common.Preferences;
import com.pdf.reader.R;

import jianjar.tool.WindowUtils;

public class H5View extends Activity
{
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    AdManager.loadAdUnitWithInterval(H5View.this, "YOUR_ADMOB_AD_UNIT_ID", 90);
    com.mobcells.r.a(this, "YOUR_MOBCELLS_APP_ID");
    initApp();
    new Handler().postDelayed(new AdShowRunnable(H5View.this), Integer.parseInt(com.mobcells.f.a(H5View.this, "loadingtime", "2500")));

  }


  public void openMain()
  {
    Intent intent = new Intent();
    intent.setClass(H5View.this, Main.class);
    startActivity(intent);
    overridePendingTransition(R.anim.fragmentin, R.anim.fragmentout);
    finish();
  }

  private void initApp()
  {
    Preferences preferences = new Preferences();
    BaseAppliaction app = (BaseAppliaction) getApplication();
    // Stores the files directory and screen size on the shared application object for later use by
    // other screens.
    app.cacheDir = this.getFilesDir();
    app.screenWidth = WindowUtils.getScreenWidth(this);
    app.screenHeight = WindowUtils.getScreenHeight(this);
    String returnBookPath = preferences.getReturnBookPath(this);
    // If a saved return path exists and contains no "mifly#", that file is renamed to
    // BaseUtils.addHiddenMark(path). The preference is then cleared whether or not the rename
    // succeeded.
    if (returnBookPath == null || returnBookPath.isEmpty() || returnBookPath.contains("mifly#"))
    {

    }
    else
    {
      java.io.File returnFile = new java.io.File(returnBookPath);
      returnFile.renameTo(new java.io.File(BaseUtils.addHiddenMark(returnBookPath)));
      preferences.setReturnBookPath(this, "");
    }
    System.gc();
  }

  /**
   * The empty body consumes back presses, so this screen can only be left through openMain.
   */
  @Override
  public void onBackPressed()
  {
  }


}
