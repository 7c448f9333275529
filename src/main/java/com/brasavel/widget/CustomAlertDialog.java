/*
 * A two-button alert dialog built from one inflated layout. Each constructor runs initDialog
 * before anything else, because every setter writes to the title, message and button views it
 * looks up. Setters return the dialog so calls can be chained. A click on either button dismisses
 * the dialog first and then hands the clicked button to that side's stored listener, if one is
 * set.
 */
package com.brasavel.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brasavel.capsule.R;

public class CustomAlertDialog extends Dialog implements View.OnClickListener {
	
	private Context mContext;
	private Button leftBtn, rightBtn;
	private View.OnClickListener mRightListener, mLeftListener;
	private View diView;
	
	private TextView titleTV, msgTV;

	public CustomAlertDialog(Context context) {
		super(context, R.style.SW_Dialog);
		
		mContext = context;
		initDialog();
	}
	
	/**
	 * Both buttons get the same listener here, so it must tell them apart by the view it receives.
	 * A later setPositiveButton or setNegativeButton call replaces only one side.
	 */
	public CustomAlertDialog(Context context, int titleRes, int msgRes, View.OnClickListener listener) {
		super(context, R.style.SW_Dialog);
		
		mContext = context;
		initDialog();
		
		this.setMsg(msgRes);
		this.setTitle(titleRes);
		mRightListener = listener;
		mLeftListener = listener;
	}
	
	private void initDialog() {
		View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_custom_alert, null);
		this.setContentView(contentView);
		
		titleTV = (TextView) contentView.findViewById(R.id.tv_title);
		msgTV = (TextView) contentView.findViewById(R.id.tv_msg);
		
		leftBtn = (Button) contentView.findViewById(R.id.btn_alert_left);
		rightBtn = (Button) contentView.findViewById(R.id.btn_alert_right);
		diView = contentView.findViewById(R.id.di_line);
		leftBtn.setOnClickListener(this);
		rightBtn.setOnClickListener(this);
	}

	public CustomAlertDialog setCusTitle(int titleRes) {
		titleTV.setText(titleRes);
		return this;
	}

	/**
	 * The message view is made visible whenever text is set, whether the text comes from a
	 * resource or from a CharSequence.
	 */
	public CustomAlertDialog setMsg(int msgRes) {
		msgTV.setVisibility(View.VISIBLE);
		msgTV.setText(msgRes);
		return this;
	}

	public CustomAlertDialog setMsg(CharSequence msg) {
		msgTV.setVisibility(View.VISIBLE);
		msgTV.setText(msg);
		return this;
	}

	public CustomAlertDialog setLeftBtnText(int res) {
		leftBtn.setText(res);
		return this;
	}

	public CustomAlertDialog setRightBtnText(int res) {
		rightBtn.setText(res);
		return this;
	}

	public CustomAlertDialog setLeftBtnColor(int resId) {
		leftBtn.setTextColor(resId);
		return this;
	}

	public CustomAlertDialog setRightBtnColor(int resId) {
		rightBtn.setTextColor(resId);
		return this;
	}

	/**
	 * Overrides Dialog's own title so the text lands in the layout's title view rather than the
	 * window title. Unlike setCusTitle, it returns nothing and cannot be chained.
	 */
	@Override
	public void setTitle(int titleId) {
		titleTV.setText(titleId);
	}
	

	/**
	 * Hiding the left button also hides the divider view and switches the right button to the
	 * btn_dialog_bottom background. Passing true later shows both again but leaves that background
	 * in place.
	 */
	public CustomAlertDialog setLeftButtonVisible(boolean flag) {
		leftBtn.setVisibility(flag ? View.VISIBLE : View.GONE);
		diView.setVisibility(flag ? View.VISIBLE : View.GONE);
		if (!flag) {
			rightBtn.setBackgroundResource(R.drawable.btn_dialog_bottom);
		}
		return this;
	}

	public void onLeftBtnClick() {
		if (mLeftListener != null)
		mLeftListener.onClick(leftBtn);
	}

	public void onRightBtnClick() {
		if (mRightListener != null)
			mRightListener.onClick(rightBtn);
	}
	

	@Override
	public void onClick(View v) {
		// The dialog is dismissed before the listener runs, so a button with no listener still
		// closes it.
		switch(v.getId()){
			case R.id.btn_alert_left:
				this.dismiss();
				onLeftBtnClick();
				break;
			case R.id.btn_alert_right:
				this.dismiss();
				onRightBtnClick();
				break;
		}
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed here. The dialog is dismissed and the empty onBackPressed is
		// called, so Dialog's default back handling never runs and neither button listener is
		// notified.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			event.startTracking();
			this.dismiss();
			this.onBackPressed();
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onBackPressed() {
	}

	public CustomAlertDialog setTitleVisible(boolean flag) {
		if(flag){
			titleTV.setVisibility(View.VISIBLE);
		}else{
			titleTV.setVisibility(View.GONE);
		}
		
		return this;
	}

	/**
	 * The positive button is the right button, and the negative button is the left one.
	 */
	public CustomAlertDialog setPositiveButton(int buttonId,
			View.OnClickListener listener) {
		rightBtn.setText(buttonId);
		this.mRightListener = listener;
		return this;
	}

	public CustomAlertDialog setNegativeButton(int buttonId,
			View.OnClickListener listener) {
		leftBtn.setText(buttonId);
		this.mLeftListener = listener;
		return this;
	}
}
