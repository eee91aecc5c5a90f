/*
 * Hosts the main screen. One container swaps between the book stack, first-scan, history, password
 * and private-space fragments, and a left sliding menu chooses among them. onCreate inflates the
 * layout, sets up the initial fragment and listeners, then builds the sliding menu, so anything
 * that touches slidingMenu or nightModeImage must run after setupSlidingMenu. Fragment changes go
 * through switchFragment, which hides every added fragment, adds or shows the target and sets the
 * action-bar title. onResume and onKeyDown both treat the last non-hidden fragment in the
 * manager's list as the current one.
 */
package com.jaldenor.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jaldenor.base.BaseActivity;
import com.jaldenor.base.BaseAppliaction;
import com.jaldenor.base.SkinColors;
import com.jaldenor.bookshelf.PrivateSpaceFragment;
import com.jaldenor.bookshelf.MyBookStackFragment;
import com.jaldenor.bookshelf.FirstScanFragment;
import com.jaldenor.bookshelf.HistoryFragment;
import com.jaldenor.bookshelf.PasswordFragment;
import com.pdf.reader.R;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import jianjar.tool.SystemUtils;

public class Main extends BaseActivity {

    @Override
    protected void setTitleName() {
    }

    /**
     * The book-stack row in the sliding menu. Its click goes to MainAdClickListener.
     */
    public LinearLayout mybookstackLayout;
    /**
     * Null until setupSlidingMenu runs, which is why onResume checks it. NightModeClickListener
     * swaps its image.
     */
    ImageView nightModeImage;

    /**
     * Each fragment is created once with the activity and reused, so switchFragment can use
     * isAdded to choose between adding and showing. Other classes read these public fields
     * directly; for example, NightModeClickListener reaches bookStackFragment.selectBar.
     */
    public MyBookStackFragment bookStackFragment = new MyBookStackFragment();
    public PasswordFragment passwordFragment = new PasswordFragment();
    public PrivateSpaceFragment privateFragment = new PrivateSpaceFragment();
    HistoryFragment historyFragment = new HistoryFragment();


    private long lastBackTime = 0;

    /**
     * Built in setupSlidingMenu. MenuButtonListener toggles it, and switchFragment closes it when
     * it is open.
     */
    public SlidingMenu slidingMenu;

    private FrameLayout addFragmentLayout;

    private LinearLayout mainLayout;

    /**
     * Created only in BaseinitView when no books are imported. showHomeFragment reuses it.
     */
    private FirstScanFragment leadingFragment;

    /**
     * Static, so every Main instance shares them and each onCreate overwrites them.
     */
    public static Bitmap topBitmap;
    public static Bitmap bottomBitmap;

    private View rootView;

