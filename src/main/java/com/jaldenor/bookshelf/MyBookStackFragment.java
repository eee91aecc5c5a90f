/*
 * Shelf screen. It loads every book from BookDatabaseHelper into app.bookItems, sorts them with
 * BookStackDateComparator and shows them through GridAdapter, whose getView binds three
 * consecutive books per list row with bindBookCell. onCreateView fixes the order: sizes, layout,
 * database helper, adapter, view lookups, then setSelectMode(false), which also does the first
 * reloadBooks. Select mode is the selectMode flag plus selectedMap; listeners built with this
 * fragment read and change them, and every setSelectMode call reloads and redraws. Covers load
 * asynchronously through CoverManager, and path tags on each cell let a late callback tell whether
 * its cell was recycled.
 */
package com.jaldenor.bookshelf;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jaldenor.activity.Main;
import com.jaldenor.base.BaseAppliaction;
import com.jaldenor.base.BaseFragment;
import com.jaldenor.base.SkinColors;
import com.jaldenor.common.CoverManager;
import com.jaldenor.model.BookItem;
import com.pdf.reader.R;

import java.util.Collections;

import jianjar.tool.WindowUtils;

/**
 * Bookshelf shown as a list whose rows each hold three book cells, with a multi-select mode for
 * deleting books or moving them to private space.
 */
public class MyBookStackFragment extends BaseFragment {
    /**
     * Null until setupView runs; reloadBooks uses that to know whether the view exists.
     */
    public ListView listView;
    /**
     * Holds the select-mode actions and is visible only while selectMode is true.
     */
    public LinearLayout selectBar;

    /**
     * Created in onCreateView before setupView attaches it to listView.
     */
    private GridAdapter gridAdapter;
    /**
     * Pixel sizes filled by initSizes and applied only to rows that getView inflates fresh.
     */
    private int coverWidthPadding = 0;
    private int coverWidth = 0;
    private int coverHeight = 0;
    private View rootView;
    private LinearLayout topLayout;
    private ImageView makeIcon;
    /**
     * The host activity cast to Main; refreshActionBar sets Main's shared action bar buttons
     * through it.
     */
    private Main activity;
    private LinearLayout selectCancelLayout;
    /**
     * 保存到隐私空间
     */
    private LinearLayout addToPrivateLayout;
    /**
     * 删除
     */
    private LinearLayout deleteLayout;
    /**
     * Cells per row. getCount, the book index of each cell and the cover width all depend on it,
     * and the row holder has exactly three cells to match.
     */
    final int itemsPerRow = 3;
    /**
     * Taken from the activity in onCreateView and used by getView for new rows.
     */
    private LayoutInflater inflater;
    /**
     * Hidden while select mode is on and shown otherwise.
     */
    FloatingActionButton addButton;
    /**
     * 书架为空
     */
    private LinearLayout emptyLayout;

    /**
     * Selection state is keyed by book id, not by position. An id with no entry reads as false.
     */
    SparseBooleanArray selectedMap = new SparseBooleanArray();
    /**
     * Package-visible so that listeners such as BookStackDeleteConfirmListener can delete through
     * the same helper.
     */
    com.jaldenor.database.BookDatabaseHelper bookDb;
    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public MyBookStackFragment() {
        super();
    }

    /**
     * 是否是多选模式
     */
    boolean selectMode = false;
    /**
     * Heights in pixels of the title over the cover and of the title under it, set by initSizes.
     */
    private int cardTitleHeight = 0;
    private int titleHeight = 0;
    int clickPosition = 0;
    /**
     * Written by BookStackCoverLoadCallback with the book index of the latest cell whose cover
     * replaced its text placeholder.
     */
    int lastPosition = 0;

