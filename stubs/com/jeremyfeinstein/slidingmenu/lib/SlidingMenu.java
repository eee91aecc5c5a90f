// Stand-in for the SlidingMenu library: a side menu behind the activity's content, opened and closed by toggle().
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int SLIDING_CONTENT = 1;

    /** Told when the menu closes. */
    public interface OnClosedListener {
        void onClosed();
    }

    private final FrameLayout menuFrame;
    private final FrameLayout contentFrame;
    private boolean open;
    private boolean slidingEnabled = true;
    private int behindOffset;
    private int mode = LEFT;
    private int touchModeAbove = TOUCHMODE_FULLSCREEN;
    private int shadowWidthRes;
    private int shadowDrawableRes;
    private float fadeDegree;
    private float downX = -1;
    private boolean swallowing;
    private OnClosedListener onClosedListener;

    public SlidingMenu(Context context) {
        super(context);
        menuFrame = new FrameLayout(context);
        menuFrame.setVisibility(INVISIBLE);
        contentFrame = new FrameLayout(context);
        addView(menuFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(contentFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Moves the activity's content views into this view's content frame and puts this in their place. */
    public void attachToActivity(Activity activity, int slideStyle) {
        // slideStyle is ignored: the content views are always moved, even for the library's window
        // style, which slides the whole window instead.
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            content.removeViewAt(0);
            contentFrame.addView(child);
        }
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Inflates the menu layout into the menu frame. */
    public void setMenu(int layoutRes) {
        menuFrame.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutRes, menuFrame, true);
    }

    /** Opens a closed menu, closes an open one. */
    public void toggle() {
        if (open) {
            close();
        } else {
            open();
        }
    }

    /** Whether the menu is open. */
    public boolean isMenuShowing() {
        return open;
    }

    private void open() {
        open = true;
        menuFrame.setVisibility(VISIBLE);
        contentFrame.animate().translationX(getWidth() - behindOffset).setDuration(250);
    }

    private void close() {
        open = false;
        contentFrame.animate().translationX(0).setDuration(250).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (!open) {
                    menuFrame.setVisibility(INVISIBLE);
                }
            }
        });
        if (onClosedListener != null) {
            onClosedListener.onClosed();
        }
    }

    /**
     * While open, a touch on the content strip closes the menu. While closed and sliding is
     * enabled, a swipe right (anywhere in full-screen touch mode, else from the left edge) opens it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            boolean fromEdge = touchModeAbove == TOUCHMODE_FULLSCREEN || ev.getX() < getWidth() / 10f;
            downX = fromEdge ? ev.getX() : -1;
            swallowing = open && ev.getX() >= getWidth() - behindOffset;
            if (swallowing) {
                close();
            }
        } else if (!swallowing && !open && slidingEnabled && action == MotionEvent.ACTION_MOVE
                && downX >= 0 && ev.getX() - downX > getWidth() / 4f) {
            swallowing = true;
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(cancel);
            cancel.recycle();
            open();
        }
        return swallowing || super.dispatchTouchEvent(ev);
    }

    public void setSlidingEnabled(boolean enabled) {
        slidingEnabled = enabled;
    }

    public void setOnClosedListener(OnClosedListener listener) {
        onClosedListener = listener;
    }

    /** How many pixels of the content stay showing beside the open menu. */
    public void setBehindOffset(int px) {
        behindOffset = px;
        ((LayoutParams) menuFrame.getLayoutParams()).rightMargin = px;
        menuFrame.requestLayout();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTouchModeAbove(int touchMode) {
        touchModeAbove = touchMode;
    }

    /**
     * The shadow and fade settings are only stored; nothing draws a shadow or fades the menu,
     * unlike the library.
     */
    public void setShadowWidthRes(int resId) {
        shadowWidthRes = resId;
    }

    public void setShadowDrawable(int resId) {
        shadowDrawableRes = resId;
    }

    public void setFadeDegree(float degree) {
        fadeDegree = degree;
    }
}
