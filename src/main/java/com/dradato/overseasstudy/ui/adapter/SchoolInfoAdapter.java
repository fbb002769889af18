/*
 * Binds SchoolInfo models into the same school item layout, with the same holder-reuse rules as
 * the ranking adapter, but it reads the model's fields directly. The state is always put in
 * parentheses after the English title, with no check for empty values. Tapping a row opens
 * SchoolDetailActivity with the school id turned into a string under "schoolId".
 */
package com.dradato.overseasstudy.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dradato.overseasstudy.R;
import com.dradato.overseasstudy.model.SchoolInfo;
import com.dradato.overseasstudy.ui.activity.SchoolDetailActivity;

import java.util.List;

public class SchoolInfoAdapter extends BaseListAdapter<SchoolInfo> {

    public SchoolInfoAdapter(Context context, List<SchoolInfo> data) {
        super(context, data);
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {
        SchoolInfoHolder holder = null;
        // Inflating with a null parent means the root layout params of item_school are not
        // applied; caching the child views in a holder avoids findViewById on recycled rows.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_school, null);
            holder = new SchoolInfoHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_pic);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.stateView = (TextView) convertView.findViewById(R.id.tv_state);
            holder.subView = (TextView) convertView.findViewById(R.id.tv_sub);
            holder.sexView = (TextView) convertView.findViewById(R.id.tv_sex);
            holder.boardingView = (TextView) convertView.findViewById(R.id.tv_boarding);
            holder.summerView = (TextView) convertView.findViewById(R.id.tv_summer);
            convertView.setTag(holder);
        }
        else {
            holder = (SchoolInfoHolder) convertView.getTag();
        }

        // position indexes the inherited items list, so it must be below that list's size.
        final SchoolInfo info = items.get(position);

        Glide.with(context).load(info.pic).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon_default).into(holder.imageView);   //设置图片
        holder.nameView.setText(info.title);    //设置学校名
        //设置州
        holder.stateView.setText(info.getTitle_en()+"("+info.state+")");
        // subView显示学费/人数/师生比/AP
        holder.subView.setText(String.format("学费：$%d/人数：%s/师生比：%s/AP：%d", info.tuition_max,info.student_num,info.teacher_student_ratio,info.ap_count));

        holder.sexView.setText(info.sex_title);
        // An exact match on "女校" picks the girl tag; every other value, including null, gets the
        // boy style.
        if ("女校".equals(info.sex_title)) {
            holder.sexView.setBackgroundResource(R.drawable.bg_tag_girl);
        }
        else {
            holder.sexView.setBackgroundResource(R.drawable.bg_tag_boy);
        }
        holder.boardingView.setText(info.boarding_title);
        // "走读" marks a day school; every other value is styled as boarding.
        if ("走读".equals(info.boarding_title)) {
            holder.boardingView.setBackgroundResource(R.drawable.bg_tag_day_school);
        }
        else {
            holder.boardingView.setBackgroundResource(R.drawable.bg_tag_boarding);
        }
        // Only "是" shows the summer tag, with the fixed text "夏校"; GONE rather than INVISIBLE lets
        // the remaining tags close the gap.
        if ("是".equals(info.has_summer_school)) {
            holder.summerView.setText("夏校");
            holder.summerView.setVisibility(View.VISIBLE);
        }
        else {
            holder.summerView.setVisibility(View.GONE); //没有夏校时隐藏
        }

        // The listener is rebound each time because a recycled row may now show a different
        // school; info is final, so the closure captures this row's model.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // String.valueOf turns the id into text, e.g. 42 becomes "42", so the detail
                // screen gets a string extra.
                context.startActivity(new Intent(context, SchoolDetailActivity.class)
                        .putExtra("schoolId", String.valueOf(info.getSchool_id()))
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                );
            }
        });

        return convertView;
    }

    //学校ViewHolder类
    private class SchoolInfoHolder{
        /**
         * Cached child views of one row.
         */
        public ImageView imageView;
        public TextView nameView;
        public TextView stateView;
        public TextView subView;
        public TextView sexView;
        public TextView boardingView;
        public TextView summerView;
    }
}
