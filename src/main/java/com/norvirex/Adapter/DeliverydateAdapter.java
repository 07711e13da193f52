/*
 * Shows delivery date options as selectable labels and keeps the selection in each DataObject's
 * isSelected flag. defaultSelect, and changeSelection with true, give single selection;
 * changeSelection with false adds to the selection; setAllSelect sets every item at once.
 * isAtLeastOneSelected and getSelectedItem read the flags back. Items with timeDisable set to 1
 * get a gray border and ignore taps.
 */
package com.norvirex.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvirex.Modal.DataObject;
import com.norvirex.R;
import com.norvirex.Utils.AppUtills;

import java.util.ArrayList;
import java.util.List;

public class DeliverydateAdapter extends RecyclerView.Adapter<DeliverydateAdapter.MyViewHolder> {
    private List<DataObject> arrayList = new ArrayList<>();
    private Context context;
    private EventListener mEventListener;

    public DeliverydateAdapter(Context context) {
        this.context = context;

    }

    public void addAll(List<DataObject> arrayList) {
        this.arrayList.clear();
        this.arrayList.addAll(arrayList);
        notifyDataSetChanged();
    }
    /**
     * Stops at the first selected item; an empty list gives false.
     */
    public boolean isAtLeastOneSelected(){
        for (int i = 0; i <arrayList.size() ; i++) {
            if (arrayList.get(i).isSelected){
                return true;
            }
        }
        return false;
    }
    /**
     * Leaves only the item at position selected; a position outside the list clears every
     * selection.
     */
    public void defaultSelect(int position) {
        for (int i = 0; i < arrayList.size(); i++) {
            if (position == i) {
                arrayList.get(i).isSelected = true;
            } else {
                arrayList.get(i).isSelected = false;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * With booleanValue true this works like defaultSelect; with false it only adds position, so
     * if items 0 and 2 are selected, changeSelection(1, false) leaves 0, 1 and 2 selected.
     */
    public void changeSelection(int position, boolean booleanValue) {
        for (int i = 0; i < arrayList.size(); i++) {
            if (position == i) {
                arrayList.get(i).isSelected = true;
            } else if (booleanValue) {
                arrayList.get(i).isSelected = false;
            }
        }
        notifyDataSetChanged();
    }

    public void setAllSelect(boolean booleanValue) {
        for (int i = 0; i < arrayList.size(); i++) {
            arrayList.get(i).isSelected = booleanValue;
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the first selected item in list order, or null if none is selected; when several are
     * selected only the lowest index is returned.
     */
    public DataObject getSelectedItem() {
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i).isSelected) {
                return arrayList.get(i);
            }
        }
        return null;
    }

    public DataObject getItemData(int position) {
        return arrayList.get(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_delivery_date, parent, false);
        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final DataObject arrItem = arrayList.get(position);
        holder.txtDate.setText(AppUtills.nullSafe(arrItem.name));
        // The selected style is checked first, so a selected item looks selected even when
        // timeDisable is 1.
        if (arrItem.isSelected) {
            holder.txtDate.setBackground(context.getResources().getDrawable(R.drawable.bg_dialog_radius_5dp_primary));
            holder.txtDate.setTextColor(context.getResources().getColor(R.color.colorWhite));
        } else {
            if (arrItem.timeDisable==1){
                holder.txtDate.setBackground(context.getResources().getDrawable(R.drawable.bg_border_5_dp_gray));
            }else {
                holder.txtDate.setBackground(context.getResources().getDrawable(R.drawable.bg_border_5_dp));
            }
            holder.txtDate.setTextColor(context.getResources().getColor(R.color.C_333333));
        }
        holder.txtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on items whose timeDisable is not 0 are dropped, and the click only reports
                // the position; selection changes only through the methods above.
                if (mEventListener!=null && arrItem.timeDisable==0){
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
        TextView txtDate;

        public MyViewHolder(View view) {
            super(view);
            txtDate = view.findViewById(R.id.txtDate);
        }
    }
    public void setEventListener(EventListener mEventListener) {
        this.mEventListener = mEventListener;
    }
    public interface EventListener {
        void onItemClicked(int position);
    }
}
