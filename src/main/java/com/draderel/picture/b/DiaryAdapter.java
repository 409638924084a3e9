/*
 * Binds each diary record to one row of the item_rj layout, putting its content in the content
 * view, its NY value in the time view and its time value in the time2 view.
 */
package com.draderel.picture.b;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.draderel.picture.R;
import com.draderel.picture.entity.RijBean;

public class DiaryAdapter extends BaseQuickAdapter<RijBean, BaseViewHolder> {


    public DiaryAdapter() {
        super(R.layout.item_rj);
    }

    @Override
    protected void convert(BaseViewHolder helper, RijBean item) {
        helper.setText(R.id.content, item.getContent());
        helper.setText(R.id.time, item.getNy());
        helper.setText(R.id.time2, item.getTime());

    }

    /**
     * Has no effect.
     */
    public void setFlag(boolean flag) {
    }

}
