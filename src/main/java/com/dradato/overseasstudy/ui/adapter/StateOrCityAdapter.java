/*
 * List adapter for a multi-select state or city picker; each row shows a name and a school count,
 * highlighted when the entry's clicked flag is set. Tapping a row toggles that entry's flag
 * without clearing the others. The whole items list is then passed to the listener, so the caller
 * can read every selected entry. The flags are stored on the Data objects themselves.
 */
package com.dradato.overseasstudy.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradato.overseasstudy.R;
import com.dradato.overseasstudy.bean.AllStateSchoolBean;

import java.util.List;

/**
 * 州或城市列表的Adapter
 */
public class StateOrCityAdapter extends BaseListAdapter<AllStateSchoolBean.Data> {
    /**
     * Receives the full list rather than the tapped entry, so the receiver picks out selections
     * with isClicked.
     */
    public interface OnStateOrCityClickListener {
        void onStateOrCitySelected(List<AllStateSchoolBean.Data> filter);
    }
    OnStateOrCityClickListener listener;

    public StateOrCityAdapter(Context context, List<AllStateSchoolBean.Data> stateOrCitys,
                              OnStateOrCityClickListener listener) {
        super(context, stateOrCitys);
        this.listener = listener;
    }

    @Override
    public View createItemView(final int position, View convertView, ViewGroup parent) {
        StateOrCityHolder holder = null;
        if (convertView == null) {
            holder = new StateOrCityHolder();
            convertView = inflater.inflate(R.layout.state_or_city_adapter, parent, false);
            holder.layoutView = (RelativeLayout) convertView.findViewById(R.id.layout);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.countView = (TextView) convertView.findViewById(R.id.count);
            convertView.setTag(holder);
        } else {
            holder = (StateOrCityHolder) convertView.getTag();
        }
        AllStateSchoolBean.Data stateOrCity = items.get(position);

        holder.nameView.setText(stateOrCity.getText());
        holder.countView.setText(stateOrCity.getSchool_count());
        //设置被选中与非选中的背景和字体颜色
        if (stateOrCity.isClicked()) {
            // Both branches reset the text color and the background, so recycled rows drop stale
            // highlighting; the background goes on the RelativeLayout, so the whole row is tinted.
            holder.nameView.setTextColor(context.getResources().getColor(R.color.primary_color));
            holder.layoutView.setBackgroundColor(context.getResources().getColor(R.color.transparent_1));
        } else {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.black));
            holder.layoutView.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is final and captured here; the listener given at construction is
                // passed in as the callback.
                toggleSelection(position, listener);
            }
        });
        return convertView;
    }
    /**
     * Flips one entry only, e.g. a clicked entry becomes unclicked while the others stay as they
     * are; position must be a valid index, and callback must be non-null. The callback runs before
     * the list refreshes.
     */
    public void toggleSelection(int position, OnStateOrCityClickListener callback) {
        // 切换选中状态，并把整个州或城市列表回调出去
        if (items.get(position).isClicked()){
            items.get(position).setClicked(false);
        }else {
            items.get(position).setClicked(true);
        }
        callback.onStateOrCitySelected(items);
        notifyDataSetChanged();
    }
    /**
     * Cached views of one row, including the layout that carries the background.
     */
    private class StateOrCityHolder {
        public TextView nameView;
        public TextView countView;
        public RelativeLayout layoutView;
    }
}
