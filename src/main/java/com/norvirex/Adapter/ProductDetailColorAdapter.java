/*
 * Shows a row of color swatches for a product's options and tracks which one is picked. addAll
 * replaces the rows, and each tap is passed to the EventListener with the row position. The
 * adapter itself changes no selection on a tap: changeSelection marks that row alone and redraws
 * the list. getSelectedColorValue and isAtLeastOneSelected then read the isSelected flags stored
 * on the Value objects themselves.
 */
package com.norvirex.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.norvirex.Modal.ProductDetailRes;
import com.norvirex.R;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailColorAdapter extends RecyclerView.Adapter<ProductDetailColorAdapter.ItemViewHolder> {
    /**
     * Holds the caller's Value objects by reference, so the isSelected flags set here also show on
     * those same objects wherever else they are held.
     */
    List<ProductDetailRes.Value> arrList = new ArrayList<>();
    private EventListener mEventListener;
    private Context context;

    public ProductDetailColorAdapter(Context context) {
        this.context = context;
    }

    public void addAll(List<ProductDetailRes.Value> arrList) {
        this.arrList.clear();
        this.arrList.addAll(arrList);
        notifyDataSetChanged();
    }

    public void setEventListener(EventListener listener) {
        this.mEventListener = listener;
    }

    /**
     * Sets isSelected on the row at position and clears it on every other row, so at most one row
     * is selected. A position outside 0..size-1 leaves no row selected.
     */
    public void changeSelection(int position) {
        for (int i = 0; i < arrList.size(); i++) {
            if (position == i) {
                arrList.get(i).isSelected = true;
            } else {
                arrList.get(i).isSelected = false;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the valueIndex of the first selected row in list order, or "" when nothing is
     * selected or the list is empty.
     */
    public String getSelectedColorValue() {
        String selectedValue = "";
        for (int i = 0; i < arrList.size(); i++) {
            if (arrList.get(i).isSelected) {
                selectedValue = arrList.get(i).valueIndex;
                break;
            }
        }
        return selectedValue;
    }

    public boolean isAtLeastOneSelected() {
        for (int i = 0; i < arrList.size(); i++) {
            if (arrList.get(i).isSelected) {
                return true;
            }
        }
        return false;
    }

    public ProductDetailRes.Value getItemData(int position) {
        return arrList.get(position);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_color_pdetail, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        final ProductDetailRes.Value data = arrList.get(position);
        // An empty hashcode skips setting the swatch color. Otherwise the text goes to
        // Color.parseColor, which takes forms such as "#FF0000".
        if (!data.hashcode.equals("")) {
            holder.layout_box_color.setBackgroundColor(Color.parseColor("" + data.hashcode));
        }
        // The border drawable shows the selection: blue for the selected row and gray for every
        // other row.
        if (data.isSelected) {
            holder.layout_root.setBackground(context.getResources().getDrawable(R.drawable.round_bg_blue));
        } else {
            holder.layout_root.setBackground(context.getResources().getDrawable(R.drawable.round_bg_gray));
        }
        holder.layout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

    public interface EventListener {
        void onItemClicked(int pos);

        void onItemMoreClicked(int pos);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout layout_box_color, layout_root;

        public ItemViewHolder(View itemView) {
            super(itemView);
            layout_box_color = itemView.findViewById(R.id.layout_box_color);
            layout_root = itemView.findViewById(R.id.layout_root);
        }
    }
}
