/*
 * Lists college admission counts in a RecyclerView, with an optional header view placed above them
 * as row 0. getItemViewType, getItemCount and onBindViewHolder all shift positions by one while a
 * header is set, so adapter position p maps to item p - 1. Item rows alternate between white and a
 * darker background according to adapter position.
 */
package com.dradato.overseasstudy.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradato.overseasstudy.R;
import com.dradato.overseasstudy.model.CollegeAdmissionInfo;

import java.util.ArrayList;
import java.util.List;

public class CollegeAdmissionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types: the header row and the admission rows.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    /**
     * A single view instance reused as the header row; null means there is no header.
     */
    private View headerView;

    private List<CollegeAdmissionInfo> items = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    public CollegeAdmissionAdapter(Context context, List<CollegeAdmissionInfo> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }



    @Override
    public int getItemCount() {
        // While a header is set it is a row of its own at position 0, and item i is at i + 1. The
        // list stays empty until the first items arrive, so that paging starts after them.
        return items.isEmpty() ? 0 : items.size() + (headerView != null ? 1 : 0);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // E.g. with a header, adapter position 3 reads items.get(2); without one it reads
            // items.get(3).
            final CollegeAdmissionInfo item = items.get(headerView != null ? position - 1 : position);

            // An enrollment_num of "-1" hides the row. Any other value shows the row again, as a
            // recycled view may have been hidden, with "title (title_en)" and the number.
            if ("-1".equals(item.enrollment_num)) {
                ((ItemViewHolder) holder).itemView.setVisibility(View.GONE);
            } else {
                ((ItemViewHolder) holder).itemView.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).title.setText(item.title + " (" + item.title_en + ")");
                ((ItemViewHolder) holder).count.setText("" + item.enrollment_num );
            }


            // Striping uses the adapter position, not the item index: with a header, item 0 sits
            // at position 1 and gets the dark background, and item 1 at position 2 gets white.
            if (position % 2 == 1) {
                ((ItemViewHolder) holder).itemView.setBackgroundColor(context.getResources().getColor(R.color.bg_item_dark));

            } else {
                ((ItemViewHolder) holder).itemView.setBackgroundColor(Color.WHITE);
            }

        }


    }

    public void setHeaderView(View headerView) {

        // Full width and wrapping its height, so the header spans the list however it was
        // inflated.
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.headerView = headerView;
        // Redraws so that the header row and the shifted items appear.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView != null && position == 0) {
            return TYPE_HEADER;
        }

        return TYPE_ITEM;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;


        if (viewType == TYPE_HEADER) {
            // Always wraps the same headerView, which works because getItemViewType yields the
            // header type only at position 0.
            viewHolder = new HeaderViewHolder(headerView);
        } else if (viewType == TYPE_ITEM) {
            View view = inflater.inflate(R.layout.item_college_admission, null);
            viewHolder = new ItemViewHolder(view);
        }

        return viewHolder;
    }


    public View getHeaderView() {
        return headerView;
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {


        public HeaderViewHolder(View itemView) {
            super(itemView);

        }


    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView count;
        /**
         * Holds the same view as the inherited itemView field.
         */
        View itemView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            title = (TextView) itemView.findViewById(R.id.tv_university);
            count = (TextView) itemView.findViewById(R.id.tv_num);

        }
    }

}
