/*
 * Shows a short, centered toast with one image that indicates the page-turn direction; the view is
 * inflated once and reused on every show.
 */
package com.jaldenor.common;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.pdf.reader.R;

public class OverwayToast{


    Toast toast;
    ImageView imageView;
    public OverwayToast(Context context){


        toast = new Toast(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.showbookoverwaytoast_layout, null);
        imageView = (ImageView) view.findViewById(R.id.showbook_overway_imageview);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
    }

  /**
   * True picks the top-to-bottom image and false the right-to-left one; a null Boolean throws on
   * unboxing.
   */
  public void show(Boolean topbottom){
      if(topbottom){
          imageView.setImageResource(R.mipmap.showbook_overway_topbottom);
      }else {
          imageView.setImageResource(R.mipmap.showbook_overway_rightleft);
      }
      toast.show();
  }



}
