/*
 * Shows a horizontal strip of category tabs and tracks which tab is highlighted through the
 * isSelected flag on each DataObject. addAll replaces the list, and the selection methods rewrite
 * the flags in place and refresh. onBindViewHolder turns each flag into a bottom-border or
 * plain-border background. Taps are only reported to the EventListener as a row position, so the
 * owner decides which selection method to call.
 */
package com.norvirex.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.norvirex.Modal.DataObject;
import com.norvirex.R;
import com.norvirex.Utils.AppUtills;
import com.norvirex.view.RegularTextView;

import java.util.ArrayList;
import java.util.List;

public class StoreCategoryAdapterHorizontal extends RecyclerView.Adapter<StoreCategoryAdapterHorizontal.ItemViewHolder> {

    /**
     * Holds the same DataObject instances the caller passed to addAll, so selection flags written
     * here are visible through those objects too.
     */
    private List<DataObject> arrList = new ArrayList<>();
    private EventListener mEventListener;
    private Context context;


    public interface EventListener {
        void onItemClicked(int pos);
    }

    public void setEventListener(EventListener eventListener) {
        this.mEventListener = eventListener;
    }

    public StoreCategoryAdapterHorizontal(Context context) {
        this.context = context;
    }

    public DataObject getItemData(int pos) {
        return arrList.get(pos);
    }

    public void addAll(List<DataObject> data) {
        this.arrList.clear();
        this.arrList.addAll(data);
        notifyDataSetChanged();
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llContainer;
        private RegularTextView categoryName;

        public ItemViewHolder(View itemView) {
            super(itemView);
            llContainer = itemView.findViewById(R.id.llContainer);
            categoryName = itemView.findViewById(R.id.category);

        }

    }

    /**
     * Toggles the chosen tab and clears every other one, so choosing the highlighted tab leaves
     * none selected. An index outside the list clears all tabs.
     */
    public void changeSelection(int currentSelected) {
        for (int i = 0; i < arrList.size(); i++) {
            if (currentSelected == i) {
                arrList.get(i).isSelected = !arrList.get(i).isSelected;
            } else {
                arrList.get(i).isSelected = false;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Selects exactly the tab at currentSelected + position and clears the rest. For example, (2,
     * 1) highlights index 3, and a sum past the end leaves no tab selected.
     */
    public void setDefaultSelect(int currentSelected, int position) {
            currentSelected = currentSelected + position;
            for (int i = 0; i < arrList.size(); i++) {
                if (currentSelected == i) {
                    arrList.get(i).isSelected = true;
                } else {
                    arrList.get(i).isSelected = false;
                }
            }

        notifyDataSetChanged();
    }

    /**
     * Reads neither argument. It marks the first tab selected, leaves the other flags as they are,
     * and on an empty list only refreshes.
     */
    public void setDefaultParentSelect(int currentSelected,int position) {
        if (arrList.size() > 0) {
            arrList.get(0).isSelected = true;
        }
        notifyDataSetChanged();
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_store_category_horizontal, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        DataObject arrItem = arrList.get(position);

        holder.categoryName.setText(AppUtills.nullSafe(arrItem.name));
        holder.llContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEventListener != null) {
                    // Reports the position captured at bind time. Each selection method ends with
                    // notifyDataSetChanged, which rebinds the rows.
                    mEventListener.onItemClicked(position);
                }
            }
        });
        // border_bottom marks the selected tab and border every other tab. Both branches set a
        // background, so a recycled view never keeps the previous row's look.
        if (arrItem.isSelected) {
            holder.llContainer.setBackground(context.getResources().getDrawable(R.drawable.border_bottom));
        } else {
            holder.llContainer.setBackground(context.getResources().getDrawable(R.drawable.border));
        }
    }

    @Override
    public int getItemCount() {
        return arrList.size();
    }


}
