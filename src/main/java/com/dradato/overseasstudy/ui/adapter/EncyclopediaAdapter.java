/*
 * Builds encyclopedia news rows with a picture loaded by Glide, a title, a description and a
 * relative update time. Row taps go to the NewsClickListener passed in, or to one set later with
 * setListener. The update time string is parsed by FormatUtils, and formatRelativeTime turns it
 * into minutes, hours or days ago.
 */
package com.dradato.overseasstudy.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dradato.overseasstudy.R;
import com.dradato.overseasstudy.model.NewsInfo;
import com.dradato.overseasstudy.util.FormatUtils;

import java.util.Date;
import java.util.List;

public class EncyclopediaAdapter extends BaseListAdapter<NewsInfo> {

    NewsClickListener listener;

    public EncyclopediaAdapter(Context context, List<NewsInfo> list, NewsClickListener listener) {
        super(context, list);
        this.listener = listener;
    }


    /**
     * Picks the coarsest unit past its threshold, using truncating division: 45 minutes gives
     * "45分钟前", 90 minutes gives 1 hour, "1小时前", and 1500 minutes is 25 hours, which is over 24, so
     * "1天前". Exactly 60 minutes stays in minutes and exactly 24 hours stays in hours.
     */
    private String formatRelativeTime(long updateTime){
        long now = new Date().getTime();

        long diff = now - updateTime;
        long minutes = diff / (60 * 1000);
        StringBuilder strDiff = new StringBuilder();
        if (minutes > 60) {
            long hours = minutes / 60;
            if (hours > 24) {
                long days = hours / 24;
                strDiff.append(days + "天前");
            } else {
                strDiff.append(hours + "小时前");
            }
        } else {
            strDiff.append(minutes + "分钟前");

        }
        return strDiff.toString();
    }


    @Override
    public View createItemView(int position, View view, ViewGroup parent) {

        ViewHolder holder;
        final NewsInfo model = items.get(position);
        String nowDate;
        if (view == null) {
            view = inflater.inflate(R.layout.item_ency, null);
            holder = new ViewHolder();
            holder.image = (ImageView) view.findViewById(R.id.iv_pic);
            holder.title = (TextView) view.findViewById(R.id.tv_title);
            holder.intro = (TextView) view.findViewById(R.id.tv_intro);
            holder.time = (TextView) view.findViewById(R.id.tv_time);


            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The placeholder shows until the picture loads and replaces a recycled row's old image.
        Glide.with(context)
                .load(model.pic)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.icon_default)
                .into(holder.image);
        holder.title.setText(model.title);

        long updateTime = FormatUtils.parseDateTime(model.updated_at);
        nowDate = formatRelativeTime(updateTime);
        holder.intro.setText(model.desc);
        holder.time.setText(nowDate);

        // A new listener is set on every bind, so a recycled row reports its current item.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener is the field read at click time, so setListener also changes rows
                // already shown.
                listener.itemOnClick(model);
            }
        });

        return view;
    }

    private class ViewHolder {
        public ImageView image;
        public TextView title, intro, time;


    }

    public interface NewsClickListener {
        void itemOnClick(NewsInfo model);
    }

    public void setListener(NewsClickListener listener) {
        this.listener = listener;
    }
}
