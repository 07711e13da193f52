/*
 * Displays categories as an expandable list in which each group title is a key of the map given to
 * the two-argument constructor and each child shows the name of a DataObject from that key's list.
 * The map is kept by reference, not copied, so changes the caller makes show after
 * notifyDataSetChanged. Positions are mapped to keys by walking the HashMap key set, so groups
 * appear in the map's iteration order.
 */
package com.norvirex.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.norvirex.Modal.DataObject;
import com.norvirex.R;

import java.util.HashMap;
import java.util.List;

public class ExpandableCategoryAdapter extends BaseExpandableListAdapter {


    private HashMap<String, List<DataObject>> dataObjectList;
    private Context context;
    LayoutInflater layoutInflater;

    public ExpandableCategoryAdapter(Context context) {
        this.context = context;
    }

    public ExpandableCategoryAdapter(Context context, HashMap<String, List<DataObject>> dataObjectList) {
        this.context = context;
        this.dataObjectList = dataObjectList;
    }


    @Override
    public int getGroupCount() {
        return dataObjectList.size();
    }

    @Override
    public int getChildrenCount(int parent) {
        return getChildDataObjectCount(parent);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupDataObject(groupPosition);
    }


    /**
     * Linear walk to the groupPosition-th key; returns an empty string when the position is past
     * the last key.
     */
    public String getGroupDataObject(int groupPosition) {
        int k = 0;
        for (String key : dataObjectList.keySet()) {
            if (k == groupPosition) {
                return key;
            }
            k++;
        }
        return "";
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildDataObject(groupPosition, childPosition);
    }

    /**
     * An out-of-range group reports 0 children instead of throwing.
     */
    public int getChildDataObjectCount(int groupPosition) {
        int k = 0;
        for (String key : dataObjectList.keySet()) {
            if (k == groupPosition) {
                return dataObjectList.get(key).size();
            }
            k++;
        }
        return 0;
    }

    /**
     * Null for an unknown group; a child index outside the list makes List.get throw
     * IndexOutOfBoundsException.
     */
    public DataObject getChildDataObject(int groupPosition, int childPosition) {
        int k = 0;
        for (String key : dataObjectList.keySet()) {
            if (k == groupPosition) {
                return dataObjectList.get(key).get(childPosition);
            }
            k++;
        }
        return null;
    }


    @Override
    public long getGroupId(int i) {
        return i;
    }

    /**
     * Child ids repeat across groups and are not stable, so they carry nothing beyond the
     * position.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        String title = getGroupDataObject(groupPosition);
        if (convertView == null) {
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.row_group_list, null);
        }

        // The empty listener makes the group row take taps itself, so they are not passed on to
        // the expandable list's own group click handling.
        convertView.setClickable(true);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        TextView txtCategoryName = convertView.findViewById(R.id.txtCategoryName);

        txtCategoryName.setText(title);


        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        final DataObject mDataObject = getChildDataObject(groupPosition, childPosition);

        if (convertView == null) {
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.row_sub_category_list, null);
        }

        // mDataObject is null when the group position is unknown, and reading its name then throws
        // NullPointerException.
        TextView txtSubCategoryName = convertView.findViewById(R.id.txtSubCategoryName);
        txtSubCategoryName.setText(mDataObject.name);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }
}
