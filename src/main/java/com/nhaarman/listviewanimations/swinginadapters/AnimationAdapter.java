package com.nhaarman.listviewanimations.swinginadapters;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Build;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.nhaarman.listviewanimations.BaseAdapterDecorator;

/**
 * An adapter which wraps a {@link android.widget.BaseAdapter} and animates every view
 * obtained via the {@link #getView} method.
 * <p/>
 * The subclass provides the animators to apply to the view in {@link #getAnimators(ViewGroup, View)}.
 * They are played together with a built-in animator which fades the view in
 * from an alpha of 0 to 1.
 * <p/>
 * By default, the animation starts after an initial delay of 150ms, every next item
 * is delayed by another 100ms to give a cascading effect, and an animation takes 300ms.
 * This behavior can be customized by overriding {@link #getInitialDelayMillis()},
 * {@link #getAnimationDelayMillis()} and {@link #getAnimationDurationMillis()}.
 */
public abstract class AnimationAdapter extends BaseAdapterDecorator {

    /**
     * Starts true and is never cleared here, so every position past lastAnimatedPosition animates.
     */
    private boolean shouldAnimate = true;

    private long initialDelayMillis = 150;

    private long animationDelayMillis = 100;

    private long animationDurationMillis = 300;

    /**
     * Keyed by view hashCode, so a recycled view maps to the animator set it last ran.
     */
    private final SparseArray<Animator> animators = new SparseArray<Animator>();

    /**
     * Time the first animation started. It stays -1 until then, and later delays count from it.
     */
    private long animationStartMillis = -1;

    /**
     * Position of the first animated item. It is set once from -1 and never reset here.
     */
    private int firstAnimatedPosition = -1;

    /**
     * Highest position animated so far. Only positions above it animate, so scrolling back up
     * replays nothing.
     */
    private int lastAnimatedPosition = -1;

    private boolean animationsSuppressed;

