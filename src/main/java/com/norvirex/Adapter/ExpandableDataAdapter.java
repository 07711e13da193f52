/*
 * Feeds an expandable list of categories and subcategories: groups are the keys of the
 * string-keyed map set through addAll_, and each child row shows the name of a DataObject from
 * that key's list. Entries are copied into the adapter's own map, so later puts on the caller's
 * map do not show, while the lists themselves are shared. Every position lookup walks the HashMap
 * key set, so group order is the map's iteration order and can change whenever the map is
 * refilled.
 */
package com.norvirex.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvirex.Modal.DataObject;
import com.norvirex.Modal.DataObjectEx;
import com.norvirex.R;

import java.util.HashMap;
import java.util.List;

public class ExpandableDataAdapter extends BaseExpandableListAdapter {


    private HashMap<DataObject, List<DataObject>> ObjectList = new HashMap<DataObject, List<DataObject>>();
    private HashMap<String, List<DataObject>> dataObjectList = new HashMap<String, List<DataObject>>();
    EventListener mEventListener;
    private Context context;
    LayoutInflater layoutInflater;


    /**
     * Callback contract for category, subcategory and view-category taps, identified by positions.
     */
    public interface EventListener {
        public void onCategoryItemClicked(int groupPosition);

        public void onSubCategoryItemClicked(int groupPosition, int childPosition);

        public void onViewCategoryItemClicked(int groupPosition);
    }

    public ExpandableDataAdapter(Context context, HashMap<String, List<DataObjectEx>> dataObjectList) {
        this.context = context;
    }

    /**
     * Clears then refills the DataObject-keyed map and tells the list to redraw.
     */
    public void addAll(HashMap<DataObject, List<DataObject>> ArrList) {
        ObjectList.clear();
        ObjectList.putAll(ArrList);
        notifyDataSetChanged();
    }


    /**
     * Replaces the map the list reads from; clearing first means keys absent from ArrList
     * disappear rather than lingering from the previous call.
     */
    public void addAll_(HashMap<String, List<DataObject>> ArrList) {
        dataObjectList.clear();
        dataObjectList.putAll(ArrList);
        notifyDataSetChanged();
    }

    public void setEventListener(EventListener mEventListener) {
        this.mEventListener = mEventListener;
    }


    @Override
    public int getGroupCount() {
        return dataObjectList.size();
    }

    @Override
    public int getChildrenCount(int parent) {
        return getChildDataObjectCount(parent);
    }

    /**
     * Narrows the return type to String; an unknown position gives null here, unlike
     * getGroupDataObject, which gives an empty string.
     */
    @Override
    public String getGroup(int groupPosition) {
        return getGroupData(groupPosition);
    }

    public String getGroupData(int groupPosition) {
        int k = 0;
        for (String key : dataObjectList.keySet()) {
            if (k == groupPosition) {
                return key;
            }
            k++;
        }
        return null;
    }

    /**
     * Same walk as getGroupData but falls back to an empty string; getGroupView uses this one for
     * the title.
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
    public DataObject getChild(int groupPosition, int childPosition) {
        return getChildDataObject(groupPosition, childPosition);
    }

    /**
     * Returns 0 children for a group position with no key.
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
     * Null for an unknown group; a bad child index in a real group throws
     * IndexOutOfBoundsException from List.get.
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
     * Child ids equal child positions, so two groups share ids; with hasStableIds false the list
     * does not rely on them.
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


        // A reused view keeps its previous title until the setText below replaces it.
        if (convertView == null) {
            layoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.row_group_list, null);
        }

        TextView txtCategoryName = convertView.findViewById(R.id.txtCategoryName);
        ImageView imgSubCategory = convertView.findViewById(R.id.imgSubCategory);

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

        TextView txtSubCategoryName = convertView.findViewById(R.id.txtSubCategoryName);

        // Throws NullPointerException if the child lookup returned null for an unknown group.
        txtSubCategoryName.setText(mDataObject.name);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }
}
