/*
 * Shows wish-list products as rows with name, short description, price, image and cart quantity
 * controls, and opens a product detail screen when a row is tapped. Checkbox, add-to-cart, minus
 * and plus taps are forwarded by position to an EventListener. The row tap itself is handled in
 * the holder, which starts ProductDetailActivity with the item's sku, name, quantity, cart item id
 * and description. Each item's quantity drives the cart controls: zero shows the add-to-cart
 * button, any other value the minus/plus controls with the count. addAll replaces the list,
 * removeItem shortens it, and changeSelection flips one item's isChecked flag.
 */
package com.norvirex.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvirex.Activity.ProductDetailActivity;
import com.norvirex.Modal.WishListRes;
import com.norvirex.R;
import com.norvirex.Utils.AppUtills;
import com.norvirex.view.BoldTextView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class WishListAdapter extends RecyclerView.Adapter<WishListAdapter.ItemViewHolder> {

    private List<WishListRes.WishList> arrList = new ArrayList<>();
    private Context context;
    /**
     * Formats prices with digit grouping and exactly two decimals, so 1234.5 becomes "1,234.50" in
     * a locale that uses those symbols.
     */
    private DecimalFormat df;
    private int posi = -1;

    public WishListAdapter(Context context) {
        this.context = context;
        df = new DecimalFormat("#,##0.00");
    }

    /**
     * Later items shift down one place, and notifyDataSetChanged rebinds every row so the
     * positions captured in its listeners match the new indexes. A pos outside the list makes
     * remove throw IndexOutOfBoundsException.
     */
    public void removeItem(int pos) {
        arrList.remove(pos);
        notifyDataSetChanged();
    }

    private EventListener mEventListener;

    public void setEventListener(EventListener eventListener) {
        mEventListener = eventListener;
    }

    public void addAll(List<WishListRes.WishList> arr) {
        arrList.clear();
        arrList.addAll(arr);
        notifyDataSetChanged();
    }

    /**
     * Flips isChecked only on the item at pos, leaving all others unchanged. A pos outside the
     * list changes no item but still redraws.
     */
    public void changeSelection(int pos) {
        for (int i = 0; i < arrList.size(); i++) {
            if (i == pos) {
                arrList.get(i).isChecked = !arrList.get(i).isChecked;
            }
        }
        notifyDataSetChanged();
    }


    public WishListRes.WishList getItemData(int pos) {
        return arrList.get(pos);
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.product_row_item, parent, false);
        return new ItemViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {

        WishListRes.WishList wishList = arrList.get(position);

        holder.productName.setText(AppUtills.nullSafe(wishList.product.name));
        holder.unit.setText(AppUtills.nullSafe(wishList.product.shortDescription));
        // The checkbox is drawn checked on every bind, whatever the item's isChecked flag holds.
        holder.chkbox.setChecked(true);

        holder.llCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEventListener != null) {
                    mEventListener.onCheckedClicked(position);
                }
            }
        });


        // A price that does not parse as a number is swallowed. The row then shows no price, not
        // the price text the recycled view already held.
        try {
            // Shows the JOD string resource followed by the formatted number, so a price text of
            // "12.5" gives that prefix then "12.50".
            holder.price.setText(context.getString(R.string.JOD) + df.format(Double.valueOf(AppUtills.nullSafe(wishList.product.price))));
        } catch (Exception exc) {
            holder.price.setText("");
        }
        try {
            // The loading indicator is shown on each bind and hidden only in onSuccess, so it
            // stays visible if the image fails to load.
            holder.iView_gif.setVisibility(View.VISIBLE);
            // The address is a fixed catalog base joined with validImageUrl of smallImage. Single
            // quotes are stripped before loading, and the logo drawable is shown until the image
            // arrives.
            String url = "http://media.store.example/catalog/product/" + AppUtills.validImageUrl(wishList.product.smallImage);
            Picasso.with(context)
                    .load(url.replaceAll("'", ""))
                    .resize(2048, 1600)
                    .skipMemoryCache()
                    .placeholder(R.drawable.norvirex_logo_image)
                    .into(holder.productImage, new Callback() {
                        @Override
                        public void onSuccess() {
                            holder.iView_gif.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {

                        }
                    });

        } catch (Exception exc) {

        }


        // Both views are set in each branch, so a recycled holder never keeps the previous row's
        // cart controls.
        if (wishList.quantity == 0) {
            holder.txtAddCart.setVisibility(View.VISIBLE);
            holder.addMinusLayout.setVisibility(View.GONE);
        } else {
            holder.txtAddCart.setVisibility(View.GONE);
            holder.addMinusLayout.setVisibility(View.VISIBLE);
        }
        // Prefixing "" turns the int into text; passing the int itself would make setText treat it
        // as a string resource id.
        holder.quantityAdded.setText("" + wishList.quantity);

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


    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private BoldTextView productName, unit, price, quantityAdded;
        private ImageView productImage, iView_gif;
        private LinearLayout llCheckBox, minusLayout, plusLayout;
        private LinearLayout addMinusLayout;
        private TextView txtAddCart;
        private CheckBox chkbox;

        public ItemViewHolder(View view) {
            super(view);

            llCheckBox = view.findViewById(R.id.llCheckBox);
            minusLayout = view.findViewById(R.id.minusLayout);
            plusLayout = view.findViewById(R.id.plusLayout);
            quantityAdded = view.findViewById(R.id.quantityAdded);
            addMinusLayout = view.findViewById(R.id.addMinusLayout);
            txtAddCart = view.findViewById(R.id.txtAddCart);
            productImage = view.findViewById(R.id.productImage);
            iView_gif = view.findViewById(R.id.iView_gif);
            unit = view.findViewById(R.id.unit);
            productName = view.findViewById(R.id.productName);
            price = view.findViewById(R.id.price);
            chkbox = view.findViewById(R.id.chkbox);

            // The whole row is the click target for opening details. The checkbox, add-to-cart,
            // minus and plus views get their own listeners in onBindViewHolder, and those handle
            // their own taps.
            view.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // getPosition is read at tap time, unlike the positions captured in onBindViewHolder,
            // and each extra below reads the item again with it.
            Intent intent = new Intent(context, ProductDetailActivity.class);
            intent.putExtra("sku",arrList.get(getPosition()).product.sku);
            intent.putExtra("productName",arrList.get(getPosition()).product.name);
            intent.putExtra("cartQty",arrList.get(getPosition()).quantity);
            intent.putExtra("cartItemId",arrList.get(getPosition()).cartItemId);
            intent.putExtra("shortDescription",arrList.get(getPosition()).product.shortDescription);

            context.startActivity(intent);
        }
    }


    public interface EventListener {
        void onAddTOCartItemClicked(int pos);

        void onCheckedClicked(int pos);

        void onMinusItemClicked(int pos);

        void onAddItemClicked(int pos);
    }
}
