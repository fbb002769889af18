/*
 * Shows the school library home screen: links to ranking and school-list screens, plus two short
 * hot-school lists, one for boarding and one for day schools. onCreateView puts the screen in its
 * loading state, and onActivityCreated fetches the hot schools. A pull on the scroll view fetches
 * them again after a delay. Each answer is split by school type into the two lists, each capped at
 * three entries, and the state moves to success. A failure is shown only while the first load is
 * still pending.
 */
package com.dradato.overseasstudy.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.dradato.overseasstudy.R;
import com.dradato.overseasstudy.bean.HotSchoolBean;
import com.dradato.overseasstudy.net.ApiUrls;
import com.dradato.overseasstudy.net.DataLoader;
import com.dradato.overseasstudy.ui.activity.RankingActivity;
import com.dradato.overseasstudy.ui.activity.SchoolListActivity;
import com.dradato.overseasstudy.ui.adapter.HotSchoolAdapter;
import com.dradato.overseasstudy.ui.view.tool.LoadStateUtil;
import com.dradato.overseasstudy.ui.view.tool.StateEnum;
import com.dradato.overseasstudy.ui.view.NoScrollListView;
import com.dradato.overseasstudy.util.Navigator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SchoolLibFragment extends BaseFragment implements View.OnClickListener, PullToRefreshBase.OnRefreshListener {


    private RelativeLayout boardingLayout;
    private RelativeLayout readingLayout;
    private RelativeLayout nicheLayout;
    private NoScrollListView lodgeListView;
    private NoScrollListView readListView;
    private TextView checkBoardSchool;
    private TextView checkReadSchool;
    private Context context;
    /**
     * Holds whichever adapter was set last; after a load, that is the day-school one.
     */
    private HotSchoolAdapter hotSchoolAdapter;
    private PullToRefreshScrollView refreshScrollView;
    /**
     * The loading and failure views are always passed to LoadStateUtil.setState together with
     * refreshScrollView.
     */
    private View loadingView;
    private View loadFailView;

    @Override
    public void onPrepareData() {

    }


    private void initViews(View view) {
        refreshScrollView = (PullToRefreshScrollView) view.findViewById(R.id.pullToRefreshScrollView);
        lodgeListView = (NoScrollListView) view.findViewById(R.id.lodgeListView);
        readListView = (NoScrollListView) view.findViewById(R.id.readListView);
        boardingLayout = (RelativeLayout) view.findViewById(R.id.boardingLayout);
        readingLayout = (RelativeLayout) view.findViewById(R.id.readingLayout);
        nicheLayout = (RelativeLayout) view.findViewById(R.id.nicheLayout);
        checkBoardSchool = (TextView) view.findViewById(R.id.checkBoardSchool);
        checkReadSchool = (TextView) view.findViewById(R.id.checkReadSchool);
        boardingLayout.setOnClickListener(this);
        readingLayout.setOnClickListener(this);
        nicheLayout.setOnClickListener(this);
        checkBoardSchool.setOnClickListener(this);
        checkReadSchool.setOnClickListener(this);
        loadingView = view.findViewById(R.id.loading);
        loadFailView = view.findViewById(R.id.loadFail);

        // Pulling the scroll view calls onRefresh on this fragment.
        refreshScrollView.setOnRefreshListener(this);
    }

    private void loadHotSchools() {
        DataLoader.getInstance().loadUrl(ApiUrls.HOT_SCHOOL_URL,
                new DataLoader.Callback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // An answer that arrives after the fragment has left its activity is
                        // dropped.
                        if (getActivity() == null) {
                            return;
                        }
                        HotSchoolBean hotSchoolBean =
                                new Gson().fromJson(jsonObject.toString(), HotSchoolBean.class);
                        List<HotSchoolBean.HotSchool> readSchools = new ArrayList<HotSchoolBean.HotSchool>();
                        List<HotSchoolBean.HotSchool> livingSchools = new ArrayList<>();
                        // Entries are taken in response order. Type 0 goes to the day list and any
                        // other type to the boarding list; entries of a type past its third are
                        // ignored. For example, types 0,1,0,0,0 put entries one, three and four in
                        // the day list and entry two in the boarding list.
                        for (HotSchoolBean.HotSchool hotSchool : hotSchoolBean.getData()) {

                            if (hotSchool.getType() == 0) {       //type==0是走读
                                if (readSchools.size() < 3) {
                                    readSchools.add(hotSchool);
                                }

                            } else {                 //另外一种情况是住宿
                                if (livingSchools.size() < 3) {
                                    livingSchools.add(hotSchool);
                                }
                            }
                        }
                        // lodgeListView gets the boarding schools and readListView the day
                        // schools, each through its own new adapter.
                        hotSchoolAdapter = new HotSchoolAdapter(getActivity().getApplicationContext(), livingSchools);
                        lodgeListView.setAdapter(hotSchoolAdapter);
                        hotSchoolAdapter = new HotSchoolAdapter(getActivity().getApplicationContext(), readSchools);
                        readListView.setAdapter(hotSchoolAdapter);
                        // Resets the pull indicator that a refresh leaves showing.
                        refreshScrollView.onRefreshComplete();

                        LoadStateUtil.setState(refreshScrollView, loadingView, loadFailView, StateEnum.LOAD_SUCCESS);
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // The pull indicator is reset. A failed first load shows the failure
                        // view; a failed refresh keeps the lists already shown.
                        refreshScrollView.onRefreshComplete();
                        if (loadingView.getVisibility() == View.VISIBLE) {
                            LoadStateUtil.setState(refreshScrollView, loadingView, loadFailView, StateEnum.LOAD_FAIL);
                        }
                    }
                });

    }

    @Override
    public void onRefresh(PullToRefreshBase base) {
        // The reload starts 1500 ms after the pull and runs on the handler field; the indicator
        // stays shown until the answer arrives.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadHotSchools();
            }
        }, 1500);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadHotSchools();
    }

    @Override
    public void onClick(View v) {
        // Each link opens a screen, passing "title" with a string for that screen. The two check
        // links open SchoolListActivity; the three layouts open RankingActivity.
        switch (v.getId()) {
            case R.id.checkBoardSchool:
                Navigator.startActivityWithSerializable(context, SchoolListActivity.class, "title",
                        getString(R.string.board_school));
                break;
            case R.id.checkReadSchool:
                Navigator.startActivityWithSerializable(context, SchoolListActivity.class, "title",
                        getString(R.string.day_school));
                break;
            case R.id.boardingLayout:
                Navigator.startActivityWithSerializable(context, RankingActivity.class, "title",
                        getString(R.string.boarding_list_string));
                break;
            case R.id.readingLayout:
                Navigator.startActivityWithSerializable(context, RankingActivity.class, "title",
                        getString(R.string.reading_list_string));
                break;
            case R.id.nicheLayout:
                Navigator.startActivityWithSerializable(context, RankingActivity.class, "title",
                        getString(R.string.niche_list_string));
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Host context, used to start the screens in onClick.
        context = getContext();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_school_lib, container, false);
        initViews(root);
        // The loading state is shown from creation until the first answer arrives.
        LoadStateUtil.setState(refreshScrollView, loadingView, loadFailView, StateEnum.LOADING);
        return root;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
