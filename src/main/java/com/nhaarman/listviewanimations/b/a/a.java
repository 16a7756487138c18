package com.nhaarman.listviewanimations.b.a;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.b.a.q;
import com.nhaarman.listviewanimations.b.a_2;

/**
 * An animating adapter which scales the child views from a given factor (0.8 by default) to 1.
 */
public class a extends a_2 {

    /**
     * The factor to scale the views from.
     */
    private final float b;
    /**
     * Overrides c() and d() below. The initial delay b() is not overridden and stays at the base
     * 150 ms.
     */
    private final long c;
    private final long d;

    /**
     * Creates a new adapter with a default scale factor of 0.8.
     *
     * @param baseAdapter BaseAdapter to wrap.
     */
    public a(final BaseAdapter baseAdapter) {
        this(baseAdapter, 0.8f);
    }

    /**
     * Creates a new adapter.
     *
     * @param baseAdapter BaseAdapter to wrap.
     * @param scaleFrom   The factor to scale from. Child views will be scaled from this value to 1.
     */
    public a(final BaseAdapter baseAdapter, final float scaleFrom) {
        // 100 ms per item and 300 ms duration, the same as the base class defaults.
        this(baseAdapter, scaleFrom, 100, 300);
    }

    public a(final BaseAdapter baseAdapter, final float scaleFrom,
                                 final long itemDelay, final long duration) {
        super(baseAdapter);
        this.b = scaleFrom;
        c = itemDelay;
        d = duration;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public com.b.a.a[] a(final ViewGroup parent, final View view) {
        // Both axes scale from b to 1 together with the base alpha fade. A factor above 1 shrinks
        // the view to full size instead of growing it.
        return new q[]{
                q.a(view, "scaleX", new float[]{b, 1.0F}),
                q.a(view, "scaleY", new float[]{b, 1.0F}),
        };
    }

    /**
     * @return the delay in milliseconds for each next view.
     */
    @Override
    protected long c() {
        return c;
    }

	/**
     * @return the duration in milliseconds of an animation.
     */
    @Override
    protected long d() {
        return d;
    }

}
