// Stand-in for the reading engine's application core: the one app object, its window, actions by id and popups by id.
package org.geometerplus.zlibrary.core.application;

import java.util.HashMap;
import java.util.Map;

import org.geometerplus.zlibrary.core.view.ZLViewWidget;

public abstract class ZLApplication {
	private static volatile ZLApplication ourInstance;

	public static ZLApplication Instance() {
		return ourInstance;
	}

	private volatile ZLApplicationWindow myWindow;
	private final Map<String, ZLAction> myActions = new HashMap<String, ZLAction>();
	private final Map<String, PopupPanel> myPopups = new HashMap<String, PopupPanel>();
	private volatile PopupPanel myActivePopup;

	protected ZLApplication() {
		ourInstance = this;
	}

	public final void setWindow(ZLApplicationWindow window) {
		myWindow = window;
	}

	protected final ZLApplicationWindow getWindow() {
		return myWindow;
	}

	public void initWindow() {
	}

	public final ZLViewWidget getViewWidget() {
		final ZLApplicationWindow window = myWindow;
		return window != null ? window.getViewWidget() : null;
	}

	public final synchronized void addAction(String id, ZLAction action) {
		myActions.put(id, action);
	}

	public final synchronized void removeAction(String id) {
		myActions.remove(id);
	}

	/** Runs the action registered under id; an unknown id does nothing. */
	public final void runAction(String id, Object... params) {
		final ZLAction action;
		synchronized (this) {
			action = myActions.get(id);
		}
		if (action != null) {
			// Runs the action directly, without the enabled check that the engine's checkAndRun
			// makes.
			action.run(params);
		}
	}

	public final synchronized PopupPanel getPopupById(String id) {
		return myPopups.get(id);
	}

	public final void showPopup(String id) {
		hideActivePopup();
		// Only records the popup here; the engine also shows it, and hiding hides it.
		myActivePopup = getPopupById(id);
	}

	public final PopupPanel getActivePopup() {
		return myActivePopup;
	}

	public final void hideActivePopup() {
		myActivePopup = null;
	}

	public int getBatteryLevel() {
		final ZLApplicationWindow window = myWindow;
		return window != null ? window.getBatteryLevel() : 0;
	}

	public void onWindowClosing() {
	}

	public final void closeWindow() {
		onWindowClosing();
		final ZLApplicationWindow window = myWindow;
		if (window != null) {
			window.close();
		}
	}

	public interface ZLAction {
		void run(Object... params);
	}

	public interface SynchronousExecutor {
		void execute(Runnable action, Runnable uiPostAction);
	}

	/** A popup is reachable by its id as soon as it is constructed. */
	public static abstract class PopupPanel {
		protected PopupPanel(ZLApplication application) {
			synchronized (application) {
				application.myPopups.put(getId(), this);
			}
		}

		public abstract String getId();
	}
}
