/*
 * Shows a short message in a centered dialog sized from the screen width. The user closes it by
 * tapping its content. Back presses and outside touches do not cancel it, except that the
 * three-argument constructor restores the cancelable flag it is passed.
 */
package com.brasavel.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.brasavel.capsule.R;
import com.brasavel.utils.ScreenUtils;

public class RemindDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private View view;
    private TextView tvRmind;

    public RemindDialog(Context context) {
        super(context, R.style.SW_Dialog);
        this.context = context;
        initView();
    }

    public RemindDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    protected RemindDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        initView();
        // Runs after initView, which turns cancelable off, so the caller's value takes effect;
        // outside touches still never cancel.
        setCancelable(cancelable);
    }

    private void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_remind, null);
        tvRmind = view.findViewById(R.id.tvRmind);
        setContentView(view);
        view.setOnClickListener(this);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        Window dialogWindow = getWindow();
        // Without a window, the background and size stay at the theme defaults.
        if (dialogWindow == null) return;
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));

        //设置坐标到中间
        dialogWindow.setGravity(Gravity.CENTER);

        //获取对话框当前的参数值
        WindowManager.LayoutParams p = dialogWindow.getAttributes();

        int screenWidth = ScreenUtils.getScreenWidth(context);
        // Both sizes come from screen width with integer division: a width of 1080 gives 810 wide
        // and 360 tall.
        p.width = (screenWidth / 4) * 3;
        p.height = screenWidth / 3;
        dialogWindow.setAttributes(p);
    }

    /**
     * The message is set before show(), so the text is in place when the dialog appears.
     */
    public void show(String remind) {
        tvRmind.setText(remind);
        show();
    }

    @Override
    public void onClick(View v) {
        // A tap that reaches the root content view closes the dialog.
        dismiss();
    }
}
