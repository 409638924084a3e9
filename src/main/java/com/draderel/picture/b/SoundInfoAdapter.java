/*
 * Binds each SoundInfo to one row of the item_main2 layout, showing its name, time and file size.
 */
package com.draderel.picture.b;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.draderel.picture.R;

public class SoundInfoAdapter extends BaseQuickAdapter<SoundInfo, BaseViewHolder> {

    public SoundInfoAdapter() {
        super(R.layout.item_main2);
    }

    @Override
    protected void convert(BaseViewHolder helper, SoundInfo item) {
        helper.setText(R.id.title, item.getName());
        helper.setText(R.id.time, item.getTime());
        // The des view shows the file size string exactly as stored, with no formatting.
        helper.setText(R.id.des, item.getFileSize());
    }
}
