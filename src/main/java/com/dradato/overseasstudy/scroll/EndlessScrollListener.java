package com.dradato.overseasstudy.scroll;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Asks for the next page when the list is scrolled to its end. After that it waits until the item
 * count grows before it can ask again.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    private int visibleItemCount;
    private int totalItemCount;
    private int firstVisibleItem;

    // The current offset index of data you have loaded
    private int currentPage = 0;
    // The total number of items in the dataset after the last load
    private int previousTotal = 0;
    // True if we are still waiting for the last set of data to load.
    private boolean loading = true;

    private LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView view, int deltaX, int deltaY) {
        super.onScrolled(view, deltaX, deltaY);
        visibleItemCount = view.getChildCount();
        totalItemCount = layoutManager.getItemCount();
        firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        // loading starts true and previousTotal starts at 0, so nothing fires until at least one
        // item is present. If a load adds no items, totalItemCount never passes previousTotal and
        // no further pages are requested.
        if (loading && (totalItemCount > previousTotal)) {
            loading = false;
            previousTotal = totalItemCount;
        }
        // End has been reached
        if (!loading && (totalItemCount - visibleItemCount)<=(firstVisibleItem)) {
            // The first call receives page 1, since currentPage starts at 0. The state is never
            // reset, so reusing the list after clearing it needs a new listener.
            currentPage++;

            onLoadMore(currentPage);

            loading = true;
        }
    }

    public abstract void onLoadMore(int currentPage);
}
