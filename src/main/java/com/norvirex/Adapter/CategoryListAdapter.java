/*
 * Lists category names in a RecyclerView and filters them by a case-insensitive substring. items
 * is what the adapter shows and tempitems keeps the full list; both start as the same list,
 * CategoryFilter always searches tempitems, and it publishes its result into items. A click on a
 * row that has children shows the main category view held statically by
 * AllStoreSubCategoryActivity.
 */
package com.norvirex.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import com.norvirex.Activity.AllStoreSubCategoryActivity;
import com.norvirex.Modal.CategoryChildrenPojo;
import com.norvirex.R;
import com.norvirex.Utils.AppUtills;
import com.norvirex.view.RegularTextView;

import java.util.ArrayList;
import java.util.List;

public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.ItemViewHolder> implements Filterable {

    private Context context;
    public  ArrayList<CategoryChildrenPojo> items;
    /**
     * tempitems is never reassigned here, so it stays the unfiltered list even after items is
     * replaced by a filter result.
     */
    public  ArrayList<CategoryChildrenPojo> tempitems;

    public CategoryListAdapter(Context context, ArrayList<CategoryChildrenPojo> items) {
        this.context = context;
        this.items = items;
        this.tempitems = items;
    }

    @Override
    public Filter getFilter() {
        // A new filter is built on each call with the current items and the full tempitems.
        return new CategoryFilter(this, items, tempitems);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private RegularTextView categoryName;
        private ImageView categoryStores;

        public ItemViewHolder(View v) {
            super(v);
            categoryName = v.findViewById(R.id.categoryName);
            categoryStores = v.findViewById(R.id.categoryStores);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getPosition indexes items, so after filtering it points into the shown subset.
            int count = items.get(getPosition()).getChildren_data().size();
            // Only a category that has children makes the main category view on AllStoreSubCategoryActivity
            // visible.
            if (count != 0) {
                AllStoreSubCategoryActivity.mainCategory.setVisibility(View.VISIBLE);
                notifyDataSetChanged();
            }

        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_row_item, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Names pass through nullSafe before display.
        holder.categoryName.setText(AppUtills.nullSafe(items.get(position).getName()));
        holder.categoryStores.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the current list, which after filtering is the matched subset.
        return items.size();
    }


    public class CategoryFilter extends Filter {
        CategoryListAdapter adapter;
        ArrayList<CategoryChildrenPojo> filterlist;
        ArrayList<CategoryChildrenPojo> allItems;
        /**
         * matchedItems holds the same matches as the published result, or the full list when the
         * query is empty.
         */
        List<CategoryChildrenPojo> matchedItems;

        public CategoryFilter(CategoryListAdapter categoryAdapter, ArrayList<CategoryChildrenPojo> items, ArrayList<CategoryChildrenPojo> tempitems) {
            this.adapter = categoryAdapter;
            this.filterlist = items;
            this.allItems = tempitems;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            Log.e(" constraint.length", "" + (constraint == null ? 0 : constraint.length()));
            FilterResults filterResults = new FilterResults();
            if (constraint != null && constraint.length() > 0) {
                Log.e("constraint", constraint.toString());
                // Both the query and each name are lowercased, so "BAK" and "bak" both match
                // "Bakery".
                constraint = constraint.toString().toLowerCase();
                List<CategoryChildrenPojo> filterItems = new ArrayList<>();
                matchedItems = new ArrayList<>();
                int i = 0;
                // i advances with the loop, so allItems.get(i) is the same entry as filteredItem.
                for (CategoryChildrenPojo filteredItem : allItems) {
                    Log.e("title", "" + filteredItem.getName().toLowerCase());
                    Log.e("constraint", constraint.toString());
                    Log.e("is equal", "" + filteredItem.getName().toLowerCase().contains(constraint));
                    // A match is any name containing the query anywhere: "care" matches both "Car
                    // Care" and "Skincare".
                    if (filteredItem.getName().toLowerCase().contains(constraint)) {
                        filterItems.add(filteredItem);
                        matchedItems.add(allItems.get(i));
                    }
                    i++;
                }
                filterResults.count = filterItems.size();
                filterResults.values = filterItems;
            } else {
                if(constraint == null || constraint.length()==0) {
                    Log.e("sizeeee",""+allItems.size());
                    filterResults.count = allItems.size();
                    // An empty or null query publishes the full list object itself, not a copy.
                    filterResults.values = allItems;
                    matchedItems=allItems;
                }
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
                // The result list replaces items, so later bindings, counts and clicks all use the
                // filtered rows.
                adapter.items = (ArrayList<CategoryChildrenPojo>) results.values;
                adapter.notifyDataSetChanged();
        }
    }
}
