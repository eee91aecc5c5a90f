/*
 * A fragment for browsing storage from /mnt and picking book files to import. fileList holds the
 * entries of the directory shown, directories first, and importedFlags runs parallel to it,
 * marking files whose name and length match a book already in app.bookItems. listDirectory
 * rebuilds both lists and refreshes FileScanAdapter, which inflates a row layout for each entry
 * type and marks selections from the Leadingin activity's selectedFiles. The current directory is
 * kept only as the text of pathText, which goToParent reads back.
 */
package com.jaldenor.bookshelf;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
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
import com.jaldenor.common.BookFormats;
import com.jaldenor.common.CoverManager;
import com.jaldenor.model.BookItem;
import com.jaldenor.widgets.SnackBarManage;
import com.pdf.reader.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import jianjar.tool.FileUtils;
import jianjar.tool.SDCardUtils;

/**
 * 导入书籍页面
 */
public class FileScanFragment extends BaseFragment {
    public FileScanAdapter adapter;
    Leadingin leadingActivity;
    /**
     * Formats each file's last-modified time as day/month/year in the row.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
    /**
     * Matches any name that starts with a dot; listDirectory skips those entries.
     */
    private Pattern hiddenFilePattern = Pattern.compile("\\..*");

    LayoutInflater inflater;

    //listview
    ListView fileListView;
    TextView pathText;
    LinearLayout returnButton;

