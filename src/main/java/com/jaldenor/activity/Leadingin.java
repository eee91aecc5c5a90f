/*
 * Builds the import screen: a ViewPager with two tabs, an intelligent-scan fragment and a
 * file-browser fragment. Both tabs share selectedFiles, which maps a file's canonical path to its
 * absolute path. toggleFileSelection and updateSureText change that map and refresh the counter
 * shown in sureText. leadingin_sure turns the selection into BookItems and inserts them through
 * bookHistoryStore. It then marks the import as done, reloads the book list into Main's shelf,
 * switches Main to the shelf and finishes.
 */
package com.jaldenor.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldenor.base.BaseActivity;
import com.jaldenor.base.SkinColors;
import com.jaldenor.bookshelf.FileScanFragment;
import com.jaldenor.bookshelf.IntelligentScanFragment;
import com.jaldenor.database.BookDatabaseHelper;
import com.jaldenor.model.BookItem;
import com.jaldenor.widgets.SnackBarManage;
import com.pdf.reader.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jianjar.tool.FileUtils;
import jianjar.tool.LogUtils;

public class Leadingin extends BaseActivity
{
  private TabLayout tabLayout;
  public LinearLayout bottomLayout;

  public TextView sureText;

  ViewPager viewPager;

  /**
   * Keyed by canonical path, so one file reached through different paths counts once. The absolute
   * path stored as the value is what leadingin_sure uses to build the book.
   */
  public Map<String, String> selectedFiles = new HashMap<String, String>();

  public IntelligentScanFragment scanFragment = new IntelligentScanFragment();
  public FileScanFragment fileSelectFragment = new FileScanFragment();

  private List<Fragment> fragments = new ArrayList<Fragment>();

  public SkinColors themeManager;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.AddActivity(R.layout.leadingin);

