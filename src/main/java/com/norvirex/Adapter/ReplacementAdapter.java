/*
 * Lists replacement choices as radio-button rows, with a selection flag on each DataObject. A tap
 * only reports its position to the EventListener. Selection changes come from defaultSelect or
 * changeSelection, each of which rewrites the flags and redraws every row. getSelectedItem and
 * isAtLeastOneSelected read those flags back.
 */
package com.norvirex.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.norvirex.Modal.DataObject;
import com.norvirex.R;
import com.norvirex.Utils.AppUtills;

import java.util.ArrayList;
import java.util.List;

public class ReplacementAdapter extends RecyclerView.Adapter<ReplacementAdapter.MyViewHolder> {
    /**
     * Holds references to the caller's DataObject items, so the isSelected flags written here
     * change those same objects.
     */
    private List<DataObject> arrayList = new ArrayList<>();
    private Context context;
    private EventListener mEventListener;

    public ReplacementAdapter(Context context) {
        this.context = context;
    }

    public void addAll(List<DataObject> arrList) {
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
     * Gives the same result as changeSelection(pos, true): only pos stays selected, and a pos out
     * of range clears every row.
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
     * With isExclusiveSelection false, pos is selected and other rows keep their flags, so several
     * rows can end up selected; calling it for rows 0 and then 2 leaves both selected. With true,
     * it behaves like defaultSelect.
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
     * Returns the first selected item in list order, so in non-exclusive mode any later selected
     * items are not returned. Returns null when nothing is selected.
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_replacement, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final DataObject data = arrayList.get(position);
        // The radio button state comes only from the data flag, so a recycled row always shows the
        // flag of the item it is now bound to.
        holder.txtReplacement.setText(AppUtills.nullSafe(data.name));
        holder.rbtnReplacement.setChecked(data.isSelected);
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
        TextView txtReplacement;
        RadioButton rbtnReplacement;


        public MyViewHolder(View view) {
            super(view);
            llContainer = view.findViewById(R.id.llContainer);
            txtReplacement = view.findViewById(R.id.txtReplacement);
            rbtnReplacement = view.findViewById(R.id.rbtnReplacement);
        }
    }


}
