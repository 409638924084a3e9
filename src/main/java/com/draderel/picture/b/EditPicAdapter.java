package com.draderel.picture.b;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.draderel.picture.R;

public class EditPicAdapter extends g.a.a.a.a.a<String, BaseViewHolder> {

    public EditPicAdapter() {
        super(R.layout.item_editpic);
    }

    @Override
    protected void m(BaseViewHolder holder, String item) {
        // Each item string is the image source for the iv view of its row.
        com.bumptech.glide.b.t(getContext()).s(item).p0((ImageView) holder.getView(R.id.iv));
    }
}
