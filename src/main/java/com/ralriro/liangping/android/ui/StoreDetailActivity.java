/*
 * Shows one store's goods, lets the user pick an item and enter a mobile number, then asks the
 * server to exchange the item. onCreate reads providerId and providerImgUrl from the launching
 * intent, shows the store image and calls loadGoods, which shows the loading dialog and requests
 * that provider's goods. showGoods builds the grid adapter and preselects the first item with
 * nonzero stock. btn_confirm opens a confirmation dialog, submitExchange checks the number and
 * sends the exchange request, and showExchangeFinished shows a closing dialog with only the finish
 * button.
 */
package com.ralriro.liangping.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.toolbox.NetworkImageView;
import com.ralriro.liangping.android.R;
import com.ralriro.liangping.android.model.api.StoreGoodsResponse;
import com.ralriro.liangping.android.ui.widget.LoadingDialog;
import com.ralriro.liangping.android.util.CommonUtils;
import com.ralriro.liangping.android.util.ImageLoaderHolder;
import com.ralriro.liangping.android.util.LogUtils;

import java.util.List;

public class StoreDetailActivity extends BaseActivity {
	
	@InjectView(R.id.niv_provider) NetworkImageView niv_provider;

	@InjectView(R.id.gridview_goods) GridView mGridView;

	@InjectView(R.id.et_mobilenum) EditText etMobilenum;
	@InjectView(R.id.btn_confirm) Button btnConfirm;
	
	/**
	 * The item the exchange will use. It stays null until showGoods finds an item whose stock is
	 * not zero, and btn_confirm refuses to open the confirmation dialog while it is null.
	 */
	StoreGoodsResponse.Entity selectedGoods;
	
	String tag = LogUtils.tagFor(StoreDetailActivity.class);
	Resources resources;
	String packageName;
	LoadingDialog loadingDialog;
	CustomDialog dialog;

	private int providerId;
	private String providerImgUrl;
	Activity activity;

	StoreDetailAdapter goodsAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_detail);
		
		activity = this;
		
		ButterKnife.inject(this);
		
		Toolbar toolbar = initToolbar();
		toolbar.setNavigationIcon(R.drawable.ic_up);
		toolbar.setNavigationOnClickListener(new StoreDetailBackClickListener(this));
		
		resources = getResources();
		packageName = getPackageName();
		Intent intent = getIntent();
		// Defaults to 0 when the extra is absent, so the goods request would then go out for
		// provider id 0.
		providerId = intent.getIntExtra("providerId", 0);
		providerImgUrl = intent.getStringExtra("providerImgUrl");
		
		// show store image
		
		niv_provider.setAdjustViewBounds(true);
		niv_provider.setScaleType(NetworkImageView.ScaleType.FIT_CENTER);
		niv_provider.setImageUrl(providerImgUrl, ImageLoaderHolder.getInstance().getImageLoader());
		
		loadingDialog = new LoadingDialog(this);
		// Must come after the loading dialog is created, because loadGoods shows it immediately.
		loadGoods();
	}
	
	
	//
	//	商品列表
	//
	
	final void loadGoods(){
		
		loadingDialog.show();
		apiHelper.requestStoreGoods(providerId, new StoreGoodsResponseListener(this), new StoreDetailGoodsErrorListener(this));

		// The item click listener is attached when the request is sent, before any goods have
		// arrived.
		mGridView.setOnItemClickListener(new StoreGoodsItemClickListener(this));
	}
	
	void showGoods(List<StoreGoodsResponse.Entity> goods){
		
		// Picks the first entity whose stock is not zero; for example, stocks 0, 0, 5 select the
		// third item. If every stock is zero, selectedGoods keeps whatever value it already had.
		for(StoreGoodsResponse.Entity goodsEntity : goods){
			if(goodsEntity.getStock() != 0){
				selectedGoods = goodsEntity;
				break;
			}
		}
		goodsAdapter = new StoreDetailAdapter(this, this, goods);
		mGridView.setAdapter(goodsAdapter);
	}

	/** 按钮点击 **/
	
	@OnClick(R.id.btn_confirm)
	protected void btn_confirm(){
		
		if(selectedGoods == null){
			CommonUtils.showAlertById(this, R.string.please_select_product);
		}else{
			
			dialog = new CustomDialog(this, getString(R.string.store_exchange_befor_tilte), getString(R.string.store_exchange_befor),
					View.GONE, View.VISIBLE, true, new StoreDetailConfirmCallback(this));
			dialog.setButtonTexts(R.string.cancel, R.string.buy);
			dialog.show();
		}
	}

	final void submitExchange(){
		
		String goodsId = selectedGoods.getId().toString();
		String mobileNum = etMobilenum.getText().toString();
		
		// The number must be exactly 11 characters. A 10-digit entry shows the mobile-number alert
		// and no request is sent.
		if(mobileNum == null || mobileNum.length() != 11){
			CommonUtils.showAlertById(this, R.string.mobilenum_plz);
		}else{
			
			// A loading dialog that is still visible is dismissed first, so it is shown once
			// afresh for the exchange request.
			if(loadingDialog.isShowing()) loadingDialog.dismiss();
			loadingDialog.show();
			apiHelper.requestStoreExchange(goodsId, mobileNum, new StoreDetailResponseListener(this), new StoreDetailNetworkErrorListener(this));
		}
	}

	final void showExchangeFinished(){
		
		String title = getString(R.string.store_exchange_finished_tilte);
		String message = getString(R.string.store_exchange_finished);
		dialog = new CustomDialog(this, title, message, View.GONE, View.GONE, false, new StoreDetailFinishCallback(this));
		dialog.setButtonTexts(R.string.cancel, R.string.finish);
		// Hiding cancel leaves finish as the only button.
		dialog.setCancelVisibility(View.GONE);
		dialog.show();
	}
}
