/*
 * Shows stores as cards with a logo, title, URL line and per-store background colour, and can
 * filter them by title. addAll fills arrList, which the RecyclerView renders. It copies into
 * dataSource only when setFilterable(true) was called before it, and that copy is what the filter
 * searches and restores. Filtering reads storeName, set through setStoreName, not the constraint
 * handed to filter, and publishResults swaps the matches into arrList. Row taps report the
 * position to the EventListener.
 */
package com.norvirex.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvirex.Modal.GetStoreListRes;
import com.norvirex.R;
import com.norvirex.Utils.AppUtills;
import com.norvirex.Utils.Logcat;
import com.norvirex.view.BoldTextView;
import com.norvirex.view.RegularTextView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class StoreListAdapter extends RecyclerView.Adapter<StoreListAdapter.ItemViewHolder> implements Filterable {

    private List<GetStoreListRes.GetStoreList> arrList = new ArrayList<>();
    private List<GetStoreListRes.GetStoreList> dataSource = new ArrayList<>();
    private EventListener mEventListener;
    private Context context;
    /**
     * Off by default: getFilter returns null and addAll leaves dataSource untouched. Calling
     * setFilterable(true) after addAll leaves the filter searching whatever dataSource held
     * before.
     */
    boolean isFilterable = false;

    public void setFilterable(boolean isFilterable) {
        this.isFilterable = isFilterable;
    }

    public interface EventListener {
        void onItemClicked(int pos);
    }

    public void setEventListener(EventListener eventListener) {
        this.mEventListener = eventListener;
    }

    public StoreListAdapter(Context context) {
        this.context = context;
    }

    public void addAll(List<GetStoreListRes.GetStoreList> data) {
        try {
            this.arrList.clear();
            this.arrList.addAll(data);

            if (isFilterable) {
                this.dataSource.clear();
                this.dataSource.addAll(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public GetStoreListRes.GetStoreList getItemData(int pos) {
        return arrList.get(pos);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private RegularTextView storeDescription;
        private BoldTextView storeTitle;
        private ImageView storeLogo;
        private LinearLayout llContainer;
        private CardView cardView;
        private ImageView iView_gif;


        public ItemViewHolder(View itemView) {
            super(itemView);
            storeLogo = itemView.findViewById(R.id.storeLogo);
            storeTitle = itemView.findViewById(R.id.storeTitle);
            storeDescription = itemView.findViewById(R.id.storeDescription);
            llContainer = itemView.findViewById(R.id.llContainer);
            cardView=itemView.findViewById(R.id.cardView);


        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.store_list_row_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        final GetStoreListRes.GetStoreList arrItem = arrList.get(position);
        // Clears the recycled logo first, so the previous store's image is not shown while Picasso
        // loads the new one.
        holder.storeLogo.setImageDrawable(null);

        holder.storeTitle.setText(AppUtills.nullSafe(AppUtills.toInitCap(arrItem.shopTitle)));
        holder.storeDescription.setText(AppUtills.nullSafe(arrItem.shopUrl));


        if (arrItem.backgroundcolor != null) {

            // Colour given as "rgb(r, g, b)" or as a colour string Color.parseColor understands
            if (arrItem.backgroundcolor.startsWith("rgb")) {
                // For example, "rgb(12, 34, 56)" becomes "12, 34, 56", which splits on commas into
                // three parts that are trimmed and parsed to {12, 34, 56}. The array is kept on
                // the item as imageBackgroundColor and turned into the card colour by
                // AppUtills.getHexColor.
                String rgb = arrItem.backgroundcolor.replace("rgb(", "").replace(")", "");
                String[] spArr = AppUtills.stringToStringArray(rgb, ",");
                int[] integer = new int[]{Integer.parseInt(spArr[0].trim()), Integer.parseInt(spArr[1].trim()), Integer.parseInt(spArr[2].trim())};

                arrList.get(position).imageBackgroundColor = integer;
                holder.cardView.setCardBackgroundColor(AppUtills.getHexColor(integer));
            }
            else {
                holder.cardView.setCardBackgroundColor(Color.parseColor(arrItem.backgroundcolor));
            }
        } else {
            // No colour gives a white card, which also resets a recycled card that had a colour.
            holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.colorWhite));
        }


        // The description shows the shopUrl when it has a value and is hidden when it is empty.
        if (!TextUtils.isEmpty(AppUtills.nullSafe(arrItem.shopUrl))) {
            holder.storeDescription.setVisibility(View.VISIBLE);
        } else {
            holder.storeDescription.setVisibility(View.GONE);
        }

        try {
            // The logo URL is avtarurl followed by logoPic, each passed through nullSafe, with any
            // single quotes removed. The image is resized to 2048 by 1600 and kept out of
            // Picasso's memory cache. Any exception from building the request is swallowed, so
            // binding continues.
            String store_url = AppUtills.nullSafe(arrItem.avtarurl) + AppUtills.nullSafe(arrItem.logoPic);
            Picasso.with(context)
                    .load(store_url.replaceAll("'", ""))
                    .resize(2048, 1600)
                    .skipMemoryCache()
                    .into(holder.storeLogo, new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError() {
                        }
                    });

        } catch (Exception e) {

        }

        holder.llContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEventListener != null) {
                    mEventListener.onItemClicked(position);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return arrList.size();
    }

    /**
     * Search text for the filter; set it with setStoreName before running getFilter().filter(...).
     */
    String storeName = "";


    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    @Override
    public Filter getFilter() {
        if (isFilterable) {
            return new PTypeFilter();
        } else {
            return null;
        }
    }


    private class PTypeFilter extends Filter {

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // Non-null results replace the shown rows, and null restores dataSource. When
            // storeName is empty, results.values is dataSource itself, so arrList becomes a full
            // copy of it.
            ArrayList<GetStoreListRes.GetStoreList> filter = (ArrayList<GetStoreListRes.GetStoreList>) results.values;
            if (filter != null) {
                arrList.clear();
                arrList.addAll(filter);
                notifyDataSetChanged();

            } else {
                arrList.clear();
                arrList.addAll(dataSource);
                notifyDataSetChanged();
            }
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // Filter by store title, ignoring case
            List<GetStoreListRes.GetStoreList> filteredArrayNames = new ArrayList<>();
            // Example: storeName "mart" matches the title "Fresh Mart" once both are lowercased. A
            // store whose shopTitle is null throws inside the try, is logged and is skipped. An
            // empty storeName returns the whole dataSource.
            if (storeName != null && storeName.toString().length() > 0) {

                for (int i = 0; i < dataSource.size(); i++) {
                    try {
                        GetStoreListRes.GetStoreList proObj = dataSource.get(i);

                        if (proObj.shopTitle.toLowerCase().contains(storeName.toString().toLowerCase())) {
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
}
