/*
 * Search screen over the stored book history. As the user types, SearchTextWatcher fills results,
 * and ResultAdapter shows each match with its name, path and cover. BaseinitView inflates the
 * action-bar search stub and must run before BasesetListener, which attaches listeners to views it
 * found. Those listeners are the text watcher, the clear button handler and a timer task that
 * shows the keyboard after 500 ms. results is the one list shared by the adapter, the watcher and
 * SearchItemClickListener, which opens the tapped book.
 */
package com.jaldenor.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jaldenor.base.BaseActivity;
import com.jaldenor.common.CoverManager;
import com.jaldenor.model.BookItem;
import com.pdf.reader.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class Search extends BaseActivity {

	ViewStub searchStub;
	EditText searchEditText;
	LinearLayout noListLayout;
	TextView noListText;

	/**
	 * Only SearchTextWatcher fills this list. The adapter reads it by position, so each change
	 * must be followed by notifyDataSetChanged on the UI thread.
	 */
	List<BookItem> results = new ArrayList<BookItem>();

	ListView resultListView;
	ImageView clearButton;
	LayoutInflater inflater;

	InputMethodManager inputMethodManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AddActivity(R.layout.search);

		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

		BaseinitView();
		BasesetListener();
		setTitleName();
	}

	@Override
	protected void BaseinitView() {
		noListLayout = (LinearLayout) findViewById(R.id.nolistlayout);
		noListText = (TextView) findViewById(R.id.nolist_text);
		noListText.setText(R.string.nosearchbook);
		inflater = LayoutInflater.from(this);
		base_actionbar_left.setImageResource(R.mipmap.actionbar_left_finish);
		base_actionbar_text.setVisibility(View.GONE);
		searchStub = (ViewStub) findViewById(R.id.base_search_viewstub);
		// The search edit text and clear button are in the stub's layout, so they can be found
		// only after inflate.
		searchStub.inflate();
		searchEditText = (EditText) findViewById(R.id.baseactionbar_search_edittext);
		searchEditText.setFocusableInTouchMode(true);
		resultListView = (ListView) findViewById(R.id.search_listview);
		clearButton = (ImageView) findViewById(R.id.baseactionbar_search_clear);
		resultAdapter = new ResultAdapter();
		resultListView.setAdapter(resultAdapter);
	}

	@Override
	protected void BasesetListener() {
		resultListView.setOnScrollListener(new SearchScrollListener(
				Search.this));
		// On this screen the base search button gets no click listener.
		base_actionbar_search.setOnClickListener(null);
		clearButton
				.setOnClickListener(new SearchClearClickListener(Search.this));

		// The keyboard task runs once, 500 ms later, on the timer's thread.
		new Timer().schedule(new SearchShowKeyboardTask(Search.this), 500);

		searchEditText
				.addTextChangedListener(new SearchTextWatcher(Search.this));
		resultListView.setOnItemClickListener(new SearchItemClickListener(
				Search.this));
	}

	/**
	 * Created in BaseinitView. SearchTextWatcher calls notifyDataSetChanged on it after it
	 * replaces results.
	 */
	ResultAdapter resultAdapter;

	@Override
	protected void setTitleName() {
	}

	class ResultAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return results.size();
		}

		@Override
		public Object getItem(int position) {
			return results.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses convertView and its ViewHolder when one is given, otherwise inflates item_search
		 * and caches its views in a new holder. The name joins the title and the upper-cased type;
		 * for example, title "Guide" with type "pdf" shows "Guide.PDF" as the name and "PDF" as
		 * the type. The file path is tagged on typeView before the cover load starts, so
		 * CoverLoadCallback can tell whether the row still shows this book.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (null == convertView) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.item_search, null);

				holder.coverView = (ImageView) convertView.findViewById(R.id.item_search_cover);
				holder.nameView = (TextView) convertView.findViewById(R.id.item_search_name);
				holder.pathView = (TextView) convertView.findViewById(R.id.item_search_path);
				holder.titleView = (TextView) convertView
						.findViewById(R.id.mybookstack_cover_title1);
				holder.typeView = (TextView) convertView
						.findViewById(R.id.mybookstack_type1);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			BookItem book = results.get(position);

			holder.nameView.setText(book.title + "." + book.type.toUpperCase());
			holder.pathView.setText("" + book.filePath);

			holder.titleView.setText(book.title);
			holder.typeView.setText(book.type.toUpperCase());
			// A recycled row may have had this text hidden by an earlier cover load, so each bind
			// makes it visible again.
			holder.typeView.setVisibility(View.VISIBLE);
			holder.titleView.setVisibility(View.VISIBLE);
			holder.typeView.setTag(R.id.mybookstack_filepath, book.filePath);

			CoverManager.getInstance(Search.this).loadCover(book.filePath,
					holder.coverView, new CoverLoadCallback(this, holder, book));

			return convertView;
		}

		/**
		 * Caches row views so recycled rows skip findViewById. The title and type text sit over
		 * the cover until a matching cover load hides them.
		 */
		class ViewHolder {
			TextView nameView;
			TextView pathView;
			ImageView coverView;

			TextView titleView;
			TextView typeView;

			private ViewHolder() {
			}
		}

	}
}
