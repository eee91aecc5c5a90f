/*
 * Runs a four-digit PIN pad for changing a password. Each keypad tap appends a digit to input and
 * fills the matching dot. The return key deletes the last digit and clears its dot. When the
 * fourth digit arrives, a PasswordCheckRunnable is posted 300 ms later. stage only chooses which
 * prompt appears when a new entry starts.
 */
package com.jaldenor.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldenor.base.BaseActivity;
import com.pdf.reader.R;

public class EditPassword extends BaseActivity implements View.OnClickListener
{
  /**
   * Order of prompts: old password, new password, then confirming the new one.
   */
  enum PasswordStage
  {
    old, newone, newtwo
  }

  ImageView dotOne;
  ImageView dotTwo;
  ImageView dotThree;
  ImageView dotFour;

  TextView statusText;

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

  FrameLayout returnButton;

  /**
   * Digits typed so far. Its length decides which dot changes. Example: tapping 5, 2, 8, 1 gives
   * "5", "52", "528" and "5281", filling dots one to four in turn.
   */
  String input = "";
  String confirmInput = "";

  /**
   * Starts at old. appendDigit reads it only on the first digit of an entry.
   */
  PasswordStage stage = PasswordStage.old;
  View contentView;


  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    contentView = this.AddActivity(R.layout.editpassword);

    setTitleName();
    // BaseinitView must run before BasesetListener, which calls setOnClickListener on the views it
    // assigns; in the other order those fields would still be null.
    BaseinitView();
    BasesetListener();
    // Hides the action bar's change-password entry on this screen.
    base_actionbar_changepassword.setVisibility(View.INVISIBLE);
  }


  @Override
  protected void BaseinitView()
  {

    // 密码输入点
    dotOne = (ImageView) findViewById(R.id.password_one);
    dotTwo = (ImageView) findViewById(R.id.password_two);
    dotThree = (ImageView) findViewById(R.id.password_three);
    dotFour = (ImageView) findViewById(R.id.password_four);
    // 状态栏
    statusText = (TextView) findViewById(R.id.personspace_password_text);

    // 拨号盘
    digit1Text = (TextView) findViewById(R.id.personpassword1);
    digit2Text = (TextView) findViewById(R.id.personpassword2);
    digit3Text = (TextView) findViewById(R.id.personpassword3);
    digit4Text = (TextView) findViewById(R.id.personpassword4);
    digit5Text = (TextView) findViewById(R.id.personpassword5);
    digit6Text = (TextView) findViewById(R.id.personpassword6);
    digit7Text = (TextView) findViewById(R.id.personpassword7);
    digit8Text = (TextView) findViewById(R.id.personpassword8);
    digit9Text = (TextView) findViewById(R.id.personpassword9);
    digit0Text = (TextView) findViewById(R.id.personpassword0);

    returnButton = (FrameLayout) findViewById(R.id.personpasswordreturn);
  }

  @Override
  protected void BasesetListener()
  {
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
    returnButton.setOnClickListener(this);
  }

  @Override
  protected void setTitleName()
  {
    base_actionbar_left.setImageResource(R.mipmap.actionbar_left_finish);
    base_actionbar_search.setVisibility(View.GONE);// 放大镜隐藏
    base_actionbar_text.setText(getString(R.string.changepassword));
  }

  @Override
  public void onClick(View v)
  {
    switch (v.getId()) {
      case R.id.personpassword1 :
        appendDigit(1);
        break;
      case R.id.personpassword2 :
        appendDigit(2);
        break;
      case R.id.personpassword3 :
        appendDigit(3);
        break;
      case R.id.personpassword4 :
        appendDigit(4);
        break;
      case R.id.personpassword5 :
        appendDigit(5);
        break;
      case R.id.personpassword6 :
        appendDigit(6);
        break;
      case R.id.personpassword7 :
        appendDigit(7);
        break;
      case R.id.personpassword8 :
        appendDigit(8);
        break;
      case R.id.personpassword9 :
        appendDigit(9);
        break;
      case R.id.personpassword0 :
        appendDigit(0);
        break;
      case R.id.personpasswordreturn :
        // On empty input nothing is removed, and the length-0 case clears dotOne again without
        // harm.
        if (input.length() > 0)
        {
          input = input.substring(0, input.length() - 1);
        }
        // The new length names the dot that just became empty. Example: "123" becomes "12", so
        // length 2 clears dotThree. A length of 4 or more falls to default and no dot changes.
        switch (input.length()) {
          case 0 :
            dotOne.setImageResource(R.mipmap.password_false);
            break;
          case 1 :
            dotTwo.setImageResource(R.mipmap.password_false);
            break;
          case 2 :
            dotThree.setImageResource(R.mipmap.password_false);
            break;
          case 3 :
            dotFour.setImageResource(R.mipmap.password_false);
            break;
          default :
            break;
        }
        break;
      default :
        break;
    }

  }

  private void appendDigit(int digit)
  {
    // Appends the int as one decimal character.
    input += digit;
    switch (input.length()) {
      case 1 :
        // On the first digit the status line is reset to the current stage's prompt and colour,
        // replacing whatever message it showed.
        if (stage == PasswordStage.old)
        {
          statusText.setText(getString(R.string.pleaseinputtinoldpassword));
        }
        else if (stage == PasswordStage.newone)
        {
          statusText.setText(getString(R.string.pleaseinputtinnewpassword));
        }
        else if (stage == PasswordStage.newtwo)
        {
          statusText.setText(getString(R.string.pleaseagreenewpassword));
        }
        statusText.setTextColor(getResources().getColor(R.color.actionbar_text));
        dotOne.setImageResource(R.mipmap.password_sure);
        break;
      case 2 :
        dotTwo.setImageResource(R.mipmap.password_sure);
        break;
      case 3 :
        dotThree.setImageResource(R.mipmap.password_sure);
        break;
      case 4 :
        dotFour.setImageResource(R.mipmap.password_sure);
        // The 300 ms delay lets the fourth dot appear before the check runs. new Handler() binds
        // to the calling thread's looper, which is the main thread inside onClick.
        new Handler().postDelayed(new PasswordCheckRunnable(this), 300);
        break;
      default :
        break;
    }
  }
}
