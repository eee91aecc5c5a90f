/*
 * Shows a full-screen delete confirmation popup over the given view and wires its parts. Delete
 * runs the callback and then closes the popup. Cancel and taps on the outer area close it, and
 * taps on the content do nothing.
 */
package com.jaldenor.common;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pdf.reader.R;

public class PopupWindowManage {
    public void show(Context context, View view, final PoPdelete callback) {
    	View popView = LayoutInflater.from(context).inflate(R.layout.popupwindow_mybookstatckdelete, null);
		// The last argument makes the window focusable, as setFocusable also does below, so it
		// takes key events while shown.
		PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,true);
		LinearLayout popLayout = (LinearLayout) popView.findViewById(R.id.pop_mybookstatckdelete_layout);
		LinearLayout popContent = (LinearLayout) popView.findViewById(R.id.pop_mybookstackdelete_content);
		TextView deleteTv = (TextView) popView.findViewById(R.id.pop_mybookstackdelete_delete);
		TextView cancalTv = (TextView) popView.findViewById(R.id.pop_mybookstackdelete_cancal);
		
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(false);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
		
		cancalTv.setOnClickListener(new PopupCancelListener(this, popupWindow));
		popLayout.setOnClickListener(new PopupDismissListener(this, popupWindow));
		// Without this, taps on the content would fall through to popLayout and close the popup.
		popContent.setOnClickListener(new PopupEmptyClickListener(this));
		
		deleteTv.setOnClickListener(new PopupDeleteListener(this, callback, popupWindow));

    }

    /**
     * Callback for the delete button of the popup.
     */
    public interface PoPdelete{
    	void OnDelete();
    }

}
