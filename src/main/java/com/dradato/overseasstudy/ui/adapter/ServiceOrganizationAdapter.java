/*
 * RecyclerView adapter for service-organization hits; each row shows a logo, a name, a website
 * line and a summary. onCreateViewHolder and onBindViewHolder hand off to typed helpers,
 * createHolder and bindHolder. The hits list passed in is stored by reference, and addHits extends
 * it in place.
 */
package com.dradato.overseasstudy.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dradato.overseasstudy.R;
import com.dradato.overseasstudy.bean.ServiceOrganizationBean;

import java.util.List;

public class ServiceOrganizationAdapter extends RecyclerView.Adapter {
    Context context;
    List<ServiceOrganizationBean.Hits> hits;

    public ServiceOrganizationAdapter(List<ServiceOrganizationBean.Hits> hits, Context context) {
        this.hits = hits;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so the adapter can be built before data arrives;
        // bindHolder and addHits still need a non-null list.
        return hits == null ? 0 : hits.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    public ServiceOrganizationHolder createHolder(ViewGroup view, int viewType) {

        // Inflating against the parent with attachToRoot false applies the RecyclerView's layout
        // params and leaves attaching the row to the RecyclerView.
        View itemView = LayoutInflater.from(context).inflate(
                R.layout.item_service_organization, view, false);
        return new ServiceOrganizationHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder creates holders only through createHolder.
        bindHolder((ServiceOrganizationHolder)viewHolder,i);
    }

    public void bindHolder(ServiceOrganizationHolder holder, int i){
        ServiceOrganizationBean.Hits hit = hits.get(i);
        Glide.with(context).load(hit.getHeadimgurl()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon_default).into(holder.imageView);   //设置图片
        holder.unitNameView.setText(hit.getName());
        // The website text follows the web_string resource prefix directly, with nothing between
        // them.
        holder.webSiteView.setText(context.getString(R.string.web_string) + hit.getWebsite());
        holder.summaryView.setText(hit.getSummary());
    }

    /**
     * Appends to the same list the adapter was built with, so the caller's list grows too; that
     * list must be mutable.
     */
    public void addHits(List<ServiceOrganizationBean.Hits> hits){
        for(ServiceOrganizationBean.Hits hit : hits){
            this.hits.add(hit);
        }
        notifyDataSetChanged();
    }

    /**
     * 服务机构列表对应的ViewHolder
     */
  public static class ServiceOrganizationHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView unitNameView;
        TextView webSiteView;
        TextView summaryView;

       /**
        * Looks up the four child views once per holder, so each bind only sets content.
        */
       public ServiceOrganizationHolder(View convertView) {
            super(convertView);
           imageView = (ImageView)convertView.findViewById(R.id.imageView);
           unitNameView = (TextView)convertView.findViewById(R.id.unitName);
           webSiteView = (TextView)convertView.findViewById(R.id.webSite);
           summaryView = (TextView)convertView.findViewById(R.id.contentText);
        }
    }
}
