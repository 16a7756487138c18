package android.support.v4.app;

import androidx.fragment.app.FragmentActivity;

/**
 * Stand-in for the support library's DialogFragment, with its shortened member names; hands on to
 * AndroidX's.
 */
public class DialogFragment extends androidx.fragment.app.DialogFragment {

	/**
	 * Shows the dialog: show(manager, tag).
	 */
	public void a(r manager, String tag) {
		show(manager.manager, tag);
	}

	/**
	 * The host activity: getActivity().
	 */
	public FragmentActivity h() {
		return getActivity();
	}
}
