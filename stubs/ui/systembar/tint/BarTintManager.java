package ui.systembar.tint;

import android.app.Activity;

import com.readystatesoftware.systembartint.SystemBarTintManager;

/**
 * Stand-in for the system bar tint manager under another name; it is SystemBarTintManager.
 */
public class BarTintManager extends SystemBarTintManager {

	public BarTintManager(Activity activity) {
		super(activity);
	}
}
