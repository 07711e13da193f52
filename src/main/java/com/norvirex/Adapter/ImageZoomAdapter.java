/*
 * Pages zoomable images in a ViewPager: each page is inflated from row_image_zoom and its
 * TouchImageView is filled by AppUtills.disPlayImage with the string at that position. The page
 * root, not the image view, is the key object the pager tracks, so isViewFromObject and
 * destroyItem both work on that root.
 */
package com.norvirex.Adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvirex.R;
import com.norvirex.Utils.AppUtills;
import com.norvirex.view.TouchImageView;

import java.util.ArrayList;
import java.util.List;

public class ImageZoomAdapter extends PagerAdapter {

    Context context;
    List<String> arrList = new ArrayList<String>();

    public ImageZoomAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list, so the page count becomes the new list's size.
     */
    public void addAll(List<String> arrList) {
        this.arrList.clear();
        this.arrList.addAll(arrList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return arrList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view ==((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        String url = arrList.get(position);

        LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing the container supplies layout params, while attachToRoot false leaves adding the
        // page to the explicit addView call below.
        View root = inflater.inflate(R.layout.row_image_zoom, container, false);
        TouchImageView imgItem = root.findViewById(R.id.imgItem);
        AppUtills.disPlayImage(context,url, imgItem);
        ((ViewPager) container).addView(root, 0);
        return root;
    }


    // Removes the view at position position
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}
