/*
 * Shows a list of sub delivery locations in a RecyclerView, one row per location, and reports row
 * taps by position. addAll replaces the whole backing list and redraws it. onBindViewHolder picks
 * the Arabic or default name from the saved session language. The caller can read the tapped item
 * back through getItemData, using the position passed to its EventListener.
 */
package com.norvirex.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.norvirex.Constants.SessionManager;
import com.norvirex.Modal.SubDeliveryLocationRes;
import com.norvirex.R;
import com.norvirex.Utils.AppUtills;
import com.norvirex.view.RegularTextView;

import java.util.ArrayList;
import java.util.List;

public class SubSelectDeliveryLocationAdapter extends RecyclerView.Adapter<SubSelectDeliveryLocationAdapter.ItemViewHolder> {

    /**
     * The only data source for the row count and for binding, so it has to be filled through
     * addAll for the adapter to redraw.
     */
    private List<SubDeliveryLocationRes.SubDilveryLocation> arrList = new ArrayList<>();
    private Context context;

    public SubSelectDeliveryLocationAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is cleared before adding, so each call replaces the rows rather than appending; an
     * empty list leaves no rows.
     */
    public void addAll(List<SubDeliveryLocationRes.SubDilveryLocation> arr) {
        arrList.clear();
        arrList.addAll(arr);
        notifyDataSetChanged();
    }

    public SubDeliveryLocationRes.SubDilveryLocation getItemData(int pos) {
        return arrList.get(pos);
    }

    private EventListener mEventListener;

    public void setEventListener(EventListener eventListener) {
        this.mEventListener = eventListener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_item_sub_delivery_location, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        SubDeliveryLocationRes.SubDilveryLocation location = arrList.get(position);

        // Only the exact lowercase code "ar" selects the Arabic name; any other saved language
        // falls back to defaultName. nullSafe keeps a missing name from going straight into
        // setText.
        if (SessionManager.getSavedLanguage(context).equals("ar")) {
            holder.txtCountryName.setText(AppUtills.nullSafe(location.defaultNameAr));
        } else {
            holder.txtCountryName.setText(AppUtills.nullSafe(location.defaultName));
        }

        // The listener field is read when the row is tapped, not when it is bound, so a listener
        // set after binding still gets taps; the position reported is the one captured at bind
        // time.
        holder.llContainer.setOnClickListener(new View.OnClickListener() {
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
        return arrList.size();
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private RegularTextView txtCountryName;
        private LinearLayout llContainer;

        public ItemViewHolder(View view) {
            super(view);
            txtCountryName = view.findViewById(R.id.txtCountryName);
            llContainer = view.findViewById(R.id.llContainer);
        }
    }

    public interface EventListener {
        void onItemClicked(int pos);
    }
}
