/*
 * Shows one image, loaded from a URL with Glide and scaled to fit, in a full-screen dialog with a
 * transparent background and bottom gravity. Tapping the image closes the dialog. All window setup
 * and view binding happen in the constructor, and onStart sets the match-parent size again each
 * time the dialog starts.
 */
package com.brasavel.capsule.ui.setting.freshdesk.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.brasavel.capsule.R;

public class AttachImageDialog extends Dialog {


    ImageView img;
    String url;
    private final RequestManager imageLoader;

    public AttachImageDialog(Context context, String url, RequestManager requestManager) {
        super(context);
        this.imageLoader=requestManager;
        this.url = url;
        try {
            // The feature must be requested before setContentView, or the platform throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The window is sized before content is set, and the same size is applied again in
            // onStart when the dialog is shown.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            // A transparent window background leaves only the layout's own drawing visible, with
            // no default dialog frame behind the image.
            getWindow().setBackgroundDrawable(new ColorDrawable(
                    context.getResources().getColor(android.R.color.transparent)));
            getWindow().setGravity(Gravity.BOTTOM);
        } catch (Error e) {
        }

        setContentView(R.layout.freshdesk_attach_dialog);
        try {
            // The lookup works only because setContentView above has already inflated the layout.
            img = findViewById(R.id.img);
            // fitCenter scales the image to fit inside the view while keeping its aspect ratio.
            Glide.with(getContext()).load(url)
                    .fitCenter()
                    .into(img);

            // The whole image acts as the close control.
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AttachImageDialog.this.dismiss();
                }
            });
        } catch (Error e) {
        }


    }

    @Override
    public void onStart() {
        super.onStart();
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
