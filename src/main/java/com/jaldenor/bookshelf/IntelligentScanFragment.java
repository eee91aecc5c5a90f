/*
 * Shows files found on the device that are not yet books on the shelf, newest first, and lets the
 * user mark each one for import. onCreateView binds the views, rewrites app.fileList through
 * refreshList and attaches ScanAdapter. It then shows either the start-scan prompt or the list,
 * depending on the imported flag. The scan button hands the fragment's handler to the scan. When
 * the scan ends, ScanHandler refreshes app.fileList and notifies the adapter. app.fileList is
 * state shared with the adapter and the click listeners, which read it by row position. Selection
 * itself lives in the activity's selectedFiles, keyed by canonical path.
 */
package com.jaldenor.bookshelf;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jaldenor.activity.Leadingin;
import com.jaldenor.base.Base;
import com.jaldenor.base.BaseFragment;
import com.jaldenor.common.CoverManager;
import com.jaldenor.widgets.BookLoading;
import com.pdf.reader.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class IntelligentScanFragment extends BaseFragment {
    View rootView;
    Leadingin activity;
    ListView listView;
    LayoutInflater inflater;

    /**
     * Public so ScanButtonClickListener can hide the prompt once a scan starts.
     */
    public LinearLayout startScanLayout;
    /**
     * 已经导入界面
     */
    LinearLayout allImportedLayout;
    /**
     * These four scan views stay null until ScanButtonClickListener inflates the scan stub.
     * ScanHandler uses them, so it must only get messages after that click.
     */
    LinearLayout scanLayout;
    BookLoading loadingView;
    TextView findText;
    TextView findSizeText;
    String titleText, countText;
    /**
     * Set to true by ScanHandler when a scan ends. It is set back to false through the activity's
     * scanFragment when no new files remain.
     */
    public boolean hasScanResult = false;
    private TextView goScanText;
    /**
     * Row position of the last cover load that caused a list refresh. It is used to skip repeated
     * refreshes for the same row.
     */
    int lastCoverPosition = 0;
    public ScanAdapter adapter;
    private ImageView goScanIcon;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.intelligentscan, null);
        activity = (Leadingin) getActivity();
        titleText = getString(R.string.faxianle);
        countText = getString(R.string.benshu);
        setupView(rootView);
        setupAdapter();
        // When the imported flag is set, only the start-scan prompt shows. Otherwise the list
        // shows and the activity's confirm text is updated. setupView has already run, so these
        // views are bound.
        if (mySharepreferenceUtils.isImported(getActivity())) {
            startScanLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            startScanLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            activity.updateSureText();
        }
        // Listeners are attached after setupView, because they need goScanText and listView to be
        // bound.
        initData();
        return rootView;
    }

    private void setupAdapter() {
        // The list is filtered before the adapter exists, so the first getCount already sees only
        // new files.
        refreshList();
        adapter = new ScanAdapter();
        listView.setAdapter(adapter);
    }

    /**
     * 绑定控件
     */
    @Override
    protected void setupView(View view) {
        inflater = LayoutInflater.from(getActivity());
        listView = (ListView) view.findViewById(R.id.intelligentscan_listview);
        startScanLayout = (LinearLayout) view.findViewById(R.id.intelligentscan_startscan);
        goScanText = (TextView) view.findViewById(R.id.intelligentscan_goscan);
        goScanIcon = (ImageView) view.findViewById(R.id.leandingin_goscan_icon);
        allImportedLayout = (LinearLayout) view.findViewById(R.id.intelligentscan_alreadyallleadin);

    }

    @Override
    protected void initData() {
        goScanText.setOnClickListener(new ScanButtonClickListener(this));
        listView.setOnItemClickListener(new ScanItemClickListener(this));
    }

    /**
     * 扫描后更新界面
     */
    Handler handler = new ScanHandler(this);

    /**
     * 刷新列表
     */
    public void refreshList() {
        // Keeps the files whose absolute path is not already a shelf book, then sorts them newest
        // first. For example, with a shelf path /a/x.pdf and fileList [/a/x.pdf, /a/y.pdf], only
        // /a/y.pdf is kept. The result is written back into the same app.fileList object, so the
        // adapter, which reads that list, sees the change after notifyDataSetChanged.
        List<File> list = new ArrayList<File>();
        Set<String> set = new HashSet<String>();
        for (int i = 0; i < app.bookItems.size(); i++) {
            set.add(app.bookItems.get(i).filePath);
        }
        for (int i = 0; i < app.fileList.size(); i++) {
            if (!set.contains(app.fileList.get(i).getAbsolutePath())) {
                list.add(app.fileList.get(i));
            }
        }
        Collections.sort(list, new FileModifiedComparator(this));
        app.fileList.clear();
        app.fileList.addAll(list);
    }

    public class ScanAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return app.fileList.size();
        }

        @Override
        public Object getItem(int position) {
            return app.fileList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Each call inflates a fresh row and does not reuse convertView, so the holder and its
            // tag belong to this row alone.
            ItemHolder holder = new ItemHolder();
            View view = null;
            view = inflater.inflate(R.layout.item_intelligentscan, null);
            holder.selectIcon = (ImageView) view.findViewById(R.id.item_intellingentscan_select);
            holder.typeText = (TextView) view.findViewById(R.id.mybookstack_type1);
            holder.titleText = (TextView) view.findViewById(R.id.mybookstack_cover_title1);
            holder.nameText = (TextView) view.findViewById(R.id.item_intellingentscan_name);
            holder.dateText = (TextView) view.findViewById(R.id.item_intellingentscan_date);
            holder.lengthText = (TextView) view.findViewById(R.id.item_intellingentscan_length);
            holder.coverImage = (ImageView) view.findViewById(R.id.item_intellingentscan_type);
            view.setTag(holder);
            final File file = app.fileList.get(position);

            try {
                // The tick shows only when selectedFiles has this file's canonical path and the
                // stored path has the same file name. Every other case shows the empty icon. If
                // getCanonicalPath throws, no icon is set and the row keeps the layout's default.
                if (activity.selectedFiles.containsKey(file.getCanonicalPath())) {
                    if (new File(activity.selectedFiles.get(file.getCanonicalPath())).getName().equals(file.getName())) {
                        if (holder.selectIcon != null)
                            holder.selectIcon.setImageResource(R.mipmap.leadin_select_on);
                    } else {
                        if (holder.selectIcon != null)
                            holder.selectIcon.setImageResource(R.mipmap.leadin_select_off);
                    }
                } else {
                    if (holder.selectIcon != null)
                        holder.selectIcon.setImageResource(R.mipmap.leadin_select_off);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            String fileName = file.getName();
            // The type is the text after the last dot and the title is the text before it. For
            // example, "notes.pdf" gives the type "pdf" (shown as "PDF") and the title "notes".
            String bookType = fileName.substring(fileName.lastIndexOf(".") + 1,
                    fileName.length());
            String bookTitle = fileName.substring(0, fileName.lastIndexOf("."));
            holder.typeText.setText(bookType);
            holder.titleText.setVisibility(View.VISIBLE);
            holder.typeText.setVisibility(View.VISIBLE);
            holder.titleText.setText(bookTitle);
            holder.typeText.setText(bookType.toUpperCase());
            // Tags the type label with the File, so the cover callback can check that the row
            // still shows this file.
            holder.typeText.setTag(
                    R.id.mybookstack_filepath, file
            );
            final String absolutePath = file.getAbsolutePath();
            // When the cover callback fires, the labels are hidden only if the tagged file still
            // matches this path and the labels are still visible. The flag is not checked. A new
            // position triggers one list refresh. For example, with lastCoverPosition 0, a
            // callback for row 3 refreshes and stores 3. A later callback for row 3 does not
            // refresh.
            CoverManager.getInstance(getActivity()).loadCover(
                    file.getAbsolutePath(), holder.coverImage,
                    new CoverManager.CoverIsSuccess() {

                        @Override
                        public void isSuccess(boolean flag) {
                            File file = (File) holder.typeText
                                    .getTag(R.id.mybookstack_filepath);
                            if (file.getAbsolutePath().equals(absolutePath)) {
                                if (holder.typeText.getVisibility() == View.VISIBLE) {
                                    holder.typeText.setVisibility(View.GONE);
                                    holder.titleText.setVisibility(View.GONE);
                                    if (lastCoverPosition != position) {
                                        adapter.notifyDataSetChanged();
                                        lastCoverPosition = position;
                                    }
                                }
                            }
                        }
                    });
            holder.nameText.setTextColor(activity.themeManager
                    .getTextColor());
            holder.nameText.setText(file.getName());
            // The empty string in front turns the formatted date into a String.
            holder.dateText.setText("" + Base.baseMethods.formatDate(file.lastModified()));
            holder.lengthText.setText(Base.baseMethods.formatFileSize(file.length()));
            return view;
        }

        class ItemHolder {
            private TextView typeText;
            private TextView titleText;
            //选择图标
            private ImageView selectIcon;
            //封面图片
            private ImageView coverImage;
            //书名，日期，大小
            private TextView nameText;
            private TextView dateText;
            private TextView lengthText;
        }

    }
}
