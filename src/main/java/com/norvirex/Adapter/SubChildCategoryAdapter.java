/*
 * Shows the deepest level of store categories as a plain list of names, one tappable label per
 * row. addAll replaces the rows and records the parent category's entityId alongside them, and
 * clear empties them. onBindViewHolder fills a row layout that also has a second label, an expand
 * icon and a nested list. Taps on a name report the row position to the EventListener.
 */
package com.norvirex.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvirex.Modal.GetStoreCategoryRes;
import com.norvirex.R;

import java.util.ArrayList;
import java.util.List;

public class SubChildCategoryAdapter extends RecyclerView.Adapter<SubChildCategoryAdapter.ItemViewHolder> {

    private List<GetStoreCategoryRes.Child_> arrList = new ArrayList<>();
    private EventListener mEventListener;
    private Context context;
    private String parentEntityId;

    public interface EventListener {
        void onItemClicked(int pos);
    }

    public void setEventListener(EventListener eventListener) {
        this.mEventListener = eventListener;
    }

    public SubChildCategoryAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies references into the adapter's own list, so later changes to the caller's list do not
     * change the rows until addAll is called again. Each call also overwrites parentEntityId.
     */
    public void addAll(List<GetStoreCategoryRes.Child_> data,String parentEntityId) {
        this.arrList.clear();
        this.arrList.addAll(data);
        this.parentEntityId=parentEntityId;
        notifyDataSetChanged();
    }

    /**
     * Empties the list without changing parentEntityId.
     */
    public void clear() {
        this.arrList.clear();
        notifyDataSetChanged();
    }


    public GetStoreCategoryRes.Child_ getItemData(int pos) {
        return arrList.get(pos);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;
        public TextView txtSubChildCategoryName,txtSubCategoryName;
        public ImageView imgSubCategory;

        public ItemViewHolder(View itemView) {
            super(itemView);
            txtSubChildCategoryName = itemView.findViewById(R.id.txtSubChildCategoryName);
            txtSubCategoryName = itemView.findViewById(R.id.txtSubCategoryName);
            imgSubCategory = itemView.findViewById(R.id.imgSubCategory);
            recyclerView = itemView.findViewById(R.id.recyclerView);
        }

    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sub_category_list, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        final GetStoreCategoryRes.Child_ arrItem = arrList.get(position);
        holder.txtSubChildCategoryName.setText(arrItem.name);
        // The shared row layout has a second label as well; leaf rows show only the child's name.
        // Both visibilities are set on every bind, so recycled rows stay consistent.
        holder.txtSubChildCategoryName.setVisibility(View.VISIBLE);
        holder.txtSubCategoryName.setVisibility(View.GONE);

        holder.txtSubChildCategoryName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEventListener != null) {
                    // Reports the position captured at bind time. addAll and clear both call
                    // notifyDataSetChanged, which rebinds the rows so the captured positions match
                    // the list.
                    mEventListener.onItemClicked(position);
                }

            }
        });


        // The expand icon and nested list are hidden on every bind because rows at this level
        // never expand.
        holder.imgSubCategory.setVisibility(View.GONE);
        holder.recyclerView.setVisibility(View.GONE);
    }


    @Override
    public int getItemCount() {
        return arrList.size();
    }


}
