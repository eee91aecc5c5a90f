/*
 * Sends clicks on its view to the FileScanFragment it was built with, and keeps no state beyond
 * that reference.
 */
package com.jaldenor.bookshelf;

import android.view.View;

 class GoToParentClickListener implements View.OnClickListener {
       final FileScanFragment fragment ;

         GoToParentClickListener(FileScanFragment fragment){
             this.fragment = fragment ;
       }
       @Override
       public void onClick(View v) {
           // Hands the clicked view to FileScanFragment.goToParent.
           fragment.goToParent(v);
       }
   }
