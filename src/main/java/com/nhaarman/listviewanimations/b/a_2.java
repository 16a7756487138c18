package com.nhaarman.listviewanimations.b;

import android.annotation.SuppressLint;
import android.os.Build;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.b.a.a;
import com.b.a.d;
import com.b.a.q;
import com.nhaarman.listviewanimations.b_2;

/**
 * An adapter which wraps a {@link android.widget.BaseAdapter} and animates every view
 * obtained via the {@link #getView} method.
 * <p/>
 * The subclass provides the animators to apply to the view in {@link #a(ViewGroup, View)}.
 * They are played together with a built-in animator which fades the view in
 * from an alpha of 0 to 1.
 * <p/>
 * By default, the animation starts after an initial delay of 150ms, every next item
 * is delayed by another 100ms to give a cascading effect, and an animation takes 300ms.
 * This behavior can be customized by overriding {@link #b()}, {@link #c()} and {@link #d()}.
 */
public abstract class a_2 extends b_2 {

    /**
     * Starts true and is never cleared here, so every position past e animates.
     */
    private boolean g = true;

    private long h = 150;

    private long i = 100;

    private long j = 300;

    /**
     * Keyed by view hashCode, so a recycled view maps to the animator set it last ran.
     */
    private final SparseArray<a> b = new SparseArray<a>();

    /**
     * Time the first animation started. It stays -1 until then, and later delays count from it.
     */
    private long c = -1;

    /**
     * Position of the first animated item. It is set once from -1 and never reset here.
     */
    private int d = -1;

    /**
     * Highest position animated so far. Only positions above it animate, so scrolling back up
     * replays nothing.
     */
    private int e = -1;

    private boolean f;

    /**
     * Creates a new adapter which wraps the base adapter.
     *
     * @param baseAdapter adapter to wrap.
     */
    public a_2(final BaseAdapter baseAdapter) {
        super(baseAdapter);
        // The wrapped adapter stops animating itself. Its animators are merged into this adapter's
        // set in b(ViewGroup, View), so each view runs them once.
        if (baseAdapter instanceof a_2) {
            ((a_2) baseAdapter).a(true);
        }
    }

    /**
     * Returns the animators to apply to the view.
     *
     * @param parent The parent of the view.
     * @param view   The view to get the animators for.
     *               Its alpha has already been set to 0.
     * @return the animators to apply to the view.
     */
    public abstract a[] a(ViewGroup parent, View view);

    /**
     * Animates the view if its position comes after the last animated one.
     */
    private void a(final int position, final View itemView,
            final ViewGroup parent) {
        boolean flag = true;
        // a GridView whose parent has no height yet is not animated
        if (a() instanceof GridView && parent.getHeight() == 0) {
            flag = false;
        }

        if ((position > e) && g && flag) {
            if (d == -1) {
                d = position;
            }

            b(parent, itemView);
            e = position;
        }

    }

    /**
     * Cancels the running animators for this view, if any.
     *
     * @param view View to cancel the animations for.
     */
    private void a(final View view) {
        // Cancelling before the view is reused stops an animation still running from its previous
        // position from playing over the new content.
        int key = view.hashCode();

        a currentAnimator = b.get(key);
        if (currentAnimator != null) {
            currentAnimator.c();
            b.remove(key);
        }
    }

    /**
     * Combines the provided animators into one single array.
     *
     * @param animators           animators to combine.
     * @param otherAnimators      animators to combine, placed first.
     * @param defaultViewAnimator another animator to combine, placed last.
     * @return array containing all animators.
     */
    private a[] a(final a[] animators,
            final a[] otherAnimators,
            final a defaultViewAnimator) {
        // For example, 2 nested animators plus 2 child animators plus the alpha fade give 5 slots.
        // The fade always takes the last slot.
        a[] mergedAnimators = new a[animators.length + otherAnimators.length + 1];
        int index = 0;
        for (a animator : otherAnimators) {
            mergedAnimators[index] = animator;
            index++;
        }
        for (a animator : animators) {
            mergedAnimators[index] = animator;
            index++;
        }
        mergedAnimators[mergedAnimators.length - 1] = defaultViewAnimator;

        return mergedAnimators;
    }

