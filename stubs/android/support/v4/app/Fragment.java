package android.support.v4.app;

/**
 * Stand-in for the support library's Fragment; it is AndroidX's.
 */
public class Fragment extends androidx.fragment.app.Fragment {
}
