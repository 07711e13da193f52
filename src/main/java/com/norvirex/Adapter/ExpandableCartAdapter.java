/*
 * Shows cart items in an expandable list: each group is a key of a string-keyed map and its
 * children are that key's item list, each row showing name, quantity and a price formatted from
 * the item. Group and child positions are turned into map entries by walking the key set in the
 * HashMap's own iteration order, which is not the order keys were added, so a position only holds
 * until the map changes. The plus and minus buttons change an item's quantity in place and update
 * the row at once, then hand the positions to the registered EventListener; the remove button only
 * forwards its positions.
 */
package com.norvirex.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvirex.Modal.CartData;
import com.norvirex.Modal.DataObject;
import com.norvirex.R;
import com.norvirex.Utils.AppUtills;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

public class ExpandableCartAdapter extends BaseExpandableListAdapter {


    /**
     * Always two decimals with thousands grouping: 1234.5 formats as "1,234.50" and 0 as "0.00".
     */
    private DecimalFormat df = new DecimalFormat("#,##0.00");
    private HashMap<String, List<CartData.Item>> dataObjectList = new HashMap<String, List<CartData.Item>>();
    private HashMap<DataObject, List<CartData.Item>> dataObjectList_ = new HashMap<DataObject, List<CartData.Item>>();
    private EventListener mEventListener;
    private Context context;
    LayoutInflater layoutInflater;


    /**
     * Callbacks for the row buttons; each receives the group and child positions the row was bound
     * with.
     */
    public interface EventListener {
        public void onItemAddClicked(int groupPosition,int childPosition);

        public void onItemMinusClicked(int groupPosition,int childPosition);

        public void onRemoveItemClicked(int groupPosition,int childPosition);
    }

    public ExpandableCartAdapter(Context context) {
        this.context = context;
    }

    public void setEventListener(EventListener mEventListener) {
        this.mEventListener = mEventListener;
    }

    /**
     * Copies the caller's entries into the adapter's own map, so the caller's map is never
     * cleared. The item lists are shared, so edits to them show after notifyDataSetChanged.
     */
    public void addAll(HashMap<String, List<CartData.Item>> dataObjectList) {
        this.dataObjectList.clear();
        this.dataObjectList.putAll(dataObjectList);
        notifyDataSetChanged();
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
     * Walks keys until the counter reaches groupPosition, so lookup cost grows with the position;
     * a position past the last key returns an empty string rather than throwing.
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
     * Same key walk as getGroupDataObject; an out-of-range group counts as 0 children.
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
     * Returns null for an out-of-range group, while a bad childPosition inside a real group makes
     * List.get throw IndexOutOfBoundsException.
     */
    public CartData.Item getChildDataObject(int groupPosition, int childPosition) {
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
     * Child ids are only positions and hasStableIds is false, so the list cannot match rows across
     * data changes by id.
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
        getGroupDataObject(groupPosition);

        // Inflation happens only when there is no view to reuse; a recycled view keeps its old
        // text until the setText below overwrites it.
        if (convertView == null) {
            layoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.row_group_cart, null);
        }

        TextView tvGroup = convertView.findViewById(R.id.tvGroup);
        TextView tvGroupTotal = convertView.findViewById(R.id.tvGroupTotal);

        tvGroup.setText(title);

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        final CartData.Item expandedListText = getChildDataObject(groupPosition, childPosition);

        if (convertView == null) {
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.row_cart, null);
        }


        TextView txtItemName = convertView.findViewById(R.id.txtItemName);
        TextView txtQuantity = convertView.findViewById(R.id.txtQuantity);
        TextView txtItemPrice = convertView.findViewById(R.id.txtItemPrice);

        ImageView imgRemoveCart = convertView.findViewById(R.id.imgRemoveCart);
        ImageView imgPlus = convertView.findViewById(R.id.imgPlus);
        ImageView imgMinus = convertView.findViewById(R.id.imgMinus);
        ImageView imgItem = convertView.findViewById(R.id.imgItem);

        // Listeners are set on every bind, replacing those from the view's earlier use, so a
        // recycled row reports its current positions.
        imgRemoveCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mEventListener != null)
                    mEventListener.onRemoveItemClicked(groupPosition,childPosition);
            }
        });
        imgMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener nothing changes. The qty > 1 check keeps the quantity at 1 or
                // more: at 2 a tap drops it to 1 and notifies, at 1 a tap is ignored and no
                // callback fires.
                if (mEventListener != null)
                    if (expandedListText.productinfo.quantityAndStockStatus.qty > 1) {
                        expandedListText.productinfo.quantityAndStockStatus.qty--;
                        txtQuantity.setText("" + expandedListText.productinfo.quantityAndStockStatus.qty);
                        mEventListener.onItemMinusClicked(groupPosition,childPosition);
                    }
            }
        });
        imgPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Raises the stored quantity with no upper bound and shows it in this row before
                // notifying, so the listener already sees the new value on the item.
                if (mEventListener != null) {
                    expandedListText.productinfo.quantityAndStockStatus.qty++;
                    txtQuantity.setText("" + expandedListText.productinfo.quantityAndStockStatus.qty);
                    mEventListener.onItemAddClicked(groupPosition,childPosition);
                }
            }
        });


        txtItemName.setText(expandedListText.productinfo.name);
        txtQuantity.setText("" + expandedListText.productinfo.quantityAndStockStatus.qty);
        // The price is turned into a string, passed through AppUtills.nullSafe and parsed; text
        // that is not a number makes parseDouble throw NumberFormatException. A price of 12.5
        // shows as the JOD string followed by "12.50".
        txtItemPrice.setText(context.getString(R.string.JOD) + df.format(Double.parseDouble(AppUtills.nullSafe("" + expandedListText.productinfo.price))));

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }
}
