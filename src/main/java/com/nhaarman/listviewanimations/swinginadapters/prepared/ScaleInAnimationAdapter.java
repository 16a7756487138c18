package com.nhaarman.listviewanimations.swinginadapters.prepared;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter;

/**
 * An animating adapter which scales the child views from a given factor (0.8 by default) to 1.
 */
public class ScaleInAnimationAdapter extends AnimationAdapter {

    /**
     * The factor to scale the views from.
     */
    private final float b;
    /**
     * Overrides getAnimationDelayMillis() and getAnimationDurationMillis() below. The initial delay
     * getInitialDelayMillis() is not overridden and stays at the base
     * 150 ms.
     */
    private final long c;
    private final long d;

    /**
     * Creates a new adapter with a default scale factor of 0.8.
     *
     * @param baseAdapter BaseAdapter to wrap.
     */
    public ScaleInAnimationAdapter(final BaseAdapter baseAdapter) {
        this(baseAdapter, 0.8f);
    }

    /**
     * Creates a new adapter.
     *
     * @param baseAdapter BaseAdapter to wrap.
     * @param scaleFrom   The factor to scale from. Child views will be scaled from this value to 1.
     */
    public ScaleInAnimationAdapter(final BaseAdapter baseAdapter, final float scaleFrom) {
        // 100 ms per item and 300 ms duration, the same as the base class defaults.
        this(baseAdapter, scaleFrom, 100, 300);
    }

    public ScaleInAnimationAdapter(final BaseAdapter baseAdapter, final float scaleFrom,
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
    public Animator[] getAnimators(final ViewGroup parent, final View view) {
        // Both axes scale from b to 1 together with the base alpha fade. A factor above 1 shrinks
        // the view to full size instead of growing it.
        return new Animator[]{
                ObjectAnimator.ofFloat(view, "scaleX", new float[]{b, 1.0F}),
                ObjectAnimator.ofFloat(view, "scaleY", new float[]{b, 1.0F}),
        };
    }

    /**
     * @return the delay in milliseconds for each next view.
     */
    @Override
    protected long getAnimationDelayMillis() {
        return c;
    }

	/**
     * @return the duration in milliseconds of an animation.
     */
    @Override
    protected long getAnimationDurationMillis() {
        return d;
    }

}
