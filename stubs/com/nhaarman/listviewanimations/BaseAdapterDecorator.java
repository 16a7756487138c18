package com.nhaarman.listviewanimations;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

/**
 * Stand-in for the list animation library's adapter decorator: wraps a
 * BaseAdapter, whose counts, items, ids and views it hands on, and knows the list view it serves.
 */
public abstract class BaseAdapterDecorator extends BaseAdapter {

	/**
	 * The wrapped adapter.
	 */
	protected final BaseAdapter decoratedBaseAdapter;

	private AbsListView listView;

	public BaseAdapterDecorator(BaseAdapter baseAdapter) {
		decoratedBaseAdapter = baseAdapter;
	}

	/**
	 * The list view this adapter serves.
	 */
	public AbsListView getListView() {
		return listView;
	}

	/**
	 * Sets the list view this adapter serves.
	 */
	public void setListView(AbsListView listView) {
		this.listView = listView;
	}

	@Override
	public int getCount() {
		return decoratedBaseAdapter.getCount();
	}

	@Override
	public Object getItem(int position) {
		return decoratedBaseAdapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return decoratedBaseAdapter.getItemId(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return decoratedBaseAdapter.getView(position, convertView, parent);
	}

	/**
	 * The list listens to the wrapped adapter, so its notifyDataSetChanged redraws the list.
	 */
	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		decoratedBaseAdapter.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		decoratedBaseAdapter.unregisterDataSetObserver(observer);
	}
}
