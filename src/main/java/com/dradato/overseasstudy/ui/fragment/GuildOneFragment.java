/*
 * Builds the first guide page by inflating the guide layout shared with the other guide pages,
 * setting its own background image and filling the two text views with the first pair of strings.
 * refresh is empty, so the page stays as onCreateView built it.
 */
package com.dradato.overseasstudy.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradato.overseasstudy.R;

/**
 * Guild One
 */
public class GuildOneFragment extends BaseFragment {

    RelativeLayout backgroundLayout;
    TextView guildOneTextView, guildTwoTextView;

    /**
     * 刷新界面
     */
    @Override
    public void refresh() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guild, container, false);

        //获取控件
        backgroundLayout = (RelativeLayout) view.findViewById(R.id.bg_layout);
        backgroundLayout.setBackgroundResource(R.drawable.guild_one);

        guildOneTextView = (TextView) view.findViewById(R.id.guildOneText);
        guildTwoTextView = (TextView) view.findViewById(R.id.guildTwoText);

        // The layout is shared, so this page differs from the others only through these two
        // strings and the background.
        guildOneTextView.setText(R.string.guild_first_text_one_string);
        guildTwoTextView.setText(R.string.guild_first_text_two_string);

        return view;
    }
}