    /**
     * Creates a new adapter which wraps the base adapter.
     *
     * @param baseAdapter adapter to wrap.
     */
    public AnimationAdapter(final BaseAdapter baseAdapter) {
        super(baseAdapter);
        // The wrapped adapter stops animating itself. Its animators are merged into this adapter's
        // set in animateView(ViewGroup, View), so each view runs them once.
        if (baseAdapter instanceof AnimationAdapter) {
            ((AnimationAdapter) baseAdapter).setSuppressAnimations(true);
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
    public abstract Animator[] getAnimators(ViewGroup parent, View view);

    /**
     * Animates the view if its position comes after the last animated one.
     */
    private void animateViewIfNecessary(final int position, final View itemView,
            final ViewGroup parent) {
        boolean flag = true;
        // a GridView whose parent has no height yet is not animated
        if (getListView() instanceof GridView && parent.getHeight() == 0) {
            flag = false;
        }

        if ((position > lastAnimatedPosition) && shouldAnimate && flag) {
            if (firstAnimatedPosition == -1) {
                firstAnimatedPosition = position;
            }

            animateView(parent, itemView);
            lastAnimatedPosition = position;
        }

    }

    /**
     * Cancels the running animators for this view, if any.
     *
     * @param view View to cancel the animations for.
     */
    private void cancelExistingAnimation(final View view) {
        // Cancelling before the view is reused stops an animation still running from its previous
        // position from playing over the new content.
        int key = view.hashCode();

        Animator currentAnimator = animators.get(key);
        if (currentAnimator != null) {
            currentAnimator.end();
            animators.remove(key);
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
    private Animator[] concatAnimators(final Animator[] animators,
            final Animator[] otherAnimators,
            final Animator defaultViewAnimator) {
        // For example, 2 nested animators plus 2 child animators plus the alpha fade give 5 slots.
        // The fade always takes the last slot.
        Animator[] mergedAnimators = new Animator[animators.length + otherAnimators.length + 1];
        int index = 0;
        for (Animator animator : otherAnimators) {
            mergedAnimators[index] = animator;
            index++;
        }
        for (Animator animator : animators) {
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
    private void animateView(final ViewGroup parent, final View view) {
        if (animationStartMillis == -1) {
            animationStartMillis = System.currentTimeMillis();
        }

        // Alpha is set to 0 before the set starts so the view stays hidden during its start delay.
        view.setAlpha(0.0F);

        Animator[] nestedAnimators;
        // When the wrapped adapter is also of this type, its animators are included ahead of this
        // adapter's own.
        if (decoratedBaseAdapter instanceof AnimationAdapter) {
            nestedAnimators = ((AnimationAdapter) decoratedBaseAdapter).getAnimators(parent, view);
        } else {
            nestedAnimators = new Animator[0];
        }
        Animator[] childAnimators = getAnimators(parent, view);

        Animator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", new float[]{0.0F, 1.0F});
        AnimatorSet set = new AnimatorSet();
        set.playTogether(concatAnimators(nestedAnimators, childAnimators, alphaAnimator));
        set.setStartDelay(calculateAnimationDelay());
        set.setDuration(getAnimationDurationMillis());
        set.start();
        // Stored so that recycling this view later can cancel the set.
        animators.put(view.hashCode(), set);
    }

    /**
     * @return The delay in milliseconds before the animation of the next item starts.
     */
    @SuppressLint("NewApi")
    private long calculateAnimationDelay() {
        long delay;
        // Number of visible rows. For example, first 3 and last 8 gives 6.
        int firstAndLast = getListView().getLastVisiblePosition()
                - getListView().getFirstVisiblePosition() + 1;

        // More items animated than fit on screen, as in a fast scroll. Each gets the fixed item
        // delay instead of waiting its turn from the start time.
        if ((firstAndLast) < (lastAnimatedPosition - firstAnimatedPosition)) { //special case
            delay = getAnimationDelayMillis();
            // GridViews on Android 3.0+ (API 11+) are also delayed by column
            if (getListView() instanceof GridView && android.os.Build.VERSION.SDK_INT >= 11) {
                GridView gridView = (GridView) getListView();
                int columnCount = gridView.getNumColumns();
                long itemsDelay = getAnimationDelayMillis();
                // For example, with 3 columns, lastAnimatedPosition = 4 and a 100 ms item delay: (5 % 3) * 100 = 200,
                // so the total delay is 300 ms.
                delay += (((lastAnimatedPosition + 1) % columnCount) * itemsDelay);
            }
        } else {
            // For example, 150 + 3 * 100 = 450 ms after animationStartMillis. If 200 ms have already passed, the
            // delay is 250 ms.
            long delayByItemCount = (getInitialDelayMillis()
                    + (lastAnimatedPosition - firstAnimatedPosition + 1) * getAnimationDelayMillis());
            delay = delayByItemCount - (System.currentTimeMillis() - animationStartMillis);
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
    public void setSuppressAnimations(final boolean suppressAnimations) {
        this.animationsSuppressed = suppressAnimations;
    }

    /**
     * @return Initial delay in milliseconds of an animation.
     */
    protected long getInitialDelayMillis() {
        return initialDelayMillis;
    }

    /**
     * @return Delay in milliseconds to apply for each next view.
     */
    protected long getAnimationDelayMillis() {
        return animationDelayMillis;
    }

    /**
     * @return Duration in milliseconds of an animation.
     */
    protected long getAnimationDurationMillis() {
        return animationDurationMillis;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {
        // When suppressed, the wrapping adapter animates this view, so no check, cancel or
        // animation happens here.
        if (!animationsSuppressed) {
            if (getListView() == null) {
                throw new IllegalStateException(
                        "Call setListView() on this AnimationAdapter before setAdapter()!");
            }

            if (convertView != null) {
                cancelExistingAnimation(convertView);
            }
        }

        View view = super.getView(position, convertView, parent);

        if (!animationsSuppressed) {
            animateViewIfNecessary(position, view, parent);
        }

        return view;
    }

}
