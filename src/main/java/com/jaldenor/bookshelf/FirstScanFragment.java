/*
 * Shows the first book scan screen. A loading animation runs while files are scanned in the
 * background, and the scan reports back through ScanProgressHandler. onCreateView inflates the
 * layout and the scan-result stub, binds the views, starts the animation and wires the add-books
 * link, and only then starts the scan. The handler writes straight into this fragment's view
 * fields, so those fields must be bound before any progress message comes in.
 */
package com.jaldenor.bookshelf;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldenor.activity.Main;
import com.jaldenor.base.BaseFragment;
import com.jaldenor.widgets.BookLoading;
import com.pdf.reader.R;

public class FirstScanFragment extends BaseFragment {

    ImageView okIcon;
    TextView scanSizeText;
    TextView scanFindText;
    BookLoading loadingView;
    /**
     * Created when the fragment is constructed, so it binds to that thread's Looper. Progress and
     * completion messages from scanFiles arrive through it.
     */
    Handler scanHandler = new ScanProgressHandler(this);
    TextView gotoAddText;

    private Main mainActivity;
    
    @Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState){
		
		View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.firstscan,null);

		mainActivity = ((Main)getActivity());

		ViewStub stub = (ViewStub) rootView.findViewById(R.id.scanallbook_viewstub);
		 // The stub has to be inflated before setupView so that the layout it brings is already in
		 // the tree when the lookups run.
		 stub.inflate();
		
		setupView(rootView);
		
		initData();
		
		// Started last because handler callbacks use loadingView, scanFindText, okIcon and
		// gotoAddText, which setupView has just assigned.
		baseMethods.scanFiles(getActivity(), scanHandler);
		
		return rootView;
	}
	
	@Override
	protected void setupView(View rootView){
	    okIcon = (ImageView) rootView.findViewById(R.id.scanallbook_findok);
	    scanSizeText = (TextView) rootView.findViewById(R.id.scanallbook_findsize);
	    scanFindText = (TextView) rootView.findViewById(R.id.scanallbook_find_text);
	    loadingView = (BookLoading) rootView.findViewById(R.id.scanallbook_bookloading);
	    gotoAddText = (TextView) rootView.findViewById(R.id.mybookstack_gotoadd);
	}

	@Override
	protected void initData() {
		
		loadingView.start();

		gotoAddText.setOnClickListener(new GotoAddClickListener(this));

	}

    /**
     * Hides the search and delete-history buttons completely. The change-password button is only
     * made invisible, so it still takes up its space in the bar.
     */
    public void hideActionBarItems(){
	    mainActivity.base_actionbar_search.setVisibility(View.GONE);
	    mainActivity.base_actionbar_changepassword.setVisibility(View.INVISIBLE);
	    mainActivity.base_actionbar_deletehistory.setVisibility(View.GONE);
    }
    
	@Override
	public void onHiddenChanged(boolean hidden){
		super.onHiddenChanged(hidden);
		if(!hidden){
			hideActionBarItems();
		}
	}

}
