/*
 * Handles a tap in the goods list. It asks the adapter to select the tapped position and stores
 * what selectItem returns as selectedGoods. It then notifies the adapter so the rows redraw with
 * the new selection.
 */
package com.ralriro.liangping.android.ui;

import android.view.View;
import android.widget.AdapterView;

import com.ralriro.liangping.android.util.LogUtils;

class StoreGoodsItemClickListener implements AdapterView.OnItemClickListener {
    final StoreDetailActivity activity;

    StoreGoodsItemClickListener(StoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        LogUtils.logInfo(this.activity.tag, String.format("onItemClick %d", position));
        this.activity.selectedGoods = this.activity.goodsAdapter.selectItem(position);
        this.activity.goodsAdapter.notifyDataSetChanged();
    }
}
