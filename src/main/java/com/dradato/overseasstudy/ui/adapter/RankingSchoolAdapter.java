/*
 * Binds ranking or school-list entries into rows of the shared school item layout and reuses
 * recycled rows through a holder stored as the view tag. Each row shows a picture, names, a state
 * suffix, a summary line and gender, boarding and summer-school tags. Tapping a row opens
 * SchoolDetailActivity with the school id. Which state field is shown is decided once in the
 * constructor from the hosting activity's class name. replaceSchools and appendSchools change the
 * inherited items list in place and then refresh the list.
 */
package com.dradato.overseasstudy.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dradato.overseasstudy.R;
import com.dradato.overseasstudy.bean.RankingSchoolBean;
import com.dradato.overseasstudy.ui.activity.SchoolDetailActivity;

import java.util.List;

/**
 * 排名、学校列表中的Item
 */
public class RankingSchoolAdapter extends BaseListAdapter<RankingSchoolBean.RankingSchool> {
    /**
     * Callback contract that receives the tapped school; an instance is held in listener.
     */
    public interface OnItemClickListener {
        public void onItemClick(RankingSchoolBean.RankingSchool schoolInfo);
    }
    /**
     * True when the hosting activity's class name contains "SchoolListActivity"; it picks
     * state_val over state when the state suffix is built.
     */
    boolean fromSchoolList;
    OnItemClickListener listener;

    public RankingSchoolAdapter(Activity activity, Context context, List<RankingSchoolBean.RankingSchool> data, OnItemClickListener listener) {
        super(context, data);
        this.listener = listener;
        // getName returns the fully qualified name, so contains matches the activity in any
        // package, and also any class whose name merely includes that text.
        String name = activity.getClass().getName();
        fromSchoolList = name.contains("SchoolListActivity");
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {
        RankingSchoolHolder holder = null;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // child views are cached in a holder on the tag; later reuses then skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_school, null);
            holder = new RankingSchoolHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_pic);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.stateView = (TextView) convertView.findViewById(R.id.tv_state);
            holder.subView = (TextView) convertView.findViewById(R.id.tv_sub);
            holder.sexView = (TextView) convertView.findViewById(R.id.tv_sex);
            holder.boardingView = (TextView) convertView.findViewById(R.id.tv_boarding);
            holder.summerView = (TextView) convertView.findViewById(R.id.tv_summer);
            convertView.setTag(holder);
        } else {
            holder = (RankingSchoolHolder) convertView.getTag();
        }
        final RankingSchoolBean.RankingSchool school = items.get(position);

        // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk, and
        // icon_default shows until the load finishes; because the recycled ImageView is the
        // target, Glide replaces any load previously bound to it.
        Glide.with(context).load(school.getHeadimgurl()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon_default).into(holder.imageView);   //设置图片
        holder.nameView.setText(school.getTitle());    //设置学校名
        //设置州
        String state;
        // null, empty or the literal text "null" all give no suffix; any other value is wrapped,
        // e.g. title_en "Exeter" and state "NH" give "Exeter(NH)".
        if (fromSchoolList) {
            if (school.getState_val() == null || school.getState_val().equals("null") || school.getState_val().equals("")){
                state = "";
            } else {
                state = "(" + school.getState_val() + ")";
            }
        } else {
            if (school.getState() == null || school.getState().equals("null") || school.getState().equals("")){
                state = "";
            } else {
                state = "(" + school.getState() + ")";
            }
        }
        holder.stateView.setText(school.getTitle_en() + state);
        // subView显示学费/人数/师生比/AP
        holder.subView.setText(String.format("学费：$%s/人数：%s/师生比：%s/AP：%s",
                school.getTuition_max(), school.getStudent_num(), school.getTeacher_student_ratio(), school.getAp_count()));

        // Only the exact text "女校" gets the girl tag; every other value, including null, is styled
        // as a boy tag.
        holder.sexView.setText(school.getSex_title());
        if ("女校".equals(school.getSex_title())) {
            holder.sexView.setBackgroundResource(R.drawable.bg_tag_girl);
        } else {
            holder.sexView.setBackgroundResource(R.drawable.bg_tag_boy);
        }
        holder.boardingView.setText(school.getBoarding_title());
        // Only "走读" is styled as a day school; anything else, including null, gets the boarding
        // style.
        if ("走读".equals(school.getBoarding_title())) {
            holder.boardingView.setBackgroundResource(R.drawable.bg_tag_day_school);
        } else {
            holder.boardingView.setBackgroundResource(R.drawable.bg_tag_boarding);
        }
        holder.summerView.setText(school.getHas_summer_school());
        // Only the exact value "是" shows the tag, and its text is replaced by "夏校"; any other
        // value hides the view.
        if ("是".equals(school.getHas_summer_school())) {
            holder.summerView.setText("夏校");
            holder.summerView.setVisibility(View.VISIBLE);
        } else {
            holder.summerView.setVisibility(View.GONE); //没有夏校时隐藏
        }

        // A new listener is set on every bind because the row may be recycled for another
        // position; the final school captured here makes the tap open the entry now shown.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a non-Activity context; the
                // id travels under the key "schoolId".
                context.startActivity(new Intent(context, SchoolDetailActivity.class)
                                .putExtra("schoolId", school.getSchool_id())
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                );
            }
        });
        return convertView;
    }
    /**
     * Clears and then copies, so the adapter keeps the same items list instance; schools must be
     * non-null, and an empty list leaves the adapter empty.
     */
    public void replaceSchools(List<RankingSchoolBean.RankingSchool> schools){
        items.clear();
        for (int i = 0; i < schools.size(); i++) {
            items.add(schools.get(i));
        }
        notifyDataSetChanged();
    }
    /**
     * Adds after the existing entries without removing any; notifyDataSetChanged re-binds every
     * visible row.
     */
    public void appendSchools(List<RankingSchoolBean.RankingSchool> schools){
        for (int i = 0; i < schools.size(); i++) {
            items.add(schools.get(i));
        }
        notifyDataSetChanged();
    }
    /**
     * Cache of one row's child views, stored in that row's tag.
     */
    private class RankingSchoolHolder{
        public ImageView imageView;
        public TextView nameView;
        public TextView stateView;
        public TextView subView;
        public TextView sexView;
        public TextView boardingView;
        public TextView summerView;
    }
}
