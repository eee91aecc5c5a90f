/*
 * Draws three bars whose heights follow |sin|, driven by a ValueAnimator that repeats forever.
 * Each frame, onAnimationUpdate stores the animated value in phase and invalidates, and onDraw
 * redraws from phase and the view's current size. start creates and starts the animator, stop
 * cancels and drops it, and isStart reports whether one is running.
 */
package com.jaldenor.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.pdf.reader.R;

/**
 * The animation shown while a scan runs: three book spines that rise and fall in turn.
 */
public class BookLoading extends View implements ValueAnimator.AnimatorUpdateListener {
    private final int bookCount = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    /**
     * 0..1 through one cycle; each spine is a third of a cycle behind the one before it.
     */
    private float phase = 0;

    public BookLoading(Context context) {
        this(context, null);
    }

    public BookLoading(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(getResources().getColor(R.color.maincolor_blue));
    }

    /**
     * Starts the endless animation; does nothing while it already runs.
     */
    public void start() {
        if (isStart()) {
            return;
        }
        // One linear pass from 0 to 1 every 900 ms, repeating without end until stop cancels it.
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(900);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(this);
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Resetting phase leaves a still frame: bar 0 at 40% height, and bars 1 and 2 at 92%.
        phase = 0;
        invalidate();
    }

    public boolean isStart() {
        return animator != null && animator.isRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        phase = (Float) animation.getAnimatedValue();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each spine takes half of its slot; its height swings between 40% and 100% of the view.
        float slot = (float) getWidth() / bookCount;
        float height = getHeight();
        for (int i = 0; i < bookCount; i++) {
            // |sin| over a half-turn gives each bar one rise and fall per cycle. At phase 0.5, bar
            // 0 has wave sin(pi/2) = 1, so its top is 0 and it is full height.
            float wave = (float) Math.abs(Math.sin(Math.PI * (phase + (float) i / bookCount)));
            float top = height * (0.6f - 0.6f * wave);
            // A quarter-slot margin on each side centres the half-slot bar: a 30 px slot gives a
            // bar from 7.5 to 22.5 px.
            float left = slot * i + slot / 4;
            canvas.drawRect(left, top, left + slot / 2, height, paint);
        }
    }
}
