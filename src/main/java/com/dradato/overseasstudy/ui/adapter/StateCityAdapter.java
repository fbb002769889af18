/*
 * Lists cities with their school counts as a multi-select list: tapping a row flips that city's
 * clicked flag, reports the whole list to the SelectionListener and redraws. Selected rows show
 * the name in the primary color on a tinted background; the others are black on white.
 */
package com.dradato.overseasstudy.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradato.overseasstudy.R;
import com.dradato.overseasstudy.bean.AllCitySchoolBean;

import java.util.List;

public class StateCityAdapter extends BaseListAdapter<AllCitySchoolBean.Data> {
    SelectionListener listener;

    public StateCityAdapter(Context context, List<AllCitySchoolBean.Data> list, SelectionListener listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    public View createItemView(final int position, View view, ViewGroup parent) {


        final ViewHolder holder;
        final AllCitySchoolBean.Data city = items.get(position);

        if (view == null) {
            holder = new ViewHolder();
            // Inflating against parent with attachToRoot false keeps the layout's own layout
            // params without adding the view to the list.
            view = inflater.inflate(R.layout.state_or_city_adapter, parent, false);
            holder.layout = (RelativeLayout) view.findViewById(R.id.layout);
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.count = (TextView) view.findViewById(R.id.count);

            view.setTag(holder);
        } else {

            holder = (ViewHolder) view.getTag();
        }



        holder.name.setText(city.getCity());
        holder.count.setText(city.getSchool_count());

        // Both branches set both colors, because a recycled row may carry the other state.
        if (city.isClicked()) {
            holder.name.setTextColor(context.getResources().getColor(R.color.primary_color));
            holder.layout.setBackgroundColor(context.getResources().getColor(R.color.transparent_1));

        } else {
            holder.name.setTextColor(context.getResources().getColor(R.color.black));
            holder.layout.setBackgroundColor(context.getResources().getColor(R.color.white));

        }


        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes the adapter's listener field, read at click time.
                toggleClicked(position, listener);
            }
        });

        return view;
    }

    public void toggleClicked(int position, SelectionListener listener) {
        if (items.get(position).isClicked()) {
            items.get(position).setClicked(false);
        } else {
            items.get(position).setClicked(true);
        }
        // The listener gets the adapter's own list, with every city's current flag, not only the
        // one that changed.
        listener.onSelectionChanged(items);
        // Redraws all rows so that the toggled row picks up its new colors.
        notifyDataSetChanged();
    }

    private class ViewHolder {

        public TextView name, count;
        public RelativeLayout layout;
    }

    public interface SelectionListener {
        void onSelectionChanged(List<AllCitySchoolBean.Data> items);
    }
}
