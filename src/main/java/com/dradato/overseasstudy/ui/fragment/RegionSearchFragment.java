/*
 * Region filter with two tabs, one for states and one for cities. Both lists are fetched through
 * DataLoader.loadApi, parsed with Gson, stripped of entries whose school count is "0" and shown in
 * their own ListView. The adapters report the current item list back, and the fragment copies the
 * clicked names into two static lists that other code can read: selectedRegions for states and
 * regionBuffer for cities. Tab clicks show one list, hide the other and restyle both tabs.
 * onCreate empties the static lists, so each new instance starts with no selection.
 */
package com.dradato.overseasstudy.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.dradato.overseasstudy.R;
import com.dradato.overseasstudy.bean.AllCitySchoolBean;
import com.dradato.overseasstudy.bean.AllStateSchoolBean;
import com.dradato.overseasstudy.net.DataLoader;
import com.dradato.overseasstudy.ui.adapter.StateCityAdapter;
import com.dradato.overseasstudy.ui.adapter.StateOrCityAdapter;
import com.dradato.overseasstudy.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RegionSearchFragment extends BaseFragment implements View.OnClickListener,StateCityAdapter.SelectionListener,StateOrCityAdapter.OnStateOrCityClickListener{

    /**
     * Shared through static fields: selectedRegions holds clicked state names and regionBuffer
     * holds clicked city names. Both are emptied by clearSelection.
     */
    public static List<String> selectedRegions = new ArrayList<>();
    public static List<String> regionBuffer = new ArrayList<>();


    StateOrCityAdapter stateAdapter;
    StateCityAdapter cityAdapter;


    ListView stateListView;
    ListView cityListView;
    TextView allStateTitle;
    TextView allStateCount;
    TextView allCityTitle;
    TextView allCityCount;
    RelativeLayout stateView;
    RelativeLayout cityView;

    /**
     * Both requests are started together and answer independently; each failure only shows a
     * toast.
     */
    @Override
    public void onPrepareData() {
        loadStates();
        loadCities();
    }

    /**
     * The selected tab gets the transparent_1 colour and the other tab white.
     */
    public void setTabBackground(View selectView,View unSelectView){
        selectView.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent_1));
        unSelectView.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
    }

    public void setTabTextColor(TextView selectTextView,TextView unSelectTextView){
        selectTextView.setTextColor(getActivity().getResources().getColor(R.color.primary_color));
        unSelectTextView.setTextColor(getActivity().getResources().getColor(R.color.black));
    }
    /**
     * Rebuilds regionBuffer from scratch out of the full item list, so it holds exactly the
     * currently clicked cities in list order.
     */
    @Override
    public void onSelectionChanged(List<AllCitySchoolBean.Data> selectedItems) {
        regionBuffer.clear();
        for(AllCitySchoolBean.Data item:selectedItems){
            if(item.isClicked()){
                regionBuffer.add(item.getCity());
            }
        }
    }

    public void clearSelection(){
        selectedRegions.clear();
        regionBuffer.clear();
    }


    /**
     * GONE rather than INVISIBLE, so the hidden list takes no layout space.
     */
    public void showOnly(View visibleView,View inVisibleView){
        visibleView.setVisibility(View.VISIBLE);
        inVisibleView.setVisibility(View.GONE);
    }

    /**
     * Same rebuild as for cities, but it fills selectedRegions and takes each name from getText.
     */
    @Override
    public void onStateOrCitySelected(List<AllStateSchoolBean.Data> selectedItems) {
        selectedRegions.clear();
        for(AllStateSchoolBean.Data item:selectedItems){
            if(item.isClicked()){
                selectedRegions.add(item.getText());
            }
        }
    }

    /**
     * Keeps entries whose school_count string is not exactly "0" and marks each one unclicked.
     * Each kept item's position is its index in the unfiltered list. For example, counts 5, 0 and
     * 2 keep the first and third items with positions 0 and 2, so positions can skip numbers.
     */
    public List<AllStateSchoolBean.Data> filterStates(List<AllStateSchoolBean.Data> list){
        List<AllStateSchoolBean.Data> temp= new ArrayList<>();
        for(int i=0; i<list.size(); i++){
            if(!list.get(i).getSchool_count().equals("0")){
                list.get(i).setPosition(i);
                list.get(i).setClicked(false);
                temp.add(list.get(i));
            }

        }
        return temp;
    }

    public void loadStates(){
        Map<String,Object> params = new HashMap<>();
        // States use type bs_region against the lists_2lev endpoint; cities use a different type
        // and endpoint.
        params.put("type","bs_region");
        DataLoader.getInstance().loadApi(params, "schuni/tpl/lists_2lev", new DataLoader.Callback<JSONObject>() {
            @Override
            public void onError(VolleyError ve) {
                ToastUtils.showToast(R.string.load_fail);
            }

            @Override
            public void onSuccess(JSONObject response) {
                // An answer that arrives after the fragment has left its activity is dropped.
                if (getActivity() == null) {
                    return;
                }
                Gson g=new Gson();
                AllStateSchoolBean allStateSchoolBean=g.fromJson(response.toString(), AllStateSchoolBean.class);
                List<AllStateSchoolBean.Data> temp = filterStates(allStateSchoolBean.getData());
                stateAdapter=new StateOrCityAdapter(getActivity().getApplicationContext(),temp,RegionSearchFragment.this);
                stateListView.setAdapter(stateAdapter);
                // Shows the total reported by the server, not the size of the filtered list.
                allStateCount.setText(allStateSchoolBean.getTotal());

            }
        });
    }

    /**
     * Applies the same rule as filterStates to cities: drop entries whose count is "0", reset
     * clicked and keep the unfiltered index as position.
     */
    public List<AllCitySchoolBean.Data> filterCities(List<AllCitySchoolBean.Data> list){
        List<AllCitySchoolBean.Data> temp= new ArrayList<>();
        for(int i=0; i<list.size(); i++){
            if(!list.get(i).getSchool_count().equals("0")){
                list.get(i).setPosition(i);
                list.get(i).setClicked(false);
                temp.add(list.get(i));
            }

        }
        return temp;
    }

    public void loadCities() {
        Map<String, Object> params = new HashMap<>();
        params.put("type","schuni_city");
        DataLoader.getInstance().loadApi(params, "schuni/tpl/lists", new DataLoader.Callback<JSONObject>() {
            @Override
            public void onError(VolleyError ve) {
                ToastUtils.showToast(R.string.load_fail);
            }

            @Override
            public void onSuccess(JSONObject response) {
                // An answer that arrives after the fragment has left its activity is dropped.
                if (getActivity() == null) {
                    return;
                }
                Gson g=new Gson();
                AllCitySchoolBean allCitySchoolBean=g.fromJson(response.toString(), AllCitySchoolBean.class);
                //过滤掉学校数量为0的城市
                List<AllCitySchoolBean.Data> temp=filterCities(allCitySchoolBean.getData());
                // The fragment is passed as the SelectionListener, so each change in this
                // adapter's clicks rewrites regionBuffer.
                cityAdapter=new StateCityAdapter(getActivity().getApplicationContext(),temp,RegionSearchFragment.this);
                cityListView.setAdapter(cityAdapter);
                // As with states, the count shown is the server's total rather than the number of
                // rows kept.
                allCityCount.setText(allCitySchoolBean.getTotal());
            }
        });
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Only the two tab containers get click listeners; both list views keep whatever
        // visibility the layout gives them until a tab is tapped.
        View view = inflater.inflate(R.layout.fragment_region_search, container, false);
        allStateTitle = (TextView)view.findViewById(R.id.all_state_view);
        allStateCount = (TextView)view.findViewById(R.id.all_state_count);
        allCityTitle = (TextView)view.findViewById(R.id.all_city_view);
        allCityCount = (TextView)view.findViewById(R.id.all_city_count);
        stateListView = (ListView)view.findViewById(R.id.state_list_view);
        cityListView = (ListView)view.findViewById(R.id.city_list_view);
        stateView = (RelativeLayout)view.findViewById(R.id.state_view);
        cityView = (RelativeLayout)view.findViewById(R.id.city_view);
        stateView.setOnClickListener(this);
        cityView.setOnClickListener(this);
        return view;
    }
    @Override
    public void onClick(View v) {

        // Each tab case shows its own list, highlights its own container and colours its own
        // title, leaving the other tab in the unselected style.
        switch (v.getId()) {
            //用户点击标签为 State时
            case R.id.state_view:
                showOnly(stateListView, cityListView);
                setTabBackground(stateView, cityView);
                setTabTextColor(allStateTitle, allCityTitle);
                break;

            //用户点击标签为 City时
            case R.id.city_view:
                showOnly(cityListView, stateListView);

                setTabBackground(cityView, stateView);
                setTabTextColor(allCityTitle, allStateTitle);
                break;
            default:
                break;
        }

    }



    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the static selections whenever the fragment is created, so picks from an earlier
        // instance do not carry over.
        clearSelection();
    }
}
