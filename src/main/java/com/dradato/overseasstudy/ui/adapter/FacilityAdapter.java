/*
 * Fills facility rows, each with an icon from a drawable resource id and a formatted label.
 */
package com.dradato.overseasstudy.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradato.overseasstudy.R;
import com.dradato.overseasstudy.model.GridItem;

import java.util.List;

public class FacilityAdapter extends BaseListAdapter<GridItem> {

    public FacilityAdapter(Context context, List<GridItem> list) {
        super(context, list);

    }

    @Override
    public View createItemView(int position, View view, ViewGroup parent) {

        ViewHolder holder;
        GridItem item = items.get(position);

        if (view == null) {
            // Inflated only for new rows; recycled rows reuse the holder stored in the tag.
            view = inflater.inflate(R.layout.item_facility, null);
            holder = new ViewHolder();
            holder.icon = (ImageView) view.findViewById(R.id.iv_express);
            holder.label = (TextView) view.findViewById(R.id.tv_title);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The item's name is the format pattern and value is its argument, e.g. name "%s
        // classrooms" with value 20 gives "20 classrooms"; a name without a placeholder shows as
        // it is.
        holder.label.setText(String.format(item.name, item.value));

        holder.icon.setImageResource(item.image);

        return view;
    }

    class ViewHolder {

        ImageView icon;
        TextView label;

    }
}
