/*
 * Shows a vertical list of store categories by name, opens the product list for a tapped row, and
 * filters rows by a name set beforehand. The constructor copies the given list into items, which
 * the RecyclerView renders, and into dataSource, which stays the full master copy. Filtering reads
 * the name field rather than the constraint passed to filter, so setName must be called first.
 * performFiltering builds a matching subset from dataSource, and publishResults replaces items
 * with it. A row tap puts the constructor's store, area and region ids and the row position into
 * the launch Intent.
 */
package com.norvirex.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import com.norvirex.Activity.ProductListActivity;
import com.norvirex.Modal.StoreCategoryList;
import com.norvirex.R;
import com.norvirex.Utils.AppUtills;
import com.norvirex.Utils.Logcat;
import com.norvirex.view.BoldTextView;

import java.util.ArrayList;
import java.util.List;

public class StoreCategoryAdapter extends RecyclerView.Adapter<StoreCategoryAdapter.ItemViewHolder> implements Filterable {


    /**
     * Rows currently shown. publishResults replaces them wholesale, so this holds either all of
     * dataSource or a filtered subset of it.
     */
    ArrayList<StoreCategoryList> items = new ArrayList<>();
    private Context context;
    private List<StoreCategoryList> dataSource = new ArrayList<>();
    private String region_id = "";
    private String area_id = "";
    private String store_id = "";
    /**
     * Starts true, so the constructor always fills dataSource. setFilterable can only run
     * afterwards, where it just decides whether getFilter returns a filter or null.
     */
    boolean isFilterable = true;
    String name = "";

    public void setFilterable(boolean isFilterable) {
        this.isFilterable = isFilterable;
    }

    public StoreCategoryAdapter(Context context, ArrayList<StoreCategoryList> dataModelArrayList, String region_id, String area_id, String store_id) {
        this.context = context;

        try {
            // items and dataSource are separate lists holding the same category objects, so
            // clearing and refilling items during filtering never shrinks dataSource.
            this.items.clear();
            this.items.addAll(dataModelArrayList);
            if (isFilterable) {
                this.dataSource.clear();
                this.dataSource.addAll(dataModelArrayList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.area_id = area_id;
        this.region_id = region_id;
        this.store_id = store_id;

    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_store_category, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {

        holder.categporyName.setText(AppUtills.nullSafe(items.get(position).getName()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Stores the search text that performFiltering matches against. Set it before calling
     * getFilter().filter(...), because the constraint argument itself is never read.
     */
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public Filter getFilter() {
        // When filtering is switched off, callers get null and must check for it before calling
        // filter.
        if (isFilterable) {
            return new PTypeFilter();
        } else {
            return null;
        }
    }

    private class PTypeFilter extends Filter {

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // results.values is either the new filtered ArrayList or dataSource itself; both are
            // ArrayList instances, so the cast holds. The null branch restores the full list.
            ArrayList<StoreCategoryList> filter = (ArrayList<StoreCategoryList>) results.values;
            if (filter != null) {
                items.clear();
                items.addAll(filter);
                notifyDataSetChanged();

            } else {
                items.clear();
                items.addAll(dataSource);
                notifyDataSetChanged();
            }
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            List<StoreCategoryList> filteredArrayNames = new ArrayList<>();
            // Case-insensitive substring match. With name "fru", a category named "Fresh Fruits"
            // matches because "fresh fruits" contains "fru". An entry whose name lookup throws,
            // such as a null name, is logged and left out, and the loop goes on. An empty or null
            // name yields the whole dataSource.
            if (name != null && name.toString().length() > 0) {

                for (int i = 0; i < dataSource.size(); i++) {
                    try {
                        StoreCategoryList proObj = dataSource.get(i);
                        if (proObj.getName().toLowerCase().contains(name.toString().toLowerCase())) {
                            filteredArrayNames.add(proObj);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                results.values = filteredArrayNames;
                results.count = filteredArrayNames.size();

            } else {
                Logcat.e("", "Called synchronized view");
                results.values = dataSource;
                results.count = dataSource.size();
            }
            return results;
        }
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private BoldTextView categporyName;

        public ItemViewHolder(View itemView) {
            super(itemView);
            categporyName = itemView.findViewById(R.id.categporyName);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Every row sends the same three ids from the constructor, plus this holder's position
            // under "pos". That position is counted in the currently shown, possibly filtered,
            // items.
            Intent intent = new Intent(context, ProductListActivity.class);
            intent.putExtra("store_id", store_id);
            intent.putExtra("area_id", area_id);
            intent.putExtra("region_id", region_id);
            intent.putExtra("pos", getPosition());
            context.startActivity(intent);
        }
    }
}
