/*
 * Shows the private reading space as a grid of three books per ListView row, read from
 * mySharepreferenceUtils.getSpaceItems into books and sorted by each item's position. onCreateView
 * finds the views, wires the bottom bar buttons, computes cell sizes and builds BookAdapter.
 * updateView then picks the import prompt, the empty text or the grid, moves a book opened from
 * the space back to its hidden path, and calls refreshBooks. getView hands each row's three
 * indexes to bindBookItem, which tags every cell with its book index and select icon for the
 * shared listeners. setSelectMode switches select mode, keeping one flag per book position in
 * selectedMap and showing the cancel and move-up bar.
 */
package com.jaldenor.bookshelf;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jaldenor.activity.Main;
import com.jaldenor.base.BaseAppliaction;
import com.jaldenor.base.BaseFragment;
import com.jaldenor.base.BaseUtils;
import com.jaldenor.base.SkinColors;
import com.jaldenor.common.CoverManager;
import com.jaldenor.model.PrivateSpaceItem;
import com.pdf.reader.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jianjar.tool.LogUtils;
import jianjar.tool.WindowUtils;

/**
 * 我的读书空间
 */
public class PrivateSpaceFragment extends BaseFragment {
    /**
     * Found in setupView and null before onCreateView; refreshBooks checks it before touching the
     * list.
     */
    public ListView listView;
    LinearLayout emptyLayout;
    TextView changePasswordView;
    /**
     * The select-mode bar, shown by setSelectMode(true) and hidden by setSelectMode(false);
     * onBackKey reads null here as the view not being built yet.
     */
    public LinearLayout longClickLayout;
    LinearLayout longClickCancelView;
    LinearLayout longClickMoveUpView;
    private BookAdapter adapter;
    TextView emptyText;
    /**
     * Selection flags keyed by PrivateSpaceItem.position, not by list index. A key missing from
     * the map reads as false.
     */
    SparseBooleanArray selectedMap = new SparseBooleanArray();
    /**
     * Sorted ascending by position on every refresh. The adapter reads this list three books per
     * row.
     */
    List<PrivateSpaceItem> books = new ArrayList<>();
    /**
     * Pixel sizes that initSizes computes, all zero until it runs; getView applies them to the
     * cover, cover-title and bottom-title views of each newly inflated row.
     */
    private int coverWidthPadding = 0;
    private int columnWidth = 0;
    private int coverHeight = 0;
    /**
     * Books per list row. getCount, getView and the width split all assume this value, and
     * ViewHolder has exactly three cells.
     */
    final int columnCount = 3;
    /**
     * Read by bindBookItem to show or hide the select icons; setSelectMode sets it and always
     * redraws the list afterwards.
     */
    boolean selectMode = false;
    private int titleHeight = 0;
    private int bottomTitleHeight = 0;
    /**
     * Set from getActivity() in onCreateView; updateView reaches its action bar buttons, so
     * updateView needs onCreateView to have run first.
     */
    Main mainActivity;
    /**
     * Set when a book is opened: the file is renamed from pendingFromPath to pendingToPath, and
     * updateView moves it back.
     */
    String pendingFromPath, pendingToPath;

    private final int markerFirst = 123123;
    private final int markerSecond = 456456;
    FrameLayout contentLayout;

    /**
     * The activity's inflater, kept so getView can inflate rows.
     */
    LayoutInflater inflater;

    /**
     * One instance, holding this fragment, serves every cell; cells differ only by the tags
     * bindBookItem sets on them.
     */
    View.OnClickListener itemClickListener = new BookItemClickListener(this);

    /**
     * Put on emptyLayout by updateView, and only while the space is not yet imported.
     */
    View.OnClickListener leadInClickListener = new LeadInClickListener(this);

