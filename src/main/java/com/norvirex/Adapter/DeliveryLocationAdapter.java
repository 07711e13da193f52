/*
 * Shows delivery locations as image tiles with a name, and marks tiles flagged as coming soon with
 * a label and dimmed text. The name comes from the Arabic field or the default field, depending on
 * the saved language. The image URL is joined from two image fields of the location. A tap on a
 * tile reports its position to the EventListener that the caller set.
 */
package com.norvirex.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvirex.Constants.SessionManager;
import com.norvirex.Modal.DeliveryLocationRes;
import com.norvirex.R;
import com.norvirex.Utils.AppUtills;
import com.norvirex.view.BoldTextView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class DeliveryLocationAdapter extends RecyclerView.Adapter<DeliveryLocationAdapter.ItemViewHolder> {
    private List<DeliveryLocationRes.DeliveryLocation> arrList = new ArrayList<>();
    private Context context;
    private EventListener mEventListener;

    public DeliveryLocationAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces all tiles with the given list and redraws.
     */
    public void addAll(List<DeliveryLocationRes.DeliveryLocation> arrayList) {
        this.arrList.clear();
        this.arrList.addAll(arrayList);
        notifyDataSetChanged();
    }
    public DeliveryLocationRes.DeliveryLocation getItemData(int position) {
        return arrList.get(position);
    }
    public void setEventListener(EventListener mEventListener) {
        this.mEventListener = mEventListener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_delivery_location, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        final DeliveryLocationRes.DeliveryLocation arrItem = arrList.get(position);
        // Only the saved language code "ar" picks defaultNameAr; any other value uses defaultName.
        if (SessionManager.getSavedLanguage(context).equals("ar")) {
            holder.txtLocationName.setText(AppUtills.nullSafe(arrItem.defaultNameAr));
        } else {
            holder.txtLocationName.setText(AppUtills.nullSafe(arrItem.defaultName));
        }
        // The URL is the area image base joined with the region image, each passed through
        // validImageUrl, and apostrophes are removed before loading.
        String url = AppUtills.validImageUrl(arrItem.areaImageUrl)+AppUtills.validImageUrl(arrItem.regionImage);
        Picasso.with(context).load(url.replaceAll("'", "")).resize(2048, 1600).skipMemoryCache().into(holder.imgLocation, new Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError() {
                // A failed load falls back to a bundled drawable; a successful load needs no extra
                // handling.
                holder.imgLocation.setImageDrawable(context.getResources().getDrawable(R.drawable.amman));

            }
        });
        // A comingsoon of 0 means available: no label, a white name and a background color of 0,
        // which is fully transparent. Any other value shows the label and the lighter name color.
        if (arrItem.comingsoon==0){
            holder.txtCommingSoon.setVisibility(View.GONE);
            holder.txtLocationName.setTextColor(context.getResources().getColor(R.color.colorWhite));
            holder.flContainer.setBackgroundColor(0);
        }else {
            holder.txtCommingSoon.setVisibility(View.VISIBLE);
            holder.txtCommingSoon.setText(AppUtills.nullSafe(context.getString(R.string.Comming_soon)));
            holder.txtLocationName.setTextColor(context.getResources().getColor(R.color.view_light));
            holder.flContainer.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        }
        // The bold font is applied on every bind, whatever the tile's state.
        holder.txtLocationName.setTypeface(AppUtills.getRobotoBoldFont(context));

        // Clicks are forwarded for every tile, coming-soon tiles included, so any check on
        // comingsoon is left to the listener.
        holder.llLocationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEventListener!=null){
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
        void onItemClicked(int position);
    }
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private BoldTextView txtLocationName,txtCommingSoon;
        private ImageView imgLocation;
        private ImageView imgLoader;
        private LinearLayout llLocationView;
        private FrameLayout flContainer;

        public ItemViewHolder(View itemView) {
            super(itemView);
            imgLocation = itemView.findViewById(R.id.imgLocation);
            txtLocationName = itemView.findViewById(R.id.txtLocationName);
            txtCommingSoon = itemView.findViewById(R.id.txtCommingSoon);
            llLocationView = itemView.findViewById(R.id.llLocationView);
            flContainer = itemView.findViewById(R.id.flContainer);
        }
    }
}