    /**
     * NightModeClickListener uses this to set the activity lightness.
     */
    public SystemUtils systemUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        systemUtils = new SystemUtils(Main.this);
        rootView = AddActivity(R.layout.main);
        BaseinitView();
        BasesetListener();
        setTitleName();
        // switchFragment reads slidingMenu, so it must not be called before this step.
        setupSlidingMenu();
        loadBackgroundBitmaps();
    }

    /**
     * 加载背景图片
     */
    private void loadBackgroundBitmaps() {
        //	加载二个背景图像
        topBitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.onlong_texticon_top);
        bottomBitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.onlong_texticon_bottom);
    }

    @Override
    protected void BaseinitView() {
        addFragmentLayout = (FrameLayout) findViewById(R.id.main_addfragmentlayout);
        // When books are imported, the book stack is the start page. Otherwise the first-scan
        // fragment is added, the search button is hidden and the title shows the import-page text.
        if (mySharepreferenceUtils.isImported(Main.this)) {
            getSupportFragmentManager().beginTransaction().add(R.id.main_addfragmentlayout, bookStackFragment).commit();
            base_actionbar_text.setText(getString(R.string.mybookstack));
        } else {
            base_actionbar_search.setVisibility(View.GONE);
            leadingFragment = new FirstScanFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.main_addfragmentlayout, leadingFragment).commit();
            base_actionbar_text.setText(getString(R.string.leadingin));
        }
    }

    @Override
    protected void BasesetListener() {
        base_actionbar_left.setOnClickListener(new MenuButtonListener(Main.this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        SkinColors colors = new SkinColors(Main.this);
        // When the icon exists, it mirrors the saved night-mode flag.
        if (nightModeImage != null) {
            if (mySharepreferenceUtils.isNightMode(Main.this)) {
                nightModeImage.setImageResource(R.mipmap.slidingmenu_nightmodel_open);
            } else {
                nightModeImage.setImageResource(R.mipmap.slidingmenu_nightmodel_close);
            }
        }
        // With several fragments visible the later one in the list wins. With none visible,
        // nowFragment stays null and no branch below runs.
        Fragment nowFragment = null;
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (!fragment.isHidden()) {
                nowFragment = fragment;
            }
        }
        // Each fragment type refreshes its own action-bar state. The book stack also leaves select
        // mode when the screen resumes.
        if (nowFragment instanceof FirstScanFragment) {
            ((FirstScanFragment) nowFragment).hideActionBarItems();
        }
        if (nowFragment instanceof HistoryFragment) {
            ((HistoryFragment) nowFragment).refreshActionBar();
        }
        if (nowFragment instanceof MyBookStackFragment) {
            ((MyBookStackFragment) nowFragment).refreshActionBar();
            ((MyBookStackFragment) nowFragment).setSelectMode(false);
        }
        if (nowFragment instanceof PasswordFragment) {
            ((PasswordFragment) nowFragment).hideActionBarItems();
        }
        if (nowFragment instanceof PrivateSpaceFragment) {
            ((PrivateSpaceFragment) nowFragment).updateView();
        }

    }

    /**
     * Returns to the start page: the book stack when books are imported, otherwise the first-scan
     * fragment. Both use the book-stack title.
     */
    final void showHomeFragment() {
        if (mySharepreferenceUtils.isImported(Main.this)) {
            switchFragment(bookStackFragment, getString(R.string.mybookstack));
        } else {
            switchFragment(leadingFragment, getString(R.string.mybookstack));
        }
    }

    /**
     * Only ACTION_DOWN of the back key is handled here; other keys go to super. If the visible
     * fragment shows a selection bar or long-click menu, the key goes to that fragment. Otherwise
     * the side pages return home and return false. Any other fragment falls through to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {

            // Uses the same current-fragment rule as onResume.
            Fragment nowFragment = null;
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if (!fragment.isHidden()) {
                    nowFragment = fragment;
                }
            }
            // While the book stack's select bar shows, back only leaves selection. Otherwise the
            // book stack matches none of the checks below and the key goes to super.
            if (nowFragment instanceof MyBookStackFragment) {
                MyBookStackFragment fragment = (MyBookStackFragment) nowFragment;
                //如果在筛选状态
                if (fragment.selectBar.getVisibility() == View.VISIBLE) {
                    fragment.onBackKey(keyCode, event);
                    return false;
                }
            }
            if (nowFragment instanceof PrivateSpaceFragment) {
                PrivateSpaceFragment fragment = (PrivateSpaceFragment) nowFragment;
                //如果在长按菜单下
                if (fragment.longClickLayout.getVisibility() == View.VISIBLE) {
                    fragment.onBackKey(keyCode, event);
                    return false;
                }
                showHomeFragment();
            } else if (nowFragment instanceof HistoryFragment) {
                HistoryFragment fragment = (HistoryFragment) nowFragment;
                if (fragment.historyLongClickLayout.getVisibility() == View.VISIBLE) {
                    fragment.onBackKey(keyCode, event);
                    return false;
                } else {
                    showHomeFragment();
                }
            } else if (nowFragment instanceof PasswordFragment) {
                showHomeFragment();
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    public void onFragmentSwitched(Fragment fragment) {
    }

    /**
     * Hides every fragment the manager lists, each in its own transaction, then adds the target if
     * it was never added or shows it if it was, with the fragmentin/fragmentout animations. For
     * example, switching from history to the added book stack hides both and then shows the book
     * stack. commitAllowingStateLoss lets this run after state is saved, but such a change can be
     * lost on restore. Finally it closes an open sliding menu and sets the title.
     */
    public void switchFragment(Fragment fragment, String title) {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (!fragment.isAdded()) {
            for (int i = 0; i < fragments.size(); i++) {
                getSupportFragmentManager().beginTransaction().hide(fragments.get(i)).commitAllowingStateLoss();
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.fragmentin, R.anim.fragmentout);
            transaction.add(R.id.main_addfragmentlayout, fragment).commitAllowingStateLoss();
        } else {
            for (int i = 0; i < fragments.size(); i++) {
                getSupportFragmentManager().beginTransaction().hide(fragments.get(i)).commitAllowingStateLoss();
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.fragmentin, R.anim.fragmentout);
            transaction.show(fragment).commitAllowingStateLoss();
        }
        if (slidingMenu.isMenuShowing()) {
            slidingMenu.toggle();
        }
        base_actionbar_text.setText("" + title);
    }

    /**
     * Passes this activity, true, the two rate listeners and null to rate.mobcells.b.a. Both
     * listeners call exitApp when pressed.
     */
    @Override
    public void onBackPressed() {
        rate.mobcells.b.a(this, true, new RateConfirmListener(this), new RateCancelListener(this), null);
    }

    /**
     * 重新加载皮肤
     */
    final void reloadSkin() {
        // Lets NightModeClickListener re-apply the skin through the base class's BaseloadSkin.
        BaseloadSkin();
    }

    /**
     * Attaches a left menu that can be dragged open from anywhere on screen. The behind offset is
     * a third of the screen width; for example, a 1080-pixel-wide screen gives an offset of 360
     * pixels. Each menu item is then bound to its listener.
     */
    private void setupSlidingMenu() {
        slidingMenu = new SlidingMenu(this);
        slidingMenu.setMode(SlidingMenu.LEFT);
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        slidingMenu.setShadowWidthRes(R.dimen.slidingmenuShadow);
        slidingMenu.setShadowDrawable(R.drawable.slidingmenu_shadow);
        slidingMenu.setFadeDegree(0.35f);
        slidingMenu.setBehindOffset((BaseAppliaction.screenWidth) / 3);

        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        //为侧滑菜单设置布局
        slidingMenu.setMenu(R.layout.slidingmenu);
        //侧滑菜单的控件
        //夜间模式图片
        nightModeImage = (ImageView) slidingMenu.findViewById(R.id.slidingmenulayout_nightmodel);
        mainLayout = (LinearLayout) slidingMenu.findViewById(R.id.slidingmenu_mainlayout);

        //我的书库
        mybookstackLayout = (LinearLayout) slidingMenu.findViewById(R.id.slidingmenulayout_mybookstack);

        // Each listener holds this Main. The book-stack item goes through MainAdClickListener and
        // the share item through MainRateClickListener.
        nightModeImage.setOnClickListener(new NightModeClickListener(Main.this));
        slidingMenu.findViewById(R.id.slidingmenulayout_privatespace).setOnClickListener(new PrivateSpaceClickListener(Main.this));
        slidingMenu.findViewById(R.id.slidingmenulayout_notes).setOnClickListener(new NotesClickListener(Main.this));
        mybookstackLayout.setOnClickListener(new MainAdClickListener(Main.this));
        slidingMenu.findViewById(R.id.slidingmenulayout_history).setOnClickListener(new MainHistoryClickListener(Main.this));
        slidingMenu.findViewById(R.id.slidingmenulayout_share).setOnClickListener(new MainRateClickListener(Main.this));
        slidingMenu.findViewById(R.id.slidingmenulayout_grade).setOnClickListener(new RateClickListener(Main.this));
    }
}
