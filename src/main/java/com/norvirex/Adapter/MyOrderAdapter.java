/*
 * Lists past orders in a RecyclerView, one row_my_order row per OrderListRes.OrderList, showing
 * the order number, the total, the order date split into day-month and year, and a status button.
 * addAll replaces the list. The status button's border is chosen from the order state, and the
 * view-order button reports the row position to an optional EventListener.
 */
package com.norvirex.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.norvirex.Modal.OrderListRes;
import com.norvirex.R;
import com.norvirex.Utils.AppUtills;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.ItemViewHolder> {


    /**
     * Totals always show two decimals with thousands grouping, for example 1500 as "1,500.00".
     */
    private DecimalFormat df = new DecimalFormat("#,##0.00");
    private List<OrderListRes.OrderList> arrList = new ArrayList<>();
    private EventListener mEventListener;
    private Context context;

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView txtOderDate, txtOderYear, txtOrderId, txtOrderTotal;
        public Button btnPending, btnViewOrder, btnCancelOrder;
        /**
         * Captured when the holder is built, before any bind changes the button, so it is the
         * layout's own background and can be restored on a recycled row.
         */
        private Drawable pendingBackground;


        public ItemViewHolder(View view) {
            super(view);
            txtOderDate = view.findViewById(R.id.txtOderDate);
            txtOderYear = view.findViewById(R.id.txtOderYear);
            txtOrderId = view.findViewById(R.id.txtOrderId);
            txtOrderTotal = view.findViewById(R.id.txtOrderTotal);
            btnPending = view.findViewById(R.id.btnPending);
            pendingBackground = btnPending.getBackground();
            btnViewOrder = view.findViewById(R.id.btnViewOrder);
        }
    }

    public interface EventListener {
        public void onViewOrderClicked(int position);

        public void onCancelOrderClicked(int position);
    }

    public MyOrderAdapter(Context context) {
        this.context = context;
    }

    public void addAll(List<OrderListRes.OrderList> arrData) {
        this.arrList.clear();
        this.arrList.addAll(arrData);
        notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the current list.
     */
    public OrderListRes.OrderList getItemData(int position) {
        return arrList.get(position);
    }

    public void setEventListener(EventListener mEventListener) {
        this.mEventListener = mEventListener;
    }

    @Override
    public MyOrderAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_my_order, parent, false);
        return new MyOrderAdapter.ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyOrderAdapter.ItemViewHolder holder, final int position) {

        OrderListRes.OrderList mData = arrList.get(position);

        holder.txtOrderId.setText(mData.incrementId);
        // grandTotal is turned into a string and parsed back, so a value whose text is not a
        // number (null becomes "null") makes parseDouble throw NumberFormatException; 25 shows as
        // the JOD string then "25.00".
        holder.txtOrderTotal.setText(context.getString(R.string.JOD) + df.format(Double.parseDouble("" + mData.grandTotal)));
        // createdAt must match yyyy-MM-dd HH:mm:ss; this line shows the day and a short month name
        // on two lines, and the next shows the four-digit year.
        holder.txtOderDate.setText(AppUtills.parseTime(mData.createdAt, "yyyy-MM-dd HH:mm:ss", "dd\nMMM"));
        holder.txtOderYear.setText(AppUtills.parseTime(mData.createdAt, "yyyy-MM-dd HH:mm:ss", "yyyy"));

        holder.btnPending.setText(AppUtills.nullSafe(mData.status, context.getString(R.string.pending)));

        // state must be non-null, since equalsIgnoreCase is called on it. Case is ignored, so
        // "canceled" and "CANCELED" both get the red border. Any other state gets the button's
        // own background back, which a recycled row may have lost.
        if (mData.state.equalsIgnoreCase("Canceled")) {
            holder.btnPending.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_border_red_5_dp));

        } else if (mData.state.equalsIgnoreCase("Pending")) {
            holder.btnPending.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_border_yellow_5_dp));
        } else {
            holder.btnPending.setBackgroundDrawable(holder.pendingBackground);
        }

        // A new listener is set on each bind so a recycled row reports its current position, not
        // the one it was first created for.
        holder.btnViewOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mEventListener != null)
                    mEventListener.onViewOrderClicked(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return arrList.size();
    }
}
