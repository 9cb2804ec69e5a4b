/*
 * Feeds a ViewPager one zoomable PhotoView per image address. instantiateItem creates the view,
 * starts a Glide load with a placeholder, adds the view to the pager's container and returns the
 * view itself as the page key. isViewFromObject compares that key by identity, and destroyItem
 * removes the view again.
 */
package com.galvovex.shizuishan.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.galvovex.shizuishan.R;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

/**
 * 网页里点开的大图：每页一张可缩放的图片。
 */
public class WebViewImageAdapter extends PagerAdapter {
    private Context context;
    /**
     * Only the reference is stored, so after the list changes, notifyDataSetChanged must be called
     * before the pager reads getCount again.
     */
    private ArrayList<String> imageUrls;

    public WebViewImageAdapter(Context context, ArrayList<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(context);
        Glide.with(context).load(imageUrls.get(position)).placeholder(R.drawable.default_photo).into(photoView);
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
