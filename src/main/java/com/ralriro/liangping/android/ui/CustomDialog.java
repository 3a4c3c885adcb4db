/*
 * A title-less dialog whose title, text, image visibility, cancel-button visibility and
 * cancelability are all set in the constructor from its arguments. Button taps go to the
 * ProgressCallback given at construction. The dialog does not dismiss itself on either tap, so the
 * callback has to do so if that is wanted.
 */
package com.ralriro.liangping.android.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralriro.liangping.android.R;

public class CustomDialog extends Dialog implements View.OnClickListener {
    @InjectView(R.id.tv_title)
    TextView tv_title;
    @InjectView(R.id.tv_text)
    TextView tv_text;
    @InjectView(R.id.iv_img)
    ImageView img;
    @InjectView(R.id.btn_cancel)
    Button btn_cancel;
    @InjectView(R.id.btn_confirm)
    Button btn_confirm;
    ProgressCallback listener;

    public CustomDialog(Context context, String title, String text, int img, int cancel, boolean cancelable, ProgressCallback callback) {
        super(context);
        // requestWindowFeature must come before setContentView, or Android throws when the feature
        // is requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog);
        // Binding follows setContentView so the views exist in the dialog's window.
        ButterKnife.inject(this);

        tv_title.setText(title);
        tv_text.setText(text);
        // img here is the int parameter, which shadows the field; it is used as a View visibility
        // value such as View.GONE.
        setImageVisibility(img);
        setCancelVisibility(cancel);
        // With false, the back key and outside taps do not close the dialog, so only the callback
        // can end it.
        setCancelable(cancelable);
        this.listener = callback;

        btn_cancel.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
    }

    public void setImageVisibility(int visibility) {
        img.setVisibility(visibility);
    }

    public void setCancelVisibility(int visibility) {
        btn_cancel.setVisibility(visibility);
    }

    /**
     * Both arguments are string resource ids, not literal text.
     */
    public void setButtonTexts(int cancel, int confirm) {
        btn_cancel.setText(cancel);
        btn_confirm.setText(confirm);
    }

    @Override
    public void setTitle(int resId) {
        // Overridden so the title goes into tv_title, because the window's own title bar was
        // removed in the constructor.
        tv_title.setText(resId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                // With a null callback, taps on either button do nothing.
                if (listener != null) {
                    // Cancel maps to onFinish and confirm to onConfirm.
                    listener.onFinish();
                }
                break;
            case R.id.btn_confirm:
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
        }
    }
}
