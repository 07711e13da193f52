/*
 * Shows a list of category products as rows with a name, short description, price, image, check
 * box and cart quantity controls, and can narrow that list by product name. addAll loads the rows
 * into arrList, which the rows are drawn from. Only when filtering was switched on first with
 * setFilterable does it also fill dataSource, the full copy that the filter searches. Taps on the
 * check box and on the add, minus and plus controls pass the row position to the caller's
 * EventListener, and a tap elsewhere on the row opens ProductDetailActivity for that product. To
 * filter, call setProductName and then run the Filter from getFilter, which rebuilds arrList from
 * dataSource.
 */
package com.norvirex.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvirex.Activity.ProductDetailActivity;
import com.norvirex.Modal.GetCategoryProductRes;
import com.norvirex.R;
import com.norvirex.Utils.AppUtills;
import com.norvirex.Utils.Logcat;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CategoryProductAdapter extends RecyclerView.Adapter<CategoryProductAdapter.ItemViewHolder> implements Filterable {
    /**
     * Rows as they are shown now; after a filter run this holds only the matching products.
     */
    private List<GetCategoryProductRes.GetCategoryProduct> arrList = new ArrayList<>();
    private Context context;
    private EventListener mEventListener;
    /**
     * Unfiltered copy that the filter searches; it stays empty unless isFilterable was true when
     * addAll ran.
     */
    private List<GetCategoryProductRes.GetCategoryProduct> dataSource = new ArrayList<>();
    /**
     * Formats every price with grouping commas and exactly two decimal places.
     */
    private DecimalFormat df = new DecimalFormat("#,##0.00");
    boolean isFilterable = false;
    /**
     * Search text the filter matches against, used in place of the constraint passed to it; null
     * or empty means no filtering.
     */
    String productName = "";

//--------------------------Call only for Filter Enable-----------------------------//

    public void setFilterable(boolean isFilterable) {
        // Must be set before addAll, because addAll fills dataSource only while this is true; it
        // also decides whether getFilter returns a filter or null.
        this.isFilterable = isFilterable;
    }

    public CategoryProductAdapter(Context context) {
        this.context = context;
    }

    public void setEventListener(EventListener mEventListener) {
        this.mEventListener = mEventListener;
    }

    /**
     * The caller's items are added into this adapter's own lists, so later adds or removals on the
     * caller's list do not change the rows.
     */
    public void addAll(List<GetCategoryProductRes.GetCategoryProduct> arrayList) {
        // Clearing both lists first makes each call a full replacement rather than an append.
        clear();
        this.arrList.addAll(arrayList);
        if (isFilterable) {
            dataSource.addAll(arrayList);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        arrList.clear();
        dataSource.clear();
    }

    /**
     * Flips isChecked only on the item at position and leaves every other item alone, so several
     * items can be checked at once; a position outside the list changes nothing but still redraws.
     */
    public void changeSelection(int position) {
        for (int i = 0; i < arrList.size(); i++) {
            if (i == position) {
                arrList.get(i).isChecked = !arrList.get(i).isChecked;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Reads from the list as shown, so after filtering a position refers to the filtered list.
     */
    public GetCategoryProductRes.GetCategoryProduct getItemData(int position) {
        return arrList.get(position);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_row_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        // Every view and listener is set again on each bind because holders are reused for other
        // rows.
        final GetCategoryProductRes.GetCategoryProduct arrItem = arrList.get(position);
        holder.productName.setText(AppUtills.nullSafe(arrItem.name));
        holder.unit.setText(AppUtills.nullSafe(arrItem.shortDescription));
        holder.chkbox.setChecked(arrItem.isChecked);
        // This click does not change the check box itself; it only reports the position, and
        // isChecked changes only through changeSelection.
        holder.llCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mEventListener != null) {
                    mEventListener.onCheckedClicked(position);
                }
            }
        });

        // With no special price, only price is shown. Otherwise the regular price is struck
        // through and the special price is shown beside it. Commas are stripped before parsing,
        // e.g. "1,250.5" becomes 1250.5 and is shown as "1,250.50"; a missing price shows as 0.00.
        if (arrItem.special_price == null) {
            holder.txtRegularPrice.setVisibility(View.GONE);
            holder.price.setText(context.getString(R.string.JOD)+" "+df.format(Double.valueOf(AppUtills.nullSafe(arrItem.price,"0").replace(",",""))));
        } else {
            holder.txtRegularPrice.setVisibility(View.VISIBLE);
            holder.txtRegularPrice.setText(context.getString(R.string.JOD)+" "+df.format(Double.valueOf(AppUtills.nullSafe(arrItem.price,"0").replace(",",""))));
            holder.txtRegularPrice.setPaintFlags(holder.txtRegularPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            holder.price.setText(context.getString(R.string.JOD)+" "+df.format(Double.valueOf(AppUtills.nullSafe(arrItem.special_price.replace(",",""),"0"))));
        }

        // The image URL is the base path plus the file name, with apostrophes removed. An
        // exception here (an empty path) shows the logo, as a failed load does, so the quantity
        // views and click listeners below are still bound.
        try {
            final String productImagePath = AppUtills.nullSafe(arrItem.productImageUrl);
            final String imageFile = AppUtills.nullSafe(arrItem.smallImage);
            final String imagePath = productImagePath + imageFile;

            Picasso.with(context).load(imagePath.replace("'", "")).
                    resize(2048, 1600)
                    .skipMemoryCache()
                    .placeholder(R.drawable.norvirex_logo_image).into(holder.productImage, new Callback() {
                @Override
                public void onSuccess() {
                    // Only a successful load hides iView_gif; onError leaves it as it was.
                    holder.iView_gif.setVisibility(View.GONE);
                }

                @Override
                public void onError() {
                    holder.productImage.setImageDrawable(context.getDrawable(R.drawable.norvirex_logo_image));
                }
            });
        } catch (Exception e) {
            holder.productImage.setImageDrawable(context.getDrawable(R.drawable.norvirex_logo_image));
        }
        // A quantity of zero shows the add-to-cart button; any other value shows the minus and
        // plus controls with the count.
        if (arrItem.quantity == 0) {
            holder.txtAddCart.setVisibility(View.VISIBLE);
            holder.addMinusLayout.setVisibility(View.GONE);
        } else {
            holder.txtAddCart.setVisibility(View.GONE);
            holder.addMinusLayout.setVisibility(View.VISIBLE);
        }
        holder.quantityAdded.setText(arrItem.quantity + "");

        holder.txtAddCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEventListener != null) {
                    mEventListener.onAddTOCartItemClicked(position);
                }
            }
        });
        holder.minusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEventListener != null) {
                    mEventListener.onMinusItemClicked(position);
                }
            }
        });
        holder.plusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEventListener != null) {
                    mEventListener.onAddItemClicked(position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return arrList.size();
    }

    /**
     * Holds the row views; a tap on the row outside the controls that have their own listeners
     * opens the detail screen.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView productName, unit, price, txtRegularPrice, quantityAdded, txtAddCart;
        private CheckBox chkbox;
        private ImageView productImage, iView_gif;
        private LinearLayout llCheckBox, addMinusLayout, minusLayout, plusLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            llCheckBox = itemView.findViewById(R.id.llCheckBox);
            minusLayout = itemView.findViewById(R.id.minusLayout);
            plusLayout = itemView.findViewById(R.id.plusLayout);
            quantityAdded = itemView.findViewById(R.id.quantityAdded);
            addMinusLayout = itemView.findViewById(R.id.addMinusLayout);
            txtAddCart = itemView.findViewById(R.id.txtAddCart);
            productImage = itemView.findViewById(R.id.productImage);
            iView_gif = itemView.findViewById(R.id.iView_gif);
            unit = itemView.findViewById(R.id.unit);
            productName = itemView.findViewById(R.id.productName);
            price = itemView.findViewById(R.id.price);
            chkbox = itemView.findViewById(R.id.chkbox);
            txtRegularPrice = itemView.findViewById(R.id.txtRegularPrice);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Reads the product at the holder's position at tap time and passes its sku, name,
            // cart quantity, cart item id and short description to ProductDetailActivity.
            Intent intent = new Intent(context, ProductDetailActivity.class);
            intent.putExtra("sku", arrList.get(getPosition()).sku);
            intent.putExtra("productName", arrList.get(getPosition()).name);
            intent.putExtra("cartQty", arrList.get(getPosition()).quantity);
            intent.putExtra("cartItemId", arrList.get(getPosition()).cartItemId);
            intent.putExtra("shortDescription", arrList.get(getPosition()).shortDescription);
            context.startActivity(intent);
        }
    }

    /**
     * Callbacks for the row controls, each given the position the row was bound at.
     */
    public interface EventListener {
        void onAddTOCartItemClicked(int position);

        void onMinusItemClicked(int position);

        void onAddItemClicked(int position);

        void onCheckedClicked(int position);
    }

    /**
     * Only stores the search text; it takes effect the next time the filter runs.
     */
    public void setProductName(String productName) {
        this.productName = productName;
    }

    @Override
    public Filter getFilter() {
        // When filtering is off there is no filter object, so callers get null.
        if (isFilterable) {
            return new PTypeFilter();
        } else {
            return null;
        }
    }

    private class PTypeFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // Matching is a case-insensitive substring search on each product name, so "app"
            // matches "Green Apple"; the constraint argument is not read.
            final FilterResults oReturn = new FilterResults();
            final List<GetCategoryProductRes.GetCategoryProduct> tempList = new ArrayList<GetCategoryProductRes.GetCategoryProduct>();
            if (productName != null && productName.toString().length() > 0) {
                for (int i = 0; i < dataSource.size(); i++) {
                    try {
                        GetCategoryProductRes.GetCategoryProduct productOBJ = dataSource.get(i);
                        // A product whose name is null throws here and is skipped, and the loop
                        // goes on with the next one.
                        if (productOBJ.name.toLowerCase().contains(productName.toString().toLowerCase())) {
                            tempList.add(productOBJ);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                oReturn.values = tempList;
                oReturn.count = tempList.size();
            } else {
                Logcat.e("", "Called synchronized view");
                // With no search text the result is the whole dataSource, so publishResults shows
                // every product again.
                oReturn.values = dataSource;
                oReturn.count = dataSource.size();
            }
            return oReturn;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Either branch clears arrList and refills it, from the results or, when values is
            // null, from dataSource, then redraws.
            ArrayList<GetCategoryProductRes.GetCategoryProduct> filtered_data = (ArrayList<GetCategoryProductRes.GetCategoryProduct>) results.values;
            if (null != filtered_data) {
                arrList.clear();
                arrList.addAll(filtered_data);
                notifyDataSetChanged();
            } else {
                arrList.clear();
                arrList.addAll(dataSource);
                notifyDataSetChanged();
            }
        }
    }
}
