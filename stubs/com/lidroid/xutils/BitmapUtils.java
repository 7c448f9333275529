// Stand-in for xUtils 2 (com.lidroid.xutils), not served by any registry: shows an image from a URI in a view (an
// ImageView's image, any other view's background), handing the loading and caching to Glide.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

public class BitmapUtils {

    private final Context context;
    private boolean diskCacheEnabled = true;
    private boolean memoryCacheEnabled = true;

    /** Glide keeps its own disk cache, so diskCachePath is not used. */
    public BitmapUtils(Context context, String diskCachePath) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public BitmapUtils configDiskCacheEnabled(boolean enabled) {
        diskCacheEnabled = enabled;
        return this;
    }

    public BitmapUtils configMemoryCacheEnabled(boolean enabled) {
        memoryCacheEnabled = enabled;
        return this;
    }

    /** Glide writes its disk cache as it goes: nothing is pending. */
    public void flushCache() {
    }

    public void clearMemoryCache() {
        Glide.get(context).clearMemory();
    }

    /** Glide's caches stay open for the process. */
    public void closeCache() {
    }

    public <T extends View> void display(T container, String uri, BitmapDisplayConfig config) {
        display(container, uri, config, null);
    }

    public <T extends View> void display(final T container, final String uri, final BitmapDisplayConfig config,
                                         final BitmapLoadCallBack<T> callBack) {
        final BitmapDisplayConfig cfg = config != null ? config : new BitmapDisplayConfig();
        Glide.with(context).asBitmap().load(uri)
                .placeholder(cfg.getLoadingDrawable())
                .error(cfg.getLoadFailedDrawable())
                .diskCacheStrategy(diskCacheEnabled ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE)
                .skipMemoryCache(!memoryCacheEnabled)
                .into(new CustomViewTarget<T, Bitmap>(container) {
                    @Override
                    protected void onResourceLoading(Drawable placeholder) {
                        show(container, placeholder);
                    }

                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        if (callBack != null) {
                            callBack.onLoadCompleted(container, uri, bitmap, cfg, BitmapLoadFrom.URI);
                        } else {
                            show(container, new BitmapDrawable(container.getResources(), bitmap));
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        if (callBack != null) {
                            callBack.onLoadFailed(container, uri, errorDrawable);
                        } else {
                            show(container, errorDrawable);
                        }
                    }

                    @Override
                    protected void onResourceCleared(Drawable placeholder) {
                        show(container, placeholder);
                    }
                });
    }

    private static void show(View view, Drawable drawable) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
        } else {
            view.setBackground(drawable);
        }
    }
}
