/*
 * Shows the cart as expandable groups on the expandable RecyclerView library, one parent row per
 * CartData.CartItem with its CartData.Item rows as children. Each group header shows its name and
 * a total summed from its items' quantities and prices; each child shows name, quantity, price and
 * image. Plus and minus clicks change the item's qty in the model first and then notify the
 * EventListener, which can read the changed item back through getChildData, while remove clicks
 * only notify it. addAll replaces the whole parent list and redraws, and expandParent can flag
 * groups as expanded before they are handed over.
 */
package com.norvirex.Adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.ChildViewHolder;
import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.ParentViewHolder;
import com.norvirex.Modal.CartData;
import com.norvirex.R;
import com.norvirex.Utils.AppUtills;

import java.text.DecimalFormat;
import java.util.List;

public class CartItemAdapter extends ExpandableRecyclerAdapter<CartData.CartItem, CartData.Item,
        CartItemAdapter.GrpViewHolder, CartItemAdapter.ItemViewHolder> {

    private Context context;
    private EventListener mEventListener;
    /**
     * Formats with thousands grouping and always two decimals, so 5 becomes "5.00" and 1234.5
     * becomes "1,234.50".
     */
    private DecimalFormat df = new DecimalFormat("#,##0.00");
    private List<CartData.CartItem> arrList;

    public CartItemAdapter(Context context, List<CartData.CartItem> parentList) {
        // The given list becomes the library's parent list, which addAll later clears and refills.
        super(parentList);
        this.context = context;
    }

    public void setEventListener(EventListener eventListener) {
        this.mEventListener = eventListener;
    }

    public void addAll(List<CartData.CartItem> arrList) {
        // The library's parent list is cleared and refilled in place rather than swapped for the
        // new list.
        getParentList().clear();
        getParentList().addAll(arrList);
        // false tells the library not to keep the old expansion state; notifyDataSetChanged then
        // redraws every row.
        notifyParentDataSetChanged(false);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public GrpViewHolder onCreateParentViewHolder(@NonNull ViewGroup parentViewGroup, int viewType) {
        View parentView = LayoutInflater.from(context).inflate(R.layout.row_group_cart, parentViewGroup, false);
        return new GrpViewHolder(parentView);
    }

    @Override
    public ItemViewHolder onCreateChildViewHolder(@NonNull ViewGroup childViewGroup, int viewType) {
        View childView = LayoutInflater.from(context).inflate(R.layout.row_cart, childViewGroup, false);
        return new ItemViewHolder(childView);
    }

    @Override
    public void onBindParentViewHolder(@NonNull GrpViewHolder parentViewHolder, int parentPosition, @NonNull CartData.CartItem parent) {
        parentViewHolder.bind(parent);
        // Every bound group is marked expanded, so its items always show beneath it.
        parentViewHolder.setExpanded(true);
    }

    @Override
    public void onBindChildViewHolder(@NonNull ItemViewHolder childViewHolder, final int parentPosition, final int childPosition, @NonNull final CartData.Item item) {
        childViewHolder.bind(item);

        childViewHolder.imgRemoveCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Remove leaves the model untouched and only reports the group and child positions
                // captured at bind time.
                if (mEventListener != null) {
                    mEventListener.onRemoveItemClicked(parentPosition, childPosition);
                }
            }
        });

        childViewHolder.imgPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mEventListener != null) {
                    // qty is raised in the model before the listener runs, so the listener sees
                    // the new value; the quantity text changes only when the row is bound again.
                    // With no listener set, qty stays as it was.
                    item.cartiteminfo.qty = (item.cartiteminfo.qty + 1);
                    mEventListener.onItemAddClicked(parentPosition, childPosition);
                }
            }
        });

        childViewHolder.imgMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Minus stops at 1: at qty 1 the click does nothing, at qty 3 qty becomes 2 and
                // the listener is called.
                if (mEventListener != null && item.cartiteminfo.qty > 1) {
                    item.cartiteminfo.qty = (item.cartiteminfo.qty - 1);
                    mEventListener.onItemMinusClicked(parentPosition, childPosition);
                }
            }
        });
    }

    public class ItemViewHolder extends ChildViewHolder {
        public TextView txtItemName, txtQuantity, txtItemPrice, txtItemRegularPrice;
        public ImageView imgItem, imgRemoveCart, imgMinus, imgPlus;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            txtItemName = itemView.findViewById(R.id.txtItemName);
            txtQuantity = itemView.findViewById(R.id.txtQuantity);

            txtItemPrice = itemView.findViewById(R.id.txtItemPrice);
            txtItemRegularPrice = itemView.findViewById(R.id.txtItemRegularPrice);

            imgItem = itemView.findViewById(R.id.imgItem);
            imgRemoveCart = itemView.findViewById(R.id.imgRemoveCart);
            imgMinus = itemView.findViewById(R.id.imgMinus);
            imgPlus = itemView.findViewById(R.id.imgPlus);
        }

        public void bind(CartData.Item data) {
            if (data != null) {

                // nullSafe wraps the name and quantity before they are set as text.
                txtItemName.setText(AppUtills.nullSafe(data.productinfo.name));
                txtQuantity.setText(AppUtills.nullSafe("" + data.cartiteminfo.qty));

                // A special price shows the regular price struck through next to it. Prices are
                // parsed from strings with their commas stripped, and df formats them with grouping
                // and two decimals: "1,234.5" becomes "1,234.50".
                if (data.productinfo.special_price != null) {
                    txtItemRegularPrice.setVisibility(View.VISIBLE);
                    txtItemRegularPrice.setText(context.getString(R.string.JOD) + " " + df.format(Double.valueOf(data.productinfo.price.replace(",", ""))));
                    txtItemRegularPrice.setPaintFlags(txtItemRegularPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                    txtItemPrice.setText(context.getString(R.string.JOD) + " " + df.format(Double.valueOf(AppUtills.nullSafe(data.productinfo.special_price).replace(",", ""))));
                } else {
                    txtItemRegularPrice.setVisibility(View.GONE);
                    txtItemPrice.setText(context.getString(R.string.JOD) + " " + df.format(Double.valueOf(AppUtills.nullSafe(data.productinfo.price).replace(",", ""))));
                }

                // The image address is the item's base URL joined to its image path, passed
                // through validImageUrl before it is displayed.
                String productImage = AppUtills.validImageUrl(data.productImageUrl + data.productinfo.image);
                AppUtills.disPlayImage(context, productImage, imgItem);
            }
        }
    }

    public class GrpViewHolder extends ParentViewHolder {
        public TextView tvGroup, tvGroupTotal;
        public LinearLayout llContainer;

        public GrpViewHolder(@NonNull View itemView) {
            super(itemView);
            tvGroup = itemView.findViewById(R.id.tvGroup);
            tvGroupTotal = itemView.findViewById(R.id.tvGroupTotal);

            llContainer = itemView.findViewById(R.id.llContainer);
        }

        public void bind(CartData.CartItem data) {
            tvGroup.setText(data.vanderName);

            // A float holds the running sum; each item adds its qty times the price chosen below.
            float total = 0;

            // The total is quantity times the special price when one is set, otherwise quantity
            // times the price. Commas are stripped from either price: qty 2 at "1,250.00" gives
            // 2500 and shows "2,500.00".
            for (int i = 0; i < data.items.size(); i++) {
                if (data.items.get(i).productinfo.special_price == null) {
                    total += data.items.get(i).cartiteminfo.qty * Float.parseFloat(data.items.get(i).productinfo.price.replace(",", ""));
                } else {
                    total += data.items.get(i).cartiteminfo.qty * Float.parseFloat(data.items.get(i).productinfo.special_price.replace(",", ""));
                }
            }

            // The float is turned into a string and back into a double for df: 2500.0f becomes
            // "2500.0" and shows as "2,500.00".
            tvGroupTotal.setText(context.getString(R.string.JOD) + " " + df.format(Double.valueOf("" + total)));
        }
    }

    public CartData.Item getChildData(int groupPos, int childPos) {
        // Reads the item straight from the parent list by group and child index; an index out of
        // range throws.
        return getParentList().get(groupPos).items.get(childPos);
    }

    public List<CartData.CartItem> expandParent(List<CartData.CartItem> dataList) {
        for (int i = 0; i < dataList.size(); i++) {
            // Only groups with children are touched: the group and its first child are flagged
            // expanded in place, and the same list is returned.
            if (dataList.get(i).getChildList().size() > 0) {
                dataList.get(i).isExpanded = true;
                dataList.get(i).getChildList().get(0).isExpanded = true;
            }
        }
        return dataList;
    }

    /**
     * Positions passed to these methods are the ones captured when the child row was bound.
     */
    public interface EventListener {
        void onRemoveItemClicked(int groupPos, int childPos);

        void onItemAddClicked(int groupPos, int childPos);

        void onItemMinusClicked(int groupPos, int childPos);
    }
}