    /**
     * fileList and importedFlags must stay the same length. Index i of importedFlags describes
     * fileList.get(i), and getView reads both at the same position.
     */
    public List<File> fileList = new ArrayList<>();
    public List<Boolean> importedFlags = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.filescan, null);
        this.inflater = LayoutInflater.from(getActivity());
        leadingActivity = (Leadingin) getActivity();

        // Order matters here. setupView binds pathText before loadRootDirectory writes to it, and
        // initData creates the adapter afterwards, so the adapter starts with the /mnt entries
        // already in fileList.
        setupView(view);
        loadRootDirectory();
        initData();
        return view;
    }

    @Override
    protected void setupView(View v) {
        returnButton = (LinearLayout) v.findViewById(R.id.filescan_return);
        pathText = (TextView) v.findViewById(R.id.filescan_mainpath);
        fileListView = (ListView) v.findViewById(R.id.filescan_listview);
    }

    @Override
    protected void initData() {
        returnButton.setOnClickListener(new GoToParentClickListener(this));
        adapter = new FileScanAdapter();
        fileListView.setAdapter(adapter);
        fileListView.setOnItemClickListener(new FileItemClickListener(this));
    }

    /**
     * Rebuilds importedFlags for the given files. A file counts as imported when some book in
     * app.bookItems has a file with the same name and byte length, so same-named files of
     * different sizes do not match. The path is not compared, and the inner loop checks every book
     * without stopping early.
     */
    public void markImported(List<File> files) {
        importedFlags.clear();
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            boolean imported = false;
            for (int j = 0; j < app.bookItems.size(); j++) {
                BookItem book = app.bookItems.get(j);
                File bookFile = new File(book.filePath);
                if (bookFile.getName().equals(file.getName()) &&
                        bookFile.length() == file.length()) {
                    imported = true;
                }
            }
            importedFlags.add(imported);
        }
    }

    /**
     * Shows directory f, or does nothing when f is not a readable directory. It refills fileList
     * with the directory's visible, readable entries, puts directories first in natural File order
     * and files after them sorted by FileSortComparator, then rebuilds importedFlags and refreshes
     * the adapter.
     */
    void listDirectory(File f) {
        if (f.canRead() && f.isDirectory()) {
            fileList.clear();
            File[] files = f.listFiles();
            // pathText is updated before the listing, because it is the only record of the current
            // directory.
            pathText.setText(f.getAbsolutePath());

            for (int i = 0; i < files.length; i++) {
                if (hiddenFilePattern.matcher(files[i].getName()).matches()) {
                    continue;
                }

                if (files[i].canRead()) {
                    if (files[i].isDirectory()) {
                        fileList.add(files[i]);
                    } else {
                        // The test looks at the whole absolute path, not only the name. For
                        // example, /mnt/a.b/readme is kept because of the dot in its parent
                        // folder.
                        if (files[i].getAbsolutePath().contains(".")) {
                            fileList.add(files[i]);
                        }
                    }
                }
            }
            List<File> dirs = new ArrayList<>();
            List<File> books = new ArrayList<>();
            // Splits the entries into directories and files. Both lists end up sorted, since each
            // is re-sorted after every add.
            for (int i = 0; i < fileList.size(); i++) {
                File file = fileList.get(i);
                if (file.isDirectory()) {
                    dirs.add(file);
                    Collections.sort(dirs);
                } else {
                    books.add(file);
                    Collections.sort(books, new FileSortComparator(this));
                }
            }
            // Refills fileList in order, directories then files, so positions in the adapter
            // follow that order.
            fileList.clear();
            fileList.addAll(dirs);
            fileList.addAll(books);
            // markImported has to run before notifyDataSetChanged, so getView finds a flag for
            // every position.
            markImported(fileList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * When SDCardUtils reports an SD card, fills fileList with the readable subdirectories of
     * /mnt; plain files directly under /mnt are not listed. It does not call notifyDataSetChanged,
     * because it runs before the adapter is created.
     */
    private void loadRootDirectory() {
        if (SDCardUtils.SDcardisExists()) {
            fileList.clear();
            File rootDirectory = new File("/mnt");
            pathText.setText(rootDirectory.getAbsolutePath());

            File[] files = rootDirectory.listFiles();
            if (files != null && files.length > 0) {
                for (int i = 0; i < rootDirectory.listFiles().length; i++) {
                    File file = rootDirectory.listFiles()[i];
                    if (file.canRead() && file.isDirectory()) {
                        fileList.add(file);
                    }
                }
            }
            // Natural File order compares path names.
            Collections.sort(fileList);

            markImported(fileList);
        }
    }

    /**
     * Moves up one level from the path shown in pathText; at /mnt it shows a snackbar instead. For
     * example, /mnt/sdcard/Books lists /mnt/sdcard next. If the parent is not readable,
     * listDirectory leaves the view unchanged.
     */
    final void goToParent(View view) {
        // Concatenating with "" turns the CharSequence into a String, so equals can compare it
        // with "/mnt".
        String currentDirectory = pathText.getText() + "";
        if (!currentDirectory.equals("/mnt")) {
            listDirectory(new File(new File(currentDirectory).getParent()));
        } else {
            SnackBarManage.Show(view, getString(R.string.already_rootdirctory));
        }
    }

    /**
     * Any key-down, whatever its keyCode, clicks the return button; other actions such as key-up
     * are ignored.
     */
    public void onKey(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            returnButton.performClick();
        }
    }

    /**
     * Adapter over fileList. Each row is inflated fresh, and convertView is only used as the
     * return value when the file is unreadable.
     */
    public class FileScanAdapter extends BaseAdapter {
        /**
         * Takes the Leadingin activity once, when the adapter is created, and uses it for
         * themeManager and selectedFiles.
         */
        Leadingin activity = (Leadingin) getActivity();

        @Override
        public int getCount() {
            return fileList.size();
        }

        @Override
        public Object getItem(int position) {
            return fileList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids change whenever the directory is relisted.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            File file = fileList.get(position);
            View v = convertView;

            // There are three kinds of row: directories, files in an unsupported format, and
            // supported book files. Book files get either the imported layout or the selectable
            // one.
            if (file.canRead()) {
                if (file.isDirectory()) {
                    v = inflater.inflate(R.layout.item_filescan_dirctory, null);
                    TextView fileName = (TextView) v.findViewById(R.id.item_filescan_dirctory_name);
                    fileName.setText(file.getName());
                    fileName.setTextColor(activity.themeManager.getTextColor());
                } else {
                    // The suffix is lower-cased and trimmed before the SUPPORTED_FORMATS check, so
                    // "PDF " and "pdf" are treated the same. A null suffix is checked as it is.
                    String ext = FileUtils.getFileSuffix(file.getAbsolutePath());
                    if (ext != null) {
                        ext = ext.toLowerCase().trim();
                    }
                    if (!BookFormats.SUPPORTED_FORMATS.contains(ext)) {
                        v = inflater.inflate(R.layout.item_filescan_file, null);
                        TextView fileName = (TextView) v.findViewById(R.id.item_filescan_file_name);
                        fileName.setText(file.getName());
                        fileName.setTextColor(activity.themeManager.getTextColor());
                    } else {
                        // Relies on importedFlags being in step with fileList at this position.
                        boolean imported = importedFlags.get(position);
                        if (imported) {
                            v = inflater.inflate(R.layout.item_intelligentscan_imported, null);
                        } else {
                            v = inflater.inflate(R.layout.item_intelligentscan, null);

                            ImageView select_image = (ImageView) v.findViewById(R.id.item_intellingentscan_select);
                            try {
                                // selectedFiles is keyed by canonical path. A row shows as
                                // selected only when its key is present and the stored path has
                                // the same file name. If getCanonicalPath throws, the icon keeps
                                // the layout's default.
                                if (activity.selectedFiles.containsKey(file.getCanonicalPath())) {
                                    String selectfp = activity.selectedFiles.get(file.getCanonicalPath());
                                    if (new File(selectfp).getName().equals(file.getName())) {
                                        select_image.setImageResource(R.mipmap.leadin_select_on);
                                    } else {
                                        select_image.setImageResource(R.mipmap.leadin_select_off);
                                    }
                                } else {
                                    select_image.setImageResource(R.mipmap.leadin_select_off);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        TextView typeText = (TextView) v.findViewById(R.id.mybookstack_type1);
                        TextView coverTitleText = (TextView) v.findViewById(R.id.mybookstack_cover_title1);
                        ImageView cover = (ImageView) v.findViewById(R.id.item_intellingentscan_type);
                        TextView tv_filename = (TextView) v.findViewById(R.id.item_intellingentscan_name);
                        TextView tv_date = (TextView) v.findViewById(R.id.item_intellingentscan_date);
                        TextView tv_length = (TextView) v.findViewById(R.id.item_intellingentscan_length);
                        String fileName = file.getName();
                        // The title is the name up to its last dot; for example, notes.v2.pdf
                        // gives notes.v2.
                        String fileTitle = fileName.substring(0, fileName.lastIndexOf("."));
                        typeText.setText(ext);
                        coverTitleText.setVisibility(View.VISIBLE);
                        typeText.setVisibility(View.VISIBLE);
                        coverTitleText.setText(fileTitle);
                        // Replaces the text set above with the upper-cased suffix, so pdf is shown
                        // as PDF.
                        typeText.setText(ext.toUpperCase());
                        // Stores the File on the type label under the mybookstack_filepath tag.
                        typeText.setTag(R.id.mybookstack_filepath, file);
                        CoverManager coverManager = CoverManager.getInstance(getActivity());
                        FileScanCoverLoadCallback coverisSuccess = new FileScanCoverLoadCallback(this, typeText, file, coverTitleText);
                        // CoverManager loads this file's cover into the cover view and reports
                        // back through the callback. The callback holds the type label, the file
                        // and the title view.
                        coverManager.loadCover(file.getAbsolutePath(), cover, coverisSuccess);
                        tv_filename.setText(file.getName());
                        tv_filename.setTextColor(activity.themeManager.getTextColor());
                        tv_date.setText("" + dateFormat.format(new Date(file.lastModified())));
                        // The size is turned into readable text by Base.baseMethods.formatFileSize
                        // from the file's length in bytes.
                        tv_length.setText(Base.baseMethods.formatFileSize(file.length()));
                    }
                }
            }
            return v;
        }
    }
}
