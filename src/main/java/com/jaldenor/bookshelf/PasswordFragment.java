/*
 * Shows a four-digit PIN pad that protects the private space. initData reads the stored password.
 * A stored value of 11111 puts the fragment into set-new-password mode, and any other value puts
 * it into verify mode. Each digit tap adds to inputBuffer and fills one dot. The fourth digit
 * posts a PasswordCheckTask 100 ms later, and that task reads and writes the same fields.
 * firstInput keeps the first entry between the two steps of setting a password, and "99999" marks
 * that no first entry exists yet.
 */
package com.jaldenor.bookshelf;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldenor.activity.Main;
import com.jaldenor.base.BaseFragment;
import com.jaldenor.widgets.SnackBarManage;
import com.pdf.reader.R;

public class PasswordFragment extends BaseFragment implements View.OnClickListener{
	Main mainActivity;
	/**
	 * When true, entries go through the enter-twice-and-confirm flow in PasswordCheckTask instead
	 * of being compared with savedPassword.
	 */
	boolean settingNewPassword = false;

	int savedPassword;
	/**
	 * Reset to this value by resetInput. PasswordCheckTask and appendDigit compare against it to
	 * tell a first entry from a confirmation.
	 */
	String firstInput = "99999";
	/**
	 * Holds the digits as a string, not a number, so a leading zero stays in place until the check
	 * runs.
	 */
	String inputBuffer = "";