    /**
     * 绑定控件
     */
    @Override
    protected void setupView(View view) {
        // The empty-shelf layout's text view gets this screen's own string.
        TextView emptyText = (TextView) view.findViewById(R.id.nolist_text);
        emptyText.setText(getString(R.string.bookstacknobook_pleaseleagin));
        // The empty layout and listView swap visibility in reloadBooks.
        emptyLayout = (LinearLayout) view.findViewById(R.id.nolistlayout);
        topLayout = (LinearLayout) view
                .findViewById(R.id.mybookstack_toplinearlayout);
        listView = (ListView) view
                .findViewById(R.id.mybookstack_listview);
        addButton = (FloatingActionButton) view
                .findViewById(R.id.floatingactionbutton);
        selectBar = (LinearLayout) view
                .findViewById(R.id.mybookstack_longclicklayout);
        deleteLayout = (LinearLayout) view
                .findViewById(R.id.mybookstack_longclicklayout_delete);
        selectCancelLayout = (LinearLayout) view
                .findViewById(R.id.mybookstack_longclicklayout_cancal);
        addToPrivateLayout = (LinearLayout) view
                .findViewById(R.id.mybookstack_longclicklayout_addtoprivatespace);
        // The adapter must already exist, because onCreateView creates it before calling
        // setupView.
        listView.setAdapter(gridAdapter);
        listView.setOnScrollListener(new BookStackScrollListener(this));
        //书架滚动到顶部
        new Handler().postDelayed(new BookStackScrollTopTask(this), 100);
    }

    @Override
    protected void initData() {
        // Called after setupView, so all the views these listeners attach to have been found.
        addButton.setOnClickListener(new BookStackAdClickListener(this));
        // Move, delete and cancel are the select-bar actions. Each listener receives the fragment
        // so it can reach selectedMap, bookDb and setSelectMode.
        addToPrivateLayout.setOnClickListener(new BookStackMoveClickListener(
                this));
        deleteLayout.setOnClickListener(new BookStackDeleteClickListener(this));
        selectCancelLayout
                .setOnClickListener(new BookStackCancelClickListener(this));

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater argument is not used; a new inflater is taken from the activity.
        this.inflater = LayoutInflater.from(getActivity());
        // The cast throws ClassCastException if the host is not Main.
        activity = (Main) getActivity();
        // Sizes must be computed before any row is created, because GridAdapter applies them only
        // when it inflates a new row.
        initSizes();
        // Inflated without a parent, so layout_ attributes on the root element are not applied.
        rootView = this.inflater.inflate(R.layout.mybookstack, null);
        bookDb = new com.jaldenor.database.BookDatabaseHelper(getActivity());
        // The adapter must exist before setupView, which attaches it to listView.
        gridAdapter = new GridAdapter();
        setupView(rootView);
        // setSelectMode(false) also loads the books through reloadBooks, which needs listView and
        // bookDb to be set above.
        setSelectMode(false);
        initData();
        // Sets Main's action bar for this screen and updates the top banner.
        refreshActionBar();
        return rootView;
    }

    public void showTopIcon() {
        // The top banner shows until preferences record an import. After that it is hidden and
        // given a BookStackNoopClickListener.
        if (mySharepreferenceUtils.isImported(getActivity())) {
            this.topLayout.setVisibility(View.GONE);
            this.topLayout.setOnClickListener(new BookStackNoopClickListener(this));
        } else {
            ViewStub stub = (ViewStub) rootView
                    .findViewById(R.id.mybookstack_topicon);
            // After the first inflate the stub leaves the view tree and the lookup returns null,
            // so the icon is inflated only once.
            if (stub != null) {
                stub.inflate();
                makeIcon = (ImageView) rootView
                        .findViewById(R.id.firstcomein_make_icon);
            }
            // Made visible on every call while no import is recorded, because both
            // refreshActionBar and reloadBooks call showTopIcon.
            this.topLayout.setVisibility(View.VISIBLE);
        }

    }

    private void initSizes() {
        // The 80dp value is subtracted from BaseAppliaction.screenWidth before the width is split
        // into three columns, and the height keeps a 3:4 ratio. Example at 3x density: 1080 - 240
        // = 840, 840 / 3 = 280 wide, and 280 / 0.75 = 373 high after truncation.
        coverWidthPadding = WindowUtils.dip2px(getActivity(), 80f);
        // dip2px converts dp to pixels for the device density, so these heights scale with the
        // screen.
        cardTitleHeight = WindowUtils.dip2px(getActivity(), 42f);
        titleHeight = WindowUtils.dip2px(getActivity(), 54f);
        //封面宽度计算
        coverWidth = (BaseAppliaction.screenWidth - coverWidthPadding)
                / itemsPerRow;
        //封面高度计算
        coverHeight = (int) (coverWidth / 0.75f);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown again, restore the action bar. When hidden, leave selection mode so it does
        // not persist.
        if (!hidden) {
            refreshActionBar();
        } else {
            // setSelectMode also reloads the books, so hiding the shelf runs a database query.
            setSelectMode(false);
        }
    }

