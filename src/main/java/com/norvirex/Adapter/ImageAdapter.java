/*
 * Pages images in a ViewPager, one ImageView per entry of a list of strings. Entries starting with
 * "http" are fetched with Picasso after stripping single quotes, and any other entry is parsed as
 * a drawable resource id. Each page forwards taps with its position to an optional EventListener.
 */
package com.norvirex.Adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends PagerAdapter {

    Context context;
    EventListener mEventListener;


    public interface EventListener {
        public void onItemClicked(int position);
    }

    // Image URLs or drawable resource ids as strings
    List<String> arrList = new ArrayList<String>();

    public ImageAdapter(Context context) {
        this.context = context;
    }

    public void setEventListener(EventListener mEventListener) {
        this.mEventListener = mEventListener;
    }

    /**
     * Appends instead of replacing, so calling it twice with the same list shows each image twice.
     */
    public void addAll(List<String> arrList) {
        this.arrList.addAll(arrList);
        notifyDataSetChanged();
    }

    // Returns the size of the array
    @Override
    public int getCount() {
        return arrList.size();
    }

    // Checks whether the page view belongs to the given object
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // True only for the exact ImageView that instantiateItem returned for that page.
        return view == ((ImageView) object);
    }

    // Creates the image view for the position and adds it to the Viewpager
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        String url = arrList.get(position);

        final ImageView imageView = new ImageView(context, null);

        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)); //(width,height)

        // The prefix test is case-sensitive and on the raw string, so "HTTP..." or a leading space
        // falls through to the resource-id branch.
        if (url.startsWith("http")) {

            // replaceAll removes every single quote anywhere in the string, not just at the ends.
            Picasso.with(context).load(url.replaceAll("'", "")).into(imageView, new Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError() {
                    // Resource id 0 clears the view, so a failed download leaves an empty page.
                    imageView.setImageResource(0);
                }
            });

        } else {
            // Any text that is not an integer makes this throw NumberFormatException.
            imageView.setImageResource(Integer.parseInt(url));
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one the page was created for; the listener is read at tap
                // time, so one set later still receives taps.
                if( mEventListener != null )
                    mEventListener.onItemClicked(position);
            }
        });

        ((ViewPager) container).addView(imageView, 0);
        return imageView;
    }


    // Removes the view at position position
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((ImageView) object);
    }
}
