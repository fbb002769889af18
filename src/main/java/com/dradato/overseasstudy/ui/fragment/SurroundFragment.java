/*
 * Fills the surroundings tab from the SchoolDetailInfo held by SchoolDetailActivity. The fragment
 * registers itself as that activity's listener in onCreate. It fills its text views when the
 * callback fires, or in onCreateView when the detail has already loaded. It works only inside
 * SchoolDetailActivity.
 */
package com.dradato.overseasstudy.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradato.overseasstudy.R;
import com.dradato.overseasstudy.listener.SchoolDataListener;
import com.dradato.overseasstudy.model.SchoolDetailInfo;
import com.dradato.overseasstudy.ui.activity.SchoolDetailActivity;

/**
 * Surroundings tab of SchoolDetailActivity: where the school is, its state, city and address.
 */
public class SurroundFragment extends BaseFragment implements SchoolDataListener {

  private SchoolDetailActivity activity;
  private TextView stateView;
  private TextView addressView;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The cast throws ClassCastException if the fragment is hosted by any other activity.
    activity = (SchoolDetailActivity) getActivity();
    // The activity keeps one listener, so the tab that registers last is the only one told.
    activity.setSchoolDataListener(this);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_surround, container, false);
    stateView = (TextView) view.findViewById(R.id.tv_state);
    addressView = (TextView) view.findViewById(R.id.tv_address);
    // The detail may have arrived before this tab registered.
    if (activity.getSchoolDetailInfo() != null) {
      onSchoolDetailLoaded(activity.getSchoolDetailInfo());
    }
    return view;
  }

  @Override public void onSchoolDetailLoaded(SchoolDetailInfo detailInfo) {
    // State "CA" and city "LA" show as "CA-LA".
    stateView.setText(detailInfo.state + "-" + detailInfo.city);
    addressView.setText(detailInfo.address);
  }
}