    /**
     * keyCode is not read; the event action alone decides.
     */
    public void onBackKey(int keyCode, KeyEvent event) {
        // Acts only on ACTION_DOWN so that one press is not handled twice. selectBar is null until
        // the view is built.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (selectBar != null) {
                // Runs whether or not select mode is on, so every press also reloads the shelf
                // from the database.
                setSelectMode(false);
            }
        }
    }

    //刷新书架上方
    public void refreshActionBar() {
        // Shows search and removes the password and delete-history buttons from Main's shared
        // action bar, which HistoryDeleteConfirmListener also changes.
        activity.base_actionbar_search.setVisibility(View.VISIBLE);
        activity.base_actionbar_changepassword.setVisibility(View.GONE);
        activity.base_actionbar_deletehistory.setVisibility(View.GONE);
        showTopIcon();
    }

    /**
     * 设置是否是多选模式
     */
    public void setSelectMode(boolean select) {
        // Reload first so the selection flags cover the current book ids.
        reloadBooks();
        if (select) {
            // Entering selection mode resets every book's flag to false.
            for (int i = 0; i < app.bookItems.size(); i++) {
                // Only ids in the freshly loaded list are reset; ids no longer present keep
                // whatever flag they had.
                selectedMap.put(app.bookItems.get(i).id, false);
            }
            selectMode = true;
            // The bar background follows the skin that is current each time select mode starts.
            SkinColors skinColors = new SkinColors(getActivity());
            selectBar.setBackgroundResource(skinColors
                    .getBackgroundDrawable());
            selectBar.setVisibility(View.VISIBLE);
            addButton.hide();
            // The redraw shows an unticked select icon on every cell.
            gridAdapter.notifyDataSetChanged();
        } else {
            addButton.show();
            selectBar.setVisibility(View.GONE);
            selectMode = false;
            // The redraw hides the select icons. selectedMap is left as it is until the next entry
            // resets it.
            gridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 长按监听器
     */
    View.OnLongClickListener itemLongClickListener = new BookStackLongClickListener(this);

    int lastFirstVisibleItem = 0;

    /**
     * Built during field initialization, before onCreateView, and shared by every cell.
     */
    View.OnClickListener itemClickListener = new BookStackItemClickListener(this);

    /**
     * Fills or hides one of a row's three cells for the book at index in app.bookItems; getView
     * calls it once per column.
     */
    private void bindBookCell(int index, TextView titleBottom,
                              FrameLayout cellFrame,
                              ImageView coverImage, ImageView selectIcon,
                              TextView typeText,
                              TextView titleCover, ImageView coverBg) {

        // An index past the end means a partial last row. For example, 7 books give 3 rows, and
        // indexes 7 and 8 in the last row are hidden.
        if (index < app.bookItems.size()) {
            final BookItem book = app.bookItems.get(index);
            // Visibility is restored on every bind because a recycled cell may have had these
            // hidden by an earlier cover callback.
            typeText.setVisibility(View.VISIBLE);
            titleCover.setVisibility(View.VISIBLE);
            coverBg.setVisibility(View.VISIBLE);
            titleCover.setText(book.title);
            titleBottom.setText(book.title);
            // toUpperCase without a locale uses the device's default locale.
            typeText.setText(book.type.toUpperCase());
            // The path tag lets the cover callback check that the cell still shows this book when
            // the cover arrives.
            typeText.setTag(R.id.mybookstack_filepath, book.filePath);
            cellFrame.setOnLongClickListener(itemLongClickListener);
            // The callback receives the book index so that it can record it in lastPosition.
            CoverManager.getInstance(getActivity()).loadCover(
                    book.filePath, coverImage, new BookStackCoverLoadCallback(this, typeText, book, titleCover, index));
            // Made visible again because this cell may have been hidden while it served as a blank
            // cell of a partial last row.
            cellFrame.setVisibility(View.VISIBLE);
            titleBottom.setVisibility(View.VISIBLE);
            // Position and select icon are stored on the cell so the shared click listener can
            // find them.
            cellFrame.setTag(R.id.mybookstack_position_tag,
                    index);
            cellFrame.setTag(R.id.mybookstack_imageviewselect_tag,
                    selectIcon);
            cellFrame.setOnClickListener(itemClickListener);
            if (selectMode) {
                boolean selected = selectedMap.get(app.bookItems
                        .get(index).id);
                if (selected) {
                    selectIcon.setImageResource(R.mipmap.leadin_select_on);
                } else {
                    selectIcon.setImageResource(R.mipmap.leadin_select_off);
                }
                selectIcon.setVisibility(View.VISIBLE);
            } else {
                selectIcon.setVisibility(View.GONE);
            }
        } else {
            // Hidden rather than removed, so the row keeps its three-cell layout and a GONE frame
            // takes no clicks until the row is recycled for real books.
            cellFrame.setVisibility(View.GONE);
            titleBottom.setVisibility(View.GONE);
        }
    }

    /**
     * 更新书架集合
     */
    public void reloadBooks() {
        // Does nothing until the view is built, since listView is set in setupView.
        if (listView != null) {
            // The top banner is refreshed on every reload.
            showTopIcon();
            // Replaces the shared application list with a fresh query, so every reader of
            // app.bookItems sees the new books.
            app.setBookItems(bookDb.queryAllBooks(getActivity()));
            // With no books, the empty layout takes the list's place, although getCount still
            // reports one row.
            if (app.bookItems.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
            // Sorting happens after loading so cell positions follow BookStackDateComparator
            // order.
            Collections.sort(app.bookItems, new BookStackDateComparator(this));
            // Never null once listView is set, because onCreateView builds the adapter before
            // setupView.
            if (gridAdapter != null) {
                gridAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Adapter whose items are rows of three books, not single books.
     */
    private class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Rows of three, rounded up: 7 books give 6/3+1 = 3 rows, and 6 books give 2. With 0
            // books, -1/3 is 0 in Java, so one row is returned and bindBookCell hides all of its
            // cells.
            return (app.bookItems.size() - 1) / itemsPerRow + 1;
        }

        @Override
        public Object getItem(int position) {
            return app.bookItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows, not books: an empty shelf still has its one row, which the scroll to the top selects.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View gridView = convertView;
            GridViewHolder holder = null;
            // Lookups and sizing run only for new rows. Recycled rows get them back through the
            // holder tag.
            if (convertView == null) {
                // Inflated without a parent, so layout_ attributes on the row's root are not
                // applied.
                gridView = inflater.inflate(R.layout.mybookstack_item, null);
                holder = new GridViewHolder();

                holder.cell1Frame = (FrameLayout) gridView
                        .findViewById(R.id.book1framelayout_top);
                holder.cell2Frame = (FrameLayout) gridView
                        .findViewById(R.id.book2framelayout_top);
                holder.cell3Frame = (FrameLayout) gridView
                        .findViewById(R.id.book3framelayout_top);
                holder.title3Bottom = (TextView) gridView
                        .findViewById(R.id.book3_bottom_title);
                holder.title2Bottom = (TextView) gridView
                        .findViewById(R.id.book2_bottom_title);
                holder.title1Bottom = (TextView) gridView
                        .findViewById(R.id.book1_bottom_title);
                holder.cover1 = (ImageView) gridView.findViewById(R.id.book1_cover);
                holder.cover2 = (ImageView) gridView.findViewById(R.id.book2_cover);
                holder.cover3 = (ImageView) gridView.findViewById(R.id.book3_cover);
                holder.cover1Bg = (ImageView) gridView
                        .findViewById(R.id.book1_cover_bg);
                holder.cover2Bg = (ImageView) gridView
                        .findViewById(R.id.book2_cover_bg);
                holder.cover3Bg = (ImageView) gridView
                        .findViewById(R.id.book3_cover_bg);
                holder.select3 = (ImageView) gridView
                        .findViewById(R.id.mybookstack_select3);
                holder.select2 = (ImageView) gridView
                        .findViewById(R.id.mybookstack_select2);
                holder.select1 = (ImageView) gridView
                        .findViewById(R.id.mybookstack_select1);
                holder.coverTitle1 = (TextView) gridView
                        .findViewById(R.id.mybookstack_cover_title1);
                holder.coverTitle2 = (TextView) gridView
                        .findViewById(R.id.mybookstack_cover_title2);
                holder.coverTitle3 = (TextView) gridView
                        .findViewById(R.id.mybookstack_cover_title3);
                holder.type1 = (TextView) gridView
                        .findViewById(R.id.mybookstack_type1);
                holder.type2 = (TextView) gridView
                        .findViewById(R.id.mybookstack_type2);
                holder.type3 = (TextView) gridView
                        .findViewById(R.id.mybookstack_type3);
                // Each cover and its background share the coverWidth by coverHeight size, the 3:4
                // box from initSizes.
                WindowUtils.setViewWidthHeight(holder.cover1,
                        coverWidth, coverHeight);
                WindowUtils.setViewWidthHeight(holder.cover2,
                        coverWidth, coverHeight);
                WindowUtils.setViewWidthHeight(holder.cover3,
                        coverWidth, coverHeight);
                WindowUtils.setViewWidthHeight(holder.cover1Bg,
                        coverWidth, coverHeight);
                WindowUtils.setViewWidthHeight(holder.cover2Bg,
                        coverWidth, coverHeight);
                WindowUtils.setViewWidthHeight(holder.cover3Bg,
                        coverWidth, coverHeight);
                // Cover titles span the cover width at cardTitleHeight; bottom titles use
                // titleHeight.
                WindowUtils.setViewWidthHeight(holder.coverTitle1,
                        coverWidth, cardTitleHeight);
                WindowUtils.setViewWidthHeight(holder.coverTitle2,
                        coverWidth, cardTitleHeight);
                WindowUtils.setViewWidthHeight(holder.coverTitle3,
                        coverWidth, cardTitleHeight);
                WindowUtils.setViewWidthHeight(holder.title1Bottom,
                        coverWidth, titleHeight);
                WindowUtils.setViewWidthHeight(holder.title2Bottom,
                        coverWidth, titleHeight);
                WindowUtils.setViewWidthHeight(holder.title3Bottom,
                        coverWidth, titleHeight);
                gridView.setTag(holder);
            } else {
                holder = (GridViewHolder) gridView.getTag();
            }

            // Row r shows books 3r, 3r+1 and 3r+2; for example, row 2 shows books 6, 7 and 8.
            int position0 = position * itemsPerRow;
            int position1 = position * itemsPerRow + 1;
            int position2 = position * itemsPerRow + 2;

            // Only the empty shelf gets an out-of-range position0 here, and bindBookCell hides
            // that cell like any other past the end.
            bindBookCell(position0, holder.title1Bottom, holder.cell1Frame,
                    holder.cover1, holder.select1, holder.type1,
                    holder.coverTitle1, holder.cover1Bg);
            bindBookCell(position1, holder.title2Bottom, holder.cell2Frame,
                    holder.cover2, holder.select2, holder.type2,
                    holder.coverTitle2, holder.cover2Bg);
            bindBookCell(position2, holder.title3Bottom, holder.cell3Frame,
                    holder.cover3, holder.select3, holder.type3,
                    holder.coverTitle3, holder.cover3Bg);

            return gridView;
        }

    }

    /**
     * Views of one three-cell row, kept on the row's tag.
     */
    private class GridViewHolder {
        /**
         * Field numbers follow the columns: 1 binds the row's first book, and 2 and 3 bind the
         * next two.
         */
        public FrameLayout cell1Frame;
        public FrameLayout cell2Frame;
        public FrameLayout cell3Frame;
        public ImageView cover1;
        public ImageView cover2;
        public ImageView cover3;

        public TextView title3Bottom;
        public TextView title2Bottom;
        public TextView title1Bottom;

        public ImageView select3;
        public ImageView select2;
        public ImageView select1;
        public ImageView cover1Bg;
        public ImageView cover2Bg;
        public ImageView cover3Bg;
        public TextView coverTitle1;
        public TextView coverTitle2;
        public TextView coverTitle3;
        public TextView type1;
        public TextView type2;
        public TextView type3;
    }

}
