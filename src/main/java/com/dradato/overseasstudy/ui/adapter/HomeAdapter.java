/*
 * Drives the home list: position 0 is a looping banner of ads, and every other position is a
 * TYPE_HOT_TEXT row whose tap calls BatchClickListener.onBatchClick. The number of rows follows
 * the AdsSection list, but only the banner row reads its section; the other rows bind no item
 * data.
 */
package com.dradato.overseasstudy.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradato.overseasstudy.R;
import com.dradato.overseasstudy.ui.fragment.HomeFragment;
import com.dradato.slideview.SlideViewPager;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_BANNER = 0;
    private static final int TYPE_HOT_TEXT = 1;
    private List<HomeFragment.AdsSection> items = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private BatchClickListener listener;

    public HomeAdapter(Context context, List<HomeFragment.AdsSection> items, BatchClickListener listener) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        if (holder instanceof BannerViewHolder) {
            // Reads the section at the holder's current adapter position, which is 0 for the
            // banner row.
            HomeFragment.AdsSection adsSection = items.get(holder.getAdapterPosition());
            // A new TopAdAdapter is built on each bind, so rebinding the banner gives the slider a
            // fresh adapter over the section's ads.
            TopAdAdapter adapter = new TopAdAdapter(context, adsSection.getAds());
            ((BannerViewHolder) holder).slider.setIndicator(adsSection.getAds().size());
            // Looping makes TopAdAdapter report Integer.MAX_VALUE pages and wrap positions over
            // the ads, while the indicator gets the real ad count.
            adapter.setLoop(true);
            ((BannerViewHolder) holder).slider.setAdapter(adapter);

        } else if (holder instanceof BatchTextViewHolder) {
            ((BatchTextViewHolder) holder).batchText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // listener is the one given to the constructor.
                    listener.onBatchClick();
                }
            });

        }


    }



    @Override
    public int getItemViewType(int position) {
        // Only the first row is the banner, whatever the section list holds.
        if (position == 0) {
            return TYPE_BANNER;
        }

        return TYPE_HOT_TEXT;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;


        if (viewType == TYPE_BANNER) {
            // Inflated without a parent, so the layout root's layout params are not applied.
            View view = inflater.inflate(R.layout.home_slide_view, null);
            viewHolder = new BannerViewHolder(view);
        } else if (viewType == TYPE_HOT_TEXT) {
            View view = inflater.inflate(R.layout.home_hot_text_layout, null);
            viewHolder = new BatchTextViewHolder(view);
        }

        return viewHolder;
    }

    public interface BatchClickListener {
        void onBatchClick();
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        SlideViewPager slider;

        public BannerViewHolder(View itemView) {
            super(itemView);
            slider = (SlideViewPager)itemView.findViewById(R.id.slideViewPager);
        }
    }

    class BatchTextViewHolder extends RecyclerView.ViewHolder {
        TextView batchText;

        public BatchTextViewHolder(View itemView) {
            super(itemView);
            batchText = (TextView) itemView.findViewById(R.id.tv_batch);
        }
    }



}
