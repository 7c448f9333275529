/*
 * Offers two actions, spy call and auto-answer, in a dialog anchored to the bottom; each is
 * reported to iSpycallAndAutoanserDialog and then dismissed. Each option has a title and an arrow
 * image; tapping either toggles an explanation text and flips the arrow. The auto-answer button,
 * title and arrow are shown or removed according to the hasAutoanser flag. Construction order
 * matters: fields, then window, layout, initView, and finally text and listeners.
 */
package com.brasavel.capsule.ui.dialogs;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brasavel.capsule.R;

public class SpyCallAndAutoanserDialog extends Dialog {

    public SpyCallAndAutoanserDialog(@NonNull Context mContext, String mainText, boolean hasAutoanser, iSpycallAndAutoanserDialog listener) {
        super(mContext);
        // This must be assigned before the try block, because the background color below is read
        // through this field rather than the mContext parameter.
        this.context = mContext;
        this.hasAutoanser = hasAutoanser;
        this.mainText = mainText;

        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
            getWindow().setBackgroundDrawable(
                    new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
            getWindow().setGravity(Gravity.BOTTOM);
        } catch (Error ignored) {
        }
        setContentView(R.layout.dialog_spycall_autoanser);
        // initView's lookups need the layout inflated above, and every setter below needs the
        // fields it fills.
        initView();
        msgText.setText(mainText);
        whatIsSpycall.setOnClickListener(view -> whatIsSpycallClick());
        whatIsSpycallImg.setOnClickListener(view -> whatIsSpycallClick());
        whatIsAutoAnser.setOnClickListener(view -> whatIsAutoAnserClick());
        whatIsAutoanserImg.setOnClickListener(view -> whatIsAutoAnserClick());

        btnSpycall.setOnClickListener(view -> {
            listener.btnSpyCallClick();
            dismiss();
        });

        btnAutoanser.setOnClickListener(view -> {
            listener.btnAutoanserClick();
            dismiss();
        });

        btnClose.setOnClickListener(view -> dismiss());

        // GONE rather than INVISIBLE removes the auto-answer views from the layout, so they take
        // no space.
        if (deviceHasAutoanser()) {
            btnAutoanser.setVisibility(View.VISIBLE);

            whatIsAutoAnser.setVisibility(View.VISIBLE);

            whatIsAutoanserImg.setVisibility(View.VISIBLE);
        } else {
            btnAutoanser.setVisibility(View.GONE);
            whatIsAutoAnser.setVisibility(View.GONE);
            whatIsAutoanserImg.setVisibility(View.GONE);
        }
    }

    void initView() {
        whatIsSpycall = findViewById(R.id.what_is_spycall);
        whatIsAutoAnser = findViewById(R.id.what_is_autoanser);
        spycallIs = findViewById(R.id.spycall_is);
        autoanserIs = findViewById(R.id.autoanser_is);

        whatIsSpycallImg = findViewById(R.id.what_is_spycall_img);
        whatIsAutoanserImg = findViewById(R.id.what_is_autoanser_id);

        btnSpycall = findViewById(R.id.btn_spycall);
        btnAutoanser = findViewById(R.id.btn_autoanser);
        msgText = findViewById(R.id.msg_text);

        btnClose = findViewById(R.id.btn_close);
    }

    void whatIsSpycallClick() {
        // Flips between GONE and VISIBLE. Any other state, such as INVISIBLE, is treated as shown
        // and becomes GONE.
        spycallIs.setVisibility(spycallIs.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        // The arrow is chosen after the flip, from the new state. Starting from GONE, the text
        // becomes VISIBLE and the up arrow shows; a second tap hides the text and restores the
        // down arrow.
        whatIsSpycallImg.setImageDrawable(spycallIs.getVisibility() == View.GONE ? context.getResources().getDrawable(R.drawable.ic_baseline_arrow_drop_down_24) : context.getResources().getDrawable(R.drawable.ic_baseline_arrow_drop_up_24));
    }

    void whatIsAutoAnserClick() {
        autoanserIs.setVisibility(autoanserIs.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        // Same toggle as for spy call, applied to the auto-answer explanation and its arrow.
        whatIsAutoanserImg.setImageDrawable(autoanserIs.getVisibility() == View.GONE ? context.getResources().getDrawable(R.drawable.ic_baseline_arrow_drop_down_24) : context.getResources().getDrawable(R.drawable.ic_baseline_arrow_drop_up_24));
    }

    /**
     * Returns the constructor flag unchanged; the constructor's visibility choice reads it through
     * here.
     */
    boolean deviceHasAutoanser() {
        return hasAutoanser;
    }

    @Override
    public void onStart() {
        super.onStart();
        getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
    }

    public interface iSpycallAndAutoanserDialog {
        void btnSpyCallClick();

        void btnAutoanserClick();
    }

    String mainText;
    boolean hasAutoanser;
    /**
     * Held for the toggle methods, which load the arrow drawables from its resources.
     */
    Context context;
    TextView whatIsSpycall, whatIsAutoAnser, spycallIs, autoanserIs, msgText;
    ImageView btnClose, whatIsSpycallImg, whatIsAutoanserImg;
    ConstraintLayout btnSpycall, btnAutoanser;
}
