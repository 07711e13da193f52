/*
 * Lists the user's saved addresses as selectable cards. Each row builds three lines of text from
 * the Address fields: the name, then the streets with region and city, then the telephone. A
 * selected row gets a tinted background and a check mark. A tap only reports its position to the
 * EventListener; defaultSelect and changeSelection rewrite the isSelected flags and redraw all
 * rows, and getSelectedAddress reads them back.
 */
package com.norvirex.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvirex.Modal.UserDataRes;
import com.norvirex.R;
import com.norvirex.Utils.AppUtills;

import java.util.ArrayList;
import java.util.List;

public class ShippingAddressAdapter extends RecyclerView.Adapter<ShippingAddressAdapter.MyViewHolder> {
    private List<UserDataRes.Address> arrayList = new ArrayList<>();
    private Context context;
    private EventListener mEventListener;

    public ShippingAddressAdapter(Context context) {
        this.context = context;
    }

    public void addAll(List<UserDataRes.Address> arrList) {
        arrayList.clear();
        arrayList.addAll(arrList);
        notifyDataSetChanged();
    }

    public boolean isAtLeastOneSelected() {
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i).isSelected) {
                return true;
            }
        }
        return false;
    }

    /**
     * Selects only pos and clears every other row; a pos outside the list leaves nothing selected.
     */
    public void defaultSelect(int pos) {
        for (int i = 0; i < arrayList.size(); i++) {
            if (pos == i) {
                arrayList.get(i).isSelected = true;
            } else {
                arrayList.get(i).isSelected = false;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Non-exclusive mode selects pos and keeps the other rows as they are, so several addresses
     * can be selected at once. Exclusive mode gives the same result as defaultSelect.
     */
    public void changeSelection(int pos, boolean isExclusiveSelection) {
        for (int i = 0; i < arrayList.size(); i++) {
            if (pos == i) {
                arrayList.get(i).isSelected = true;
            } else {
                if (isExclusiveSelection) {
                    arrayList.get(i).isSelected = false;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the first selected address in list order, or null when none is selected, so with
     * several selected only the earliest one is returned.
     */
    public UserDataRes.Address getSelectedAddress() {
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i).isSelected) {
                return arrayList.get(i);
            }
        }
        return null;
    }

    public UserDataRes.Address getItemData(int position) {
        return arrayList.get(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_shipping_add, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final UserDataRes.Address data = arrayList.get(position);
        // Each name part goes through nullSafe and then toInitCap before the two parts are joined
        // with a space.
        String name = AppUtills.toInitCap(AppUtills.nullSafe(data.firstname)) + " " + AppUtills.toInitCap(AppUtills.nullSafe(data.lastname));
        String cityState = AppUtills.nullSafe(data.region.region) + ", " + AppUtills.nullSafe(data.city);
        String streets = "";
        // Each street line gets ", " after it. For lines "12 Main St" and "Block 4", the loop
        // gives "12 Main St, Block 4, ". trim then drops the final space and substring drops the
        // final comma, leaving "12 Main St, Block 4".
        for (int k = 0; k < data.street.size(); k++) {
            streets = streets + AppUtills.nullSafe(data.street.get(k)) + ", ";
        }
        streets = streets.trim();
        if (streets.length() > 0)
            streets = streets.substring(0, streets.length() - 1);
        // The telephone goes on its own third line, after the "T:-" prefix.
        holder.txtAddress.setText(name + "\n" + streets + ", " + cityState + "\nT:-" + AppUtills.nullSafe(data.telephone));
        // The background and the check mark are set in both branches, so a recycled row never
        // keeps the look of the item it showed before.
        if (data.isSelected) {
            holder.llContainer.setBackgroundColor(context.getResources().getColor(R.color.C_E5ECFD));
            holder.imgCheck.setVisibility(View.VISIBLE);
        } else {
            holder.llContainer.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
            holder.imgCheck.setVisibility(View.GONE);
        }
        holder.llContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEventListener != null)
                    mEventListener.onItemClicked(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return this.arrayList.size();
    }

    public void setEventListener(EventListener listener) {
        this.mEventListener = listener;
    }

    public interface EventListener {
        void onItemClicked(int pos);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llContainer;
        TextView txtAddress;
        ImageView imgCheck;


        public MyViewHolder(View view) {
            super(view);
            llContainer = view.findViewById(R.id.llContainer);
            txtAddress = view.findViewById(R.id.txtAddress);
            imgCheck = view.findViewById(R.id.imgCheck);
        }
    }


}
