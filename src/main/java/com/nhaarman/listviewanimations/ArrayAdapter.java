package com.nhaarman.listviewanimations;

import android.widget.BaseAdapter;

import com.nhaarman.listviewanimations.widget.c;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter backed by a {@link java.util.List} of items.
 *
 * @param <T> the type of objects supported by the adapter.
 */
public abstract class ArrayAdapter<T> extends BaseAdapter implements
        c, List<T> {

    protected List<T> a;

    public ArrayAdapter() {
        this(null);
    }

    public ArrayAdapter(List<T> pItems) {
        this(pItems, false);
    }

    /**
     * @param pItems the backing list, or null to start with an empty one.
     * @param pCopy  whether to copy the given list instead of using it directly.
     */
    public ArrayAdapter(List<T> pItems, boolean pCopy) {
        if (pItems != null) {
            if (pCopy) {
                a = new ArrayList<T>(pItems);
            } else {
                // Without copying, the adapter shares the caller's list, so changes made through
                // either one show up in the other.
                a = pItems;
            }
        } else {
            // A null list gives a new empty list, so a is never null after construction.
            a = new ArrayList<T>();
        }
    }

}