    /**
     * Prepares and starts the animation of the specified view.
     *
     * @param parent The parent of the view.
     * @param view   The view to animate.
     */
    private void b(final ViewGroup parent, final View view) {
        if (c == -1) {
            c = System.currentTimeMillis();
        }

        // Alpha is set to 0 before the set starts so the view stays hidden during its start delay.
        com.b.c.a_2.a(view, 0.0F);

        a[] nestedAnimators;
        // When a is also of this type, its animators are included ahead of this adapter's own.
        if (a instanceof a_2) {
            nestedAnimators = ((a_2) a).a(parent, view);
        } else {
            nestedAnimators = new a[0];
        }
        a[] childAnimators = a(parent, view);

        a alphaAnimator = q.a(view, "alpha", new float[]{0.0F, 1.0F});
        d set = new d();
        set.a(a(nestedAnimators, childAnimators, alphaAnimator));
        set.b(e());
        set.c(d());
        set.a();
        // Stored so that recycling this view later can cancel the set.
        b.put(view.hashCode(), set);
    }

    /**
     * @return The delay in milliseconds before the animation of the next item starts.
     */
    @SuppressLint("NewApi")
    private long e() {
        long delay;
        // Number of visible rows. For example, first 3 and last 8 gives 6.
        int firstAndLast = a().getLastVisiblePosition() - a().getFirstVisiblePosition() + 1;

        // More items animated than fit on screen, as in a fast scroll. Each gets the fixed item
        // delay instead of waiting its turn from the start time.
        if ((firstAndLast) < (e - d)) { //special case
            delay = c();
            // GridViews on Android 3.0+ (API 11+) are also delayed by column
            if (a() instanceof GridView && android.os.Build.VERSION.SDK_INT >= 11) {
                GridView gridView = (GridView) a();
                int columnCount = gridView.getNumColumns();
                long itemsDelay = c();
                // For example, with 3 columns, e = 4 and a 100 ms item delay: (5 % 3) * 100 = 200,
                // so the total delay is 300 ms.
                delay += (((e + 1) % columnCount) * itemsDelay);
            }
        } else {
            // For example, 150 + 3 * 100 = 450 ms after c. If 200 ms have already passed, the
            // delay is 250 ms.
            long delayByItemCount = (b() + (e - d + 1) * c());
            delay = delayByItemCount - (System.currentTimeMillis() - c);
        }
        // A negative delay, when the slot has already passed, is clamped to 0.
        return Math.max(0, delay);
    }

    /**
     * When this adapter wraps another adapter of this type, the wrapped one is suppressed
     * and the wrapping one applies the animators of both.
     *
     * @param suppressAnimations Whether the animations should be suppressed or not.
     */
    public void a(final boolean suppressAnimations) {
        this.f = suppressAnimations;
    }

    /**
     * @return Initial delay in milliseconds of an animation.
     */
    protected long b() {
        return h;
    }

    /**
     * @return Delay in milliseconds to apply for each next view.
     */
    protected long c() {
        return i;
    }

    /**
     * @return Duration in milliseconds of an animation.
     */
    protected long d() {
        return j;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {
        // When suppressed, the wrapping adapter animates this view, so no check, cancel or
        // animation happens here.
        if (!f) {
            if (a() == null) {
                throw new IllegalStateException(
                        "Call setListView() on this AnimationAdapter before setAdapter()!");
            }

            if (convertView != null) {
                a(convertView);
            }
        }

        View view = super.getView(position, convertView, parent);

        if (!f) {
            a(position, view, parent);
        }

        return view;
    }

}
