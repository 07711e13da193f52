/*
 * Lists the user's saved addresses as selectable cards, keeping selection in the isSelected flag
 * of each address object. changeSelection sets the flags and redraws, and isAtLeastOneSelected
 * scans them. onBindViewHolder paints selected cards with a tinted background and a visible check
 * mark. Each card shows one multi-line text block built from name, street lines, city and region,
 * zone and phone. Card taps go to an EventListener by position, and taps on the more icon go there
 * with the tapped view as well.
 */
package com.norvirex.Adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvirex.Constants.SessionManager;
import com.norvirex.Modal.UserDataRes;
import com.norvirex.R;
import com.norvirex.Utils.AppUtills;

import java.util.ArrayList;
import java.util.List;

public class UserAddressAdapter extends RecyclerView.Adapter<UserAddressAdapter.MyViewHolder> {

    private Context context;
    /**
     * Selection state lives in these Address objects, not in the adapter, so addAll with new
     * objects starts from whatever flags those objects carry.
     */
    private List<UserDataRes.Address> arrayList = new ArrayList<>();

    public UserAddressAdapter(Context context) {
        this.context = context;
    }

    /**
     * Empties the list without needing a replacement list, and redraws so no rows remain.
     */
    public void clear() {
        arrayList.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<UserDataRes.Address> arrayList) {
        this.arrayList.clear();
        this.arrayList.addAll(arrayList);
        notifyDataSetChanged();
    }

    /**
     * Returns at the first selected address; an empty list gives false.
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
     * Always selects pos. When isFromShipping is true, every other address is deselected, so only
     * one stays chosen. Otherwise earlier selections are kept and several may be selected. A pos
     * out of range selects nothing.
     */
    public void changeSelection(int pos, boolean isFromShipping) {
        for (int i = 0; i < arrayList.size(); i++) {
            if (pos == i) {
                arrayList.get(i).isSelected = true;
            } else {
                if (isFromShipping) {
                    arrayList.get(i).isSelected = false;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list entry, so changing its isSelected flag changes what the next redraw
     * shows.
     */
    public UserDataRes.Address getItemData(int pos) {
        return arrayList.get(pos);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_user_address, parent, false);

        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        UserDataRes.Address address = arrayList.get(position);


        // Each name part passes through nullSafe before toInitCap, and the two parts are joined
        // with one space.
        String name = AppUtills.toInitCap(AppUtills.nullSafe(address.firstname)) + " " +
                AppUtills.toInitCap(AppUtills.nullSafe(address.lastname));

        String cityState = AppUtills.nullSafe(address.city) + " , " + AppUtills.nullSafe(address.region.region);

        // Each street line is followed by ", ", so ["12 Main St", "Flat 3"] becomes "12 Main St,
        // Flat 3, ". trim leaves "12 Main St, Flat 3," and the substring drops that last comma. An
        // empty street list leaves "", which the length check skips.
        String street = "";
        for (int i = 0; i < address.street.size(); i++) {
            street = street + AppUtills.nullSafe(address.street.get(i)) + ", ";
        }
        street = street.trim();
        if (street.length()>0){
            street = street.substring(0,street.length()-1);
        }
        // The lines are joined with newlines into one TextView in this order: name, street, city
        // and region, zone, phone.
        holder.txtAddress.setText(name + "\n" + street + "\n" + cityState + "\nZone :- " + address.postcode + "\nT :- " + AppUtills.nullSafe(address.telephone));

        // Case is ignored here, so any casing of "ar" right-aligns the text; every other language
        // aligns it left.
        if (SessionManager.getSavedLanguage(context).equalsIgnoreCase("ar")) {
            holder.txtAddress.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        } else {
            holder.txtAddress.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }

        holder.imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEventListener != null) {
                    mEventListener.onItemEditClicked(position, v);
                }
            }
        });

        // Both branches set the background and the check icon, because recycled holders would
        // otherwise keep a previous row's look. INVISIBLE keeps the icon's space, so the text does
        // not shift between states.
        if (address.isSelected) {
            holder.Container.setBackgroundColor(context.getResources().getColor(R.color.C_E5ECFD));
            holder.imgCheck.setVisibility(View.VISIBLE);
        } else {
            holder.Container.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
            holder.imgCheck.setVisibility(View.INVISIBLE);
        }

        // A card tap only notifies the listener; selection changes only through changeSelection.
        holder.Container.setOnClickListener(new View.OnClickListener() {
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
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        CardView Container;
        TextView txtAddress;
        ImageView imgMore, imgCheck;

        public MyViewHolder(View view) {
            super(view);
            Container = view.findViewById(R.id.Container);
            txtAddress = view.findViewById(R.id.txtAddress);
            imgMore = view.findViewById(R.id.imgMore);
            imgCheck = view.findViewById(R.id.imgCheck);
        }
    }


    private EventListener mEventListener;

    public void setEventListener(EventListener eventListener) {
        this.mEventListener = eventListener;
    }

    public interface EventListener {
        void onItemClicked(int pos);

        void onItemEditClicked(int pos, View view);
    }
}
