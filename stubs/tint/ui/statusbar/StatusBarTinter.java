package tint.ui.statusbar;

import android.app.Activity;

import com.readystatesoftware.systembartint.SystemBarTintManager;

/**
 * Stand-in for a status bar tinter; hands on to SystemBarTintManager's status bar tint.
 */
public class StatusBarTinter {
	private final SystemBarTintManager manager;

	public StatusBarTinter(Activity activity) {
		manager = new SystemBarTintManager(activity);
	}

	/** Enables the status bar tint. */
	public void setTintEnabled(boolean enabled) {
		manager.setStatusBarTintEnabled(enabled);
	}

	/** Sets the status bar tint colour. */
	public void setTintColor(int color) {
		manager.setStatusBarTintColor(color);
	}
}
