/*
 * Shows HomeModel items as rows of the item_sptp layout, loading each item's image source with
 * Glide into the row's iv view.
 */
package com.draderel.picture.b;

import android.util.Log;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.draderel.picture.R;
import com.draderel.picture.entity.HomeModel;

public class PhotoAdapter extends BaseQuickAdapter<HomeModel, BaseViewHolder> {

    public PhotoAdapter() {
        super(R.layout.item_sptp);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeModel item) {
        // Logs the image source under tag 8899 each time a row is bound, and that includes
        // rebinding when rows are recycled on scroll.
        Log.i("8899", "convert: "+item.getImg());
        com.bumptech.glide.Glide.with(getContext()).load(item.getImg()).into((ImageView) holder.getView(R.id.iv));
    }
}
