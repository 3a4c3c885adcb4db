/*
 * Shows a list of providers as tappable images. onCreate binds the container, sets up the toolbar
 * and calls loadProviders. loadProviders shows a loading dialog and requests the provider list
 * with listeners bound to this activity. addProviderViews turns each returned entity into an image
 * view in that container.
 */
package com.ralriro.liangping.android.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.toolbox.NetworkImageView;
import com.ralriro.liangping.android.R;
import com.ralriro.liangping.android.model.api.StoreProviderResponse;
import com.ralriro.liangping.android.ui.widget.LoadingDialog;
import com.ralriro.liangping.android.util.ImageLoaderHolder;

import java.util.List;

/**
 * 우리동네 대리점
 */
public class StoreActivity extends BaseActivity{

    @InjectView(R.id.store_provider_layout)
    LinearLayout storeProviderLayout;

    Context context;
    Activity activity;

    LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);
        ButterKnife.inject(this);

        // context is the application context and is used to build the image views; activity keeps
        // the activity itself.
        context = getApplicationContext();
        activity = this;

        Toolbar toolbar= initToolbar();
        toolbar.setNavigationIcon(R.drawable.ic_up);
        toolbar.setNavigationOnClickListener(new StoreBackClickListener(this));

        loadProviders();
    }

    final void loadProviders(){
        // Every call makes a new LoadingDialog and stores it in the field, replacing any earlier
        // reference.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        apiHelper.requestStoreProvider(new StoreProviderResponseListener(this),
                new StoreErrorListener(this));
    }

    void addProviderViews(List<StoreProviderResponse.Entity> entityList){
        // Views are appended in list order. An empty list adds nothing, and a second call adds
        // more views after the existing ones.
        for (StoreProviderResponse.Entity entity : entityList) {
            NetworkImageView imageView = new NetworkImageView(context);

            LinearLayout.LayoutParams imageViewParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins are 20 pixels on the left, top and right and 0 below. With adjustViewBounds
            // and FIT_CENTER, each image keeps its aspect ratio at full width.
            imageViewParams.setMargins(20, 20, 20, 0);
            imageView.setLayoutParams(imageViewParams);
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setImageUrl(entity.getImageUrl(), ImageLoaderHolder.getInstance().getImageLoader());
            // Each click listener holds its own entity, so a tap is tied to that provider.
            imageView.setOnClickListener(new StoreItemClickListener(this, entity));

            storeProviderLayout.addView(imageView);
        }
    }
}
