/*
 * Shows the products of one order, one row each. A row holds a generated barcode image, the name
 * and vendor in initial capitals, the SKU, the barcode text, the ordered quantity and the price.
 * These values come from each item's productinfo and cartiteminfo. addAll replaces the adapter's
 * list and redraws, and onBindViewHolder fills every view from the item at that position.
 */
package com.norvirex.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvirex.Modal.OrderDetailRes;
import com.norvirex.R;
import com.norvirex.Utils.AppUtills;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderDetailAdapter extends RecyclerView.Adapter<OrderDetailAdapter.ItemViewHolder> {
    private Context context;
    private EventListener mEventListener;
    private List<OrderDetailRes.Item> arrList = new ArrayList<>();
    /**
     * Two decimals with thousands grouping: 1234.5 prints "1,234.50".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");
    /**
     * Whole numbers with grouping: 1234.0 prints "1,234". Fractions round with DecimalFormat's
     * default half-even mode, so 2.5 prints "2" and 3.5 prints "4".
     */
    private DecimalFormat quantityFormat = new DecimalFormat("#,##0");

    public OrderDetailAdapter(Context context) {
        this.context = context;

    }

    public void setEventListener(EventListener eventListener) {
        mEventListener = eventListener;
    }

    /**
     * Copies element references into the adapter's own list, so later changes to the masterData
     * list itself don't alter the rows.
     */
    public void addAll(List<OrderDetailRes.Item> masterData) {
        arrList.clear();
        arrList.addAll(masterData);
        notifyDataSetChanged();
    }

    public OrderDetailRes.Item getItemData(int position) {
        return arrList.get(position);
    }

    public interface EventListener {
        /**
         * The position is an index into arrList, the list getItemData reads.
         */
        void onRemoveItemClicked(int position);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_order_deail, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {

        OrderDetailRes.Item arrItem = arrList.get(position);

        // The barcode image is generated only when the product has a barcode value; otherwise a
        // recycled row's image is cleared.
        if (arrItem.productinfo.barcode != null) {
            AppUtills.setGenerateBarCode(arrItem.productinfo.barcode, holder.imgBarCode);
        } else {
            holder.imgBarCode.setImageDrawable(null);
        }
        holder.txtItemName.setText(AppUtills.toInitCap(AppUtills.nullSafe(arrItem.productinfo.name)));
        holder.txtVendor.setText(AppUtills.toInitCap(AppUtills.nullSafe(arrItem.productinfo.vendor)));
        holder.txtSku.setText(" " + AppUtills.nullSafe(arrItem.productinfo.sku));
        holder.txtBareCode.setText(" " + AppUtills.nullSafe(arrItem.productinfo.barcode));
        // qtyOrdered is turned into text, parsed as a double and printed with no decimals, e.g.
        // 12.0 shows as "12".
        holder.txtQty.setText(quantityFormat.format(Double.parseDouble(AppUtills.nullSafe("" + arrItem.cartiteminfo.qtyOrdered))));
        // The price is turned into text, parsed, and printed with two decimals after the JOD
        // string resource, e.g. 1250.5 becomes the JOD text followed by "1,250.50".
        holder.txtSubTotal.setText(context.getString(R.string.JOD) + decimalFormat.format(Double.parseDouble(AppUtills.nullSafe("" + arrItem.productinfo.price, "0"))));

    }

    @Override
    public int getItemCount() {
        return arrList.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgBarCode;
        private TextView txtPrice;
        private TextView txtVendor;
        private TextView txtSku;
        private TextView txtSubTotal;
        private TextView txtItemName;
        private TextView txtQty;
        private TextView txtBareCode;


        public ItemViewHolder(View itemView) {
            super(itemView);
            imgBarCode = itemView.findViewById(R.id.imgBarCode);
            txtItemName = itemView.findViewById(R.id.txtItemName);
            txtSubTotal = itemView.findViewById(R.id.txtSubTotal);
            txtSku = itemView.findViewById(R.id.txtSku);
            txtBareCode = itemView.findViewById(R.id.txtBareCode);
            txtVendor = itemView.findViewById(R.id.txtVendor);
            txtQty = itemView.findViewById(R.id.txtQty);
        }
    }
}
