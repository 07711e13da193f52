/*
 * Shows categories in a RecyclerView, each row with a name and an image loaded by Picasso, and
 * lets them be searched by name. addAll fills both the displayed list items and the full list
 * tempitems. getFilter builds a CategoryFilter: its performFiltering picks the matching
 * categories, and its publishResults installs that result as items. Binding, the item count,
 * getItemData and reported click positions all use items, so after a search, positions index the
 * filtered list rather than the full one.
 */
package com.norvirex.Adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import com.norvirex.Modal.NewCategoryRes;
import com.norvirex.R;
import com.norvirex.Utils.AppUtills;
import com.norvirex.view.RegularTextView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class NewCategoryAdapter extends RecyclerView.Adapter<NewCategoryAdapter.ItemViewHolder> implements Filterable {
    /**
     * Rows currently shown; the filter replaces this reference with its own result list, so after
     * a search it is no longer the list created here.
     */
    public List<NewCategoryRes.NewCategoryList> items = new ArrayList<>();
    /**
     * Every category from the last addAll, the set each search reads from.
     */
    public List<NewCategoryRes.NewCategoryList> tempitems = new ArrayList<>();
    private EventListener mEventListener;
    private Context context;

    public NewCategoryAdapter(Context context) {
        this.context = context;
    }

    /**
     * Both lists are cleared first, so a null masterData makes ArrayList.addAll throw a
     * NullPointerException; it is caught, and both lists are left empty before the refresh.
     */
    public void addAll(List<NewCategoryRes.NewCategoryList> masterData) {
        items.clear();
        tempitems.clear();
        try {
            items.addAll(masterData);
            tempitems.addAll(masterData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * Reads the displayed list, so after a search position 0 is the first match, not the first
     * category.
     */
    public NewCategoryRes.NewCategoryList getItemData(int position) {
        return items.get(position);
    }

    public void setEventListener(EventListener eventListener) {
        mEventListener = eventListener;
    }

    @Override
    public Filter getFilter() {
        // The filter searches a copy of tempitems, so each query runs against the full set of
        // categories, addAll never changes the list it reads, and items never becomes tempitems.
        return new CategoryFilter(this, items, new ArrayList<>(tempitems));
    }

    public interface EventListener {
        /**
         * The position is an index into items as it was when the row was bound.
         */
        void onItemClicked(int position);
    }

    /**
     * Following the Android Filter contract, performFiltering runs on a worker thread and
     * publishResults runs on the UI thread; allItems is the only list performFiltering searches.
     */
    public class CategoryFilter extends Filter {
        NewCategoryAdapter adapter;
        List<NewCategoryRes.NewCategoryList> filterlist;
        List<NewCategoryRes.NewCategoryList> allItems;
        List<NewCategoryRes.NewCategoryList> matchedItems;

        public CategoryFilter(NewCategoryAdapter categoryAdapter, List<NewCategoryRes.NewCategoryList> filterlist, List<NewCategoryRes.NewCategoryList> allItems) {
            this.adapter = categoryAdapter;
            this.filterlist = filterlist;
            this.allItems = allItems;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            Log.e("constraint.length", constraint.length() + "");
            final FilterResults filterResults = new FilterResults();
            if (constraint != null && constraint.length() > 0) {
                Log.e("constraint", "" + constraint.toString());
                final String filterPattern = constraint.toString().toLowerCase();
                final List<NewCategoryRes.NewCategoryList> filteredList = new ArrayList<>();
                matchedItems = new ArrayList<>();

                // pos follows the loop index, so get(pos) is the item just matched and
                // matchedItems stays in step with filteredList.
                int pos = 0;
                for (NewCategoryRes.NewCategoryList item : allItems) {
                    if (item.name.toLowerCase().contains(filterPattern)) {

                        filteredList.add(item);
                        matchedItems.add(allItems.get(pos));
                    }
                    pos++;

                }

                filterResults.count = filteredList.size();
                filterResults.values = filteredList;
            } else {
                if (constraint.length() == 0) {
                    Log.e("sizeeee", allItems.size() + "");
                    filterResults.count = allItems.size();
                    filterResults.values = allItems;
                    matchedItems = allItems;
                }
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            adapter.items = (List<NewCategoryRes.NewCategoryList>) results.values;
            adapter.notifyDataSetChanged();

        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_new_category, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {

        final NewCategoryRes.NewCategoryList arrItem = items.get(position);
        holder.categoryName.setText(AppUtills.nullSafe(arrItem.name));

        // A non-empty image string is loaded after removing single quotes, scaled to 2048 by 1600
        // and bypassing Picasso's memory cache. Either outcome hides the loader, and a failure
        // shows the logo drawable instead. An empty string shows the s_r drawable at once, with no
        // network request.
        if (arrItem.image.length() > 0) {
            Picasso.with(context).load(arrItem.image.replaceAll("'", "")).resize(2048, 1600).skipMemoryCache().into(holder.categoryStores, new Callback() {
                @Override
                public void onSuccess() {
                    holder.imgLoader.setVisibility(View.GONE);
                }

                @Override
                public void onError() {
                    holder.imgLoader.setVisibility(View.GONE);
                    holder.categoryStores.setImageDrawable(context.getResources().getDrawable(R.drawable.norvirex_logo_image));
                }
            });
        } else {
            holder.imgLoader.setVisibility(View.GONE);
            holder.categoryStores.setImageDrawable(context.getResources().getDrawable(R.drawable.s_r));
        }
        // A tap reports the position this row was bound with; with no listener set, the tap does
        // nothing.
        holder.cdContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mEventListener) {
                    mEventListener.onItemClicked(position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The holder registers itself as the row root's click listener, but taps reach EventListener
     * through the cdContainer listener set in onBindViewHolder.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RegularTextView categoryName;
        private ImageView categoryStores;
        private CardView cdContainer;

        private ImageView imgLoader;

        public ItemViewHolder(View itemView) {
            super(itemView);

            categoryName = itemView.findViewById(R.id.categoryName);
            categoryStores = itemView.findViewById(R.id.categoryStores);

            imgLoader = itemView.findViewById(R.id.imgLoader);

            cdContainer = itemView.findViewById(R.id.cdContainer);


            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {

        }
    }
}