    /**
     * Attached by bindBookItem to the top view of each filled cell.
     */
    View.OnLongClickListener itemLongClickListener = new BookItemLongClickListener(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        this.inflater = LayoutInflater.from(getActivity());
        // The cast throws ClassCastException unless the host activity is Main.
        mainActivity = (Main) getActivity();
        View contentView = this.inflater.inflate(R.layout.personspace, null);
        // Order matters here. setupView finds the views that initData wires up, the sizes must
        // exist before getView runs, and the adapter must be built before updateView so
        // refreshBooks can attach it.
        setupView(contentView);
        initData();
        initSizes();
        adapter = new BookAdapter();

        // A tap on the page background hides the selection bar.
        contentView.setOnClickListener(new HideLongClickMenuListener(this));

        updateView();

        return contentView;
    }

    private void initSizes() {
        // Example: if dip2px gives 240 px for 80 dp on a 1080 px screen, each column is (1080 -
        // 240) / 3 = 280 px and the cover is 280 / 0.75 = 373.33, cast down to 373 px.
        coverWidthPadding = WindowUtils.dip2px(getActivity(), 80);

        // Height in px of the title drawn on the cover, from 42 dp.
        titleHeight = WindowUtils.dip2px(getActivity(), 42);

        // Height in px of the title below the cover, from 54 dp.
        bottomTitleHeight = WindowUtils.dip2px(getActivity(), 54);

        // Three equal columns from BaseAppliaction.screenWidth less an 80dp padding; integer division
        // floors the width.
        columnWidth = (BaseAppliaction.screenWidth - coverWidthPadding) / columnCount;

        // The cover is 3:4, taller than wide: a 300px column gives a 400px cover.
        coverHeight = (int) (columnWidth / 0.75f);
    }

    @Override
    protected void setupView(View contentView) {
        // Only looks the views up. Listeners are added in initData, and the list stays empty until
        // refreshBooks attaches the adapter.
        emptyText = (TextView) contentView.findViewById(R.id.nolist_text);
        changePasswordView = (TextView) contentView.findViewById(R.id.personspace_changepassword);

        emptyLayout = (LinearLayout) contentView.findViewById(R.id.nolistlayout);
        listView = (ListView) contentView.findViewById(R.id.mybookstack_listview);
        contentLayout = (FrameLayout) contentView.findViewById(R.id.personspace_framelayout);

        longClickLayout = (LinearLayout) contentView.findViewById(R.id.mybookstack_longclicklayout);
        // Children of the select-mode bar; initData gives them the cancel and move-up listeners.
        longClickCancelView = (LinearLayout) contentView.findViewById(R.id.mybookstack_longclicklayout_cancal);
        longClickMoveUpView = (LinearLayout) contentView.findViewById(R.id.mybookstack_longclicklayout_moveup);

        // Resets the list to its first row 100 ms later, on the thread that created this Handler.
        new Handler().postDelayed(new ScrollToTopTask(this), 100);
    }

    @Override
    protected void initData() {

        // Each listener keeps this fragment to reach its views and state. All three views must
        // already have been found by setupView, or these calls throw NullPointerException.
        longClickMoveUpView.setOnClickListener(new MoveUpClickListener(this));
        longClickCancelView.setOnClickListener(new CancelSelectClickListener(this));
        changePasswordView.setOnClickListener(new ChangePasswordClickListener(this));
    }

