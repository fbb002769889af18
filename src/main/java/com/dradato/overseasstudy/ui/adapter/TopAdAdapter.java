/*
 * Supplies the ad pages for a SlideViewPager banner: each page shows the ad's picture and name,
 * and a tap opens WebViewActivity with the ad's name as the title and its Android URL. With
 * looping on, the pager sees a near-endless page count, and positions are folded back onto the ad
 * list.
 */
package com.dradato.overseasstudy.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dradato.overseasstudy.R;
import com.dradato.overseasstudy.model.MeGoalAds;
import com.dradato.overseasstudy.ui.activity.WebViewActivity;
import com.dradato.slideview.SlideAdapter;

import java.util.List;

/**
 * 顶部广告adapter
 */
public class TopAdAdapter extends SlideAdapter {
    private boolean loop = false;
    private Context context;
    private List<MeGoalAds> ads;
    /**
     * Ad count taken once in the constructor; later changes to the list do not change it.
     */
    private int count;

    public TopAdAdapter(Context context, List<MeGoalAds> ads) {
        this.context = context;
        this.count = ads.size();
        this.ads = ads;
    }

    private int getRealPosition(int position) {
        // E.g. with 3 ads and looping on, position 7 maps to 7 % 3 = 1, the second ad; with
        // looping off the position is used directly.
        return loop ? position % count : position;

    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final MeGoalAds ad = ads.get(getRealPosition(position));
        AdViewHolder holder;
        if (view == null) {
            holder = new AdViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_top_ad, null);
            holder.image = (ImageView) view.findViewById(R.id.image);
            holder.title = (TextView) view.findViewById(R.id.tv_title);
            view.setTag(holder);
        } else {
            holder = (AdViewHolder) view.getTag();
        }

        Glide.with(context)
                .load(ad.show_pic_ios)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.icon_default)
                .into(holder.image);
        holder.title.setText(ad.name);


        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", ad.name);
                // The target page is next_url_android, passed under the extra key "url".
                intent.putExtra("url", ad.next_url_android);
                context.startActivity(intent);
            }
        });
        return view;
    }

    class AdViewHolder {
        ImageView image;
        TextView title;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public boolean isLoop() {
        return loop;
    }

    @Override
    public int getCount() {
        // Integer.MAX_VALUE lets the pager scroll forward almost without end, while
        // getRealPosition wraps the index.
        return loop ? Integer.MAX_VALUE : count;
    }
}
