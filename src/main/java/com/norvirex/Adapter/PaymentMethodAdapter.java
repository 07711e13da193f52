/*
 * Displays payment methods as selectable rows, keeping the selection in each DataObject's
 * isSelected flag rather than in the adapter. A tap only reports the row position to the
 * EventListener. Selection changes through changeSelection, which redraws every row, and
 * isAtLeastOneSelected and getSelectedPaymentMethod read the flags back. addAll copies references,
 * so the flags set here live on the caller's own DataObject instances.
 */
package com.norvirex.Adapter;

import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvirex.Modal.DataObject;
import com.norvirex.R;
import com.norvirex.Utils.AppUtills;

import java.util.ArrayList;
import java.util.List;

public class PaymentMethodAdapter extends RecyclerView.Adapter<PaymentMethodAdapter.MyViewHolder> {
    private Context context;
    private List<DataObject> arrayList = new ArrayList<>();
    private EventListener mEventListener;

    public PaymentMethodAdapter(Context context) {
        this.context = context;

    }

    public interface EventListener {
        void onItemClicked(int position);
    }

    /**
     * Replaces the rows with references to masterData's objects; their isSelected flags are kept
     * as they arrive.
     */
    public void addAll(List<DataObject> masterData) {
        arrayList.clear();
        arrayList.addAll(masterData);
        notifyDataSetChanged();
    }

    /**
     * Stops at the first set flag; an empty list gives false.
     */
    public boolean isAtLeastOneSelected() {
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i).isSelected) {
                return true;
            }
        }
        return false;
    }

    /**
     * Always marks pos as selected, and clears the others only when isClear is true. With A
     * selected, changeSelection(2, true) leaves only C selected, while changeSelection(2, false)
     * leaves A and C. A pos outside the list selects nothing; with isClear, it also clears every
     * row.
     */
    public void changeSelection(int pos, boolean isClear) {
        for (int i = 0; i < arrayList.size(); i++) {

            if (pos == i) {
                arrayList.get(i).isSelected = true;
            } else if (isClear) {
                 arrayList.get(i).isSelected = false;
            }
        }
        notifyDataSetChanged();
    }

    public DataObject getItemData(int position) {
        return arrayList.get(position);
    }

    /**
     * Returns the first selected method in list order, or null when none is set, so callers must
     * check before use.
     */
    public DataObject getSelectedPaymentMethod() {
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i).isSelected) {
                return arrayList.get(i);
            }
        }
        return null;
    }

    @Override
    public PaymentMethodAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_payment_method, parent, false);
        return new PaymentMethodAdapter.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final PaymentMethodAdapter.MyViewHolder holder, final int position) {
        final DataObject arrItem = arrayList.get(position);
        holder.txtPaymentMethod.setText(AppUtills.nullSafe(arrItem.name));
        // image holds a drawable resource id, not a URL.
        holder.imgPayment.setImageResource(arrItem.image);

        // Both branches set the check mark and the background, so a recycled row never keeps the
        // previous row's selected look.
        if (arrItem.isSelected) {
            holder.imgCheck.setVisibility(View.VISIBLE);
            // View.setBackground exists only from API 16 (JELLY_BEAN); older devices fall back to
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                holder.flContainer.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_border_5_dp_));
            } else {
                holder.flContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_border_5_dp_));
            }
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                holder.flContainer.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_border_5_dp));
            } else {
                holder.flContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_border_5_dp));
            }
            holder.imgCheck.setVisibility(View.GONE);
        }

        // The tap does not change selection itself; the listener receives the bound position and
        // can call changeSelection.
        holder.flContainer.setOnClickListener(new View.OnClickListener() {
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
        return arrayList.size();
    }

    public void setEventListener(EventListener eventListener) {
        mEventListener = eventListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtPaymentMethod;
        FrameLayout flContainer;
        ImageView imgPayment;
        ImageView imgCheck;


        public MyViewHolder(View itemView) {
            super(itemView);
            flContainer = itemView.findViewById(R.id.flContainer);
            txtPaymentMethod = itemView.findViewById(R.id.txtPaymentMethod);
            imgCheck = itemView.findViewById(R.id.imgCheck);
            imgPayment = itemView.findViewById(R.id.imgPayment);
        }
    }

}
