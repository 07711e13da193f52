/*
 * Shows search results grouped by seller in an expandable list built on the bignerdranch
 * ExpandableRecyclerAdapter library: each GetSearchDatum is a parent row and its products are
 * child rows. The library flattens parents and children into adapter positions and calls the
 * parent or child bind method for each one; this adapter only inflates the two row layouts and
 * fills them. A tap on a product reports its parent and child indexes to the EventListener, and
 * getChildData turns that pair back into the Products item. addAll and clear edit the parent list
 * in place and rebuild the flattened positions.
 */
package com.norvirex.Adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.ChildViewHolder;
import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.ParentViewHolder;
import com.norvirex.Modal.SearchProductDataRes;
import com.norvirex.R;
import com.norvirex.Utils.AppUtills;

import java.text.DecimalFormat;
import java.util.List;

public class SearchProductAdapter extends ExpandableRecyclerAdapter<SearchProductDataRes.GetSearchDatum, SearchProductDataRes.Products, SearchProductAdapter.GrpViewHolder, SearchProductAdapter.ItemViewHolder> {
    private Context context;
    private List<SearchProductDataRes.GetSearchDatum> arrList;
    private EventListener mEventListener;
    /**
     * The pattern gives grouping commas and exactly two decimals: 1234.5 prints as "1,234.50" and
     * 0 as "0.00".
     */
    private DecimalFormat df = new DecimalFormat("#,##0.00");

    public SearchProductAdapter(Context context, List<SearchProductDataRes.GetSearchDatum> grp) {
        super(grp);
        this.context = context;
    }

    public void setEventListener(EventListener listener) {
        this.mEventListener = listener;
    }

    /**
     * Edits the list the library already holds instead of replacing it.
     * notifyParentDataSetChanged(false) rebuilds the flattened rows without keeping the expansion
     * state.
     */
    public void addAll(List<SearchProductDataRes.GetSearchDatum> grp) {
        getParentList().clear();
        getParentList().addAll(grp);
        notifyParentDataSetChanged(false);
        notifyDataSetChanged();
    }

    public void clear() {
        getParentList().clear();
        notifyParentDataSetChanged(false);
        notifyDataSetChanged();
    }

    /**
     * The indexes are the ones passed to onItemClicked; a parentIndex or childIndex out of range
     * throws IndexOutOfBoundsException.
     */
    public SearchProductDataRes.Products getChildData(int parentIndex, int childIndex) {
        return getParentList().get(parentIndex).products.get(childIndex);
    }


    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    public interface EventListener {
        void onItemClicked(int grpId, int childId);
    }

    @NonNull
    @Override
    public GrpViewHolder onCreateParentViewHolder(@NonNull ViewGroup parentViewGroup, int viewType) {
        View grpView = LayoutInflater.from(context).inflate(R.layout.row_group_cart, parentViewGroup, false);
        return new GrpViewHolder(grpView);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateChildViewHolder(@NonNull ViewGroup childViewGroup, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.row_search_product, childViewGroup, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindParentViewHolder(@NonNull GrpViewHolder parentViewHolder, int parentPosition, @NonNull SearchProductDataRes.GetSearchDatum parent) {
        parentViewHolder.bind(parent);
        // Marks each group holder as expanded every time it is bound.
        parentViewHolder.setExpanded(true);
    }

    @Override
    public void onBindChildViewHolder(@NonNull ItemViewHolder childViewHolder, final int parentPosition, final int childPosition, @NonNull final SearchProductDataRes.Products child) {
        childViewHolder.bind(child);
        childViewHolder.llContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEventListener != null) {
                    // Reports positions within the parent list and within that parent's products,
                    // not flat adapter positions.
                    mEventListener.onItemClicked(parentPosition, childPosition);
                }
            }
        });
    }

    public class ItemViewHolder extends ChildViewHolder {
        public TextView txtItemRegularPrice, txtItemName, txtItemPrice;
        public CardView llContainer;
        public ImageView imgItem;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            txtItemRegularPrice = itemView.findViewById(R.id.txtItemRegularPrice);
            txtItemName = itemView.findViewById(R.id.txtItemName);
            txtItemPrice = itemView.findViewById(R.id.txtItemPrice);
            llContainer = itemView.findViewById(R.id.llContainer);
            imgItem = itemView.findViewById(R.id.imgItem);
        }

        public void bind(SearchProductDataRes.Products data) {
            if (data != null) {
                txtItemName.setText(AppUtills.nullSafe(data.name));

                // A non-null special price means a sale: the regular price is shown struck
                // through, and the special price becomes the main price.
                if (data.special_price != null) {
                    txtItemRegularPrice.setVisibility(View.VISIBLE);
                    // Prices arrive as text with optional thousands separators, and the commas are
                    // stripped before parsing. For example, "1,234.5" becomes 1234.5 and is shown
                    // as "1,234.50". A missing price shows as 0.00; other non-numeric text makes
                    // Double.valueOf throw NumberFormatException.
                    txtItemRegularPrice.setText(context.getString(R.string.JOD) + " " + df.format(Double.valueOf(AppUtills.nullSafe(data.price, "0").replace(",", ""))));
                    // The flag is ORed into the existing paint flags so that other flags stay set.
                    // The else branch hides this view, so a flag left on a recycled row is never
                    // seen.
                    txtItemRegularPrice.setPaintFlags(txtItemRegularPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    // Commas are stripped before parsing, as for the regular price: "2,500" prints
                    // as "2,500.00". special_price is non-null in this branch.
                    txtItemPrice.setText(context.getString(R.string.JOD) + " " + df.format(Double.valueOf(AppUtills.nullSafe(data.special_price.replace(",", "")))));
                } else {
                    txtItemRegularPrice.setVisibility(View.GONE);
                    // Without a special price, the regular price (or 0.00 when it is missing) is
                    // shown once, and the struck-through view is hidden.
                    txtItemPrice.setText(context.getString(R.string.JOD) + " " + df.format(Double.valueOf(AppUtills.nullSafe(data.price, "0").replace(",", ""))));
                }
                // The image path from the data is appended to a fixed base path before the image
                // is loaded.
                AppUtills.disPlayImage(context, "http://cdn.shop.example/catalog/product/" + data.image, imgItem);
            }
        }
    }

    public class GrpViewHolder extends ParentViewHolder {
        public TextView tvGroup, tvGroupTotal;
        public LinearLayout llContainer;

        public GrpViewHolder(@NonNull View grpItemView) {
            super(grpItemView);
            tvGroup = grpItemView.findViewById(R.id.tvGroup);
            tvGroupTotal = grpItemView.findViewById(R.id.tvGroupTotal);
            llContainer = grpItemView.findViewById(R.id.llContainer);
        }

        public void bind(SearchProductDataRes.GetSearchDatum data) {
            tvGroup.setText(data.sellerData.name);
            // The product count is joined to a string because TextView.setText with a bare int
            // would treat the number as a string resource id.
            tvGroupTotal.setText("" + data.products.size());
        }
    }
}
