/*
 * Opens the Search activity when BaseActivity's search image is tapped; overridePendingTransition
 * follows startActivity so the fragmentin and fragmentout animations apply to that switch.
 */
package com.jaldenor.base;

import android.content.Intent;
import android.view.View;

import com.jaldenor.activity.Search;
import com.pdf.reader.R;

class SearchClickListener
  implements View.OnClickListener
{
  final BaseActivity activity;

  SearchClickListener(BaseActivity baseactivity)
  {
    this.activity = baseactivity;
  }

  public void onClick(View view)
  {
    Intent intent = new Intent(this.activity, Search.class);
    this.activity.startActivity(intent);
    this.activity.overridePendingTransition(R.anim.fragmentin, R.anim.fragmentout);
  }
}
