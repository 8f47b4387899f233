/*
 * Fills a grid with local images: each list entry is a file path that Glide loads, center-cropped,
 * into the cell's ImageView. The adapter holds the caller's list itself, not a copy, so the grid
 * shows whatever that list contains when it redraws.
 */
package com.obmelio.garagedelivery.apply;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obmelio.garagedelivery.R;

import java.io.File;
import java.util.List;

/**
 * Grid of local images, one cell per file path.
 */
public class PhotoAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;

    public PhotoAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A new cell is inflated only when no recycled view is given; a reused cell keeps its
            // view and only gets a new image load for its position.
            convertView = View.inflate(context, R.layout.item_photo_view, null);
        }
        ImageView im_photo = (ImageView) convertView.findViewById(R.id.im_photo);
        Glide.with(context).load(new File(list.get(position))).centerCrop().into(im_photo);
        return convertView;
    }
}
