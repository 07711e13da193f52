/*
 * Lists the child categories of one parent category; each row shows a name and its own nested list
 * of sub-children, which SubChildCategoryAdapter displays. addAll stores the children together
 * with the parent's entity id, and that id is saved as the "CategoryId" preference when a nested
 * item is tapped. Rows open and close like an accordion: changeSelection keeps at most one row
 * open, and the open flag decides whether the nested list is visible. Taps on a row's name and on
 * its expand icon go to the EventListener with the row position.
 */
package com.norvirex.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norvirex.Activity.ProductListActivity;
import com.norvirex.Modal.GetStoreCategoryRes;
import com.norvirex.R;
import com.norvirex.Utils.AppUtills;

import java.util.ArrayList;
import java.util.List;

public class ChildCategoryAdapter extends RecyclerView.Adapter<ChildCategoryAdapter.ItemViewHolder> {
    private List<GetStoreCategoryRes.Child> arrList = new ArrayList<>();
    private Context context;
    private EventListener mEventListener;
    /**
     * Id of the parent category; it is handed to every nested adapter and saved as a preference
     * before the product list opens.
     */
    private String parentEntityId;

    public ChildCategoryAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces all rows and records the parent id that every row's nested adapter uses.
     */
    public void addAll(List<GetStoreCategoryRes.Child> arrayList, String id) {
        this.arrList.clear();
        this.arrList.addAll(arrayList);
        this.parentEntityId = id;
        notifyDataSetChanged();
    }

    /**
     * Toggles the row at position and closes all others: with row 1 open, changeSelection(1)
     * leaves no row open and changeSelection(2) leaves only row 2 open.
     */
    public void changeSelection(int position) {
        for (int i = 0; i < arrList.size(); i++) {
            if (i == position) {
                arrList.get(i).isChlidOpen = !arrList.get(i).isChlidOpen;
            } else {
                arrList.get(i).isChlidOpen = false;
            }
        }
        notifyDataSetChanged();
    }

    public GetStoreCategoryRes.Child getItemData(int position) {
        return arrList.get(position);
    }

    public void setEventListener(EventListener mEventListener) {
        this.mEventListener = mEventListener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sub_category_list, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        final GetStoreCategoryRes.Child arrItem = arrList.get(position);
        holder.txtSubCategoryName.setText(arrItem.name);
        // A new layout manager and nested adapter are made on every bind, so a reused holder never
        // keeps the sub-children of the row it showed before.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        final SubChildCategoryAdapter subChildCategoryAdapter = new SubChildCategoryAdapter(context);
        holder.recyclerView.setAdapter(subChildCategoryAdapter);
        subChildCategoryAdapter.clear();
        // The nested list visibility set here is overridden below by isChlidOpen; only the expand
        // icon's visibility depends on whether sub-children exist.
        if (arrItem.child == null) {
            holder.recyclerView.setVisibility(View.GONE);
            holder.imgSubCategory.setVisibility(View.GONE);
        } else {
            if (arrItem.child.size() > 0) {
                holder.imgSubCategory.setVisibility(View.VISIBLE);
            } else {
                holder.imgSubCategory.setVisibility(View.GONE);
            }
            holder.recyclerView.setVisibility(View.VISIBLE);
            subChildCategoryAdapter.addAll(arrItem.child, parentEntityId);

        }

        subChildCategoryAdapter.setEventListener(new SubChildCategoryAdapter.EventListener() {
            @Override
            public void onItemClicked(int childPosition) {
                // Opens the product list with the whole child category as JSON and the index of
                // the tapped sub-child inside it.
                AppUtills.setPref(context, "CategoryId", parentEntityId);
                Intent intent = new Intent(context, ProductListActivity.class);
                intent.putExtra("CategorySubChildData", new Gson().toJson(arrItem));
                intent.putExtra("position", childPosition);
                context.startActivity(intent);
            }
        });
        holder.txtSubCategoryName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEventListener != null) {
                    mEventListener.onItemClicked(position);
                }
            }
        });
        holder.imgSubCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mEventListener != null) {
                    mEventListener.onItemMoreClicked(position);
                }
            }
        });
        // An open row shows the nested list and a minus icon; a closed row hides the list and
        // shows an add icon.
        if (arrItem.isChlidOpen) {
            holder.recyclerView.setVisibility(View.VISIBLE);
            holder.imgSubCategory.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_minus_green));

        } else {
            holder.recyclerView.setVisibility(View.GONE);
            holder.imgSubCategory.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_add_box));
        }

    }

    @Override
    public int getItemCount() {
        return arrList.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView txtSubCategoryName;
        public ImageView imgSubCategory;
        public RecyclerView recyclerView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            txtSubCategoryName = itemView.findViewById(R.id.txtSubCategoryName);
            imgSubCategory = itemView.findViewById(R.id.imgSubCategory);
            recyclerView = itemView.findViewById(R.id.recyclerView);
        }
    }

    /**
     * onItemMoreClicked comes from the expand icon and onItemClicked from the name; neither one
     * changes the open state by itself.
     */
    public interface EventListener {
        void onItemMoreClicked(int position);

        void onItemClicked(int position);
    }
}
