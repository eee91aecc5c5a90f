/*
 * Shows a short toast with a title and a percentage, reusing one inflated layout across calls.
 */
package com.jaldenor.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pdf.reader.R;

public class ProgressToast {


    Toast toast;

    TextView textView;
    TextView percentView;

    public ProgressToast(Context context){


        toast = new Toast(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.showbooktoast_layout, null);
        textView = (TextView) layout.findViewById(R.id.showbooktoast_text);
        percentView = (TextView) layout.findViewById(R.id.showbooktoast_perent);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
    }

  public void show(String title,String percent){

      // A null or empty title shows nothing, whatever the percent; otherwise both texts are
      // replaced before the toast shows.
      if(title!=null&&!title.equals("")){

          textView.setText(title);
          percentView.setText(percent);
          toast.show();
      }
  }



}
