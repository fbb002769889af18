/*
 * Base for RecyclerView adapters that hold a list of items and one optional click listener.
 * onBindViewHolder only attaches click and long-click handlers to each row, and only when a
 * listener is set. The item helpers change the list without notifying the RecyclerView, so callers
 * call the notify methods themselves.
 */
package com.dradato.overseasstudy.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 适配器基类
 *
 * @param <T>数据泛型>
 * @param <VH>ViewHolder泛型>
 */
public abstract class BaseRecyclerAdapter<T, VH extends BaseRecyclerAdapter.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context context;
    protected List<T> items;
    /**
     * Set through setOnItemClickListener; rows bound while it is null get no handlers until they
     * are bound again.
     */
    private ItemClickListener listener;
    protected LayoutInflater inflater;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
        // Starts with an empty ArrayList owned by the adapter.
        this.items = new ArrayList<>();
    }

    public BaseRecyclerAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final VH holder, final int position) {

        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured at bind time, together with the row's view.
                    listener.onItemClick(holder.itemView, position);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onItemLongClick(holder.itemView, position);
                    // Returning false reports the long press as not handled by this listener.
                    return false;
                }
            });

        }

    }


    public static class ViewHolder extends RecyclerView.ViewHolder {


        public ViewHolder(View itemView) {
            super(itemView);

        }
    }

    public interface ItemClickListener {

        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }


    public void addItem(T item) {
        this.items.add(item);
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public List<T> getItems() {
        return items;
    }

    public void addAll(List<T> list) {
        this.items.addAll(list);
    }

    public void removeItem(int position) {
        items.remove(position);
    }
}
