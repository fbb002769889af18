/*
 * List adapter for a single-choice filter menu; each row shows a filter name, highlighted when
 * that filter is selected. Tapping a row makes its filter the only selected one through
 * selectPosition and then reports the filter to the listener. selectPosition matches on each
 * filter's own position value, not its list index. Selection state lives in the SmartFilter
 * objects themselves.
 */
package com.dradato.overseasstudy.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradato.overseasstudy.R;
import com.dradato.overseasstudy.model.SmartFilter;

import java.util.List;

public class SmartFilterAdapter extends BaseListAdapter<SmartFilter> {
    public interface OnFilterSelectListener {
        void onFilterSelected(SmartFilter filter);
    }
    OnFilterSelectListener listener;

    public SmartFilterAdapter(Context context, List<SmartFilter> filters,
                              OnFilterSelectListener listener) {
        super(context, filters);
        this.listener = listener;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {
        SmartFilterHolder holder = null;
        // Inflating against the parent with attachToRoot false keeps the row's layout params; the
        // holder on the tag saves lookups when the row is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.smart_filter_adapter, parent, false);
            holder = new SmartFilterHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        } else {
            holder = (SmartFilterHolder) convertView.getTag();
        }
        final SmartFilter filter = items.get(position);
        holder.nameView.setText(filter.getName());
        // Selected rows use primary_color text on transparent_1, and others black on white; both
        // branches set both colors, so a recycled row never keeps its old look.
        if (filter.isSelect()) {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.primary_color));
            holder.nameView.setBackgroundColor(context.getResources().getColor(R.color.transparent_1));
        } else {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.black));
            holder.nameView.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection is updated before the callback, so the listener already sees the new
                // state; listener must be non-null.
                selectPosition(filter.getPosition());
                listener.onFilterSelected(filter);
            }
        });
        return convertView;
    }
    /**
     * Matches on getPosition, not the list index: with position values 0, 1 and 2,
     * selectPosition(1) selects only the second filter and clears the others. If no value matches,
     * all filters end unselected; if several share the value, all of them are selected.
     */
    public void selectPosition(int position) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getPosition() == position) {
                items.get(i).setSelect(true);
            } else {
                items.get(i).setSelect(false);
            }
        }
        notifyDataSetChanged();
    }
    private class SmartFilterHolder {
        public TextView nameView;
    }
}
