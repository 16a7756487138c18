package com.nhaarman.listviewanimations;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

/**
 * Stand-in for the list animation library's adapter decorator under its shortened name: wraps a
 * BaseAdapter, whose counts, items, ids and views it hands on, and knows the list view it serves.
 */
public abstract class b_2 extends BaseAdapter {

	/**
	 * The wrapped adapter.
	 */
	protected final BaseAdapter a;

	private AbsListView listView;

	public b_2(BaseAdapter baseAdapter) {
		a = baseAdapter;
	}

	/**
	 * The list view this adapter serves.
	 */
	public AbsListView a() {
		return listView;
	}

	/**
	 * Sets the list view this adapter serves.
	 */
	public void a(AbsListView listView) {
		this.listView = listView;
	}

	@Override
	public int getCount() {
		return a.getCount();
	}

	@Override
	public Object getItem(int position) {
		return a.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return a.getItemId(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return a.getView(position, convertView, parent);
	}

	/**
	 * The list listens to the wrapped adapter, so its notifyDataSetChanged redraws the list.
	 */
	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		a.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		a.unregisterDataSetObserver(observer);
	}
}
