/*
 * Binds the store detail screen's widgets into the activity's fields and clears them again. inject
 * looks up each view by id through the finder, casts it to the field's widget type and stores it.
 * The confirm button also gets a click listener that calls the activity's btn_confirm. reset sets
 * all four fields back to null.
 */
package com.ralriro.liangping.android.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.ralriro.liangping.android.R;

public class StoreDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralriro.liangping.android.ui.StoreDetailActivity target, Object source) {
    target.niv_provider = (com.android.volley.toolbox.NetworkImageView) finder.findRequiredView(source, R.id.niv_provider, "field 'niv_provider'");
    target.mGridView = (android.widget.GridView) finder.findRequiredView(source, R.id.gridview_goods, "field 'mGridView'");
    target.etMobilenum = (android.widget.EditText) finder.findRequiredView(source, R.id.et_mobilenum, "field 'etMobilenum'");
    View view;
    // The message names both the field and the method, so a missing button reports both bindings
    // in the error that findRequiredView throws.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'btn_confirm'");
    target.btnConfirm = (android.widget.Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          // The clicked view is dropped because btn_confirm takes no parameters.
          target.btn_confirm();
        }
      });
  }

  public static void reset(com.ralriro.liangping.android.ui.StoreDetailActivity target) {
    target.niv_provider = null;
    target.mGridView = null;
    target.etMobilenum = null;
    target.btnConfirm = null;
  }
}
