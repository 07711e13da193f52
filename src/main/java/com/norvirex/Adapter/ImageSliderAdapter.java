/*
 * Binds a list of image strings to RecyclerView rows inflated from row_image_slider, each holding
 * one ImageView; addAll replaces the whole list. Strings starting with "http" are loaded with
 * Picasso after removing single quotes, and others are parsed as drawable resource ids.
 */
package com.norvirex.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norvirex.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ImageSliderAdapter extends RecyclerView.Adapter<ImageSliderAdapter.ItemViewHolder> {


    private List<String> arrList = new ArrayList<>();
    private Context context;

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView imgItem;

        public ItemViewHolder(View view) {
            super(view);
            imgItem = view.findViewById(R.id.imgItem);
        }
    }

    public ImageSliderAdapter(Context context) {
        this.context = context;
    }

    public void addAll(List<String> arrList) {
        this.arrList.clear();
        this.arrList.addAll(arrList);
        notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the current list.
     */
    public String getItemData(int position) {
        return arrList.get(position);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_image_slider, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {

        String url = arrList.get(position);

        if (url.startsWith("http")) {

            Picasso.with(context).load(url.replaceAll("'", "")).into(holder.imgItem, new Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError() {
                    // Resource id 0 empties the image when the download fails.
                    holder.imgItem.setImageResource(0);
                }
            });

        } else {
            // A non-numeric string makes Integer.parseInt throw NumberFormatException while
            // binding.
            holder.imgItem.setImageResource(Integer.parseInt(url));
        }
    }

    @Override
    public int getItemCount() {
        return arrList.size();
    }

}
