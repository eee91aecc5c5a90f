/*
 * Advances EditPassword's change-password flow once an entry is complete, using the activity's
 * stage field as a three-step state machine. In the old stage the input must match the saved
 * password before the flow moves to newone. In newone the input is kept as confirmInput and the
 * stage becomes newtwo. In newtwo a match saves the password and finishes the activity 1500 ms
 * later, while a mismatch returns to newone. Each step that asks for more input clears input and
 * resets the four dots to the empty image. It changes views directly, so it has to run on the UI
 * thread.
 */
package com.jaldenor.activity;

import com.jaldenor.base.Base;
import com.jaldenor.widgets.SnackBarManage;
import com.pdf.reader.R;

import java.util.Timer;

class PasswordCheckRunnable implements Runnable {

    final EditPassword passwordActivity;

    PasswordCheckRunnable(EditPassword password) {
        passwordActivity = password;
    }

    @Override
    public void run() {
        //如果输入旧密码
        if (passwordActivity.stage == EditPassword.PasswordStage.old) {
            //如果输入密码正确
            if (passwordActivity.input.equals("" + Base.mySharepreferenceUtils.getPersonalPassword(passwordActivity))) {
                //跳转
                passwordActivity.statusText.setText(passwordActivity.getString(R.string.pleaseinputtinnewpassword));
                // The stage changes before input is cleared, so the next complete entry counts as
                // the new password.
                passwordActivity.stage = EditPassword.PasswordStage.newone;
                passwordActivity.input = "";
                passwordActivity.dotOne.setImageResource(R.mipmap.password_false);
                passwordActivity.dotTwo.setImageResource(R.mipmap.password_false);
                passwordActivity.dotThree.setImageResource(R.mipmap.password_false);
                passwordActivity.dotFour.setImageResource(R.mipmap.password_false);
            } else {
                //提示错误
                passwordActivity.statusText.setText(passwordActivity.getString(R.string.passworderror));
                // A wrong old password keeps the stage at old, so the user tries again. The status
                // text switches to the error colour.
                passwordActivity.statusText.setTextColor(passwordActivity.getResources().getColor(R.color.passworderror));
                passwordActivity.input = "";
                passwordActivity.dotOne.setImageResource(R.mipmap.password_false);
                passwordActivity.dotTwo.setImageResource(R.mipmap.password_false);
                passwordActivity.dotThree.setImageResource(R.mipmap.password_false);
                passwordActivity.dotFour.setImageResource(R.mipmap.password_false);
            }
        } else if (passwordActivity.stage == EditPassword.PasswordStage.newone) {
            //记住confirminput
            passwordActivity.confirmInput = passwordActivity.input;
            //跳转到第2个页面
            passwordActivity.input = "";
            passwordActivity.dotOne.setImageResource(R.mipmap.password_false);
            passwordActivity.dotTwo.setImageResource(R.mipmap.password_false);
            passwordActivity.dotThree.setImageResource(R.mipmap.password_false);
            passwordActivity.dotFour.setImageResource(R.mipmap.password_false);
            passwordActivity.statusText.setText(passwordActivity.getString(R.string.pleaseagreenewpassword));
            // The first new entry is now in confirmInput, and the next complete entry is checked
            // against it.
            passwordActivity.stage = EditPassword.PasswordStage.newtwo;
        } else if (passwordActivity.stage == EditPassword.PasswordStage.newtwo) {
            //验证2次密码是否一致
            if (passwordActivity.confirmInput.equals(passwordActivity.input)) {
                // The input must hold only digits here, since Integer.valueOf throws on anything
                // else. For example, input "1234" is stored as 1234, and the old-stage check later
                // compares input with "" + 1234.
                Base.mySharepreferenceUtils.setPersonalPassword(passwordActivity, Integer.valueOf(passwordActivity.input));
                SnackBarManage.Show(passwordActivity.contentView, passwordActivity.getString(R.string.setnewpasswordsuccess));
                // 延时1500毫秒结束activity
                Timer timer = new Timer();
                // Each save makes a new Timer. DelayFinishTask runs on that timer's thread and
                // leaves the snackbar on screen for 1500 ms before the activity finishes.
                timer.schedule(new DelayFinishTask(this), 1500);
            } else {
                passwordActivity.statusText.setText(passwordActivity.getString(R.string.different_againinputin));
                passwordActivity.statusText.setTextColor(passwordActivity.getResources().getColor(R.color.passworderror));
                // A mismatch clears both entries and returns to newone, so the user enters the new
                // password twice again, not the old one.
                passwordActivity.stage = EditPassword.PasswordStage.newone;
                passwordActivity.input = "";
                passwordActivity.confirmInput = "";
                passwordActivity.dotOne.setImageResource(R.mipmap.password_false);
                passwordActivity.dotTwo.setImageResource(R.mipmap.password_false);
                passwordActivity.dotThree.setImageResource(R.mipmap.password_false);
                passwordActivity.dotFour.setImageResource(R.mipmap.password_false);
            }
        }
    }
}
