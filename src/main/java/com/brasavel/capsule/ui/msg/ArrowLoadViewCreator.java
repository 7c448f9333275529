/*
 * Builds the footer shown while pulling up to load more, and updates it as the drag status
 * changes. getLoadView inflates the layout, caches the tip text, arrow image and progress bar, and
 * prepares the flip animation, so it must run before any other method. onPull flips or resets the
 * arrow, onLoading swaps the arrow for the progress bar, and onStopLoad restores the idle look.
 * The isRotat flag is state shared by these callbacks that keeps the flip from restarting on
 * repeated calls.
 */
package com.brasavel.capsule.ui.msg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.recyclerloadandrefresh.library.LoadViewCreator;
import com.brasavel.capsule.R;

public class ArrowLoadViewCreator implements LoadViewCreator {

	private Context mContext;
	private View mLoadView;
	private RotateAnimation mFlipAnimation;
	private TextView mTipView;
	private ImageView mImageView;
	private ProgressBar mProgBar;

	private int mRotateAniTime = 150;
	private boolean isRotat = false;

	@Override
	public View getLoadView(Context context, ViewGroup parent) {
		mContext = context;
		mLoadView = LayoutInflater.from(mContext).inflate(
				R.layout.arrow_load, parent, false);
		mTipView = (TextView) mLoadView.findViewById(R.id.load_tip);
		mImageView = (ImageView) mLoadView.findViewById(R.id.load_image);
		mProgBar = (ProgressBar) mLoadView.findViewById(R.id.load_progressbar);
		buildAnimation();
		return mLoadView;
	}

	@Override
	public void onPull(int currentDragHeight, int LoadViewHeight, int currentStatus) {
		switch (currentStatus) {

		// released far enough to load
		case 259:
			// Repeated onPull calls with this status skip the restart, so the arrow flips once and
			// stays flipped.
			if (!isRotat) {
				mImageView.clearAnimation();
				mImageView.startAnimation(mFlipAnimation);
				isRotat = true;
			}
			mTipView.setText(R.string.release_to_load);
			break;

		// still dragging
		case 258:
			// clearAnimation drops the filled -180 degree pose and setRotation(0) points the arrow
			// back; any status other than these two leaves the view as it was.
			mImageView.clearAnimation();
			mImageView.setRotation(0);
			isRotat = false;
			mTipView.setText(R.string.pullup_to_load);
			mProgBar.setVisibility(View.GONE);
			break;
		}

	}

	@Override
	public void onLoading() {
		mImageView.clearAnimation();
		isRotat = false;
		mImageView.setVisibility(View.GONE);
		mProgBar.setVisibility(View.VISIBLE);
		mTipView.setText(R.string.now_loading);
	}

	@Override
	public void onStopLoad(Object object) {
		mImageView.clearAnimation();
		mImageView.setRotation(0);
		isRotat = false;
		mImageView.setVisibility(View.VISIBLE);
		mProgBar.setVisibility(View.GONE);
		mTipView.setText(R.string.pullup_to_load);
	}

	private void buildAnimation() {
		mFlipAnimation = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		mFlipAnimation.setInterpolator(new LinearInterpolator());
		mFlipAnimation.setDuration(mRotateAniTime);
		mFlipAnimation.setFillAfter(true);
	}

}