	ImageView passwordTips;
	TextView digit1Text; 
	TextView digit2Text;
	TextView digit3Text; 
	TextView digit4Text; 
	TextView digit5Text; 
	TextView digit6Text; 
	TextView digit7Text; 
	TextView digit8Text; 
	TextView digit9Text; 
	TextView digit0Text;
	FrameLayout deleteButton;
	ImageView passwordDot1; 
	ImageView passwordDot2; 
	ImageView passwordDot3; 
	ImageView passwordDot4;
	TextView hintText;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState){
		
		View rootView;
		
		rootView = LayoutInflater.from(getActivity()).inflate(R.layout.personspacepassword, null);
		
		mainActivity = ((Main)getActivity());
		
		setupView(rootView);
		
		initData();
		
		hideActionBarItems();
		
		return rootView;
	}
	
	@Override
	protected void setupView(View rootView){

		passwordDot4 = (ImageView) rootView.findViewById(R.id.password_four);
		passwordDot1 = (ImageView) rootView.findViewById(R.id.password_one);
		passwordDot2 = (ImageView) rootView.findViewById(R.id.password_two);
		passwordDot3 = (ImageView) rootView.findViewById(R.id.password_three);
		passwordTips = (ImageView) rootView.findViewById(R.id.personspacepassword_tips);
		hintText = (TextView) rootView.findViewById(R.id.personspace_password_text);
		
		digit1Text = (TextView) rootView.findViewById(R.id.personpassword1);
		digit2Text = (TextView) rootView.findViewById(R.id.personpassword2);
		digit3Text = (TextView) rootView.findViewById(R.id.personpassword3);
		digit4Text = (TextView) rootView.findViewById(R.id.personpassword4);
		digit5Text = (TextView) rootView.findViewById(R.id.personpassword5);
		digit6Text = (TextView) rootView.findViewById(R.id.personpassword6);
		digit7Text = (TextView) rootView.findViewById(R.id.personpassword7);
		digit8Text = (TextView) rootView.findViewById(R.id.personpassword8);
		digit9Text = (TextView) rootView.findViewById(R.id.personpassword9);
		digit0Text = (TextView) rootView.findViewById(R.id.personpassword0);	
        deleteButton = (FrameLayout)rootView.findViewById(R.id.personpasswordreturn);

		digit1Text.setOnClickListener(this);
		digit2Text.setOnClickListener(this);
		digit3Text.setOnClickListener(this);
		digit4Text.setOnClickListener(this);
		digit5Text.setOnClickListener(this);
		digit6Text.setOnClickListener(this);
		digit7Text.setOnClickListener(this);
		digit8Text.setOnClickListener(this);
		digit9Text.setOnClickListener(this);
		digit0Text.setOnClickListener(this);
		deleteButton.setOnClickListener(this);	
		passwordTips.setOnClickListener(this);

	}

	@Override
	protected void initData() {

		savedPassword = mySharepreferenceUtils.getPersonalPassword(getActivity());
	       // Only the stored value decides the mode. The hint is set to ask for a new password
	       // only in the setting case, and the default hint is left as it is otherwise.
	       if (savedPassword == 11111) {
	    	   hintText.setText(R.string.pleasesetpassword);
	    	   hintText.setTextColor(getResources().getColor(R.color.actionbar_text));
	            settingNewPassword = true;
	        } else {
	            settingNewPassword = false; 
	        }
	}

	@Override
	public void onHiddenChanged(boolean hidden){
		super.onHiddenChanged(hidden);
		if(!hidden){
			hideActionBarItems();
		}
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.personpassword1:
			 appendDigit(1);
			break;
		case R.id.personpassword2:
			 appendDigit(2);
			break;
		case R.id.personpassword3:
			 appendDigit(3);
			break;
		case R.id.personpassword4:
			 appendDigit(4);
			break;
		case R.id.personpassword5:
			 appendDigit(5);
			break;
		case R.id.personpassword6:
			 appendDigit(6);
			break;
		case R.id.personpassword7:
			 appendDigit(7);
			break;
		case R.id.personpassword8:
			 appendDigit(8);
			break;
		case R.id.personpassword9:
			 appendDigit(9);
			break;
		case R.id.personpassword0:
			 appendDigit(0);
			break;
		case R.id.personpasswordreturn:
			 // On an empty buffer there is nothing to remove, so the length stays 0.
			 if (inputBuffer.length() > 0) {
		            inputBuffer = inputBuffer.substring(0, inputBuffer.length() - 1);
		     }
		     // The dot cleared is the one just after the new length. For example, "12" becomes "1"
		     // with length 1, so dot 2 is turned off.
		     switch (inputBuffer.length()) {
		         case 0: 
		        	 passwordDot1.setImageResource(R.mipmap.password_false);
		             break;
		         case 1:
		        	 passwordDot2.setImageResource(R.mipmap.password_false);
		             break;
		         case 2: 
		        	 passwordDot3.setImageResource(R.mipmap.password_false);
		             break;
		         case 3: 
		        	 passwordDot4.setImageResource(R.mipmap.password_false);
		             break;
		     }
			break;
		case R.id.personspacepassword_tips:
			 SnackBarManage.Show(view, getString(R.string.forgetpassword_pleasesetupagain));
			break;
		}
	}
	
	 /**
	  * Adds one digit and updates the dots and hint. The first digit resets all four dots, which
	  * clears any leftover marks from an earlier failed attempt.
	  */
	 private void appendDigit(int digit) {
		 inputBuffer = inputBuffer + digit;
			switch (inputBuffer.length()) {
		        case 1:  
		        	hintText.setTextColor(getResources().getColor(R.color.actionbar_text));
					// The labeled loop runs its body once and then breaks, so it works as a plain
					// block that picks the hint.
					Leading1: while(true){
						// The stored password is read again here, not taken from
						// settingNewPassword. A stored value of 11111 gives the set-password
						// hints, and whether a first entry has been taken decides between the
						// first prompt and the confirm prompt.
						if (mySharepreferenceUtils.getPersonalPassword(getActivity()) == 11111) {
		            	    if(firstInput.equals("99999")){
		            	    	hintText.setTextColor(getResources().getColor(R.color.actionbar_text));
		            	    	hintText.setText(getString(R.string.pleasesetpassword));
		            	    }else{
		        		    	hintText.setText(getString(R.string.pleaseagainpassword)); 
		            	    }
						}else{
		        		    hintText.setText(getString(R.string.pleaseinputtinpassword)); 
						}
						break Leading1;
					}
		        	passwordDot1.setImageResource(R.mipmap.password_sure);
		        	passwordDot2.setImageResource(R.mipmap.password_false);
		        	passwordDot3.setImageResource(R.mipmap.password_false);
		        	passwordDot4.setImageResource(R.mipmap.password_false); 
		            break;
		        case 2:  
		        	passwordDot2.setImageResource(R.mipmap.password_sure);
		            break;
		        case 3:	 
		        	passwordDot3.setImageResource(R.mipmap.password_sure);
		            break;
		        case 4:	 	
		        	passwordDot4.setImageResource(R.mipmap.password_sure);
		        	
		        	// A Handler created here on the click thread runs the task on that same
		        	// thread, so the task can update the views directly.
		        	new Handler().postDelayed(new PasswordCheckTask(this), 100);
		        	//延迟0.1秒后再校验密码，便于用户看清输入的密码，又不会阻塞主UI线程。
		            break;
			}
	 }

	/**
	 * Used after a confirmation mismatch. It clears the entry and dots and puts firstInput back to
	 * "99999", so the next four digits are treated as a new first entry.
	 */
	final void resetInput(){
		 hintText.setText(R.string.different_againinputin);
		 hintText.setTextColor(getResources().getColor(R.color.passworderror));
		 inputBuffer = "";
		 passwordDot1.setImageResource(R.mipmap.password_false);
		 passwordDot2.setImageResource(R.mipmap.password_false);
		 passwordDot3.setImageResource(R.mipmap.password_false);
		 passwordDot4.setImageResource(R.mipmap.password_false);
		 firstInput = "99999";
	 }

	 /**
	  * Used on create and whenever the fragment is shown again, since other fragments may have
	  * made these action bar buttons visible.
	  */
	 public void hideActionBarItems() {
		 mainActivity.base_actionbar_search.setVisibility(View.GONE);
		 mainActivity.base_actionbar_changepassword.setVisibility(View.INVISIBLE);
		 mainActivity.base_actionbar_deletehistory.setVisibility(View.GONE);
	 }

}
