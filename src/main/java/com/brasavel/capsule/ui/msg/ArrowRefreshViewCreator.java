/*
 * Builds the header shown while pulling down to refresh, and updates it through the drag,
 * refreshing and finished stages. getRefreshView inflates the layout, caches the tip, arrow and
 * progress bar, and builds the flip animation, so it must be called before the other callbacks.
 * onPull flips the arrow once, guarded by isRotat, and resets it when the status changes back.
 * onRefreshing shows only the spinner, and onStopRefresh hides both and reports the result in the
 * tip text. Hidden widgets use INVISIBLE, so they keep their layout space.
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

import com.recyclerloadandrefresh.library.RefreshViewCreator;
import com.brasavel.capsule.R;

/**
 * @Description: 下拉刷新的默认View
 */
public class ArrowRefreshViewCreator implements RefreshViewCreator {

    private Context mContext;
    private View mRefreshView;
    private RotateAnimation mFlipAnimation;
    private TextView mTipView;
    private ImageView mImageView;
    private ProgressBar mProgBar;

    private int mRotateAniTime = 150;
    private boolean isRotat=false;

    @Override
    public View getRefreshView(Context context, ViewGroup parent) {
        mContext = context;
        mRefreshView = LayoutInflater.from(mContext).inflate(
                R.layout.arrow_refresh, parent, false);
        mTipView = (TextView) mRefreshView
                .findViewById(R.id.refreshview_tip);
        mImageView = (ImageView) mRefreshView.findViewById(R.id.refresh_image);
        mProgBar = (ProgressBar) mRefreshView.findViewById(R.id.refresh_progressbar);
        buildAnimation();
        return mRefreshView;
    }

    @Override
    public void onPull(int currentDragHeight, int RefreshViewHeight,
                       int currentRefreshStatus) {
        switch (currentRefreshStatus) {
            // released far enough to refresh
            case 3:
                // The flag makes the flip run once, and later calls with the same status only set
                // the text again.
                if(!isRotat){
                    mImageView.clearAnimation();
                    mImageView.startAnimation(mFlipAnimation);
                    isRotat=true;
                }
                mTipView.setText(R.string.release_to_refresh);
                break;
            // still dragging
            case 2:
                mImageView.clearAnimation();
	            mImageView.setRotation(0);
                isRotat=false;
                // Visibility is restored here because onRefreshing and onStopRefresh hide the
                // arrow.
                mImageView.setVisibility(View.VISIBLE);
                mTipView.setText(R.string.pull_to_refresh);
                mProgBar.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public void onRefreshing() {
    	mImageView.clearAnimation();
        isRotat=false;
        mImageView.setVisibility(View.INVISIBLE);
        mProgBar.setVisibility(View.VISIBLE);
        mTipView.setText(R.string.refreshing);
    }

    @Override
    public void onStopRefresh(Object object) {
    	mImageView.clearAnimation();
	    mImageView.setRotation(0);
        isRotat=false;
        mImageView.setVisibility(View.INVISIBLE);
        mProgBar.setVisibility(View.INVISIBLE);
        // A Boolean true shows the success text and false the failure text, while null or any
        // other type leaves the previous tip text in place.
        if (object instanceof Boolean) {
            if ((Boolean) object) {
                mTipView.setText(R.string.refresh_succeed);
            } else {
                mTipView.setText(R.string.refresh_fail);
            }
        }
    }

    private void buildAnimation() {
        // Turns the arrow from 0 to -180 degrees around its own centre over 150 ms at a constant
        // rate, and fill-after holds the final pose until clearAnimation is called.
        mFlipAnimation = new RotateAnimation(0, -180,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mFlipAnimation.setInterpolator(new LinearInterpolator());
        mFlipAnimation.setDuration(mRotateAniTime);
        mFlipAnimation.setFillAfter(true);
    }
}
