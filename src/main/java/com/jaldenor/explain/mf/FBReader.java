/*
 * Runs the reading screen as an Android activity. It ties a shared FBReaderApp engine to this
 * window, registers the engine's named actions and popups, and opens the book carried by an
 * intent. It also lays its own toolbars, bottom sub-panels and a sliding chapter menu over the
 * page. Control runs from onCreate to initialize to resumeReading. resumeReading registers
 * receivers, runs any pendingAction, and binds the book collection with a task chosen from
 * pendingIntent or the engine's external-book state. onPause drops those receivers and the engine
 * timer and sets paused, so onResume repeats resumeReading. Wake-lock and timer requests are only
 * flagged at first; startReadingSession acts on them later.
 */
package com.jaldenor.explain.mf;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jaldenor.base.Base;
import com.jaldenor.base.BaseAppliaction;
import com.jaldenor.base.BaseUtils;
import com.jaldenor.base.SkinColors;
import com.jaldenor.broadcastreceiver.BatteryReceiver;
import com.jaldenor.common.ProgressToast;
import com.jaldenor.common.SlideAnimations;
import com.pdf.reader.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import jianjar.tool.SystemUtils;
import jianjar.tool.ToastUtils;
import jianjar.tool.WindowUtils;

import org.geometerplus.android.fbreader.DisplayBookPopupAction;
import org.geometerplus.android.fbreader.ExternalFileOpener;
import org.geometerplus.android.fbreader.FBReaderMainActivity;
import org.geometerplus.android.fbreader.HideToastAction;
import org.geometerplus.android.fbreader.NavigationPopup;
import org.geometerplus.android.fbreader.NotificationUtil;
import org.geometerplus.android.fbreader.PopupPanel;
import org.geometerplus.android.fbreader.ProcessHyperlinkAction;
import org.geometerplus.android.fbreader.RunPluginAction;
import org.geometerplus.android.fbreader.SelectionCopyAction;
import org.geometerplus.android.fbreader.SelectionHidePanelAction;
import org.geometerplus.android.fbreader.SelectionPopup;
import org.geometerplus.android.fbreader.SelectionShareAction;
import org.geometerplus.android.fbreader.SelectionShowPanelAction;
import org.geometerplus.android.fbreader.ShowLibraryAction;
import org.geometerplus.android.fbreader.ShowMenuAction;
import org.geometerplus.android.fbreader.ShowNavigationAction;
import org.geometerplus.android.fbreader.ShowPreferencesAction;
import org.geometerplus.android.fbreader.ZLTreeAdapter;
import org.geometerplus.android.fbreader.api.ApiServerImplementation;
import org.geometerplus.android.fbreader.api.FBReaderIntents;
import org.geometerplus.android.fbreader.api.PluginApi;
import org.geometerplus.android.fbreader.formatPlugin.PluginUtil;
import org.geometerplus.android.fbreader.httpd.DataService;
import org.geometerplus.android.fbreader.libraryService.BookCollectionShadow;
import org.geometerplus.android.fbreader.sync.SyncOperations;
import org.geometerplus.android.util.UIMessageUtil;
import org.geometerplus.android.util.UIUtil;
import org.geometerplus.android.util.ViewUtil;
import org.geometerplus.fbreader.Paths;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.book.BookUtil;
import org.geometerplus.fbreader.book.Bookmark;
import org.geometerplus.fbreader.bookmodel.TOCTree;
import org.geometerplus.fbreader.fbreader.DictionaryHighlighting;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.fbreader.fbreader.options.ColorProfile;
import org.geometerplus.fbreader.fbreader.options.ViewOptions;
import org.geometerplus.fbreader.formats.ExternalFormatPlugin;
import org.geometerplus.fbreader.formats.PluginCollection;
import org.geometerplus.zlibrary.core.application.ZLApplication;
import org.geometerplus.zlibrary.core.application.ZLApplicationWindow;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.core.options.Config;
import org.geometerplus.zlibrary.core.options.ZLIntegerRangeOption;
import org.geometerplus.zlibrary.core.resources.ZLResource;
import org.geometerplus.zlibrary.core.tree.ZLTree;
import org.geometerplus.zlibrary.core.util.ZLColor;
import org.geometerplus.zlibrary.core.view.ZLViewWidget;
import org.geometerplus.zlibrary.text.view.ZLTextRegion;
import org.geometerplus.zlibrary.text.view.ZLTextView;
import org.geometerplus.zlibrary.ui.android.view.AndroidFontUtil;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

/**
 * Implements ZLApplicationWindow, so the engine holds this activity as its window once onCreate
 * calls setWindow. Many listeners and runnables receive this instance and work through its
 * package-private fields and methods, so renaming or narrowing those members affects them.
 */
public final class FBReader extends FBReaderMainActivity implements Base, ZLApplicationWindow {
	private LayoutInflater layoutInflater;
	private int backgroundColor;
	/**
	 * Set in onCreate from FBReaderApp.Instance() when that is non-null. A reused engine may
	 * therefore already carry a Model, an ExternalBook, popups and actions from an earlier
	 * activity.
	 */
	public FBReaderApp fbReaderApp;
	public ZLAndroidWidget androidWidget;
	SlidingMenu slidingMenu;
	private BaseAppliaction baseApplication;
	/**
	 * True while the action bar and bottom layout are hidden. showToolbars and hideToolbars flip
	 * it only on a real change, so repeated calls do not re-run the slide animations.
	 */
	public boolean barsHidden = true;
	public TextView pageNumberView;
	public TextView progressPercentView;
	LinearLayout actionBarLayout;
	LinearLayout chaptersTopLayout;
	LinearLayout chaptersCenterLayout;
	private ImageView actionBarLeftIcon;
	TextView actionBarText;
	ProgressToast progressToast;
	ImageView orientationIcon;
	/**
	 * Index into backgroundColorIds, so it must be 0..3. It is static, so the last chosen value
	 * outlives this instance, and it is also persisted through setBookBackground.
	 */
	public static int backgroundIndex = 0;
	/**
	 * Filled by initTheme with four colour ids. applyBackground indexes it directly, so it must
	 * not run before initTheme or with an index outside 0..3.
	 */
	private int[] backgroundColorIds;
	/**
	 * Percent handed to the engine by getBatteryLevel. It is written only through setBatteryLevel
	 * and stays 0 until the first update arrives.
	 */
	private int batteryLevel;
	private ViewOptions viewOptions;
	private ColorProfile colorProfile;
	/**
	 * Drives the top-bar battery icon. It is registered once per instance in initialize and
	 * unregistered only in onDestroy, unlike batteryChangedReceiver, which follows pause and
	 * resume.
	 */
	private BatteryReceiver batteryReceiver;
	private TextView nextPageButton;
	private TextView prevPageButton;
	private TextView topInfoName;
	TextView catalogBookName;
	private LinearLayout topInfoLayout;
	private LinearLayout bottomInfoLayout;
	ImageView brightnessIcon;
	private LinearLayout catalogLayout;
	private LinearLayout baseBottomLayout;
	private LinearLayout bottomAddLayout;
	private SeekBar progressSeekBar;
	private LinearLayout brightnessLayout;
	private ImageView topInfoBatteryIcon;
	ImageView themeIcon;
	SystemUtils systemUtils;
	private LinearLayout themeLayout;
	private LinearLayout overwayLayout;
	ImageView overwayIcon;
	View eyeshieldView;
	private FrameLayout rootView;
	private LinearLayout bottomLayout;
	TextView brightnessText;
	TextView themeText;
	TextView overwayText;
	private LinearLayout noChaptersLayout;
	private ChapterAdapter adapter;

	final DataService.Connection dataConnection = new DataService.Connection();
	final HashMap<MenuItem, String> menuItemActions = new HashMap<MenuItem, String>();
	private final MenuItem.OnMenuItemClickListener menuItemClickListener = new MenuItemActionListener(this);

