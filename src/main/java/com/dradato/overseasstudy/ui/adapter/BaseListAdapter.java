/*
 * Base for list adapters that keep their rows in a list and leave building each row to subclasses:
 * getView hands every call to createItemView. The list is held by reference, so add, remove, clear
 * and addAll change the caller's own list and then call notifyDataSetChanged to redraw.
 */
package com.dradato.overseasstudy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 所有ListAdapter父类
 *
 * @param <E>
 */
public abstract class BaseListAdapter<E> extends BaseAdapter {

    protected Context context;
    protected List<E> items;
    protected LayoutInflater inflater;

    public BaseListAdapter(Context context, List<E> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Builds or refills the row at position; view is the recycled row, or null when a new one is
     * needed.
     */
    public abstract View createItemView(int position, View view, ViewGroup parent);

    public List<E> getItems() {
        return this.items;
    }

    public void removeItem(int position) {
        this.items.remove(position);
        notifyDataSetChanged();
    }

    public void addItem(E item) {
        this.items.add(item);
        notifyDataSetChanged();
    }

    public void setItems(List<E> items) {
        // Replaces the list without notifying, so the caller refreshes the view afterwards.
        this.items = items;
    }

    public void clear() {
        this.items.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<E> list) {
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids shift when earlier rows are removed.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        return createItemView(position, view, viewGroup);
    }


}
