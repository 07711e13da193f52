/*
 * Lists the lines of a payment summary. Each row shows the item name and, in one text, the
 * quantity in brackets, the JOD label and the price with two decimals. addAll replaces the
 * adapter's own list of references and redraws all rows.
 */
package com.norvirex.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvirex.Modal.PaymentInformationRes;
import com.norvirex.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PaymentItemAdapter extends RecyclerView.Adapter<PaymentItemAdapter.ItemViewHolder> {
    private Context context;
    private List<PaymentInformationRes.Item> arrList = new ArrayList<>();
    /**
     * Grouping with two decimals: 1234.5 prints "1,234.50".
     */
    private DecimalFormat df = new DecimalFormat("#,##0.00");

    public PaymentItemAdapter(Context context) {
        this.context = context;
    }


    public void addAll(List<PaymentInformationRes.Item> masterData) {
        arrList.clear();
        arrList.addAll(masterData);
        notifyDataSetChanged();
    }

    public PaymentInformationRes.Item getItemData(int position) {
        return arrList.get(position);
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_payment_item, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        PaymentInformationRes.Item arrItem = arrList.get(position);
        holder.txtItemName.setText(arrItem.name);
        // Quantity 2 and price 3.5 produce "(2)", then the JOD string, then "3.50". The price is
        // concatenated to text and parsed back so df can apply grouping and two decimals.
        holder.txtItemPrice.setText("(" + arrItem.qty + ")" + context.getString(R.string.JOD) + df.format(Double.parseDouble("" + arrItem.price)));
    }

    @Override
    public int getItemCount() {
        return arrList.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView txtItemName;
        public TextView txtItemPrice;

        public ItemViewHolder(View itemView) {
            super(itemView);

            txtItemName = itemView.findViewById(R.id.txtItemName);
            txtItemPrice = itemView.findViewById(R.id.txtItemPrice);
        }
    }
}
