package com.draderel.picture.b;

import android.util.Log;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.draderel.picture.R;
import com.draderel.picture.entity.HomeModel;

public class PhotoAdapter extends g.a.a.a.a.a<HomeModel, BaseViewHolder> {

    public PhotoAdapter() {
        super(R.layout.item_sptp);
    }

    @Override
    protected void m(BaseViewHolder holder, HomeModel item) {
        // Logs each image source under the tag 8899 as its row is bound.
        Log.i("8899", "convert: "+item.getImg());
        com.bumptech.glide.b.t(getContext()).s(item.getImg()).p0((ImageView) holder.getView(R.id.iv));
    }
}
