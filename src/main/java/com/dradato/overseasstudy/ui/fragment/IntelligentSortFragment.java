/*
 * Offers a list of sort choices, named by the R.array.smart_sorting string array, and stores the
 * chosen one as a static pair of field name and direction that other code can read. onCreate loads
 * the names and clears the pair, onCreateView binds the list, and onActivityCreated builds one
 * SmartFilter per name and hands them to SmartFilterAdapter. The adapter reports a pick through
 * onFilterSelected, which turns the filter's position into the pair.
 */
package com.dradato.overseasstudy.ui.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dradato.overseasstudy.R;
import com.dradato.overseasstudy.model.SmartFilter;
import com.dradato.overseasstudy.ui.adapter.SmartFilterAdapter;

import java.util.ArrayList;
import java.util.List;

public class IntelligentSortFragment extends BaseFragment implements SmartFilterAdapter.OnFilterSelectListener{

    /**
     * Static, so the value is shared by every instance and outlives the fragment; empty strings
     * mean no sort. Each onCreate resets both.
     */
    public static String sortField="";
    public static String sortOrder="";

    SmartFilterAdapter filterAdapter;
    ListView listView;
    Resources resources;
    String[] sortNames;
    List<SmartFilter> filters;


    /**
     * Each filter is unselected and keeps its array index as position. onFilterSelected switches
     * on that index, so the string array order must match the cases there.
     */
    public List<SmartFilter> createFilters(String[] sortNames){
        List<SmartFilter> fs=new ArrayList<>();
        for(int i=0;i<sortNames.length;i++){
            SmartFilter filter=new SmartFilter();
            filter.setName(sortNames[i]);
            filter.setPosition(i);
            filter.setSelect(false);
            fs.add(filter);
        }
        return fs;
    }

    @Override
    public void onPrepareData() {

    }

    @Override
    public void onFilterSelected(SmartFilter sf) {
        // Position 0 clears the sort; after that, odd positions sort descending and even ones
        // ascending over clicks, tuition_max, teacher_student_ratio and student_num in turn. For
        // example, position 4 gives tuition_max asc. Positions above 8 leave the previous pair
        // unchanged.
        switch (sf.getPosition()){
            case 0:
                sortField = "";
                sortOrder = "";
                break;
            case 1:
                sortField = "clicks";
                sortOrder = "desc";
                break;
            case 2:
                sortField = "clicks";
                sortOrder = "asc";
                break;
            case 3:
                sortField = "tuition_max";
                sortOrder = "desc";
                break;
            case 4:
                sortField = "tuition_max";
                sortOrder = "asc";
                break;
            case 5:
                sortField = "teacher_student_ratio";
                sortOrder = "desc";
                break;
            case 6:
                sortField = "teacher_student_ratio";
                sortOrder = "asc";
                break;
            case 7:
                sortField = "student_num";
                sortOrder = "desc";
                break;
            case 8:
                sortField = "student_num";
                sortOrder = "asc";
                break;
            default:
                break;
        }
    }

    public void resetSort(){
        sortField="";
        sortOrder="";
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // sortNames is set in onCreate and listView in onCreateView, and both run before this
        // callback.
        filters = createFilters(sortNames);

        filterAdapter = new SmartFilterAdapter(getActivity().getApplicationContext(),filters,this);
        listView.setAdapter(filterAdapter);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resources = getResources();
        sortNames = resources.getStringArray(R.array.smart_sorting);
        resetSort();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_intelligent_sort,container,false);

        listView = (ListView)view.findViewById(R.id.list_view);
        return view;
    }
}
