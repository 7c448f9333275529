/*
 * Loads images into ImageViews through Glide, chooses fallback avatar drawables from a
 * HolderBean's device type and sex, and saves remote images as JPEG files. Each method that takes
 * a Context does nothing when it is null, and the display methods let Glide cache on disk with
 * DiskCacheStrategy.ALL. The avatar choice runs with the same order of tests in two places: the
 * HolderBean overload of showImage then loads the avatar URL or the chosen drawable, while
 * getDefaultImageRes only returns the resource id. downloadImage reuses an existing file, or
 * fetches the bitmap on a worker thread, writes it, reports the path on the main thread and
 * registers it with the media store.
 */
package com.brasavel.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.constants.DeviceType;

import java.io.File;
import java.io.FileOutputStream;

public class GlideUtil {

    /**
     * Static helpers only; the private constructor keeps the class from being instantiated.
     */
    private GlideUtil() {
    }

    /**
     * Shows gray_ccc both while the URL is loading and when the load fails.
     */
    public static void showImage(Context context, String cardUrl, ImageView imageView) {
        if (context != null) {
            Glide.with(context).load(cardUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.color.gray_ccc)
                    .error(R.color.gray_ccc).into(imageView);
        }
    }

    /**
     * Picks the fallback drawable in this order: device types accepted by App.isBabyK7 (the S17
     * group first), then device type "34", then sex, where "0" or "male" in any case gives the boy
     * avatar and any other non-null value gives the girl avatar. The fallback is shown only when
     * there is no avatar URL; a non-empty URL is loaded with the gray placeholder and error
     * instead, so the fallback does not appear for a URL that fails.
     */
    public static void showImage(Context context, ImageView imageView, HolderBean holderBean) {
        if (context == null) {
            return;
        }
        // Kept when no rule below matches, e.g. a null sex on a device type that is not special.
        int holderImgRes = R.drawable.avatar_1_def;
        if (holderBean != null) {
            String devicetype = holderBean.getDevicetype();
            if (App.isBabyK7(devicetype)) {
                if (DeviceType.isS17Group(devicetype)) {
                    holderImgRes = R.drawable.s17_avatar_default;
                } else {
                    holderImgRes = R.drawable.avatar_2_def;
                }
            } else if ("34".equals(devicetype)) {
                holderImgRes = R.drawable.elari_k10pro_family_default;
            } else if (holderBean.getSex() != null) {
                holderImgRes = (holderBean.getSex().equals("0") || holderBean.getSex().equalsIgnoreCase("male")) ? R.drawable.avatar_1_holder_boy : R.drawable.avatar_1_holder_girl;
            }
            // Null and empty avatar strings both count as missing.
            if (holderBean.getFullAvatar() == null || holderBean.getFullAvatar().isEmpty()) {
                Glide.with(context).load(holderImgRes).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
            } else {
                Glide.with(context).load(holderBean.getFullAvatar()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.color.gray_ccc).error(R.color.gray_ccc).into(imageView);
            }
        } else {
            // A null holder gets the generic avatar, with no placeholder.
            Glide.with(context).load(R.drawable.avatar_1_def).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        }
    }

    /**
     * Returns the same kind of fallback as the HolderBean overload of showImage without loading
     * anything, but gates the sex rule on getGender being non-null and chooses the boy avatar when
     * sex is "0" or gender is exactly "male".
     */
    public static int getDefaultImageRes(HolderBean holderBean) {
        int holderImgRes = R.drawable.avatar_1_def;
        if (holderBean != null) {
            String devicetype = holderBean.getDevicetype();
            if (App.isBabyK7(devicetype)) {
                if (DeviceType.isS17Group(devicetype)) {
                    holderImgRes = R.drawable.s17_avatar_default;
                } else {
                    holderImgRes = R.drawable.avatar_2_def;
                }
            } else if ("34".equals(devicetype)) {
                holderImgRes = R.drawable.elari_k10pro_family_default;
            } else if (holderBean.getGender() != null) {
                holderImgRes = (holderBean.getSex().equals("0") || holderBean.getGender().equals("male")) ? R.drawable.avatar_1_holder_boy : R.drawable.avatar_1_holder_girl;
            }
        }
        return holderImgRes;
    }

