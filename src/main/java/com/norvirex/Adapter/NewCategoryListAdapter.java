/*
 * Lists categories with a name and a Picasso-loaded image, searchable by name through
 * CategoryFilter. A tap restyles and toggles views held in static fields of
 * AllStoreSubCategoryActivity and stores the tapped category's entityId in its static category_id.
 * Only then does it notify the EventListener. The constructor keeps the caller's list as both
 * items and tempitems; a search swaps items for a list of matches, while tempitems stays the full
 * list. Rows, the item count and click positions follow items, the list currently shown.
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

import com.norvirex.Activity.AllStoreSubCategoryActivity;
import com.norvirex.Modal.NewCategoryRes;
import com.norvirex.R;
import com.norvirex.Utils.AppUtills;
import com.norvirex.view.RegularTextView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class NewCategoryListAdapter extends RecyclerView.Adapter<NewCategoryListAdapter.ItemViewHolder> implements Filterable {
    /**
     * Rows currently shown; publishResults replaces this reference with each search result.
     */
    public List<NewCategoryRes.NewCategoryList> items;
    /**
     * The full category list that every search reads from.
     */
    public List<NewCategoryRes.NewCategoryList> tempitems;
    private EventListener mEventListener;
    private Context context;

    /**
     * No copy is made: items, tempitems and the caller's masterData are one list until the first
     * search replaces items. Changes the caller makes to masterData therefore show up in every
     * search.
     */
    public NewCategoryListAdapter(Context context, List<NewCategoryRes.NewCategoryList> masterData) {
        this.context = context;
        this.items = masterData;
        tempitems = masterData;
    }

    public void setEventListener(EventListener eventListener) {
        mEventListener = eventListener;
    }

    @Override
    public Filter getFilter() {
        // The filter gets tempitems itself, not a copy, so an empty query makes items the very
        // same object as tempitems again.
        return new CategoryFilter(this, items, tempitems);
    }

    public interface EventListener {
        void onItemClicked(int position);
    }

    /**
     * performFiltering runs on a worker thread and publishResults on the UI thread, as Android's
     * Filter arranges.
     */
    public class CategoryFilter extends Filter {
        NewCategoryListAdapter adapter;
        List<NewCategoryRes.NewCategoryList> filterlist;
        List<NewCategoryRes.NewCategoryList> allItems;
        List<NewCategoryRes.NewCategoryList> matchedItems;

        public CategoryFilter(NewCategoryListAdapter categoryAdapter, List<NewCategoryRes.NewCategoryList> filterlist, List<NewCategoryRes.NewCategoryList> allItems) {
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
                // matchedItems ends up in step with filteredList.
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
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_new_category, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {

        final NewCategoryRes.NewCategoryList arrItem = items.get(position);
        holder.categoryName.setText(AppUtills.nullSafe(arrItem.name));

        // Non-empty image strings are loaded with single quotes removed, at 2048 by 1600, without
        // Picasso's memory cache; success or failure hides the loader, and failure shows the logo.
        // Empty strings show the s_r drawable immediately.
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
        holder.cdContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lightens the frame and category backgrounds, shows layout_allstores and hides
                // layout_allstores_category. Any exception here is swallowed, so the category id
                // is still stored and the listener still called.
                try {
                    AllStoreSubCategoryActivity.layout_allstore_frame.setBackground(context.getResources().getDrawable(R.drawable.corner_white));
                    AllStoreSubCategoryActivity.layout_category.setBackground(context.getResources().getDrawable(R.drawable.light_purple_round));
                    AllStoreSubCategoryActivity.layout_allstores.setVisibility(View.VISIBLE);
                    AllStoreSubCategoryActivity.layout_allstores_category.setVisibility(View.GONE);
                } catch (Exception e) {
                }
                // Set before the listener runs, so a listener reading
                // AllStoreSubCategoryActivity.category_id already sees the tapped category.
                AllStoreSubCategoryActivity.category_id = arrItem.entityId;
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
     * The holder listens on the row root, but taps are handled by the cdContainer listener set in
     * onBindViewHolder.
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
