/*
 * Lists schools with a Glide-loaded picture, names, a stats line and three tags for gender,
 * boarding and summer school, and opens SchoolDetailActivity with the school id when a row is
 * tapped. Each tag's text and background are set on every bind, in both branches, so recycled rows
 * never keep a previous school's look.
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
import com.dradato.overseasstudy.bean.HotSchoolBean;
import com.dradato.overseasstudy.ui.activity.SchoolDetailActivity;

import java.util.List;

public class HotSchoolAdapter extends BaseListAdapter<HotSchoolBean.HotSchool> {

    public HotSchoolAdapter(Context context, List<HotSchoolBean.HotSchool> list) {
        super(context, list);

    }


    @Override
    public View createItemView(int position, View view, ViewGroup parent) {

        SchoolViewHolder holder;
        final HotSchoolBean.HotSchool model = items.get(position);

        if (view == null) {
            view = inflater.inflate(R.layout.item_school, null);
            holder = new SchoolViewHolder();
            holder.image = (ImageView) view.findViewById(R.id.iv_pic);
            holder.name = (TextView) view.findViewById(R.id.tv_name);
            holder.state = (TextView) view.findViewById(R.id.tv_state);
            holder.subtitle = (TextView) view.findViewById(R.id.tv_sub);
            holder.sex = (TextView) view.findViewById(R.id.tv_sex);
            holder.boarding = (TextView) view.findViewById(R.id.tv_boarding);
            holder.summer = (TextView) view.findViewById(R.id.tv_summer);
            view.setTag(holder);
        } else {
            holder = (SchoolViewHolder) view.getTag();
        }

        Glide.with(context)
                .load(model.getPic())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.icon_default)
                .into(holder.image);
        holder.name.setText(model.getTitle());
        // English title followed by the state in parentheses.
        String state = model.getTitle_en() + "(" + model.getState() + ")";
        holder.state.setText(state);
        // Tuition maximum, student count, teacher-student ratio and AP course count in one
        // slash-separated line; %s accepts any type, and null prints as "null".
        String subtitle = String.format("学费：$%s/人数：%s/师生比：%s/AP：%s", model.getTuition_max(), model.getStudent_num(),
                model.getTeacher_student_ratio(), model.getAp_count());
        holder.subtitle.setText(subtitle);

        holder.sex.setText(model.getSex_title());
        // Only the exact title 女校 (girls' school) gets the girl tag; any other value, including
        // null, gets the boy tag.
        if ("女校".equals(model.getSex_title())) {
            holder.sex.setBackgroundResource(R.drawable.bg_tag_girl);
        } else {
            holder.sex.setBackgroundResource(R.drawable.bg_tag_boy);
        }

        holder.boarding.setText(model.getBoarding_title());
        // Only 走读 (day school) gets the day-school tag; anything else is drawn as boarding.
        if ("走读".equals(model.getBoarding_title())) {
            holder.boarding.setBackgroundResource(R.drawable.bg_tag_day_school);
        } else {
            holder.boarding.setBackgroundResource(R.drawable.bg_tag_boarding);
        }

        // The raw value is set first, but the tag is shown only for 是 (yes), and then its text is
        // replaced with 夏校 (summer school); for any other value the tag is hidden.
        holder.summer.setText(model.getHas_summer_school());
        if ("是".equals(model.getHas_summer_school())) {
            holder.summer.setText("夏校");
            holder.summer.setVisibility(View.VISIBLE);
        } else {
            holder.summer.setVisibility(View.GONE);
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when context is not an
                // Activity.
                context.startActivity(
                        new Intent(context, SchoolDetailActivity.class)
                                .putExtra("schoolId", model.getSchool_id()).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });

        return view;
    }

    private class SchoolViewHolder {
        public ImageView image;
        public TextView name, state, subtitle, sex, boarding, summer;
    }
}
