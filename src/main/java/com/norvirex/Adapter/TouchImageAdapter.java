/*
 * Pages through a list of images in a ViewPager, building one zoomable TouchImageView per page.
 * Each entry is either a web address loaded with Picasso, or a drawable resource id written as
 * decimal text; any other string makes Integer.parseInt throw. Pages are added by instantiateItem
 * and removed by destroyItem. isViewFromObject matches them because each page's view is also its
 * key object. Taps and touch moves are forwarded by position to an EventListener.
 */
package com.norvirex.Adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvirex.R;
import com.norvirex.view.TouchImageView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class TouchImageAdapter extends PagerAdapter {

    Context context;
    /**
     * Each string holds either an address beginning with "http" or a resource id as decimal text;
     * instantiateItem decides which.
     */
    List<String> arrList = new ArrayList<>();

    public TouchImageAdapter(Context context) {
        this.context = context;
    }

    EventListener mEventListener;

    public void setEventListener(EventListener eventListener) {
        this.mEventListener = eventListener;
    }

    /**
     * Replaces the whole list, then notifyDataSetChanged makes the pager read the new page count.
     */
    public void addAll(List<String> arrList) {
        this.arrList.clear();
        this.arrList.addAll(arrList);
        notifyDataSetChanged();
    }

    public String getItemData(int position) {
        return arrList.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the key, so an identity comparison is enough.
        return view == ((ImageView) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        String url = arrList.get(position);
        final TouchImageView imageView = new TouchImageView(context, null);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setAdjustViewBounds(true);
        // Any string starting with "http", https included, is loaded as a remote image. Anything
        // else must parse as an int resource id, or parseInt throws NumberFormatException.
        if (url.startsWith("http")) {
            // Single quotes are stripped from the address before loading. The image is resized to
            // 2048x1600 and skips the memory cache, with the logo drawable shown until it arrives.
            Picasso.with(context)
                    .load(url.replaceAll("'", ""))
                    .resize(2048, 1600)
                    .skipMemoryCache()
                    .placeholder(R.drawable.norvirex_logo_image)
                    .into(imageView, new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError() {
                            // On failure the view is cleared with resource 0 rather than left on
                            // the placeholder.
                            imageView.setImageResource(0);
                        }

                    });

            // Only remote images get the move listener, so touch moves on resource-id pages are
            // never reported as onItemClicked.
            imageView.setOnPVTouchImageViewListener(new TouchImageView.OnPVTouchImageViewListener() {
                @Override
                public void onMove() {
                    if (mEventListener != null) {
                        mEventListener.onItemClicked(position);
                    }
                }
            });
        } else {
            imageView.setImageResource(Integer.parseInt(url));
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEventListener != null) {
                    mEventListener.onImageClicked(position);
                }
            }
        });
        ((ViewPager) container).addView(imageView, 0);

        // The returned view becomes the key that the pager later hands to isViewFromObject and
        // destroyItem.
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((ImageView) object);
    }

    @Override
    public int getCount() {
        return arrList.size();
    }

    public interface EventListener {
        void onItemClicked(int pos);

        void onImageClicked(int pos);
    }

}
