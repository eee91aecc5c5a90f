/*
 * Shows the reading history list and its multi-select delete mode. The history is reloaded from
 * shared preferences each time the fragment is created or shown again. setSelectionMode switches
 * the fragment between two states. It changes the action bar button, the item click listener, the
 * bottom bar and the sliding menu, and it rebuilds one selection flag per history item. The
 * companion listeners in this package read and change historyItems, selectedFlags and
 * selectedCountText directly, so these fields are shared state.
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

import com.jaldenor.activity.Main;
import com.jaldenor.base.Base;
import com.jaldenor.base.BaseFragment;
import com.jaldenor.base.SkinColors;
import com.jaldenor.common.CoverManager;
import com.jaldenor.model.BookItem;
import com.pdf.reader.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HistoryFragment extends BaseFragment {
    
	TextView selectedCountText;
	private ListView listView;
	private LayoutInflater inflater;
	private LinearLayout emptyLayout;
	private TextView emptyText;
	Main mainActivity;
	List<BookItem> historyItems = new ArrayList<BookItem>();
	public LinearLayout historyLongClickLayout;
	/**
	 * Each entry matches the history item at the same index. getView reads it for every visible
	 * row, so it must hold at least one entry per history item. Both branches of setSelectionMode
	 * refill it to that size.
	 */
	List<Boolean> selectedFlags = new ArrayList<Boolean>();
	private LinearLayout deleteLayout;
	private LinearLayout cancelLayout;
	/**
	 * A one-element list that serves as a mutable boolean for selection mode. setSelectionMode
	 * writes it with set(0, ...), which needs the element to exist, so reloadHistory must seed it
	 * first.
	 */
	private List<Boolean> selectionMode = new ArrayList<Boolean>(1);
	HistoryAdapter adapter;
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState){
		
		View rootView;
		
		rootView = LayoutInflater.from(getActivity()).inflate(R.layout.history,null);
		
		mainActivity = ((Main)getActivity());
	    this.inflater = LayoutInflater.from(mainActivity);
		setupView(rootView);
		
		initData();
		
		refreshActionBar();
		
		return rootView;
	}
	
	private void reloadHistory() {
		// Resetting the flag to a single false element makes the set(0, ...) calls in
		// setSelectionMode safe.
		selectionMode.clear();
		selectionMode.add(false);
		historyItems.clear();
		historyItems.addAll(Base.mySharepreferenceUtils.getLoadHistoryBooks(getActivity()));
		// Runs after the new items are loaded so the selection flags are rebuilt to the new item
		// count before the adapter redraws.
		setSelectionMode(false);
		adapter.notifyDataSetChanged();
		if (historyItems.size() == 0) {
			emptyLayout.setVisibility(View.VISIBLE);			
		} else {
			emptyLayout.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void setupView(View rootView){
	    selectedCountText = (TextView)rootView.findViewById(R.id.delete_count);
		this.deleteLayout = ((LinearLayout)rootView.findViewById(R.id.mybookstack_longclicklayout_delete));
		this.cancelLayout = ((LinearLayout)rootView.findViewById(R.id.mybookstack_longclicklayout_cancal));
	    this.historyLongClickLayout = ((LinearLayout)rootView.findViewById(R.id.history_longclicklayout));
	    this.emptyText = ((TextView)rootView.findViewById(R.id.nolist_text));
	    this.emptyText.setText(getString(R.string.nohistory));
	    this.emptyLayout = ((LinearLayout)rootView.findViewById(R.id.nolistlayout));
	    this.listView = ((ListView)rootView.findViewById(R.id.history_listview));
	    this.adapter = new HistoryAdapter();
	    this.listView.setAdapter(adapter);
	    // This listener is replaced as soon as refreshActionBar runs reloadHistory, which calls
	    // setSelectionMode(false) and installs OpenBookItemClickListener.
	    this.listView.setOnItemClickListener(new HistoryItemClickListener(this));
	}

	@Override
	protected void initData(){
		
		deleteLayout.setOnClickListener(new DeleteSelectClickListener(this));
		
		cancelLayout.setOnClickListener(new CancelClickListener(this));
		
		//点击所有历史记录右上角回收站
        mainActivity.base_actionbar_deletehistory.setOnClickListener(new ShowSelectBarClickListener(this));
        
	}
	/**
	 * Draws every row straight from historyItems and selectedFlags, so callers change those lists
	 * and then call notifyDataSetChanged.
	 */
	class HistoryAdapter extends BaseAdapter{

		private HistoryAdapter() {}

		@Override
		public int getCount() {
			return historyItems.size();
		}

		@Override
		public Object getItem(int position) {
			return historyItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View view = inflater.inflate(R.layout.item_history,null);

			ImageView selectImage = ((ImageView) view.findViewById(R.id.item_history_select));
			TextView currentTimeText = (TextView) view.findViewById(R.id.item_history_currenttime);
			TextView leanInTimeText = (TextView) view.findViewById(R.id.item_history_leanintime);
			TextView filepathText = (TextView) view.findViewById(R.id.history_filepath);
			ImageView coverImage = (ImageView) view.findViewById(R.id.item_history_cover);
			TextView titleText = (TextView) view.findViewById(R.id.item_history_title);
			TextView coverTitleText = (TextView) view.findViewById(R.id.mybookstack_cover_title1);
			TextView typeText = (TextView) view.findViewById(R.id.mybookstack_type1);
			
			// The check mark is shown in selection mode and hidden otherwise. Its on/off image
			// follows the flag at this row's index.
			if ( selectionMode.get(0) ) {
				selectImage.setVisibility(View.VISIBLE);
			} else {
				selectImage.setVisibility(View.GONE);
			}

			if (selectedFlags.get(position)){
				selectImage.setImageResource(R.mipmap.leadin_select_on);
			} else {
				selectImage.setImageResource(R.mipmap.leadin_select_off);
			}

			BookItem book = historyItems.get(position);

			if (book != null) {
				// The first date shows the file's last-modified time on disk. The second date is
				// the time stored with the history entry.
				leanInTimeText.setText(baseMethods.formatDate(new File(book.filePath).lastModified()));	
				currentTimeText.setText(baseMethods.formatDate(book.currentTime));
				titleText.setText("" + book.title);
				filepathText.setText(book.filePath);
				typeText.setVisibility(View.VISIBLE);
				coverTitleText.setVisibility(View.VISIBLE);
				coverTitleText.setText(book.title);
				typeText.setText(book.type.toUpperCase());
				typeText.setTag(R.id.mybookstack_filepath, book.filePath);
				// The callback gets the type and title labels, which are shown by default above,
				// so it can change them once the cover has loaded.
				CoverManager.getInstance(getActivity()).loadCover(book.filePath, coverImage,new CoverHideCallback(this,typeText,book,coverTitleText));
			}
			return view;
		}

	}

	/**
	 * Passing true enters selection mode. One false flag is created per item and the counter shows
	 * "(0)". The action bar button becomes select-all and taps toggle rows. Passing false restores
	 * normal mode, where taps open books and the button brings back the selection bar.
	 */
	void setSelectionMode(boolean flag){
		if (flag) {
			selectionMode.set(0,true);
			int totals = historyItems.size();
			selectedFlags.clear();
			selectedCountText.setText("(0)");
			for (int i=0;i<totals;i++) {
				selectedFlags.add(false);
			}
			// The sliding menu is turned off while selecting so that swipes over the list don't
			// open it.
			mainActivity.slidingMenu.setSlidingEnabled(false);
			historyLongClickLayout.setVisibility(View.VISIBLE);
			historyLongClickLayout.setBackgroundResource(new SkinColors(getActivity()).getBackgroundDrawable());
			mainActivity.base_actionbar_deletehistory.setImageResource(R.mipmap.leadin_select_off);
			mainActivity.base_actionbar_deletehistory.setOnClickListener(new ToggleSelectAllClickListener(this));
			listView.setOnItemClickListener(new SelectItemClickListener(this));
			adapter.notifyDataSetChanged();
		} else {
			selectionMode.set(0,false);
			selectedFlags.clear();
			adapter.notifyDataSetChanged();
			mainActivity.slidingMenu.setSlidingEnabled(true);
			historyLongClickLayout.setVisibility(View.GONE);
			mainActivity.base_actionbar_deletehistory.setImageResource(R.mipmap.deletehistory);
			mainActivity.base_actionbar_deletehistory.setOnClickListener(new ShowSelectBarClickListener(this));
			listView.setOnItemClickListener(new OpenBookItemClickListener(this));
			// The flags are refilled even when leaving selection mode, because getView still reads
			// selectedFlags.get(position) for every row.
			int totals = historyItems.size();
			for (int i=0;i<totals;i++) {
				selectedFlags.add(false);
			}
			if (historyItems.size() == 0) {
				emptyLayout.setVisibility(View.VISIBLE);			
			} else {
				emptyLayout.setVisibility(View.GONE);
			}
		}
	}
	
	

    /**
     * Any key press with ACTION_DOWN leaves selection mode once the views exist, whichever key it
     * was.
     */
    public void onBackKey(int keyCode,android.view.KeyEvent event){
    	if(event.getAction() == KeyEvent.ACTION_DOWN){
    		if(historyLongClickLayout != null){
    			setSelectionMode(false);
    		}
    	}
    }
    
	@Override
	public void onHiddenChanged(boolean hidden){
		super.onHiddenChanged(hidden);
		if(!hidden){
			refreshActionBar();
		}
	}

	public void refreshActionBar() {
		
		mainActivity.base_actionbar_search.setVisibility(View.GONE);
		mainActivity.base_actionbar_changepassword.setVisibility(View.GONE);
		mainActivity.base_actionbar_deletehistory.setVisibility(View.VISIBLE);
		// The reload comes before the visibility check below, so the delete button is judged on
		// the fresh history count. With no entries the button is INVISIBLE, so it keeps its space
		// in the bar.
		reloadHistory();
	    if(historyItems.size() == 0){
	    	mainActivity.base_actionbar_deletehistory.setVisibility(View.INVISIBLE);
	    }else{
	    	mainActivity.base_actionbar_deletehistory.setVisibility(View.VISIBLE);
		}
		
    }
}
