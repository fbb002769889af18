/*
 * Builds the admission tab of the school detail screen as one RecyclerView. Its header holds the
 * school's admission contact, test requirements, fees and materials, and its rows list college
 * admission results page by page. onCreate stores the host SchoolDetailActivity and registers as
 * its SchoolDataListener. onCreateView resets paging, builds the views, then starts two
 * independent requests keyed by SchoolDetailActivity.schoolId. The SAT average comes from the
 * activity's detail info, either pushed through onSchoolDetailLoaded or pulled when the admission
 * info arrives. Scrolling to the end asks for further pages of 10 until a page leaves no usable
 * rows.
 */
package com.dradato.overseasstudy.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.dradato.overseasstudy.R;
import com.dradato.overseasstudy.listener.SchoolDataListener;
import com.dradato.overseasstudy.model.CollegeAdmissionInfo;
import com.dradato.overseasstudy.model.SchoolAdmission;
import com.dradato.overseasstudy.model.SchoolDetailInfo;
import com.dradato.overseasstudy.net.DataLoader;
import com.dradato.overseasstudy.scroll.EndlessScrollListener;
import com.dradato.overseasstudy.ui.activity.SchoolDetailActivity;
import com.dradato.overseasstudy.ui.adapter.CollegeAdmissionAdapter;
import com.dradato.overseasstudy.util.FormatUtils;
import com.dradato.overseasstudy.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class EntranceFragment extends BaseFragment
    implements View.OnClickListener, SchoolDataListener {
  /**
   * Set in onCreate and used to inflate the list header.
   */
  private Context context;
  private View headerView;
  private RecyclerView recyclerView;
  private CollegeAdmissionAdapter adapter;
  private SchoolDetailActivity activity;

  private TextView directorView;
  private ImageView telImage;
  private ImageView emailImage;
  private ImageView webImage;

  private TextView toeflView;
  private TextView ssatView;
  private TextView satView;
  private TextView enrollRateView;// 校招生比例

  private TextView feeView;
  private TextView materialsView;

  private String phone;
  private String email;
  private String webAddress;

  private List<CollegeAdmissionInfo> admissionList = new ArrayList<>();
  /**
   * Page number sent by the next loadAdmissionList call; it starts at 1.
   */
  private int pageNumber = 1;

  /**
   * Materials whose id contains "fee". The other materials go to otherMaterials, filled in the
   * same loop of loadAdmissionInfo.
   */
  private List<SchoolAdmission.Material> feeMaterials = new ArrayList<>();
  private List<SchoolAdmission.Material> otherMaterials = new ArrayList<>();
  /**
   * Null until onSchoolDetailLoaded delivers it, or loadAdmissionInfo finds it already loaded.
   */
  private SchoolDetailInfo detailInfo = null;

  /**
   * Once set, no further pages are requested until the view is made again.
   */
  private boolean loadedAll = false;// 用于表示案例数据是否全部加载结束
  public EntranceFragment() {
    // Required empty public constructor
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_entrance, container, false);
    // A view made again for the same fragment starts over from page 1, not after the old rows.
    admissionList.clear();
    feeMaterials.clear();
    otherMaterials.clear();
    pageNumber = 1;
    loadedAll = false;
    initViews(view);
    // The two requests do not wait for each other, so either the header or the first rows may be
    // filled first.
    loadAdmissionInfo();
    loadAdmissionList();
    return view;
  }

  private void initViews(View view) {
    recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
    // The header is inflated without a parent. The adapter places it above the admission rows
    // through setHeaderView.
    headerView = LayoutInflater.from(context).inflate(R.layout.include_entrance_header, null);
    directorView = (TextView) headerView.findViewById(R.id.tv_admission_director);
    telImage = (ImageView) headerView.findViewById(R.id.iv_tel);
    emailImage = (ImageView) headerView.findViewById(R.id.iv_email);
    webImage = (ImageView) headerView.findViewById(R.id.iv_web);
    telImage.setOnClickListener(this);
    emailImage.setOnClickListener(this);
    webImage.setOnClickListener(this);

    toeflView = (TextView) headerView.findViewById(R.id.tv_toefl);
    ssatView = (TextView) headerView.findViewById(R.id.tv_ssat);
    enrollRateView = (TextView) headerView.findViewById(R.id.tv_enroll_rate);
    satView = (TextView) headerView.findViewById(R.id.tv_sat);
    feeView = (TextView) headerView.findViewById(R.id.tv_application_fee);
    materialsView = (TextView) headerView.findViewById(R.id.tv_application_materials);

    LinearLayoutManager layoutManager =
        new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    recyclerView.setLayoutManager(layoutManager);
    // 滚动到底部时加载下一页
    recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
      // The listener's page value plus one becomes the requested page. For example, a value of 1
      // requests page 2.
      @Override public void onLoadMore(int page) {
        if (!loadedAll) {
          pageNumber = page + 1;
          loadAdmissionList();
        }
      }
    });
    adapter = new CollegeAdmissionAdapter(getContext(), admissionList);
    adapter.setHeaderView(headerView);
    recyclerView.setAdapter(adapter);
  }

  /**
   * Does nothing until detail info is present, so the SAT field stays as laid out until then.
   */
  private void showSatScore() {
    if (detailInfo != null) {
      satView.setText(detailInfo.sat_avg);
    }
  }

  private void loadAdmissionInfo() {
    DataLoader.getInstance()
        .loadSchoolAdmission(SchoolDetailActivity.schoolId, new DataLoader.Callback<SchoolAdmission>() {
          @Override public void onSuccess(SchoolAdmission data) {
            SchoolAdmission.Info info = data.info;
            directorView.setText(info.admission_director);
            phone = info.phone;
            email = info.email;
            webAddress = info.web_address;

            SchoolAdmission.Condition condition = data.condition;
            // The minimum TOEFL score is shown with a fixed suffix appended.
            toeflView.setText(condition.admission_toefl_min + "以上");

            String ssatRatio = condition.admission_ssat_ratio;
            // A missing or empty ratio is shown as the formatted value of 0 instead of reaching
            // Float.valueOf.
            if (TextUtils.isEmpty(ssatRatio)) {
              ssatRatio = "0";
            }
            ssatView.setText(FormatUtils.formatPercent(Float.valueOf(ssatRatio)));

            // The detail may have arrived before this tab registered as a listener.
            if (detailInfo == null) {
              detailInfo = activity.getSchoolDetailInfo();
              if (detailInfo != null) {
                satView.setText(detailInfo.sat_avg);
              }
            }

            // Splits materials by id. For example, id "app_fee", title "Application", value "100"
            // adds "Application：$100；" to the fee text. A material without "fee" in its id adds
            // only its title followed by "；".
            StringBuilder fees = new StringBuilder();
            StringBuilder materials = new StringBuilder();
            for (SchoolAdmission.Material material : data.materials) {
              if (material.id.contains("fee")) {
                fees.append(material.title).append("：$").append(material.value).append("；");
                feeMaterials.add(material);
              } else {
                materials.append(material.title).append("；");
                otherMaterials.add(material);
              }
            }
            feeView.setText(fees);
            materialsView.setText(materials);
          }

          @Override public void onError(VolleyError error) {
            ToastUtils.showToast(R.string.load_fail);
          }
        });
  }

  /**
   * 加载录取列表，去除enrollment_num为空或为0的项
   */
  private void loadAdmissionList() {
    DataLoader.getInstance()
        .loadUpgradeList(SchoolDetailActivity.schoolId, pageNumber, 10,
            new DataLoader.Callback<ArrayList<CollegeAdmissionInfo>>() {
              @Override public void onSuccess(ArrayList<CollegeAdmissionInfo> data) {
                // Walks backwards so that removing an item does not shift the indices still to be
                // visited.
                for (int i = data.size() - 1; i >= 0; i--) {

                  CollegeAdmissionInfo admissionInfo = data.get(i);
                  if (TextUtils.isEmpty(admissionInfo.enrollment_num)
                      || "0".equals(admissionInfo.enrollment_num)) {
                    data.remove(admissionInfo);
                  }
                }
                // A page left empty after filtering stops paging and adds one placeholder row
                // built with "-1". A partly filtered page, such as 3 of 10 rows kept, does not
                // stop paging.
                if (data.size() == 0) {
                  data.add(new CollegeAdmissionInfo("", "", "-1"));
                  loadedAll = true;
                }
                admissionList.addAll(data);
                // New rows are appended after the existing ones and the whole list is redrawn,
                // header included.
                adapter.notifyDataSetChanged();
              }

              @Override public void onError(VolleyError error) {
                ToastUtils.showToast(R.string.load_fail);
              }
            });
  }

  /**
   * The host must be a SchoolDetailActivity, or the cast fails. Registering here, before the view
   * exists, lets detail info that arrives later reach this tab.
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    context = getContext();
    activity = (SchoolDetailActivity) getActivity();
    ((SchoolDetailActivity) getActivity()).setSchoolDataListener(this);
  }

  /**
   * The phone, email and web address are filled in by loadAdmissionInfo; until then, or where the
   * school has none, a tap does nothing.
   */
  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_tel:
        if (TextUtils.isEmpty(phone)) {
          break;
        }
        // ACTION_DIAL opens the dialer with the number filled in; no call is placed until the user
        // confirms.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        startActivity(intent);
        break;
      case R.id.iv_email:
        if (TextUtils.isEmpty(email)) {
          break;
        }
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        // The chooser lets the user pick a mail app for the mailto address.
        startActivity(Intent.createChooser(emailIntent, getString(R.string.select_email)));
        break;
      case R.id.iv_web:
        if (TextUtils.isEmpty(webAddress)) {
          break;
        }
        Intent webIntent = new Intent();
        webIntent.setAction(Intent.ACTION_VIEW);
        // The stored address is parsed as it is, and any app that handles ACTION_VIEW for that URI
        // may open it.
        webIntent.setData(Uri.parse(webAddress));
        startActivity(webIntent);
        break;
    }
  }

  /**
   * This may arrive before or after loadAdmissionInfo; either path ends with the SAT average
   * shown.
   */
  @Override public void onSchoolDetailLoaded(SchoolDetailInfo detailInfo) {
    this.detailInfo = detailInfo;
    showSatScore();
  }

  /**
   * Nothing is needed here; both requests are started from onCreateView each time the view is
   * made.
   */
  @Override public void onPrepareData() {

  }
}