    BaseinitView();
    setTitleName();
    BasesetListener();
    loadBooks();
  }

  public void loadBooks()
  {
    // Clears any selection, then loads every book row into the application through setBookItems.
    selectedFiles.clear();
    BookDatabaseHelper helper = new BookDatabaseHelper(this);
    baseAppliaction.setBookItems(helper.queryAllBooks(this));
    LogUtils.aQWE(baseAppliaction.fileList.size());
  }

  @Override
  protected void setTitleName()
  {
    base_actionbar_text.setText(getString(R.string.leadingin));
  }

  @Override
  protected void BaseinitView()
  {
    bottomLayout = (LinearLayout) findViewById(R.id.leandingin_bottomlayout);

    tabLayout = (TabLayout) findViewById(R.id.leadingin_tablelayout);
    tabLayout.addTab(tabLayout.newTab().setText(this.getString(R.string.intelligenScan)));
    tabLayout.addTab(tabLayout.newTab().setText(this.getString(R.string.fileselect)));
    tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    base_actionbar_search.setVisibility(View.INVISIBLE);
    base_actionbar_left.setImageResource(R.mipmap.actionbar_left_finish);

    sureText = (TextView) findViewById(R.id.leadingin_sure_text);
    sureText.setText(getString(R.string.leadingin) + "(0)");

    viewPager = (ViewPager) findViewById(R.id.leadingin_viewpager);

    // List order must match tab order: index 0 is scan and index 1 is files. setCurrentItem and
    // onKeyDown rely on these indexes.
    fragments.add(scanFragment);
    fragments.add(fileSelectFragment);

    viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));

    // Before the first import, opens the scan tab and sets scanFragment.hasScanResult; afterwards, opens
    // the file tab.
    if (!mySharepreferenceUtils.isImported(this))
    {
      viewPager.setCurrentItem(0);
      scanFragment.hasScanResult = true;
    }
    else
    {
      viewPager.setCurrentItem(1);
    }

    // ViewPager keeps this single listener apart from the list that BasesetListener adds the
    // tab-sync listener to, so both receive page changes.
    viewPager.setOnPageChangeListener(new LeadingPageChangeListener(this));

    themeManager = new SkinColors(this);
    sureText.setTextColor(themeManager.getTextColor());
    // In night mode both selected and unselected tab text use main_tint_text; otherwise both use
    // actionbar_text.
    if (themeManager.nightMode)
    {
      tabLayout
        .setTabTextColors(getResources().getColor(R.color.main_tint_text), getResources().getColor(R.color.main_tint_text));
    }
    else
    {
      tabLayout.setTabTextColors(getResources().getColor(R.color.actionbar_text), getResources().getColor(R.color.actionbar_text));
    }
  }

  public void updateSureText()
  {
    // Adds every file in the application's fileList to the selection, which acts as select-all;
    // nothing is removed. Example: 3 files give the label suffix "(3)". The colour turns blue only
    // when the map is non-empty and is never reset here.
    for (int i = 0; i < baseAppliaction.fileList.size(); i++)
    {
      File file = baseAppliaction.fileList.get(i);
      try
      {
        selectedFiles.put(file.getCanonicalPath(), file.getAbsolutePath());
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
    }
    if (selectedFiles.size() != 0)
    {
      sureText.setTextColor(getResources().getColor(R.color.maincolor_blue));
    }

    sureText.setText(getString(R.string.leadingin) + "(" + selectedFiles.size() + ")");
  }

  @Override
  protected void onResume()
  {
    // Re-reads the skin on each resume, so a theme change made on another screen shows on return.
    super.onResume();
    SkinColors skinColors = new SkinColors(this);
    tabLayout.setBackgroundColor(skinColors.getActionBarColor());
    bottomLayout.setBackgroundResource(skinColors.getBackgroundDrawable());
  }

  @Override
  protected void BasesetListener()
  {
    viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    tabLayout.setOnTabSelectedListener(new TabSelectedListener(this));
  }

  // 导入完成
  public void leadingin_sure(View view)
  {
    // With nothing selected, the user sees a snackbar and no database work happens.
    if (selectedFiles.size() == 0)
    {
      SnackBarManage.Show(view, getString(R.string.noselectbook));
      return;
    }
    int position = 0;
    List<BookItem> bookitems = new ArrayList<BookItem>();
    for (String filePath : selectedFiles.values())
    {
      String type = FileUtils.getFileSuffix(filePath);
      type = type.toLowerCase().trim();
      File file = new File(filePath);
      String name = file.getName();
      // Assumes the file name contains a "."; with none, lastIndexOf returns -1 and substring
      // throws.
      String filename = name.substring(0, name.lastIndexOf("."));

      // The id is filePath.hashCode(), so the same path always gets the same id. New books get
      // positions 0, 1, 2… in HashMap iteration order, not in the order they were selected. Books
      // already known keep their position and currentTime. Progress is 0 in both cases.
      BookItem existingBook = baseAppliaction.findBookByPath(filePath);
      BookItem bookItem = null;
      if (existingBook == null)
      {
        bookItem = new BookItem(filePath.hashCode(), filename, filePath, type, 0, position, 0);
        position++;
      }
      else
      {
        bookItem = new BookItem(filePath.hashCode(), filename, filePath, type, 0, existingBook.position, existingBook.currentTime);
      }
      bookitems.add(bookItem);
    }
    SnackBarManage.Show(view, getString(R.string.successleadingin) + "(" + bookitems.size() + ")" + getString(R.string.benshu));
    baseAppliaction.bookHistoryStore.insertBooks(Leadingin.this, bookitems);
    mySharepreferenceUtils.setImported(Leadingin.this, true);

    // Assumes a Main instance is registered with activityUtils. The store is re-read before Main's
    // shelf reloads, so the shelf sees the rows just inserted.
    Main targetActivity = (Main) activityUtils.getActivityObject(Main.class);
    baseAppliaction.setBookItems(baseAppliaction.bookHistoryStore.queryAllBooks(Leadingin.this));
    targetActivity.bookStackFragment.reloadBooks();

    // Switches Main to its shelf view before this screen closes.
    targetActivity.mybookstackLayout.performClick();
    finish();
  }

  class TabPagerAdapter extends FragmentPagerAdapter
  {
    /**
     * Pages come straight from the fragments list. Titles are plain index strings because
     * tabLayout sets its own tab text.
     */
    public TabPagerAdapter(FragmentManager fm)
    {
      super(fm);
    }

    @Override
    public Fragment getItem(int position)
    {
      return fragments.get(position);
    }

    @Override
    public int getCount()
    {
      return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
      return position + "";
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // On the file tab the back key goes to fileSelectFragment and is consumed; other keys, and
    // the scan tab, get default handling.
    if (viewPager.getCurrentItem() == 1 && keyCode == KeyEvent.KEYCODE_BACK)
    {
      fileSelectFragment.onKey(keyCode, event);
    }
    else
    {
      return super.onKeyDown(keyCode, event);
    }
    return true;
  }

  // 添加或删除某一文件
  public void toggleFileSelection(Fragment fragment, File file)
  {

    // The map of the fragment's hosting activity is used. If the first getCanonicalPath throws,
    // contain stays false and the put in the else branch throws too, so the selection is left
    // unchanged.
    Leadingin activity = (Leadingin) fragment.getActivity();
    boolean contain = false;
    try
    {
      contain = activity.selectedFiles.containsKey(file.getCanonicalPath());
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    if (contain)
    {
      try
      {
        String fileName = activity.selectedFiles.get(file.getCanonicalPath());
        // Same canonical key with the same file name deselects. A different name, such as the same
        // file reached through another link, replaces the stored path and keeps the file selected.
        if (new File(fileName).getName().equals(file.getName()))
        {
          activity.selectedFiles.remove(file.getCanonicalPath());
        }
        else
        {
          activity.selectedFiles.put(file.getCanonicalPath(), file.getAbsolutePath());
        }
      }
      catch (IOException e1)
      {
        e1.printStackTrace();
      }
    }
    else
    {
      try
      {
        activity.selectedFiles.put(file.getCanonicalPath(), file.getAbsolutePath());
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
    }
    int selectFilesCount = activity.selectedFiles.size();
    // Example with 5 files listed: selecting 2 turns the label blue, deselecting all restores the
    // theme colour, and selecting all 5 leaves the colour as it was.
    if (selectFilesCount != baseAppliaction.fileList.size())
    {
      activity.sureText.setTextColor(getResources().getColor(R.color.maincolor_blue));
      if (selectFilesCount == 0)
      {
        sureText.setTextColor(themeManager.getTextColor());
      }
    }
    activity.sureText.setText(getString(R.string.leadingin) + "(" + selectFilesCount + ")");
    // Both adapters are refreshed so each tab's rows reflect the shared selection.
    activity.fileSelectFragment.adapter.notifyDataSetChanged();
    activity.scanFragment.adapter.notifyDataSetChanged();
  }

}
