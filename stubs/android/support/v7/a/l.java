package android.support.v7.a;

import android.support.v4.app.r;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the support library's AppCompatActivity under its shortened name; hands on to
 * AndroidX.
 */
public class l extends AppCompatActivity {

	/**
	 * The support fragment manager, wrapped as r.
	 */
	public r f() {
		return new r(getSupportFragmentManager());
	}
}
