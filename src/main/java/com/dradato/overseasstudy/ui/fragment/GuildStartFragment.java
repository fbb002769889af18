/*
 * Builds the final guide page from the same layout as the other guide pages, with its own
 * background and the start button shown. Tapping the button starts MainActivity and then finishes
 * the hosting activity, which drops that activity from the back stack. refresh is empty.
 */
package com.dradato.overseasstudy.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.dradato.overseasstudy.R;
import com.dradato.overseasstudy.ui.activity.MainActivity;

/**
 * Guild Start
 */
public class GuildStartFragment extends BaseFragment {

    RelativeLayout backgroundLayout;
    Button startButton;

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
        backgroundLayout.setBackgroundResource(R.drawable.guild_three);

        startButton = (Button) view.findViewById(R.id.startButton);
        // Visibility is set explicitly so the button shows whatever its state in the shared
        // layout.
        startButton.setVisibility(View.VISIBLE);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity() supplies the context, so the click only works while the fragment
                // is attached.
                getActivity().startActivity(new Intent(getActivity(), MainActivity.class));
                getActivity().finish();
            }
        });

        return view;
    }
}
