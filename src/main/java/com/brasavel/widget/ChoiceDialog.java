/*
 * Shows a dialog with two image buttons that offer a SIM call or a cloud call; a tap runs the
 * matching listener, if one was set, and then closes the dialog. The listeners are plain fields,
 * so they can be set at any time before the tap.
 */
package com.brasavel.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.brasavel.capsule.R;

public class ChoiceDialog extends Dialog implements View.OnClickListener {
    SimOnclickListener simOnclickListener = null;
    CloudCallOnclickListener cloudCallOnclickListener = null;
    private AppCompatImageView watchoutCallSim, watchoutCallCloud;

    public ChoiceDialog(Context context) {
        super(context, R.style.SW_Dialog);
        setContentView(R.layout.dialog_choice);
        watchoutCallSim = findViewById(R.id.watchoutCallSim);
        watchoutCallCloud = findViewById(R.id.watchoutCallCloud);
        watchoutCallSim.setOnClickListener(this);
        watchoutCallCloud.setOnClickListener(this);
    }

    public void setSimOnclickListener(SimOnclickListener simOnclickListener) {
        this.simOnclickListener = simOnclickListener;
    }


    public void setCloudOnclickListener(CloudCallOnclickListener cloudCallOnclickListener) {
        this.cloudCallOnclickListener = cloudCallOnclickListener;
    }


    @Override
    public void onClick(View view) {
        // Both buttons register this dialog as their click listener in the constructor, so the
        // view id tells which one was tapped.
        switch (view.getId()) {
            case R.id.watchoutCallSim:
                if (simOnclickListener != null) {
                    simOnclickListener.simOnclickListener();
                }
                break;
            case R.id.watchoutCallCloud:
                if (cloudCallOnclickListener != null) {
                    cloudCallOnclickListener.cloudCallOnclickListener();
                }
                break;
        }
        // Runs for every click, so the dialog closes even when no listener is set for that button.
        dismiss();
    }

    public interface SimOnclickListener {
        void simOnclickListener();
    }

    public interface CloudCallOnclickListener {
        void cloudCallOnclickListener();
    }
}
