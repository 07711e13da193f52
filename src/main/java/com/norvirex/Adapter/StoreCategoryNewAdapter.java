/*
 * Shows an expandable list of top-level store categories, each row holding its own nested
 * RecyclerView of child categories. The isChlidOpen flag on each category decides whether that
 * nested list is shown. changeSelection keeps at most one row open by toggling the chosen row and
 * closing the rest. Taps on a row's name or expand icon are only forwarded to the EventListener
 * with the position; this adapter never calls changeSelection itself. A tap on a child saves the
 * parent's entityId under "CategoryId" and opens ProductListActivity with the parent category
 * serialized to JSON.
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

public class StoreCategoryNewAdapter extends RecyclerView.Adapter<StoreCategoryNewAdapter.ItemViewHolder> {

    private List<GetStoreCategoryRes.GetStoreCategory> arrList = new ArrayList<>();
    private EventListener mEventListener;
    private Context context;


    public interface EventListener {

        void onItemClicked(int pos);

        void onItemMoreClicked(int pos);

    }

    public void setEventListener(EventListener eventListener) {
        this.mEventListener = eventListener;
    }

    public StoreCategoryNewAdapter(Context context) {
        this.context = context;
    }

    public GetStoreCategoryRes.GetStoreCategory getItemData(int pos) {
        return arrList.get(pos);
    }


    public void addAll(List<GetStoreCategoryRes.GetStoreCategory> data) {
        this.arrList.clear();
        this.arrList.addAll(data);
        notifyDataSetChanged();
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;
        public TextView txtCategoryName;
        public ImageView imgSubCategory;

        public ItemViewHolder(View itemView) {
            super(itemView);
            txtCategoryName = itemView.findViewById(R.id.txtCategoryName);
            imgSubCategory = itemView.findViewById(R.id.imgSubCategory);
            recyclerView = itemView.findViewById(R.id.recyclerView);
        }

    }

    /**
     * With rows 0 to 2 and row 1 open, changeSelection(1) closes row 1, while changeSelection(2)
     * closes row 1 and opens row 2. It changes the category objects themselves and then rebinds
     * every row.
     */
    public void changeSelection(int currentSelected) {
        for (int i = 0; i < arrList.size(); i++) {
            if (i == currentSelected) {
                arrList.get(i).isChlidOpen = !arrList.get(i).isChlidOpen;
            } else {
                arrList.get(i).isChlidOpen = false;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_group_list, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        final GetStoreCategoryRes.GetStoreCategory arrItem = arrList.get(position);
        holder.txtCategoryName.setText(arrItem.name);

        // A fresh layout manager and child adapter are made on every bind, so a recycled row never
        // shows another category's children. The listener below closes over this adapter and
        // arrItem.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        final ChildCategoryAdapter childCategoryAdapter = new ChildCategoryAdapter(context);
        holder.recyclerView.setAdapter(childCategoryAdapter);

        // Null children hide both the nested list and the expand icon. An empty list keeps the
        // nested list visible here but hides the icon. The isChlidOpen check at the end then sets
        // the nested list's final visibility in every case.
        if (arrItem.child == null) {
            holder.recyclerView.setVisibility(View.GONE);
            holder.imgSubCategory.setVisibility(View.GONE);
        } else {
            holder.recyclerView.setVisibility(View.VISIBLE);
            if (arrItem.child.size() > 0) {
                holder.imgSubCategory.setVisibility(View.VISIBLE);
                childCategoryAdapter.addAll(arrItem.child, arrItem.entityId);
                // Opens the first child; changeSelection toggles, so an open one is left open.
                if (!arrItem.child.get(0).isChlidOpen) childCategoryAdapter.changeSelection(0);
            } else {
                holder.imgSubCategory.setVisibility(View.GONE);
            }
        }
        childCategoryAdapter.setEventListener(new ChildCategoryAdapter.EventListener() {
            @Override
            public void onItemClicked(int pos) {

                // Stores the parent's id in preferences and passes the whole parent as JSON
                // together with the tapped child index, so ProductListActivity receives the full
                // subtree rather than one child.
                AppUtills.setPref(context, "CategoryId", arrItem.entityId);

                Intent intent = new Intent(context, ProductListActivity.class);
                intent.putExtra("CategoryChildData", new Gson().toJson(arrItem));
                intent.putExtra("position", pos);
                intent.putExtra("isParentCategory", true);
                context.startActivity(intent);
            }

            @Override
            public void onItemMoreClicked(int pos) {
                // Reloads the same children before changing the open child, so the child adapter's
                // list matches arrItem.child when pos is applied.
                childCategoryAdapter.addAll(arrItem.child, arrItem.entityId);
                childCategoryAdapter.changeSelection(pos);
            }
        });
        holder.txtCategoryName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEventListener != null) {
                    mEventListener.onItemClicked(position);
                }
            }
        });

        holder.imgSubCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEventListener != null) {
                    mEventListener.onItemMoreClicked(position);
                }
            }
        });

        // Open rows get the minus icon and a visible nested list; closed rows get the add icon and
        // a hidden list. This runs after the child branch above, so it overrides the VISIBLE set
        // there.
        if (arrItem.isChlidOpen) {
            holder.imgSubCategory.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_minus_green));
            holder.recyclerView.setVisibility(View.VISIBLE);
        } else {
            holder.recyclerView.setVisibility(View.GONE);
            holder.imgSubCategory.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_add_box));
        }
    }

    @Override
    public int getItemCount() {
        return arrList.size();
    }


}
