/*
 * Checks a four-digit entry after PasswordFragment posts it with a short delay. It works directly
 * on the fragment's fields. In set-new-password mode the first entry is stored in firstInput and
 * the second must match it as a string before the value is saved as an int. In verify mode the
 * entry is compared as an int with savedPassword. A success switches to the private space fragment
 * and marks it opened; a failure clears the dots and shows an error hint.
 */
package com.jaldenor.bookshelf;

import com.jaldenor.base.Base;
import com.pdf.reader.R;

class PasswordCheckTask implements Runnable{
	 final PasswordFragment fragment;
	 
	 PasswordCheckTask(PasswordFragment fragment) {
		this.fragment = fragment;
	 }
	 
	 @Override
	 public void run()
	 {
	        if (fragment.settingNewPassword) {
	            // firstInput still holding "99999" means no first entry has been taken yet. This
	            // entry is stored for confirmation, and the buffer and dots are cleared for the
	            // second entry.
	            if (fragment.firstInput.equals("99999")) {
	            	 fragment.hintText.setText(R.string.pleaseagainpassword);
	            	 fragment.hintText.setTextColor(fragment.getResources().getColor(R.color.actionbar_text));
	                 fragment.firstInput = fragment.inputBuffer;
	                 fragment.inputBuffer = "";
	                 fragment.passwordDot1.setImageResource(R.mipmap.password_false);
	                 fragment.passwordDot2.setImageResource(R.mipmap.password_false);
	                 fragment.passwordDot3.setImageResource(R.mipmap.password_false);
	                 fragment.passwordDot4.setImageResource(R.mipmap.password_false);
	            }else if (fragment.inputBuffer.equals(fragment.firstInput)) {
	                // The stored value is an int, so leading zeros are lost. For example, "0123"
	                // is saved as 123, and in verify mode Integer.valueOf("0123") gives 123 again,
	                // so the same digits still match.
	                Base.mySharepreferenceUtils.setPersonalPassword(fragment.getActivity(), Integer.valueOf(fragment.inputBuffer).intValue());
	                fragment.settingNewPassword = false;
	                fragment.mainActivity.switchFragment(fragment.mainActivity.privateFragment, fragment.getString(R.string.slidingmenu_privatespace));
	                fragment.app.privateSpaceOpened = true;
	                fragment.mainActivity.onFragmentSwitched(fragment.mainActivity.passwordFragment);

	        	}else {
	        		// resetInput also puts firstInput back to "99999", so a mismatch restarts the
	        		// whole set-and-confirm sequence.
	        		fragment.resetInput();
	            }
	        }else{
	        	// savedPassword was read once in PasswordFragment.initData and is not read again
	        	// here.
	        	if (Integer.valueOf(fragment.inputBuffer).intValue() == fragment.savedPassword ) {
	        		fragment.mainActivity.switchFragment(fragment.mainActivity.privateFragment, fragment.getString(R.string.slidingmenu_privatespace));
	        		fragment.app.privateSpaceOpened = true;
		            fragment.mainActivity.onFragmentSwitched(fragment.mainActivity.passwordFragment);
	               
	            }else{
	            	 fragment.hintText.setText(R.string.passworderror);
	            	 fragment.hintText.setTextColor(fragment.getResources().getColor(R.color.passworderror));
	                 fragment.inputBuffer = "";
	                 fragment.passwordDot1.setImageResource(R.mipmap.password_false);
	            	 fragment.passwordDot2.setImageResource(R.mipmap.password_false);
	            	 fragment.passwordDot3.setImageResource(R.mipmap.password_false);
	            	 fragment.passwordDot4.setImageResource(R.mipmap.password_false);
	            }
	        }
	 }
}
