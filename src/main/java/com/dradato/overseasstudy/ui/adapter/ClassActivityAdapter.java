/*
 * Shows each class activity category as one text row: a numbered header with the activity count,
 * then the activities separated by spaces, with the header drawn bold in the primary color.
 */
package com.dradato.overseasstudy.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradato.overseasstudy.R;
import com.dradato.overseasstudy.model.ClassActivity;

import java.util.List;

public class ClassActivityAdapter extends BaseListAdapter<ClassActivity> {

    public ClassActivityAdapter(Context context, List<ClassActivity> list) {
        super(context, list);

    }

    @Override
    public View createItemView(int position, View view, ViewGroup parent) {


        ViewHolder holder;
        ClassActivity classActivity = items.get(position);

        if (view == null) {
            // Inflated only for new rows; the holder kept in the tag lets recycled rows skip
            // findViewById.
            view = inflater.inflate(R.layout.item_class_activity, null);
            holder = new ViewHolder();
            holder.text = (TextView) view.findViewById(R.id.tv_activities);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        String category = classActivity.name;
        int count = classActivity.activitySet.length;

        StringBuilder builder = new StringBuilder();
        // Builds the header text, e.g. position 0, name "Sports" and two activities gives
        // "1.Sports(2)", followed by the colon.
        builder.append((position + 1) + "." + category+"("+count+")");
        builder.append("：");

        StringBuilder sb = new StringBuilder();
        // The header is copied in first so that its length marks where styling stops: for
        // "1.Sports(2)：" the spans cover characters 0 to 12, and the "Swim Run " after it stays
        // plain.
        sb.append(builder);
        for (int i = 0; i < classActivity.activitySet.length; i++) {
            sb.append(classActivity.activitySet[i]).append(" ");
        }



        SpannableString spannableString = new SpannableString(sb);
        ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.primary_color));
        spannableString.setSpan(span, 0 , builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(styleSpan, 0 , builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.text.setText(spannableString);

        return view;
    }

    class ViewHolder {

        public TextView text;

    }
}
