/*
 * Fragment base whose setViewVisibleHint(true) runs lazyLoad through onVisible on every such call
 * and records isVisible; onPause always reports the fragment invisible, so the next true call
 * loads again.
 */
package com.brasavel.capsule.base;

import androidx.fragment.app.Fragment;

public abstract class LazyFragment extends Fragment {

    public boolean isVisible;

    /**
     * 可见
     */
    protected void onVisible() {
        lazyLoad();
    }

    /**
     * 加载数据
     */
    protected abstract void lazyLoad();

    protected abstract void hideHandle();
    /**
     * 不可见
     */
    protected void onInvisible() {

    }

    @Override
    public void onPause() {
        super.onPause();

        setViewVisibleHint(false);
    }

    public void setViewVisibleHint(boolean isVisibleToUser) {

    
        if (isVisibleToUser) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }
    
}
