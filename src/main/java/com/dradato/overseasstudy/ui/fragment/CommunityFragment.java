/*
 * Inflates the fragment_community layout as a tab view. Its onPrepareData does nothing, so no data
 * is ever loaded here.
 */
package com.dradato.overseasstudy.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradato.overseasstudy.R;

public class CommunityFragment extends BaseFragment {

  public CommunityFragment() {
    // Required empty public constructor
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_community, container, false);
  }

  /**
   * There is nothing to fetch; the tab shows only its static layout.
   */
  @Override public void onPrepareData() {

  }

}
