/*
 * Builds news rows like EncyclopediaAdapter's, with a picture, title, description and relative
 * update time, but renders the title as HTML and sets no click handler on rows.
 */
package com.dradato.overseasstudy.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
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

public class NewsListAdapter extends BaseListAdapter<NewsInfo> {

    public NewsListAdapter(Context context, List<NewsInfo> list) {
        super(context, list);

    }

    /**
     * Uses the same rules as EncyclopediaAdapter: whole minutes up to 60, whole hours up to 24,
     * then whole days. An update 3 hours 59 minutes ago is 239 minutes, which is over 60, and 239
     * / 60 truncates to "3小时前"; 48 hours ago is 2880 minutes, or 48 hours, so "2天前".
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

        NewsViewHolder holder;
        final NewsInfo model = items.get(position);

        String nowDate;
        if (view == null) {
            view = inflater.inflate(R.layout.item_news, null);
            holder = new NewsViewHolder();
            holder.image = (ImageView) view.findViewById(R.id.iv_pic);
            holder.title = (TextView) view.findViewById(R.id.tv_title);
            holder.intro = (TextView) view.findViewById(R.id.tv_intro);
            holder.time = (TextView) view.findViewById(R.id.tv_time);

            // The holder saved in the tag lets recycled rows skip the findViewById lookups.
            view.setTag(holder);
        } else {
            holder = (NewsViewHolder) view.getTag();
        }


        // The placeholder shows while loading and replaces a recycled row's old picture.
        Glide.with(context)
                .load(model.pic)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.icon_default)
                .into(holder.image);

        // Html.fromHtml turns markup and entities in the title into styled text, so a title like
        // "A &amp; B" shows as "A & B".
        Spanned title = Html.fromHtml(model.title);
        holder.title.setText(title);
        long updateTime = FormatUtils.parseDateTime(model.updated_at);
        nowDate = formatRelativeTime(updateTime);

        holder.intro.setText(model.desc);
        holder.time.setText(nowDate);


        return view;
    }

    private class NewsViewHolder {
        ImageView image;
        TextView title,intro,time;


    }

    
}
