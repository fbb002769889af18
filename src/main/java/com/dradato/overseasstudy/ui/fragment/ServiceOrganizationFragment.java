/*
 * Shows a vertical, divided list of service organizations that grows page by page.
 * onActivityCreated requests the first page. When the scroll listener asks for more, the fragment
 * requests the page after the one the listener reports. Each request asks for ten entries and
 * hands the hits parsed from the answer's "data" object to the adapter; a failed request shows a
 * toast and changes nothing else.
 */
package com.dradato.overseasstudy.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.dradato.overseasstudy.R;
import com.dradato.overseasstudy.bean.ServiceOrganizationBean;
import com.dradato.overseasstudy.net.DataLoader;
import com.dradato.overseasstudy.scroll.EndlessScrollListener;
import com.dradato.overseasstudy.ui.adapter.ServiceOrganizationAdapter;
import com.dradato.overseasstudy.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 服务机构Fragment
 */

public class ServiceOrganizationFragment extends BaseFragment {


    private Context context;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private ServiceOrganizationAdapter organizationAdapter;
    /**
     * Used only for the first request; later page numbers come from the scroll listener.
     */
    private int currentPage=1;


    @Override
    public void onPrepareData() {

    }

    private void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        //布局层管理
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        recyclerView.setLayoutManager(layoutManager);
        // Starts empty; loaded pages reach it through addHits.
        organizationAdapter = new ServiceOrganizationAdapter(new ArrayList<>(), context);
        recyclerView.setAdapter(organizationAdapter);

        recyclerView.addOnScrollListener(new EndlessScrollListener((LinearLayoutManager) layoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // Requests the page after the number the listener passes. This parameter hides the
                // field of the same name.
                loadPage(currentPage+1);
            }
        });
    }


    /**
     * Sends page and size as parameters to the esearch/org_all endpoint. Pages count from 1, as
     * the first call shows.
     */
    public void loadPage(int currentPage) {

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("page", currentPage);
        params.put("size", 10);
        DataLoader.getInstance().loadApi(params, "esearch/org_all", new DataLoader.Callback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                // optJSONObject returns null when "data" is missing or not an object, so the next
                // line needs the answer to contain a data object.
                JSONObject data = result.optJSONObject("data");
                ServiceOrganizationBean serviceOrganizationBean = new Gson().fromJson(data.toString(), ServiceOrganizationBean.class);
                organizationAdapter.addHits(serviceOrganizationBean.getHits());
            }

            @Override
            public void onError(VolleyError error) {
                ToastUtils.showToast(R.string.load_fail);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadPage(currentPage);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_service_organization, container, false);
        initViews(root);
        return root;
    }
}
