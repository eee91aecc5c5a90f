package com.jaldenor.bookshelf;

import android.view.View;

 class BookStackClickListener implements View.OnClickListener {
       final FileScanFragment adapter ;

         BookStackClickListener(FileScanFragment adapter){
             this.adapter = adapter ;
       }
       @Override
       public void onClick(View v) {
           // Hands the clicked view to FileScanFragment.goToParent.
           adapter.goToParent(v);
       }
   }
