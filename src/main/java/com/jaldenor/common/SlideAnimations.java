/*
 * Slides a view in from, or out to, its top or bottom by its own height over 300 ms. Showing makes
 * the view visible before the motion starts. Hiding sets it GONE when the motion ends.
 */
package com.jaldenor.common;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;

public class SlideAnimations {
    private final int animationDuration = 300;


    public SlideAnimations(){
    }

    /**
     * from the top to slide animation
     */
    public void showFromTop(final View view){
		// TranslateAnimation takes pixel offsets, so the view starts one height above its place
		// and moves down to rest; a view not yet laid out has height 0 and does not move.
		Animation slideDown = new TranslateAnimation(0, 0, -view.getHeight(), 0);
		slideDown.setDuration(animationDuration);
		// The view is made visible before the animation starts, so the slide can be seen.
		view.setVisibility(View.VISIBLE);
		slideDown.setAnimationListener(new AnimationListener() {			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				
			}
		});
		view.startAnimation(slideDown);
    }

    /**
     * from the bottom to slide animation
     */
    public void showFromBottom(final View view){
        // Starts one height below its place and moves up.
        Animation slideUp = new TranslateAnimation(0, 0, view.getHeight(), 0);
        slideUp.setDuration(animationDuration);
        view.setVisibility(View.VISIBLE);
        slideUp.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }
            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });
        view.startAnimation(slideUp);
    }
    
 
    public void hideToTop(final View view){
 		// Ends one height above its place; the translation is not kept after the animation, so
 		// without the GONE below the view would jump back.
 		Animation slideUP = new TranslateAnimation(0, 0, 0, -view.getHeight());
 		slideUP.setDuration(animationDuration);
 		slideUP.setAnimationListener(new AnimationListener() {			
 			@Override
 			public void onAnimationStart(Animation animation) {	
 			}			
 			@Override
 			public void onAnimationRepeat(Animation animation) {				
 			}
 			
 			@Override
 			public void onAnimationEnd(Animation animation) {
 				view.setVisibility(View.GONE);
 			}
 		});
 		view.startAnimation(slideUP);
     }
 
    public void hideToBottom(final View view){
         // Works like hideToTop, but moves down by the view's height.
         Animation slideDown = new TranslateAnimation(0, 0, 0, view.getHeight());
         slideDown.setDuration(animationDuration);
         slideDown.setAnimationListener(new AnimationListener() {
             @Override
             public void onAnimationStart(Animation animation) {
             }
             @Override
             public void onAnimationRepeat(Animation animation) {
             }

             @Override
             public void onAnimationEnd(Animation animation) {
                 view.setVisibility(View.GONE);
             }
         });
         view.startAnimation(slideDown);
    }

}