	/**
	 * FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing FBReader in the task
	 * instead of stacking another reader on top. The action string is the one onNewIntent treats
	 * like ACTION_VIEW.
	 */
	public static Intent createIntent(Context context) {
		return new Intent(context, FBReader.class)
				.setAction("android.fbreader.action.VIEW")
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	}

	public static void start(Activity activity, Book book,Bookmark bookmark) {
		// The book and bookmark travel as extras; openBook reads both back with FBReaderIntents.
		// overridePendingTransition has to follow startActivity to replace the default transition.
		Intent intent = createIntent(activity);
		FBReaderIntents.putBookExtra(intent, book);
		FBReaderIntents.putBookmarkExtra(intent, bookmark);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.fragmentin, R.anim.fragmentout);
	}

	/**
	 * 初始化
	 */
	private void initialize() {
		// Runs once, at the end of onCreate, after setContentView. findViews must fill the view
		// fields before listeners are attached. setupSlidingMenu must create chaptersTopLayout
		// before applyStatusBarInset offsets it. initTheme needs rootView and both info layouts
		// from findViews.
		systemUtils = new SystemUtils(FBReader.this);
		layoutInflater = LayoutInflater.from(this);
		progressToast = new ProgressToast(this);
		findViews();
		setClickListeners();
		resumeReading();// 回复保存的书本，进入书本定位到上次阅读地方
		setupSlidingMenu();//设置侧滑菜单
		applyStatusBarInset();//设置图标边距
		// One stored flag picks both the locked orientation and the icon shown for it, so the two
		// stay consistent.
		if (mySharepreferenceUtils.isVerticalOrCross(this)) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			orientationIcon.setImageResource(R.drawable.vericalscreen);
		} else {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			orientationIcon.setImageResource(R.drawable.crossscreen);
		}
		// The eye-shield overlay follows the stored flag; showBrightnessPanel re-syncs it the same
		// way when its panel opens.
		if (mySharepreferenceUtils.isEyeShieldMode(FBReader.this)) {
			eyeshieldView.setVisibility(View.VISIBLE);
		}else{
			eyeshieldView.setVisibility(View.GONE);
		}
		initTheme();
		registerBatteryReceiver();
	}

	/**注册电池广播*/
	private void registerBatteryReceiver(){
		// ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the last value at
		// once and the icon is set without waiting for the next change.
		IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		batteryReceiver = new BatteryReceiver(topInfoBatteryIcon);
		FBReader.this.registerReceiver(batteryReceiver, intentFilter);
	}

	/**设置主题*/
	private void initTheme(){
		// Positions 0..3 line up with the four swatches and the cases 0..3 in showThemePanel. A
		// stored index outside that range would fail in applyBackground.
		backgroundColorIds = new int[] { R.color.showbook_bg1, R.color.showbook_bg2,
				R.color.showbook_bg3, R.color.showbook_bg4 };
		viewOptions = new ViewOptions();
		colorProfile = viewOptions.getColorProfile();
		colorProfile.WallpaperOption.setValue("");
		// The stored index is copied into the static field before it is applied, so
		// backgroundIndex matches what applyBackground is about to persist.
		backgroundIndex = mySharepreferenceUtils.getBookBackground(FBReader.this);
		applyBackground(backgroundIndex);
		refreshView();
	}

	/**给阅读界面设置主题*/
	void applyBackground(int index) {
		// Resolves the colour once and sends it to several places: the root frame, the engine's
		// BackgroundOption that page drawing reads, and the top and bottom info strips so they
		// match the page. refreshView clears the text caches and repaints so the new option shows
		// at once. The index is saved, but backgroundIndex itself is not updated here.
		backgroundColor = getResources().getColor(backgroundColorIds[index]);
		rootView.setBackgroundColor(backgroundColor);
		colorProfile.BackgroundOption.setValue(new ZLColor(backgroundColor));
		refreshView();
		mySharepreferenceUtils.setBookBackground(FBReader.this, index);
		topInfoLayout.setBackgroundColor(backgroundColor);
		bottomInfoLayout.setBackgroundColor(backgroundColor);
	}

	/**初始化控件*/
	private void findViews() {
		// Depends on setContentView(R.layout.mf_main) having run, which onCreate does first.
		// findViewById returns null for any id absent from that layout. Several other views
		// (action bar title, page number, progress bar) are looked up in onCreate instead.
		topInfoLayout = (LinearLayout) findViewById(R.id.showbook_topinfo_linearlayout);
		bottomInfoLayout = (LinearLayout) findViewById(R.id.showbook_bottominfo_linearlayout);
		overwayIcon = (ImageView) findViewById(R.id.overway_icon);
		brightnessIcon = (ImageView) findViewById(R.id.brightness_icon);
		themeIcon = (ImageView) findViewById(R.id.theme_icon);
		eyeshieldView = findViewById(R.id.eyeshieldView);
		topInfoBatteryIcon = (ImageView) findViewById(R.id.showbook_topinfo_battery);
		orientationIcon = (ImageView) findViewById(R.id.base_actionbar_screen);
		prevPageButton = (TextView) findViewById(R.id.showbook_prev);
		nextPageButton = (TextView) findViewById(R.id.showbook_next);
		actionBarLeftIcon = (ImageView) findViewById(R.id.base_actionbar_left);
		overwayLayout = (LinearLayout) findViewById(R.id.pdfmain_overway);
		themeLayout = (LinearLayout) findViewById(R.id.showbook_theme);
		brightnessLayout = (LinearLayout) findViewById(R.id.pdfmain_brightness);
		bottomLayout = (LinearLayout) findViewById(R.id.showbook_bottomlayout);
		actionBarLayout = (LinearLayout) findViewById(R.id.base_actionbar_bg);
		catalogLayout = (LinearLayout) findViewById(R.id.pdfmain_catalog);
		rootView = (FrameLayout) findViewById(R.id.root_view);
		androidWidget = (ZLAndroidWidget) findViewById(R.id.main_view);
		baseBottomLayout = (LinearLayout) findViewById(R.id.showbook_basebottomlayout);
		bottomAddLayout = (LinearLayout) findViewById(R.id.showbook_bottom_addlayout);
		brightnessText = (TextView) findViewById(R.id.brihtness_text);
		themeText = (TextView) findViewById(R.id.theme_text);
		overwayText = (TextView) findViewById(R.id.overway_text);
	}

	/**给控件设置点击事件*/
	private void setClickListeners(){
		// Each listener receives this activity and acts through its fields. The two
		// EmptyClickListener registrations make the bars clickable, so a tap on a bar is taken by
		// the bar rather than reaching the page beneath.
		prevPageButton.setOnClickListener(new RetreatButtonListener(FBReader.this));
		nextPageButton.setOnClickListener(new AdvanceButtonListener(FBReader.this));
		orientationIcon.setOnClickListener(new OrientationToggleListener(FBReader.this));
		actionBarLeftIcon.setOnClickListener(new CloseReaderListener(FBReader.this));
		overwayLayout.setOnClickListener(new OverwayAdClickListener(FBReader.this));
		themeLayout.setOnClickListener(new ThemeAdClickListener(FBReader.this));
		brightnessLayout.setOnClickListener(new BrightnessAdClickListener(FBReader.this));
		catalogLayout.setOnClickListener(new TocAdClickListener(FBReader.this));
		actionBarLayout.setOnClickListener(new EmptyClickListener(FBReader.this));
		bottomLayout.setOnClickListener(new EmptyClickListener(FBReader.this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Config config = Config.Instance();
		config.runOnConnect(new RequestConfigGroupsTask(FBReader.this,config));
		// requestWindowFeature must come before setContentView; Android rejects window features
		// requested after content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//设置隐藏标题
		setContentView(R.layout.mf_main);//加载主布局
		baseApplication = (BaseAppliaction) getApplication();
		setDefaultKeyMode(DEFAULT_KEYS_SEARCH_LOCAL);
		actionBarText = (TextView) findViewById(R.id.base_actionbar_text);
		pageNumberView = (TextView) findViewById(R.id.showbook_pagenumber);
		progressPercentView = (TextView) findViewById(R.id.showbook_progress_percent);
		topInfoName = (TextView) findViewById(R.id.showbook_topinfo_name);
		progressSeekBar = (SeekBar) findViewById(R.id.showbook_progress);
		// Reuses the process-wide engine when there is one. Otherwise it builds one with a
		// BookCollectionShadow, which is what the casts to BookCollectionShadow here and in
		// getBookCollection rely on.
		fbReaderApp = (FBReaderApp) FBReaderApp.Instance();
		if (fbReaderApp == null) {
			fbReaderApp = new FBReaderApp(Paths.systemInfo(this),new BookCollectionShadow());
		}
		final BookCollectionShadow collection = (BookCollectionShadow) fbReaderApp.Collection;
		collection.bindToService(this, null);
		// Cleared so the first openBook call goes ahead, since without force openBook returns
		// early whenever a book is already set.
		currentBook = null;

		// The window must be set before initWindow. From here on the engine can call back into
		// refresh, setWindowTitle, showErrorMessage and createExecutor on this activity.
		fbReaderApp.setWindow(this);
		fbReaderApp.initWindow();
		fbReaderApp.setExternalFileOpener(new ExternalFileOpener(FBReader.this));

		// Starts full screen. showToolbars and hideToolbars later switch forced-non-fullscreen on
		// and off through baseMethods.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		// Each popup is built against the engine and found again by id. The null checks stop a
		// reused engine from getting a second copy, and the casts in onStart and
		// showSelectionPanel need both to exist.
		if (fbReaderApp.getPopupById("NavigationPopup") == null) {
			new NavigationPopup(fbReaderApp);// 创建一个新的NavigationPopup
		}
		if (fbReaderApp.getPopupById("SelectionPopup") == null) {
			new SelectionPopup(fbReaderApp);
		}

		// Binds the engine's named action ids to handlers that hold this activity. onNewIntent's
		// fbreader-action branch dispatches through such ids by name.
		fbReaderApp.addAction("library", new ShowLibraryAction(FBReader.this,fbReaderApp));
		fbReaderApp.addAction("preferences", new ShowPreferencesAction(FBReader.this,fbReaderApp));
		fbReaderApp.addAction("menu", new ShowMenuAction(FBReader.this,fbReaderApp));
		fbReaderApp.addAction("navigate", new ShowNavigationAction(FBReader.this,fbReaderApp));
		fbReaderApp.addAction("selectionShowPanel", new SelectionShowPanelAction(FBReader.this,fbReaderApp));
		fbReaderApp.addAction("selectionHidePanel", new SelectionHidePanelAction(FBReader.this,fbReaderApp));
		fbReaderApp.addAction("selectionCopyToClipboard", new SelectionCopyAction(FBReader.this,fbReaderApp));
		fbReaderApp.addAction("selectionShare", new SelectionShareAction(FBReader.this, fbReaderApp));
		fbReaderApp.addAction("displayBookPopup", new DisplayBookPopupAction(FBReader.this, fbReaderApp));
		fbReaderApp.addAction("processHyperlink", new ProcessHyperlinkAction(FBReader.this, fbReaderApp));
		fbReaderApp.addAction("hideToast", new HideToastAction(FBReader.this, fbReaderApp));
		final Intent intent = getIntent();
		final String action = intent.getAction();

		// Kept so resumeReading, which initialize calls below, opens the intent's book once the
		// collection service is bound.
		pendingIntent = intent;
		// A plugin-crash intent that did not come from the recents list discards the external
		// plugin book and the pending intent. It then reopens through OpenBookTask instead of the
		// intent.
		if ((intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0
				&& "android.fbreader.action.PLUGIN_CRASH".equals(action)) {
			fbReaderApp.ExternalBook = null;
			pendingIntent = null;
			getBookCollection().bindToService(this, new OpenBookTask(this));
		}

		// Called last so the engine, popups, actions and pendingIntent above are all in place
		// before resumeReading binds the collection.
		initialize();
	}

	/**设置侧滑菜单*/
	private void setupSlidingMenu(){
		// The behind offset is a fifth of the screen width. On a 1080-pixel-wide screen, for
		// example, 216 pixels of the page stay visible while the menu is open.
		slidingMenu = new SlidingMenu(this);
		slidingMenu.setMode(SlidingMenu.LEFT);// 从左侧进行侧滑
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		slidingMenu.setFadeDegree(0.35f);
		slidingMenu.setShadowWidthRes(R.dimen.slidingmenuShadow);
		slidingMenu.setShadowDrawable(R.drawable.slidingmenu_shadow);
		slidingMenu.setBehindOffset((baseApplication.screenWidth / 5));
		// attachToActivity wraps the content view that setContentView already installed, so it
		// must run after onCreate's setContentView.
		slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		slidingMenu.setMenu(R.layout.chapters);
		catalogBookName = (TextView) slidingMenu
				.findViewById(R.id.catalog_bookname);
		chaptersTopLayout = (LinearLayout) slidingMenu
				.findViewById(R.id.chapters_toplayout);
		chaptersCenterLayout = (LinearLayout) slidingMenu
				.findViewById(R.id.chapters_centlylayout);
		// Swipe-to-open is turned off, so the chapter menu opens only when code asks for it.
		slidingMenu.setSlidingEnabled(false);
		slidingMenu.setOnClosedListener(new ChaptersMenuClosedListener(this));

		// The list and the empty notice live inside the menu layout, so they are looked up on
		// slidingMenu rather than on the activity.
		chaptersListView = (ListView) slidingMenu.findViewById(R.id.chapters_listview);
		noChaptersLayout = (LinearLayout) slidingMenu.findViewById(R.id.nochapters_layout);
	}

	private ListView chaptersListView;

	final void updateChapters() {
		// Rebuilds the adapter from the loaded model's TOC on every call, so fbReaderApp.Model
		// must be non-null. It marks the chapter the reader is in and records that chapter in
		// currentTocElement. A tree whose size is 1 or less is treated as having no chapters, and
		// the empty notice is shown.
		final TOCTree tocTree = fbReaderApp.Model.TOCTree;

		adapter = new ChapterAdapter(chaptersListView, tocTree);
		final TOCTree currentTOCElement = fbReaderApp.getCurrentTOCElement();
		adapter.selectItem(currentTOCElement);
		currentTocElement = currentTOCElement;
		if (tocTree.getSize() > 1){
			noChaptersLayout.setVisibility(View.GONE);
		}else{
			noChaptersLayout.setVisibility(View.VISIBLE);
		}
	}

	private Book findBookByFile(ZLFile file) {
		// Returns null for a null file. Otherwise it tries the file's own path first, then, for an
		// archive, each direct child in order, returning the first match. For example, in an
		// archive of two entries where only the second is in the collection, the second entry's
		// book is returned.
		if (file == null) {
			return null;
		}
		Book book = fbReaderApp.Collection.getBookByFile(file.getPath());
		if (book != null) {
			return book;
		}
		if (file.isArchive()) {
			for (ZLFile entry : file.children()) {
				book = fbReaderApp.Collection.getBookByFile(entry.getPath());
				if (book != null) {
					return book;
				}
			}
		}
		return null;
	}

	synchronized void openBook(Intent intent,final Runnable action,boolean force) {
		// The method is synchronized, so concurrent callers cannot both pass this check. Without
		// force, a book that is already open wins and the intent is ignored.
		if (!force && currentBook != null) {
			return;
		}
		currentBook = FBReaderIntents.getBookExtra(intent,fbReaderApp.Collection);

		// A missing book extra shows a long toast and finishes the activity. Otherwise the title
		// goes to both the action bar and the top info strip, each checked for null because the
		// views may not be looked up yet.
		if (currentBook == null) {
			ToastUtils.show(FBReader.this,getString(R.string.cannot_open_document),Toast.LENGTH_LONG);
			finish();
			return;
		}else{
			if(actionBarText != null){
				actionBarText.setText(currentBook.getTitle());
			}
			if(topInfoName != null){
				topInfoName.setText(currentBook.getTitle());
			}
		}
		final Bookmark bookmark = FBReaderIntents.getBookmarkExtra(intent);
		if (currentBook == null) {
			final Uri data = intent.getData();
			if (data != null) {
				currentBook = findBookByFile(ZLFile.createFileByPath(data.getPath()));
			}
		}
		// A book whose file no longer exists shows fileNotFound, with the physical path when there
		// is one, and currentBook is cleared. The bookmark and action still reach
		// BookOpenRunnable, which runs through Config.runOnConnect.
		if (currentBook != null) {
			final ZLFile bookFile = BookUtil.fileByBook(currentBook);
			if (!bookFile.exists()) {
				UIMessageUtil.showErrorMessage(this, "fileNotFound",bookFile.getPhysicalFile() != null ? bookFile.getPhysicalFile().getPath() : bookFile.getPath());
				currentBook = null;
			} else {
				NotificationUtil.drop(this, currentBook);
			}
		}
		Config.Instance().runOnConnect(new BookOpenRunnable(this,bookmark,action));
	}

	final Runnable createRefreshTask() {
		return new ReaderRefreshTask(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Dispatch order: a relaunch from recents goes to the superclass untouched. A VIEW with
		// the fbreader-action scheme runs that engine action, with the fragment as its argument.
		// Any other VIEW becomes pendingIntent. Android pauses the activity before delivering
		// onNewIntent, so onResume follows with paused set, and resumeReading opens it.
		final String action = intent.getAction();
		final Uri data = intent.getData();
		if ((intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
			super.onNewIntent(intent);
		} else if (Intent.ACTION_VIEW.equals(action) && data != null
				&& "fbreader-action".equals(data.getScheme())) {
			fbReaderApp.runAction(data.getEncodedSchemeSpecificPart(),data.getFragment());
		} else if (Intent.ACTION_VIEW.equals(action)|| "android.fbreader.action.VIEW".equals(action)) {
			pendingIntent = intent;
			// While an external plugin book is shown with no model loaded, a request for a
			// different book sends that plugin a KILL intent first.
			if (fbReaderApp.Model == null && fbReaderApp.ExternalBook != null) {
				final Book book = FBReaderIntents.getBookExtra(intent,getBookCollection());
				if (!getBookCollection().sameBook(book,fbReaderApp.ExternalBook)) {
					// Failures while building or sending the kill intent are printed and skipped,
					// including a plugin that does not cast to ExternalFormatPlugin.
					try {
						startActivity(PluginUtil.createIntent((ExternalFormatPlugin) BookUtil.getPlugin(PluginCollection.Instance(Paths.systemInfo(this)),fbReaderApp.ExternalBook), "android.fbreader.action.plugin.KILL"));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} else if ("android.fbreader.action.PLUGIN".equals(action)) {
			new RunPluginAction(this, fbReaderApp, data).run();
		} else if (Intent.ACTION_SEARCH.equals(action)) {
			// The search text comes from the standard query extra; the search itself runs in
			// SearchRunnable through UIUtil.wait under the search key.
			final String pattern = intent.getStringExtra("query");
			UIUtil.wait("search",new SearchRunnable(this,pattern),this);
		} else if ("android.fbreader.action.PLUGIN_CRASH".equals(intent.getAction())) {
			// As in onCreate, the external book and pending intent are discarded; the crashed book
			// is handed on to PluginCrashRunnable once the collection is bound.
			final Book book = FBReaderIntents.getBookExtra(intent,fbReaderApp.Collection);
			fbReaderApp.ExternalBook = null;
			pendingIntent = null;
			getBookCollection().bindToService(this,new PluginCrashRunnable(this,book));
		} else {
			super.onNewIntent(intent);
		}
	}

	@Override
	protected void onStart() {
		// Runs on every start. registerPlugins first removes the actions from the last
		// registration, so repeated starts do not pile up entries. The popup casts need onCreate
		// to have created both popups.
		super.onStart();
		getBookCollection().bindToService(this, new StartBindRunnable(this));
		registerPlugins();
		((NavigationPopup) fbReaderApp.getPopupById("NavigationPopup")).setPanelInfo(FBReader.this, rootView);
		((PopupPanel) fbReaderApp.getPopupById("SelectionPopup")).setPanelInfo(FBReader.this, rootView);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Requests the wake lock only while focused and while the battery is above the turn-off
		// threshold. With a threshold of 50, a level of 72 requests it and a level of 40 releases
		// any lock held. The lock itself is taken later, in startReadingSession.
		updateWakeLock(hasFocus && getZLibrary().BatteryLevelToTurnScreenOffOption.getValue() < fbReaderApp.getBatteryLevel());
	}

	//actionInfos存放支持fbreader的插件
	final List<PluginApi.ActionInfo> actionInfos = new LinkedList<PluginApi.ActionInfo>();
	/**
	 * Receives the result of the ordered register broadcast sent by registerPlugins.
	 */
	private final BroadcastReceiver pluginRegisterReceiver = new PluginActionReceiver(FBReader.this);// 接收插件广播

	private void registerPlugins() {
		// Entry i corresponds to the engine action id "___" + i. The ids are removed before the
		// list is cleared because they are derived from positions, and clearing first would lose
		// the count. All access goes through the list's own monitor.
		synchronized (actionInfos) {
			for (int i = 0; i < actionInfos.size(); ++i) {
				fbReaderApp.removeAction("___" + i);
			}
			actionInfos.clear();
		}
		// Ordered broadcast to plugins. pluginRegisterReceiver is the result receiver, which
		// Android runs after every other receiver of the broadcast, starting from result code
		// RESULT_OK.
		sendOrderedBroadcast(new Intent("android.fbreader.action.plugin.REGISTER"), null,pluginRegisterReceiver, null, RESULT_OK, null, null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Skin colours and screen brightness are read again on every resume rather than once, so
		// changes made while the activity was away take effect here.
		final SkinColors skinColors = new SkinColors(this);
		actionBarLayout.setBackgroundColor(skinColors.getActionBarColor());
		chaptersTopLayout.setBackgroundColor(skinColors.getActionBarColor());
		chaptersCenterLayout.setBackgroundColor(skinColors.getBackgroundColor());
		actionBarText.setTextColor(skinColors.getTextColor());
		baseMethods.applyBrightness(FBReader.this);//设置屏幕亮度
		// onPause dropped the receivers and the timer; the first resume follows onCreate's own call.
		if (paused) {
			resumeReading();
		}
	}

	@Override
	protected void onPause() {
		// The selection popup is cleared and a quick sync is sent first. Then paused is set, so
		// the next onResume re-runs resumeReading. After that the receivers and the engine timer
		// stop, and the engine is told its window is closing before the superclass pause.
		new BaseUtils().clearSelectionPopup(this.fbReaderApp);
		SyncOperations.quickSync(this, fbReaderApp.SyncOptions);
		paused = true;
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered. These two are registered only in resumeReading, which onCreate and every
		// later onResume run.
		try {
			unregisterReceiver(syncUpdatedReceiver);
		} catch (IllegalArgumentException e) {
			// ignore
		}
		try {
			unregisterReceiver(batteryChangedReceiver);
		} catch (IllegalArgumentException e) {
			// ignore
		}
		fbReaderApp.stopTimer();
		// When the disable option is on, the button lights are set back to the system default,
		// BRIGHTNESS_OVERRIDE_NONE, on leaving.
		if (getZLibrary().DisableButtonLightsOption.getValue()) {
			applyButtonLights(true);
		}
		fbReaderApp.onWindowClosing();
		super.onPause();
	}

	/**
	 * Paired with resumeReading and onPause. It is separate from batteryReceiver, which lasts for
	 * the whole life of the activity.
	 */
	private BroadcastReceiver batteryChangedReceiver = new BatteryLevelReceiver(this);

	/**
	 * Set by resumeReading and cleared by startReadingSession, so the engine timer starts once per
	 * resume, at the first session start after it rather than at once.
	 */
	private boolean timerPending;

	private void resumeReading() {// 回复保存的书本，进入书本定位到上次阅读地方
		// Runs from initialize and again from onResume after each pause.
		timerPending = true;
		Config.Instance().runOnConnect(new ResumeConfigRunnable(this));
		registerReceiver(batteryChangedReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		paused = false;
		lastResumeTime = System.currentTimeMillis();
		// pendingAction is cleared before it runs, so an action that stores a new pendingAction
		// keeps it instead of having it overwritten with null.
		if (pendingAction != null) {
			final Runnable action = pendingAction;
			pendingAction = null;
			action.run();
		}
		registerReceiver(syncUpdatedReceiver, new IntentFilter("android.fbreader.event.sync.UPDATED"));
		// Only one book source is used per call, in this priority: a pending intent (consumed
		// here), then the external plugin book when no model is loaded, then OpenBookTask.
		if (pendingIntent != null) {
			final Intent intent = pendingIntent;
			pendingIntent = null;
			getBookCollection().bindToService(this, new OpenIntentRunnable(this,intent));
		} else if (fbReaderApp.Model == null && fbReaderApp.ExternalBook != null) {
			getBookCollection().bindToService(this, new ExternalBookRunnable(this));
		} else {
			getBookCollection().bindToService(this, new OpenBookTask(this));
		}
		PopupPanel.restoreVisibilities(fbReaderApp);
		ApiServerImplementation.sendEvent(this, "startReading");
	}

	@Override
	protected void onStop() {
		// Pairs with the startReading event sent by resumeReading. Popup windows are removed so
		// none stay attached while the activity is stopped.
		ApiServerImplementation.sendEvent(this, "stopReading");
		PopupPanel.removeAllWindows(fbReaderApp, this);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Swaps in a separate layout, which detaches the reading views from the window before
		// teardown. The inflater is then set to null, so the show*Panel methods must not run after
		// this. batteryReceiver is unregistered here because initialize registers it only once.
		setContentView(layoutInflater.inflate(R.layout.fuckcccccc, null));
		layoutInflater = null;
		getBookCollection().unbind();
		FBReader.this.unregisterReceiver(batteryReceiver);
		super.onDestroy();
	}

	@Override
	public void onLowMemory() {
		// Lets the engine release window-related state under memory pressure, the same call
		// onPause makes.
		fbReaderApp.onWindowClosing();
		super.onLowMemory();
	}

	public void showSelectionPanel() {
		// After showing the popup, moves it to span the selection's vertical extent, taken from
		// the text view's selection start and end Y.
		final ZLTextView view = fbReaderApp.getTextView();
		fbReaderApp.showPopup("SelectionPopup");
		((SelectionPopup) fbReaderApp.getPopupById("SelectionPopup")).move(view.getSelectionStartY(), view.getSelectionEndY());
	}

	public void hideSelectionPanel() {
		// Hides only when the active popup is the selection popup, so a navigation popup that is
		// open is left alone.
		final ZLApplication.PopupPanel popup = fbReaderApp.getActivePopup();
		if (popup != null && popup.getId() == "SelectionPopup") {
			fbReaderApp.hideActivePopup();
		}
	}

	/**
	 * Request code tested in onActivityResult.
	 */
	private static final int REQUEST_PREFERENCES = 1;

	void clearCachesForBook(Book book) {
		// The font cache is dropped before the engine reloads the book, so the reload measures
		// text with fresh fonts.
		AndroidFontUtil.clearFontCache();
		fbReaderApp.onBookUpdated(book);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
									Intent data) {
		// For the preferences request, any result code other than 1 (Activity.RESULT_FIRST_USER)
		// that comes with data holding a known book rebinds the collection and hands that book to
		// ActivityResultBookRunnable. Other request codes go to the superclass.
		switch (requestCode) {
			case REQUEST_PREFERENCES:
				if (resultCode != 1 && data != null) {
					Book bookToOpen = FBReaderIntents.getBookExtra(data,fbReaderApp.Collection);
					if (bookToOpen != null) {
						getBookCollection().bindToService(this,new ActivityResultBookRunnable(this, bookToOpen));
					}
				}
				break;
			default:
				super.onActivityResult(requestCode, resultCode, data);
		}
	}

	public void reopenBook(final Book book) {
		final BookCollectionShadow collection = getBookCollection();
		// The reopen waits for the collection service; ReopenBookRunnable gets both the collection
		// and the book.
		collection.bindToService(this, new ReopenBookRunnable(this,collection,book));
	}

	/**
	 * Volatile: openBook writes it under its lock, while other readers do not take that lock.
	 */
	volatile Book currentBook;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back asks the engine to close the window, then the event still goes to the superclass.
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
			fbReaderApp.closeWindow();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		return super.onMenuItemSelected(featureId, item);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The reading widget gets the key first; only keys it does not consume reach the activity.
		return
				(androidWidget != null && androidWidget.onKeyUp(keyCode, event)) ?
				true : super.onKeyUp(keyCode, event);
	}

	/**
	 * Set by updateWakeLock and acted on in startReadingSession.
	 */
	private boolean wakeLockPending = false;

	void applyButtonLights(boolean on) {
		// WindowManager.LayoutParams.buttonBrightness exists only from API 8 (FROYO), so older
		// devices skip the call.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			setScreenButtonBrightness(on);
		}
	}

	@TargetApi(Build.VERSION_CODES.FROYO)
	private void setScreenButtonBrightness(boolean on) {
		final WindowManager.LayoutParams attrs = getWindow().getAttributes();
		// On maps to BRIGHTNESS_OVERRIDE_NONE, the system default, and off maps to
		// BRIGHTNESS_OVERRIDE_OFF. setAttributes is needed because editing the returned attributes
		// does not apply them by itself.
		attrs.buttonBrightness = on ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE : WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_OFF;
		getWindow().setAttributes(attrs);
	}

	public final void startReadingSession() {
		// Double-checked flag. The outer read skips the lock in the usual case, and the second
		// read inside the lock lets only one caller create and acquire the lock.
		// SCREEN_BRIGHT_WAKE_LOCK keeps the screen on at full brightness.
		if (wakeLockPending) {
			synchronized (this) {
				if (wakeLockPending) {
					wakeLockPending = false;
					final PowerManager powerManager = (PowerManager) this.getSystemService(POWER_SERVICE);
					wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "FBReader");
					wakeLock.acquire();
				}
			}
		}
		// Starts the engine timer once after each resumeReading.
		if (timerPending) {
			fbReaderApp.startTimer();
			timerPending = false;
		}
	}

	private PowerManager.WakeLock wakeLock;
	private final void updateWakeLock(boolean on) {
		// Turning on only flags a request when no lock is held. Turning off releases under the
		// same monitor startReadingSession uses, and checks again inside so two callers cannot
		// both release.
		if (on) {
			if (wakeLock == null) {
				wakeLockPending = true;
			}
		} else {
			if (wakeLock != null) {
				synchronized (FBReader.this) {
					if (wakeLock != null) {
						wakeLock.release();
						wakeLock = null;
					}
				}
			}
		}
	}

	private volatile long lastResumeTime;
	/**
	 * False from the first resumeReading until onPause. onResume reads it to tell a real resume
	 * from the one that comes straight after onCreate.
	 */
	public volatile boolean paused = false;

	/**
	 * Run once, by the next resumeReading, and then cleared.
	 */
	public volatile Runnable pendingAction = null;
	/**
	 * Consumed by resumeReading. The plugin-crash paths clear it so that a stale book intent is
	 * not reopened.
	 */
	private Intent pendingIntent = null;

	final BookCollectionShadow getBookCollection() {
		// The cast holds for an engine that onCreate created, which is given a
		// BookCollectionShadow.
		return (BookCollectionShadow) fbReaderApp.Collection;
	}

	private BroadcastReceiver syncUpdatedReceiver = new SyncInfoReceiver(this);

	@Override
	public void showErrorMessage(String key) {
		UIMessageUtil.showErrorMessage(this, key);
	}

	@Override
	public void showErrorMessage(String key, String parameter) {
		UIMessageUtil.showErrorMessage(this, key, parameter);
	}

	@Override
	public ZLApplication.SynchronousExecutor createExecutor(String key) {
		return UIUtil.createExecutor(this, key);
	}

	@Override
	public int getBatteryLevel() {
		return batteryLevel;
	}

	void setBatteryLevel(int percent) {
		batteryLevel = percent;
	}

	// methods from ZLApplicationWindow interface
	@Override
	public void close() {
		finish();
	}

	@Override
	public ZLViewWidget getViewWidget() {
		return androidWidget;
	}

	@Override
	public void refresh() {
		// runOnUiThread runs the task at once on the UI thread and queues it from any other
		// thread.
		runOnUiThread(new RefreshRunnable(this));
	}

	@Override
	public void setWindowTitle(final String title) {
		runOnUiThread(new WindowTitleRunnable(this, title));
	}

	public void highlightRegion(ZLTextRegion.Soul soul) {
		// Repaints right after outlining so the outline shows without waiting for the next draw.
		fbReaderApp.getTextView().outlineRegion(soul);
		fbReaderApp.getViewWidget().repaint();
	}

	@Override
	public void hideDictionarySelection() {
		// Clears both the outline and every dictionary highlighting, then resets and repaints the
		// widget so neither remains on screen.
		fbReaderApp.getTextView().hideOutline();
		fbReaderApp.getTextView().removeHighlightings(DictionaryHighlighting.class);
		fbReaderApp.getViewWidget().reset();
		fbReaderApp.getViewWidget().repaint();
	}

	private void updateProgressBar() {
		// The seek bar is zero-based and page positions start at 1. Page 5 of 120, for example,
		// becomes max 119 and progress 4. Values are written only when they differ, but a new
		// listener is attached on every call.
		final ZLTextView.PagePosition pagePosition = fbReaderApp.getTextView().pagePosition();
		if (progressSeekBar.getMax() != pagePosition.Total - 1 || progressSeekBar.getProgress() != pagePosition.Current - 1) {
			progressSeekBar.setMax(pagePosition.Total - 1);
			progressSeekBar.setProgress(pagePosition.Current - 1);
		}
		progressSeekBar.setOnSeekBarChangeListener(new PageSeekListener(FBReader.this));
	}

	/**重新设置底部图标颜色*/
	final void updateIconColors(){
		// Puts all three bottom-bar entries back to their normal icon and text colour, clearing
		// any pressed look.
		brightnessIcon.setImageResource(R.mipmap.brightness_normal);
		themeIcon.setImageResource(R.mipmap.theme_normal);
		overwayIcon.setImageResource(R.mipmap.overway_normal);
		brightnessText.setTextColor(getResources().getColor(R.color.main_tint_text));
		themeText.setTextColor(getResources().getColor(R.color.main_tint_text));
		overwayText.setTextColor(getResources().getColor(R.color.main_tint_text));
	}

	/**展示工具条*/
	public synchronized void showToolbars() {
		// Icons and progress are refreshed on every call, even when the bars are already shown;
		// the slide animations run only on the change from hidden to shown.
		baseMethods.setForceNotFullScreen(FBReader.this, true);
		updateIconColors();
		updateProgressBar();
		if (barsHidden) {
			barsHidden = false;
			baseBottomLayout.setVisibility(View.VISIBLE);
			SlideAnimations slideAnimations = new SlideAnimations();
			slideAnimations.showFromTop(actionBarLayout);
			slideAnimations.showFromBottom(bottomLayout);
		}
	}

	/**隐藏工具条*/
	public synchronized void hideToolbars() {
		// Empties the sub-panel container. showToolbars makes baseBottomLayout visible again, so
		// the bars reopen on their main row.
		bottomAddLayout.removeAllViews();
		baseMethods.setForceNotFullScreen(FBReader.this, false);
		if (!barsHidden) {
			barsHidden = true;
			SlideAnimations slideAnimations = new SlideAnimations();
			slideAnimations.hideToTop(actionBarLayout);
			slideAnimations.hideToBottom(bottomLayout);
		}
	}

	public void toggleToolbars() {
		// The selection popup is cleared before toggling, whichever way the bars go.
		new BaseUtils().clearSelectionPopup(FBReader.this.fbReaderApp);
		if (barsHidden) {
			showToolbars();
			barsHidden = false;
		} else {
			hideToolbars();
			barsHidden = true;
		}
	}

	/**设置图标边距*/
	private void applyStatusBarInset() {
		// Pushes the action bar down by the status bar height; a 24-pixel status bar, for example,
		// gives a 24-pixel top margin. The chapter header gets the same margin when it exists.
		// These params suit only a RelativeLayout parent.
		baseApplication.statusBarHeight = WindowUtils.getStatusBarHeight(this);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(0, baseApplication.statusBarHeight, 0, 0);
		actionBarLayout.setLayoutParams(layoutParams);
		if (chaptersTopLayout != null) {
			android.widget.LinearLayout.LayoutParams chaptersLayoutParams = new android.widget.LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			chaptersLayoutParams.setMargins(0, baseApplication.statusBarHeight, 0, 0);
			chaptersTopLayout.setLayoutParams(chaptersLayoutParams);
		}
	}

	/**刷新视图*/
	final void refreshView() {
		// Clears the engine's text caches so layout is computed again under changed style or
		// colour options, then repaints. Before fbReaderApp is set it does nothing.
		if(fbReaderApp != null){
			fbReaderApp.clearTextCaches();
			fbReaderApp.getViewWidget().repaint();
		}
	}

	/**展示动画调节面板*/
	final void showAnimationPanel(){
		// Each sub-panel replaces the one before in bottomAddLayout and hides the base row. A
		// stored type of 0 is slide, 1 is shift and 2 is none: the chosen entry's text turns blue
		// and its icon shows pressed. Any other value leaves the layout's default look.
		bottomAddLayout.removeAllViews();
		baseBottomLayout.setVisibility(View.GONE);
		View showBookAnimation = layoutInflater.inflate(R.layout.showbook_overanimation, null);
		LinearLayout shiftAnimationLayout = (LinearLayout) showBookAnimation.findViewById(R.id.shiftanimation_linearlayout);
		LinearLayout slideAnimationLayout = (LinearLayout) showBookAnimation.findViewById(R.id.slideanimation_linearlayout);
		LinearLayout noneAnimationLayout = (LinearLayout) showBookAnimation.findViewById(R.id.noneanimation_liearlayout);
		ImageView noneAnimationIcon = (ImageView) showBookAnimation.findViewById(R.id.noneanimation_icon);
		ImageView slideAnimationIcon = (ImageView) showBookAnimation.findViewById(R.id.slideanimation_icon);
		ImageView shiftAnimationIcon = (ImageView) showBookAnimation.findViewById(R.id.shiftanimation_icon);
		TextView shiftAnimationText = (TextView) showBookAnimation.findViewById(R.id.shiftanimation_textview);
		TextView slideAnimationText = (TextView) showBookAnimation.findViewById(R.id.slideanimation_textview);
		TextView noneAnimationText = (TextView) showBookAnimation.findViewById(R.id.noneanimation_textview);
		final int blueColor = getResources().getColor(R.color.maincolor_blue);
		final int textColor = getResources().getColor(R.color.main_tint_text);
		switch (mySharepreferenceUtils.getAnimationType(FBReader.this)){
			case 0:
				slideAnimationText.setTextColor(blueColor);
				shiftAnimationText.setTextColor(textColor);
				noneAnimationText.setTextColor(textColor);

				noneAnimationIcon.setImageResource(R.mipmap.noneanimation_icon_normal);
				slideAnimationIcon.setImageResource(R.mipmap.slideanimation_icon_press);
				shiftAnimationIcon.setImageResource(R.mipmap.shiftanimation_icon_normal);
				break;
			case 1:
				shiftAnimationText.setTextColor(blueColor);
				slideAnimationText.setTextColor(textColor);
				noneAnimationText.setTextColor(textColor);

				noneAnimationIcon.setImageResource(R.mipmap.noneanimation_icon_normal);
				slideAnimationIcon.setImageResource(R.mipmap.slideanimation_icon_normal);
				shiftAnimationIcon.setImageResource(R.mipmap.shiftanimation_icon_press);
				break;
			case 2:
				noneAnimationText.setTextColor(blueColor);
				slideAnimationText.setTextColor(textColor);
				shiftAnimationText.setTextColor(textColor);

				noneAnimationIcon.setImageResource(R.mipmap.noneanimation_icon_press);
				slideAnimationIcon.setImageResource(R.mipmap.slideanimation_icon_normal);
				shiftAnimationIcon.setImageResource(R.mipmap.shiftanimation_icon_normal);
				break;
		}
		// Each listener receives every text and icon view, so it can move the highlight to its own
		// entry without rebuilding the panel.
		slideAnimationLayout.setOnClickListener(new AnimationIndex0Listener(FBReader.this,slideAnimationText,blueColor,shiftAnimationText,textColor,noneAnimationText,noneAnimationIcon,slideAnimationIcon,shiftAnimationIcon));
		shiftAnimationLayout.setOnClickListener(new AnimationIndex1Listener(FBReader.this,shiftAnimationText,blueColor,slideAnimationText,textColor,noneAnimationText,noneAnimationIcon,slideAnimationIcon,shiftAnimationIcon));
		noneAnimationLayout.setOnClickListener(new AnimationIndex2Listener(FBReader.this,noneAnimationText,blueColor,slideAnimationText,textColor,shiftAnimationText,noneAnimationIcon,slideAnimationIcon,shiftAnimationIcon));
		bottomAddLayout.addView(showBookAnimation);
	}

	/**展示主题调节面板*/
	final void showThemePanel(){
		// Same replace-and-hide pattern as the other panels. The stored background index 0..3
		// picks which of the four swatches shows pressed.
		bottomAddLayout.removeAllViews();
		baseBottomLayout.setVisibility(View.GONE);
		View showBookTheme = layoutInflater.inflate(R.layout.showbook_theme, null);
		SeekBar showBookThemeSize = (SeekBar) showBookTheme.findViewById(R.id.showbook_theme_size);
		ImageView backgroundImage1 = (ImageView)showBookTheme.findViewById(R.id.showbook_theme_bg1);
		ImageView backgroundImage2 = (ImageView)showBookTheme.findViewById(R.id.showbook_theme_bg2);
		ImageView backgroundImage3 = (ImageView)showBookTheme.findViewById(R.id.showbook_theme_bg3);
		ImageView backgroundImage4 = (ImageView)showBookTheme.findViewById(R.id.showbook_theme_bg4);
		ImageView theme_spacing1 = (ImageView) showBookTheme.findViewById(R.id.leading_1);
		ImageView theme_spacing2 = (ImageView) showBookTheme.findViewById(R.id.leading_2);
		ImageView theme_spacing3 = (ImageView) showBookTheme.findViewById(R.id.leading_3);
		ImageView theme_size_reduceImage = (ImageView) showBookTheme.findViewById(R.id.showbook_theme_size_reduce);
		ImageView theme_size_addImage = (ImageView) showBookTheme.findViewById(R.id.showbook_theme_size_add);
		ZLIntegerRangeOption fontSizeOption = fbReaderApp.ViewOptions.getTextStyleCollection().getBaseStyle().FontSizeOption;
		ZLIntegerRangeOption lineSpaceOption = fbReaderApp.ViewOptions.getTextStyleCollection().getBaseStyle().LineSpaceOption;
		switch (mySharepreferenceUtils.getBookBackground(FBReader.this)){
			case 0:
				backgroundImage1.setImageResource(R.mipmap.showbook_bg1_press);
				backgroundImage2.setImageResource(R.mipmap.showbook_bg2_normal);
				backgroundImage3.setImageResource(R.mipmap.showbook_bg3_normal);
				backgroundImage4.setImageResource(R.mipmap.showbook_bg4_normal);
				break;
			case 1:
				backgroundImage1.setImageResource(R.mipmap.showbook_bg1_normal);
				backgroundImage2.setImageResource(R.mipmap.showbook_bg2_press);
				backgroundImage3.setImageResource(R.mipmap.showbook_bg3_normal);
				backgroundImage4.setImageResource(R.mipmap.showbook_bg4_normal);
				break;
			case 2:
				backgroundImage1.setImageResource(R.mipmap.showbook_bg1_normal);
				backgroundImage2.setImageResource(R.mipmap.showbook_bg2_normal);
				backgroundImage3.setImageResource(R.mipmap.showbook_bg3_press);
				backgroundImage4.setImageResource(R.mipmap.showbook_bg4_normal);
				break;
			case 3:
				backgroundImage1.setImageResource(R.mipmap.showbook_bg1_normal);
				backgroundImage2.setImageResource(R.mipmap.showbook_bg2_normal);
				backgroundImage3.setImageResource(R.mipmap.showbook_bg3_normal);
				backgroundImage4.setImageResource(R.mipmap.showbook_bg4_press);
				break;
		}
		//这里需要注意：0是15，1是12，2是9
		switch(mySharepreferenceUtils.getLeadingValues(FBReader.this)){
			case 15:
				theme_spacing1.setImageResource(R.mipmap.leading1_press);
				theme_spacing2.setImageResource(R.mipmap.leading2_normal);
				theme_spacing3.setImageResource(R.mipmap.leading3_normal);
				break;
			case 12:
				theme_spacing1.setImageResource(R.mipmap.leading1_normal);
				theme_spacing2.setImageResource(R.mipmap.leading2_press);
				theme_spacing3.setImageResource(R.mipmap.leading3_normal);
				break;
			case 9:
				theme_spacing1.setImageResource(R.mipmap.leading1_normal);
				theme_spacing2.setImageResource(R.mipmap.leading2_normal);
				theme_spacing3.setImageResource(R.mipmap.leading3_press);
				break;
		}
		// The seek bar runs from 0 to 140 and matches the font size option one to one; SeekBar
		// clamps a value above 140 to 140.
		showBookThemeSize.setMax(140);
		showBookThemeSize.setProgress(fontSizeOption.getValue());

		showBookThemeSize.setOnSeekBarChangeListener(new OptionRangeSeekListener(FBReader.this,fontSizeOption));
		// The plus and minus buttons are given the seek bar, not the option, and make their
		// changes through it.
		theme_size_addImage.setOnClickListener(new SeekBarIncreaseListener(FBReader.this,showBookThemeSize));
		theme_size_reduceImage.setOnClickListener(new SeekBarDecreaseListener(FBReader.this,showBookThemeSize));
		theme_spacing1.setOnClickListener(new LineSpacing15Listener(FBReader.this,lineSpaceOption,theme_spacing1,theme_spacing2,theme_spacing3));
		theme_spacing2.setOnClickListener(new LineSpacing12Listener(FBReader.this,lineSpaceOption,theme_spacing1,theme_spacing2,theme_spacing3));
		theme_spacing3.setOnClickListener(new LineSpacing9Listener(FBReader.this,lineSpaceOption,theme_spacing1,theme_spacing2,theme_spacing3));
		backgroundImage1.setOnClickListener(new BackgroundChoice0Listener(FBReader.this,backgroundImage1,backgroundImage2,backgroundImage3,backgroundImage4));
		backgroundImage2.setOnClickListener(new BackgroundChoice1Listener(FBReader.this,backgroundImage1,backgroundImage2,backgroundImage3,backgroundImage4));
		backgroundImage3.setOnClickListener(new BackgroundChoice2Listener(FBReader.this,backgroundImage1,backgroundImage2,backgroundImage3,backgroundImage4));
		backgroundImage4.setOnClickListener(new BackgroundChoice3Listener(FBReader.this,backgroundImage1,backgroundImage2,backgroundImage3,backgroundImage4));
		bottomAddLayout.addView(showBookTheme);
	}


	/**展示亮度调节面板*/
	final void showBrightnessPanel(){
		// The stored brightness is set first, and night mode then overrides it with 10, so the
		// order of these two steps matters.
		bottomAddLayout.removeAllViews();
		baseBottomLayout.setVisibility(View.GONE);
		View showBookBrightness = layoutInflater.inflate(R.layout.showbook_birghtness, null);
		ImageView eyeShieldIcon = (ImageView) showBookBrightness.findViewById(R.id.eyeshield_icon);
		LinearLayout nightModelLayout = (LinearLayout) showBookBrightness.findViewById(R.id.showbook_birghtness_nightmodel);
		LinearLayout eyeShieldLayout = (LinearLayout) showBookBrightness.findViewById(R.id.showbook_brightness_eyeshield);
		ImageView nightModelImage = (ImageView) showBookBrightness.findViewById(R.id.showbook_birghtness_nightmodel_icon);
		SeekBar showBookBrightnessSeekBar = (SeekBar) showBookBrightness.findViewById(R.id.showbook_birghtness_seekbar);
		TextView nightModelText = (TextView) showBookBrightness.findViewById(R.id.showbook_birghtness_nightmodel_text);
		TextView eyeShieldText = (TextView) showBookBrightness.findViewById(R.id.eyeshield_text);
		showBookBrightnessSeekBar.setProgress(mySharepreferenceUtils.getBrightness(FBReader.this));
		showBookBrightnessSeekBar.setOnSeekBarChangeListener(new BrightnessSeekListener(FBReader.this));

		if(mySharepreferenceUtils.isNightMode(FBReader.this)){
			nightModelImage.setImageResource(R.mipmap.showbook_nightmodel_press);
			showBookBrightnessSeekBar.setProgress(10);
			nightModelText.setTextColor(getResources().getColor(R.color.maincolor_blue));
		}else{
			nightModelImage.setImageResource(R.mipmap.showbook_nightmodel_normal);
			nightModelText.setTextColor(getResources().getColor(R.color.main_tint_text));
		}
		// Re-syncs the eye-shield overlay with the stored flag, as initialize does, besides
		// marking the panel's toggle.
		if (mySharepreferenceUtils.isEyeShieldMode(FBReader.this)) {
			eyeshieldView.setVisibility(View.VISIBLE);
			eyeShieldIcon.setImageResource(R.mipmap.eyeshield_press);
			eyeShieldText.setTextColor(getResources().getColor(R.color.maincolor_blue));
		}else{
			eyeshieldView.setVisibility(View.GONE);
			eyeShieldIcon.setImageResource(R.mipmap.eyeshield_normal);
			eyeShieldText.setTextColor(getResources().getColor(R.color.main_tint_text));
		}
		nightModelLayout.setOnClickListener(new NightModeToggleListener(FBReader.this,nightModelImage,showBookBrightnessSeekBar,nightModelText));
		eyeShieldLayout.setOnClickListener(new EyeShieldToggleListener(FBReader.this,eyeShieldIcon,eyeShieldText));
		bottomAddLayout.addView(showBookBrightness);
	}

	public void updatePageInfo(final ZLTextView.PagePosition pagePosition) {
		// Uses float division. Page 30 of 120, for example, gives the label 30 and 30/120 = 0.25,
		// shown as 25.00%. A total of 0 prints a non-numeric value. %.2f follows the default
		// locale, so the decimal separator may be a comma.
		pageNumberView.setText(pagePosition.Current + "");
		float percent = (float) pagePosition.Current / pagePosition.Total;
		String progressInfo = String.format("%.2f", percent * 100.00) + "%";
		progressPercentView.setText(progressInfo);
	}

	public List updatePageProgress(int progress) {
		// Takes the seek bar's zero-based progress and divides by max + 1, the page count.
		// Progress 29 with max 119 gives 29/120, shown as 24.17%. The page label shows the raw
		// progress. Returns the page and percent strings, or null when the page view is missing.
		List list = null;
		if (pageNumberView != null) {
			list = new ArrayList<String>(3);
			String progressInfo = String.format("%.2f", ((float) progress / (progressSeekBar.getMax() + 1)) * 100.00) + "%";
			String pageNumberString = progress + "";
			pageNumberView.setText(pageNumberString);
			progressPercentView.setText(progressInfo);
			list.add(pageNumberString);
			list.add(progressInfo);
		}
		return list;
	}

	public void gotoTocItem(TOCTree tocTree) {
		// A null tree or an entry without a reference does nothing. Otherwise it adds an invisible
		// bookmark at the current place, jumps to the start of the target paragraph, shows the
		// text view, stores the position, and works out currentTocElement again from the engine.
		if (tocTree != null) {
			final TOCTree.Reference reference = tocTree.getReference();
			if (reference != null) {
				final FBReaderApp app = (FBReaderApp) FBReaderApp.Instance();
				app.addInvisibleBookmark();
				app.BookTextView.gotoPosition(reference.ParagraphIndex, 0, 0);
				app.showBookTextView();
				app.storePosition();
				currentTocElement = fbReaderApp.getCurrentTOCElement();
			}
		}
	}

	private ZLTree<?> currentTocElement;

	/**
	 * Adapter for the sliding menu's chapter list; updateChapters builds a fresh one on every
	 * call.
	 */
	private final class ChapterAdapter extends ZLTreeAdapter {
		ChapterAdapter(ListView listView, TOCTree root) {
			super(listView, root);
		}

		@Override
		public void onCreateContextMenu(ContextMenu menu, View view,
										ContextMenu.ContextMenuInfo menuInfo) {
			// Only entries with children get a menu. Item 0 collapses or expands the entry,
			// labelled by its current state; item 1 is the readText entry.
			final TOCTree treeItem = (TOCTree) getItem(((AdapterView.AdapterContextMenuInfo) menuInfo).position);
			if (treeItem.hasChildren()) {
				menu.setHeaderTitle(treeItem.getText());
				final ZLResource resource = ZLResource.resource("tocView");
				menu.add(Menu.NONE, 0, Menu.NONE, resource.getResource(isOpen(treeItem) ? "collapseTree" : "expandTree").getValue());
				menu.add(Menu.NONE, 1, Menu.NONE, resource.getResource("readText").getValue());
			}
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final View view;
			// Reuses a recycled row when the list supplies one; otherwise it inflates
			// item_chapters without attaching it to the parent.
			if (convertView != null) {
				view = convertView;
			} else {
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chapters, parent, false);
			}
			TOCTree treeItem = (TOCTree) getItem(position);
			TextView textView = ViewUtil.findTextView(view,R.id.item_chapters_title);
			textView.setText(treeItem.getText());
			return view;
		}

		@Override
		protected boolean runTreeItem(ZLTree<?> treeitem) {
			// When the superclass does not handle the item, the chapter is opened; either way the
			// click is reported as handled.
			if (!super.runTreeItem(treeitem)) {
				openChapter((TOCTree) treeitem);
			}
			return true;
		}

		public void openChapter(TOCTree tocTree) {
			gotoTocItem(tocTree);
		}
	}
}
