/*
 * Shows a list of image sources as rows of the item_editpic layout, with each string loaded by
 * Glide into the row's iv view.
 */
package com.draderel.picture.b;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.draderel.picture.R;

public class EditPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public EditPicAdapter() {
        super(R.layout.item_editpic);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        // The string goes to Glide unchanged, so it may be any source Glide accepts, such as a
        // file path or a URL.
        com.bumptech.glide.Glide.with(getContext()).load(item).into((ImageView) holder.getView(R.id.iv));
    }
}