    /**
     * Called from outside with the back key. It returns nothing, so whether the key also does
     * something else is up to the caller.
     */
    public void onBackKey(int keyCode, KeyEvent event) {
        // Acts only on key down, so one full press leaves select mode once. Skipped before the
        // view exists.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (longClickLayout != null) {
                // Leaving select mode also reloads the books, because setSelectMode always calls
                // refreshBooks first.
                setSelectMode(false);
            }
        }
    }

    /**
     * Reloads the private books from preferences, sorts them and rebinds the list. Does nothing
     * before listView is set.
     */
    public void refreshBooks() {
        if (listView != null) {
            books.clear();
            // Replaces the whole list rather than merging into it, so books always mirrors what
            // preferences hold at this call.
            books.addAll(mySharepreferenceUtils.getSpaceItems(getActivity()));

            // With no books the list is hidden, but the adapter is still attached and notified
            // below.
            if (books.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }

            // The order must be set before notifyDataSetChanged so that getView reads books in
            // position order.
            Collections.sort(books, new BookPositionComparator(this));

            if (adapter != null) {
                // Reattaching the same adapter and then notifying makes getCount and getView read
                // the reloaded, sorted books.
                listView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Reloads the list first so the selection keys match the stored books. Entering marks every
     * book unselected. Leaving keeps the flags, which are reset on the next entry.
     */
    public void setSelectMode(boolean selectMode) {
        refreshBooks();
        if (selectMode == true) {
            for (int i = 0; i < books.size(); i++) {
                // Keys are item positions, so two books with the same position share one flag.
                selectedMap.put(books.get(i).position, false);
            }

            this.selectMode = true;
            // The bar's background is fetched from SkinColors on every entry, so it follows the
            // current skin.
            SkinColors skin = new SkinColors(getActivity());
            longClickLayout.setBackgroundResource(skin.getBackgroundDrawable());
            longClickLayout.setVisibility(View.VISIBLE);
            // Redraws so that bindBookItem shows every select icon in its off state.
            adapter.notifyDataSetChanged();
        } else {
            longClickLayout.setVisibility(View.GONE);
            this.selectMode = false;
            // Redraws so that bindBookItem hides the select icons.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only a fragment that becomes visible again rebuilds its state; hiding it does nothing
        // beyond the base class.
        if (!hidden) {
            updateView();
        }
    }

    /**
     * Three states. With the private space off it shows the pleaseleaninbooktobookstack text; when
     * it is on but empty, the no-book text; otherwise the book grid.
     */
    public void updateView() {
        // 设置视图
        if (!mySharepreferenceUtils.isImported(getActivity())) {
            // A tap on the prompt goes to leadInClickListener, and this branch alone sets that
            // listener.
            emptyText.setText(getString(R.string.pleaseleaninbooktobookstack));
            emptyLayout.setOnClickListener(leadInClickListener);
            emptyLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        } else {
            // Reads the stored list directly, apart from the reload that refreshBooks does at the
            // end.
            if (mySharepreferenceUtils.getSpaceItems(getActivity()).size() == 0) {
                emptyText.setText(getString(R.string.personspacenobook));
                emptyLayout.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
            } else {
                // The no-book text is set here too, so emptyLayout holds it ready whether or not
                // it is visible.
                emptyText.setText(getString(R.string.personspacenobook));
                emptyLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
            }
        }

        // 修改密码显示和隐藏
        mainActivity.base_actionbar_deletehistory.setVisibility(View.GONE);
        // Main's action bar is set for this page on every update: delete-history and search
        // hidden, change-password shown.
        mainActivity.base_actionbar_search.setVisibility(View.GONE);
        mainActivity.base_actionbar_changepassword.setVisibility(View.VISIBLE);
        changePasswordView.setVisibility(View.GONE);
        // The in-page password entry starts hidden each time, and the action bar button toggles
        // it.
        mainActivity.base_actionbar_changepassword.setOnClickListener(new TogglePasswordViewClickListener(this));

        // a book opened from the private space is moved back to its hidden path
        if (pendingToPath != null && !pendingToPath.isEmpty()) {
            // pendingFromPath must be set whenever pendingToPath is non-empty, since new
            // File(null) throws NullPointerException.
            new File(pendingToPath).renameTo(new File(pendingFromPath));

            // Clearing both the field and the stored path makes the move back happen only once.
            pendingToPath = "";
            mySharepreferenceUtils.setReturnBookPath(getActivity(), "");
        }

        // Runs after the file is moved back, so the list is read from the current state.
        refreshBooks();
    }

    /**
     * Maps list rows, not books, onto the shared books list; refreshBooks attaches it and notifies
     * it after each reload.
     */
    private class BookAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Rows of three, rounded up: 7 books give 6/3+1 = 3 rows. With no books, -1/3
            // truncates to 0, so one row remains with all its cells hidden.
            return (books.size() - 1) / columnCount + 1;
        }

        @Override
        public Object getItem(int position) {
            return books.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows, not books: an empty shelf still has its one row, which the scroll to the top selects.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // convertView is null only for a row that ListView has not inflated before; otherwise
            // the ViewHolder comes back from its tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.mybookstack_item, null);
                vh = new ViewHolder();
                // Every lookup below runs once per inflated row; later the row's views are reached
                // through vh.
                vh.book1Top = (FrameLayout) convertView.findViewById(R.id.book1framelayout_top);
                vh.book2Top = (FrameLayout) convertView.findViewById(R.id.book2framelayout_top);
                vh.book3Top = (FrameLayout) convertView.findViewById(R.id.book3framelayout_top);

                vh.book3Title = (TextView) convertView.findViewById(R.id.book3_bottom_title);
                vh.book2Title = (TextView) convertView.findViewById(R.id.book2_bottom_title);
                vh.book1Title = (TextView) convertView.findViewById(R.id.book1_bottom_title);

                vh.book1Cover = (ImageView) convertView.findViewById(R.id.book1_cover);
                vh.book2Cover = (ImageView) convertView.findViewById(R.id.book2_cover);
                vh.book3Cover = (ImageView) convertView.findViewById(R.id.book3_cover);
                vh.book1CoverBg = (ImageView) convertView.findViewById(R.id.book1_cover_bg);
                vh.book2CoverBg = (ImageView) convertView.findViewById(R.id.book2_cover_bg);
                vh.book3CoverBg = (ImageView) convertView.findViewById(R.id.book3_cover_bg);

                vh.book3Select = (ImageView) convertView.findViewById(R.id.mybookstack_select3);
                vh.book2Select = (ImageView) convertView.findViewById(R.id.mybookstack_select2);
                vh.book1Select = (ImageView) convertView.findViewById(R.id.mybookstack_select1);

                vh.book1TitleText = (TextView) convertView.findViewById(R.id.mybookstack_cover_title1);
                vh.book2TitleText = (TextView) convertView.findViewById(R.id.mybookstack_cover_title2);
                vh.book3TitleText = (TextView) convertView.findViewById(R.id.mybookstack_cover_title3);

                vh.book1Type = (TextView) convertView.findViewById(R.id.mybookstack_type1);
                vh.book2Type = (TextView) convertView.findViewById(R.id.mybookstack_type2);
                vh.book3Type = (TextView) convertView.findViewById(R.id.mybookstack_type3);

                // Sizes are applied only when a row is inflated. Recycled rows keep them.
                WindowUtils.setViewWidthHeight(vh.book1Cover, columnWidth, coverHeight);
                WindowUtils.setViewWidthHeight(vh.book2Cover, columnWidth, coverHeight);
                WindowUtils.setViewWidthHeight(vh.book3Cover, columnWidth, coverHeight);
                WindowUtils.setViewWidthHeight(vh.book1CoverBg, columnWidth, coverHeight);
                WindowUtils.setViewWidthHeight(vh.book2CoverBg, columnWidth, coverHeight);
                WindowUtils.setViewWidthHeight(vh.book3CoverBg, columnWidth, coverHeight);

                WindowUtils.setViewWidthHeight(vh.book1TitleText, columnWidth, titleHeight);
                WindowUtils.setViewWidthHeight(vh.book2TitleText, columnWidth, titleHeight);
                WindowUtils.setViewWidthHeight(vh.book3TitleText, columnWidth, titleHeight);

                WindowUtils.setViewWidthHeight(vh.book1Title, columnWidth, bottomTitleHeight);
                WindowUtils.setViewWidthHeight(vh.book2Title, columnWidth, bottomTitleHeight);
                WindowUtils.setViewWidthHeight(vh.book3Title, columnWidth, bottomTitleHeight);

                // This tag is what lets the else branch skip all these lookups for recycled rows.
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            // Cell i of row r shows books[r*3+i], so row 2 covers indexes 6 to 8.
            bindBookItem(position * columnCount, vh.book1Title, vh.book1Top, vh.book1Cover, vh.book1Select, vh.book1Type, vh.book1TitleText, vh.book1CoverBg);

            bindBookItem(position * columnCount + 1, vh.book2Title, vh.book2Top, vh.book2Cover, vh.book2Select, vh.book2Type, vh.book2TitleText, vh.book2CoverBg);

            bindBookItem(position * columnCount + 2, vh.book3Title, vh.book3Top, vh.book3Cover, vh.book3Select, vh.book3Type, vh.book3TitleText, vh.book3CoverBg);

            return convertView;
        }
    }

    /**
     * Fills one cell, or hides it when the index is past the end of the list, as in a last row
     * with fewer than three books.
     */
    private void bindBookItem(int position, TextView title, FrameLayout top, ImageView cover, ImageView select, TextView type, TextView coverTitle, ImageView coverBg) {
        // An index past the end occurs only in the last row, or in the single row of an empty
        // list, where all three cells are hidden.
        if (position < books.size()) {

            PrivateSpaceItem privateSpaceBook = books.get(position);

            String filePath;

            // Shown again on every bind because a recycled cell may have had them hidden by a
            // successful cover load.
            type.setVisibility(View.VISIBLE);
            coverTitle.setVisibility(View.VISIBLE);
            coverBg.setVisibility(View.VISIBLE);

            // name may hold a directory path, and only its last segment is parsed. Example:
            // "Abook.pdf" has no '#', so the type shown is the whole name, "ABOOK.PDF".
            String fileName = new File(privateSpaceBook.name).getName();
            // The type is the text after the last '#', or the whole name when there is none. The
            // title drops the first character and everything from the last '.', so the name needs
            // a '.' after index 0: "Abook.pdf" gives "book".
            String fileType = fileName.substring(fileName.lastIndexOf("#") + 1, fileName.length());
            // A name with no '.', or with '.' only at index 0, makes substring throw
            // StringIndexOutOfBoundsException.
            String pureName = fileName.substring(1, fileName.lastIndexOf("."));


            coverTitle.setText(pureName);
            title.setText(pureName);
            type.setText(fileType.toUpperCase());

            // The cover is loaded, and the cell tagged, with the path from removeHiddenMark, while
            // the titles come from the stored name.
            filePath = BaseUtils.removeHiddenMark(privateSpaceBook.name);

            // Tagged before loadCover, because the callback compares this path to tell whether the
            // cell still shows the same book after recycling.
            type.setTag(R.id.mybookstack_filepath, filePath);
            top.setOnLongClickListener(itemLongClickListener);

            // Logs the stored name on every bind, so once per visible cell on each redraw.
            LogUtils.aQWE(privateSpaceBook.name);
            // Each bind starts a new load, and the callback gets the cell's type view, path and
            // cover title rather than the book.
            CoverManager.getInstance(getActivity()).loadCover(filePath, cover, new PrivateSpaceCoverLoadCallback(this, type, filePath, coverTitle));

            // Shown again because a recycled cell may have been hidden as a blank cell past the
            // end of an earlier list.
            top.setVisibility(View.VISIBLE);
            title.setVisibility(View.VISIBLE);

            // Index into books, read back by BookItemClickListener.
            top.setTag(R.id.mybookstack_position_tag, position);
            // Stores the cell's own select icon on the cell view, next to its index.
            top.setTag(R.id.mybookstack_imageviewselect_tag, select);
            top.setOnClickListener(itemClickListener);

            // Select icons appear only in select mode and mirror selectedMap.
            if (selectMode) {
                // This is the same key as privateSpaceBook.position. A position never put into
                // selectedMap reads false and shows the off icon.
                if (selectedMap.get(books.get(position).position)) {
                    select.setImageResource(R.mipmap.leadin_select_on);
                } else {
                    select.setImageResource(R.mipmap.leadin_select_off);
                }
                select.setVisibility(View.VISIBLE);
            } else {
                select.setVisibility(View.GONE);
            }
        } else {
            // A blank cell keeps the tags and listeners of its last book, but a GONE view takes no
            // taps.
            top.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
        }
    }

    /**
     * Views of one row's three cells, looked up once when the row is inflated and kept as the
     * row's tag.
     */
    private class ViewHolder {
        public FrameLayout book1Top, book2Top, book3Top;

        public TextView book1Title, book2Title, book3Title;

        public ImageView book1Cover, book2Cover, book3Cover, book1CoverBg, book2CoverBg, book3CoverBg, book1Select, book2Select, book3Select;

        public TextView book1TitleText, book2TitleText, book3TitleText, book1Type, book2Type, book3Type;
    }
}