    public static void showGifImage(Context context, int imgRes, ImageView imageView) {
        if (context != null) {
            // Decodes the drawable resource as an animated GIF rather than a still image.
            Glide.with(context).asGif()
                    .load(imgRes)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }
    }

    public static void showImage(Context context, String cardUrl, final ImageView imageView, SimpleTarget<Bitmap> callback) {
        if (context != null) {
            // Decoding as a Bitmap rather than a Drawable means an animated source shows only its
            // first frame.
            Glide.with(context).asBitmap()
                    .load(cardUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.color.gray_ccc)
                    .error(R.color.gray_ccc)
                    .into(imageView);
        }
    }

    public static void showImage(Context context, String url, ImageView view, int defaultRes) {
        if (context != null) {
            // The caller's resource serves as both placeholder and error, and dontAnimate skips
            // the crossfade so the image replaces the placeholder at once.
            Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(defaultRes).error(defaultRes).dontAnimate().into(view);
        }
    }

    public static void loadImageAsBitmap(Context context, String url, final ImageView target, int defaultHoldRes, final SimpleTarget<Bitmap> callback) {
        if (context != null) {
            // Bitmap form of the previous method, with the same placeholder, error and no
            // animation.
            Glide.with(context).asBitmap().load(url).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(defaultHoldRes).dontAnimate().error(defaultHoldRes).into(target);
        }
    }

    /**
     * The file name always gets ".jpg" appended. The listener may be called on the caller's thread
     * (cached file) or on the main thread (fresh download).
     */
    public static void downloadImage(final Context context, final String filename, final String url, final OnDownloadListener listener) {
        if (context == null) {
            return;
        }
        // Files live in a download folder under the app's SD directory; mkdirs also creates
        // missing parent folders.
        String dir = App.getAppSDDir() + "/download";
        File fileDir = new File(dir);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        // Example: filename "card" gives <dir>/download/card.jpg, so a name that already ends in
        // .jpg becomes x.jpg.jpg.
        final String filePath = dir + "/" + filename + ".jpg";
        File imageFile = new File(filePath);
        // An existing file counts as downloaded and is reported on the caller's thread, with no
        // check of its content.
        if (imageFile.exists()) {
            if (listener != null) {
                listener.onDownloadComplete(filePath);
            }
            return;
        }
        // FutureTarget.get blocks until the image is ready, so the fetch runs on its own thread
        // instead of the caller's.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap mBitmap = null;
                FutureTarget<Bitmap> future = null;
                try {
                    // SIZE_ORIGINAL in both dimensions keeps the source resolution instead of
                    // scaling to a view.
                    future = Glide.with(context).asBitmap().load(url)
                            .placeholder(R.drawable.icon_image_load_failed)
                            .error(R.drawable.icon_image_load_failed)
                            .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                    // Any failure, including an interrupted wait, leaves mBitmap null, and the
                    // thread then ends without calling the listener.
                    mBitmap = future.get();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (mBitmap != null) {
                    File imageFile = new File(filePath);
                    FileOutputStream outStream = null;
                    boolean saved = false;
                    try {
                        outStream = new FileOutputStream(imageFile);
                        // Quality 100 is the highest JPEG quality; compress returns false when the
                        // bitmap could not be written, which decides the cleanup below.
                        saved = mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                        outStream.flush();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // The bitmap is handed back to Glide right after compressing and must not
                        // be touched after this point.
                        Glide.with(context).clear(future);
                        if (outStream != null) {
                            try {
                                outStream.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // The listener gets the path only once the file was written and closed; a
                    // partial file is removed, so a later call does not report it as cached.
                    if (!saved) {
                        imageFile.delete();
                    } else if (listener != null) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onDownloadComplete(filePath);
                            }
                        });
                    }
                    try {
                        String imgName = filename + ".jpg";
                        // insertImage copies the JPEG into the media store under the .jpg name;
                        // its errors are only logged, so they do not stop the scanner broadcast.
                        MediaStore.Images.Media.insertImage(context.getContentResolver(), imageFile.getAbsolutePath(), imgName, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Asks the media scanner to index the file at its path.
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(imageFile.getPath()))));
                }
            }
        }).start();

    }

    /**
     * Receives the full JPEG path, either at once for a cached file or on the main thread after a
     * download.
     */
    public interface OnDownloadListener {
        void onDownloadComplete(String path);
    }
}
