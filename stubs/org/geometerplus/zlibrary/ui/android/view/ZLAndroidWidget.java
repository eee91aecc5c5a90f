// Stand-in for the reading engine's page view: draws the current page's text wrapped on the background colour; taps turn pages or open the menu.
package org.geometerplus.zlibrary.ui.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.fbreader.fbreader.options.ViewOptions;
import org.geometerplus.zlibrary.core.application.ZLApplication;
import org.geometerplus.zlibrary.core.view.ZLViewWidget;

public class ZLAndroidWidget extends View implements ZLViewWidget {
	private final TextPaint myPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);

	public ZLAndroidWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Nothing laid out is kept between draws, so there is nothing more to forget. */
	@Override
	public void reset() {
		postInvalidate();
	}

	@Override
	public void repaint() {
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		final ZLApplication application = ZLApplication.Instance();
		final FBReaderApp app = application instanceof FBReaderApp ? (FBReaderApp) application : null;
		final ViewOptions options = app != null ? app.ViewOptions : new ViewOptions();
		final int background = options.getColorProfile().BackgroundOption.getValue().intValue();
		canvas.drawColor(background);
		if (app == null || app.Model == null) {
			return;
		}
		final float density = getResources().getDisplayMetrics().density;
		final int side = (int) (16 * density);
		final int top = (int) (32 * density);
		final int width = getWidth() - 2 * side;
		if (width <= 0) {
			return;
		}
		final ViewOptions.BaseStyle style = options.getTextStyleCollection().getBaseStyle();
		myPaint.setTextSize(style.FontSizeOption.getValue());
		final int luminance = (Color.red(background) * 299 + Color.green(background) * 587 + Color.blue(background) * 114) / 1000;
		myPaint.setColor(luminance < 128 ? 0xFFDDDDDD : 0xFF222222);
		final StaticLayout layout = new StaticLayout(app.getTextView().getPageText(), myPaint, width,
			Layout.Alignment.ALIGN_NORMAL, style.LineSpaceOption.getValue() / 10f, 0, false);
		canvas.save();
		canvas.clipRect(side, top, side + width, getHeight() - top);
		canvas.translate(side, top);
		layout.draw(canvas);
		canvas.restore();
	}

	/** A tap on the left third turns a page back, on the right third forward, in the middle runs "menu". */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Taps use fixed thirds here; the engine maps taps through configurable tap zones.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			final ZLApplication application = ZLApplication.Instance();
			if (application != null) {
				final float x = event.getX();
				final int width = getWidth();
				application.runAction(x < width / 3f ? FBReaderApp.PREVIOUS_PAGE
					: x > width * 2 / 3f ? FBReaderApp.NEXT_PAGE : "menu");
			}
			performClick();
		}
		return true;
	}

	@Override
	public boolean performClick() {
		return super.performClick();
	}
}
