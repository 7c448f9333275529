/*
 * Static helpers for Android bitmaps and image display. One group decodes files with power-of-two
 * or integer subsampling, rescales them, applies EXIF rotation, crops to a circle or grays a view,
 * and writes JPEGs through writeToFile. The other group sets up the Universal Image Loader
 * singleton and an xUtils BitmapUtils instance in init, then loads paths or URIs into any View.
 * ImageViews get the image directly, and other views get it as a background via MyViewAware. The
 * static loading and failed resource ids and cache directory set by init are shared by the display
 * overloads, so init must run before them.
 */
package com.brasavel.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.util.LogUtils;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;
import com.nostra13.universalimageloader.core.imageaware.ViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.ImageSizeUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

	public static final int IMAGE_MAX_WIDTH = 400;
	public static final int IMAGE_MAX_HEIGHT = 400;
	/**
	 * Decoded bitmaps narrower or shorter than this are rejected by resampleImage.
	 */
	private static final int IMAGE_MIN_WIDTH = 100;
	/**
	 * Placeholder drawable ids and disk cache path recorded by init and used as defaults by the
	 * display overloads.
	 */
	private static int loadingRes;
	private static int failedRes;
	private static String cacheDir;

	/**
	 * Overwrites the source file with a subsampled JPEG. The result's longer side ends near
	 * screenWidth, not exactly at it.
	 */
	public static void compressImage(String filepath, int screenWidth, int height, int quality) {
		Bitmap originBitmap = decodeFile(filepath, screenWidth, height);
		writeToFile(filepath, originBitmap, quality);
	}
	
	/**
	 * Decodes at full size with no subsampling and re-encodes to newPath at the given JPEG
	 * quality.
	 */
	public static void compressImage(String oldPath, String newPath, int quality) {
		Bitmap originBitmap = BitmapFactory.decodeFile(oldPath);
		writeToFile(newPath, originBitmap, quality);
	}
	
	public static String compressImage(String oldPath, String newPath, int screenWidth, int height, int quality) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first decode only fills outWidth and outHeight without allocating pixels, so the
		// sample size can be picked before the real decode.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(oldPath, options);
		int scale = 1;
		if (options.outWidth > IMAGE_MAX_WIDTH || options.outHeight > IMAGE_MAX_HEIGHT) {
			// The sample size is 2 raised to the rounded log2 of longest side divided by 400. For
			// a longest side of 1600, 400/1600 = 0.25 gives exponent 2 and scale 4. For 1000, 0.4
			// gives 1.32, which rounds to 1, so scale is 2 and the output is 500 pixels.
			scale = (int) Math.pow(2, (int) Math.round(Math.log(IMAGE_MAX_WIDTH / (double) Math.max(options.outHeight, options.outWidth)) / Math.log(0.5d)));
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = scale;
        Bitmap originBitmap = BitmapFactory.decodeFile(oldPath, options);

		writeToFile(newPath, originBitmap, quality);
		return newPath;
	}

	/**
	 * Returns null when the file cannot be decoded, and callers pass that on to writeToFile, which
	 * then returns false.
	 */
	public static Bitmap decodeFile(String filepath, int screenWidth, int height) {

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;

		BitmapFactory.decodeFile(filepath, options);
		int scale = 1;
		if (options.outWidth > screenWidth || options.outHeight > height) {
			// Same rounding as the fixed-size overload, but toward screenWidth. The height
			// argument only decides whether subsampling happens at all.
			scale = (int) Math.pow(2, (int) Math.round(Math.log(screenWidth / (double) Math.max(options.outHeight, options.outWidth)) / Math.log(0.5d)));
		}

		options.inJustDecodeBounds = false;
		options.inSampleSize = scale;

		return BitmapFactory.decodeFile(filepath, options);
	}

	/**
	 * Stretches to exactly w by h, so the aspect ratio changes unless w/h matches the source.
	 * Filtering is on for smoother scaling.
	 */
	public static Bitmap resizeImage(Bitmap bitmap, int w, int h) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		float scaleWidth = ((float) w) / width;
		float scaleHeight = ((float) h) / height;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height,
				matrix, true);
		return resizedBitmap;
	}

	/**
	 * Returns a new square ARGB_8888 bitmap with the image masked to a circle. The source bitmap
	 * is left as is.
	 */
	public static Bitmap toRoundBitmap(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		float roundPx;
		float left, top, right, bottom, dst_left, dst_top, dst_right, dst_bottom;
		// Portrait or square sources keep their top square. Landscape sources keep their
		// horizontally centred square.
		if (width <= height) {
			roundPx = width / 2;
			top = 0;
			bottom = width;
			left = 0;
			right = width;
			height = width;
			dst_left = 0;
			dst_top = 0;
			dst_right = width;
			dst_bottom = width;
		} else {
			roundPx = height / 2;

			// Integer division before the float conversion. For a 300x200 source, clip is 50, so
			// columns 50 to 250 are copied.
			float clip = (width - height) / 2;

			left = clip;
			right = width - clip;
			top = 0;
			bottom = height;
			width = height;

			dst_left = 0;
			dst_top = 0;
			dst_right = height;
			dst_bottom = height;
		}

		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final Paint paint = new Paint();
		final Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
		final Rect dst = new Rect((int) dst_left, (int) dst_top, (int) dst_right, (int) dst_bottom);
		final RectF rectF = new RectF(dst);

		paint.setAntiAlias(true);

		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);
		// A round rect whose corner radius is half its side is a circle. It is drawn first as the
		// mask.
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		// With SRC_IN, the bitmap's pixels survive only where the circle was painted, and
		// everything else stays transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, src, dst, paint);
		return output;
	}

	/**
	 * Returns false when decoding fails or the decoded image is below IMAGE_MIN_WIDTH on either
	 * side. Otherwise it returns writeToFile's result.
	 */
	public static boolean resampleImage(String oldPath, String newPath, int resampleMax, int quality) {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		// check the rough size
		BitmapFactory.decodeFile(oldPath, o);
		BitmapFactory.Options options = new BitmapFactory.Options();
		// An integer sample size is picked first so the decode stays close to, but not below,
		// resampleMax. The matrix below finishes the exact scaling.
		options.inSampleSize = getClosestResampleSize(o.outWidth, o.outHeight, resampleMax);
		Bitmap originBitmap = BitmapFactory.decodeFile(oldPath, options);
		if (originBitmap == null) {
			return false;
		}
		Bitmap orienBitmap;
		Matrix matx = new Matrix();
		if (originBitmap.getWidth() < IMAGE_MIN_WIDTH || originBitmap.getHeight() < IMAGE_MIN_WIDTH) {
			return false;
		} else if (originBitmap.getWidth() > resampleMax || originBitmap.getHeight() > resampleMax) {
			o = getResampling(originBitmap.getWidth(), originBitmap.getHeight(), resampleMax);
			matx.postScale((float) (o.outWidth * 1.2) / originBitmap.getWidth(), (float) (o.outHeight * 1.2) / originBitmap.getHeight());
		} else {
			// Smaller images are scaled up so the longer side equals resampleMax. For example,
			// 800x600 with max 1024 becomes 1024x768.
			o = getResampling(originBitmap.getWidth(), originBitmap.getHeight(), resampleMax);
			matx.postScale(o.outWidth / (float) originBitmap.getWidth(), o.outHeight / (float) originBitmap.getHeight());
		}
		int rotation = ExifUtils.getExifRotation(oldPath);
		// postRotate takes degrees and is applied after the scale, so width and height swap for 90
		// or 270.
		if (rotation != 0) {
			matx.postRotate(rotation);
		}
		orienBitmap = Bitmap.createBitmap(originBitmap, 0, 0, originBitmap.getWidth(), originBitmap.getHeight(), matx, true);
		return writeToFile(newPath, orienBitmap, quality);
	}

	/**
	 * Computes only a target size, carried in outWidth and outHeight, with the longer side equal
	 * to max and the other rounded to nearest. Nothing is decoded here.
	 */
	private static BitmapFactory.Options getResampling(int cx, int cy, int max) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		float scaleVal;
		scaleVal = (cx >= cy) ? max / (float) cx : max / (float) cy;
		options.outWidth = (int) ((cx * scaleVal) + 0.5f);
		options.outHeight = (int) ((cy * scaleVal) + 0.5f);
		return options;
	}

	/**
	 * Finds the largest s with s * maxResampleSize <= the longer side, with a minimum of 1. For
	 * 3000 px and max 1024, s reaches 3 (3072 > 3000) and steps back to 2. For 800 px, s drops to
	 * 0, so 1 is returned.
	 */
	private static int getClosestResampleSize(int cx, int cy, int maxResampleSize) {
		int maxScale = Math.max(cx, cy);

		int s = 1;
		for (s = 1; s < Integer.MAX_VALUE; s++) {
			if (s * maxResampleSize > maxScale) {
				s--;
				break;
			}
		}
		return s > 0 ? s : 1;
	}

	/**
	 * Always encodes as JPEG, whatever the file extension. Returns false on a null bitmap or an
	 * IOException while opening the file.
	 */
	public static boolean writeToFile(String filePath, Bitmap processedBitmap, int quality) {
		BufferedOutputStream outStream = null;
		try {
			if (processedBitmap != null) {
				outStream = new BufferedOutputStream(new FileOutputStream(filePath));
				processedBitmap.compress(Bitmap.CompressFormat.JPEG, quality, outStream);
				// The logged length is in kilobytes.
				LogUtils.e("Writing file: " + filePath + ",length:" + new File(filePath).length() / 1024);
			} else {
				LogUtils.e("Can't write file. Bitmap is null.");
				return false;
			}
		} catch (IOException e) {
			FileLogger.e(e.getMessage());
			return false;
		} finally {
			// The bitmap is recycled only once the stream was opened. After a successful call, the
			// caller must not use the passed bitmap again.
			if (outStream != null) {
				try {
					processedBitmap.recycle();
					outStream.flush();
					outStream.close();
				} catch (IOException e) {
					FileLogger.e("Could not close file.");
				}
			}
		}
		return true;
	}
	
	public static void setGray(ImageView imageView, boolean isGray)
	{
		if(isGray)
		{
			ColorMatrix cm = new ColorMatrix();
	        // Saturation 0 turns the view's image grayscale. Passing false clears any filter,
	        // including ones set elsewhere.
	        cm.setSaturation(0);
			ColorMatrixColorFilter colorF = new ColorMatrixColorFilter(cm);
			imageView.setColorFilter(colorF);
		}else
		{
			imageView.setColorFilter(null);
		}
	}
	
	/**
	 * Sets up both loaders and the shared defaults. Call it once before any display method, which
	 * uses the ImageLoader singleton and loadingRes and failedRes.
	 */
	public static void init(Context context, String cacheDir, int loading, int failed) 
	{
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
		.threadPriority(Thread.NORM_PRIORITY - 2)
		.denyCacheImageMultipleSizesInMemory()
		.diskCache(new UnlimitedDiscCache(new File(cacheDir)))
		.diskCacheFileNameGenerator(new Md5FileNameGenerator())
		.diskCacheSize(50 * 1024 * 1024)		// max cache size 50Mb
		.tasksProcessingOrder(QueueProcessingType.LIFO)
		.build();
		
		ImageLoader.getInstance().init(config);
		
		loadingRes = loading;
		failedRes = failed;
		
		ImageUtils.cacheDir = cacheDir;
		initBitmapUtil(context, cacheDir);
	}
	
	private static BitmapUtils bitmapUtils;
	/**
	 * Lazily builds the BitmapUtils instance. The arguments are used only when none exists yet,
	 * such as after resetBitmapUtils.
	 */
	public static BitmapUtils getBitmapUtil(Context context, String cacheDir) {
		if (bitmapUtils == null) {
			initBitmapUtil(context, cacheDir);
		}
		return bitmapUtils;
	}
	
	private static void initBitmapUtil(Context context, String cacheDir)
	{
		File cache = new File(cacheDir);
		// The directory is created up front so BitmapUtils has a disk cache location to write to.
		if (!cache.exists()) {
			cache.mkdirs();
		}
		
		bitmapUtils = new BitmapUtils(context.getApplicationContext(), cacheDir);
		bitmapUtils.configDiskCacheEnabled(true);
		bitmapUtils.configMemoryCacheEnabled(true);
	}
	
	public static ImageLoader getImageLoader()
	{
		return ImageLoader.getInstance();
	}

	/**
	 * Writes pending cache data, empties memory, closes the cache and drops the instance. The next
	 * getBitmapUtil call then creates a new one.
	 */
	public static void resetBitmapUtils() {
		if (bitmapUtils != null) {
			bitmapUtils.flushCache();
			bitmapUtils.clearMemoryCache();
			bitmapUtils.closeCache();
			bitmapUtils = null;
		}
	}
	
	/**
	 * Uses the loadingRes stored by init as the placeholder.
	 */
	public static <T extends View> void displayImageWithDisplayer(Context context, T container, String realPath, BitmapDisplayer displayer)
	{
		displayImageWithDisplayer(context, container, realPath, loadingRes, displayer);
	}
	
	/**
	 * The loadingRes parameter shadows the static field and is used for loading, empty URI and
	 * failure alike.
	 */
	public static <T extends View> void displayImageWithDisplayer(Context context, T container, String realPath, int loadingRes, BitmapDisplayer displayer)
	{
		// An empty path never reaches the loader. The placeholder is set immediately, as image or
		// background depending on the view type.
		if(StringUtil.isEmpty(realPath))
		{
			if (container instanceof ImageView) {
				((ImageView) container).setImageResource(loadingRes);
			} else if (container != null) {
				container.setBackgroundResource(loadingRes);
			}
			return;
		}
		
		// A value without a scheme is treated as a local path and turned into a file URI for the
		// loader.
		if (realPath != null && !realPath.contains("://"))
		{
			realPath = "file:///" + realPath;
		}
		
		DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(loadingRes)
		.showImageForEmptyUri(loadingRes)
		.showImageOnFail(loadingRes)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.displayer(displayer)
		.build();
		
		if (container instanceof ImageView) {
			getImageLoader().displayImage(realPath, (ImageView) container, displayOptions, null);
		} else {
			getImageLoader().displayImage(realPath, new MyViewAware(container), displayOptions, null);
		}
	}
	
	/**
	 * Lets the loader target any View. ImageViews get the image directly, and other views get it
	 * as their background drawable.
	 */
	static class MyViewAware extends ViewAware
	{
		public MyViewAware(View imageView) {
			super(imageView);
		}
		
		@Override
		protected void setImageDrawableInto(Drawable drawable, View view) {
			if (view instanceof ImageView) {
				((ImageView) view).setImageDrawable(drawable);
			} else {
				view.setBackgroundDrawable(drawable);
			}
		}
		
		@Override
		protected void setImageBitmapInto(Bitmap bitmap, View view) {
			if (view instanceof ImageView) {
				((ImageView) view).setImageBitmap(bitmap);
			} else {
				view.setBackgroundDrawable(new BitmapDrawable(bitmap));
			}
		}
	}

	/**
	 * An empty path shows failedRes immediately. Unlike displayImageWithDisplayer, the
	 * non-ImageView branch does not check for a null container.
	 */
	public static <T extends View> void displayImage(Context context, T container, String realPath)
	{
		if(StringUtil.isEmpty(realPath))
		{
			if (container instanceof ImageView) {
				((ImageView) container).setImageResource(failedRes);
			} else {
				container.setBackgroundResource(failedRes);
			}
			return;
		}
		
		if (realPath != null && !realPath.contains("://"))
		{
			realPath = "file:///" + realPath;
		}
		
		displayImage(context, container, realPath, failedRes, loadingRes, null);
	}

	/**
	 * Returns early for an empty path or a missing file. Otherwise it derives the loader's target
	 * size from the screen metrics with CROP scaling and builds the memory-cache key for
	 * memoryCacheKey at that size.
	 */
	public static void saveBitmapCache(Context ctx, String memoryCacheKey, String filePath) {
		if (TextUtils.isEmpty(filePath)) {
			return;
		}
		File file = new File(filePath);
		if (!file.exists()) {
			return;
		}
		Context context = ctx;
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		ImageSize ts = new ImageSize(metrics.widthPixels, metrics.heightPixels);
		ImageAware bc = new NonViewAware(memoryCacheKey, ts, ViewScaleType.CROP);
		ts = ImageSizeUtils.defineTargetSizeForView(bc, ts);
		MemoryCacheUtils.generateKey(memoryCacheKey, ts);
	}
	
	public static <T extends View> void displayImage(Context context, T container, String realPath, int failedRes, int loadingRes)
	{
		displayImage(context, container, realPath, failedRes, loadingRes, (ImageLoadCallback<T>)null);
	}
	
	public static <T extends View> void displayImage(Context context, final T container, String realPath, ImageLoadCallback<T> callBack)
	{
		displayImage(context, container, realPath, failedRes, loadingRes, callBack);
	}

	public static <T extends View> void displayImage(Context context, T container, String realPath, int failedRes, int loadingRes, ImageLoadCallback<T> callBack)
	{
		displayImageByImageLoader(context, container, realPath, failedRes, loadingRes, callBack);
	}
	
	private static <T extends View> void displayImageByBitmapUtils(Context context, T container, String realPath, int failedRes, int loadingRes, ImageLoadCallback<T> callBack)
	{
		Context applicationContext = context.getApplicationContext();
		BitmapLoadCallBack<T> callback = null;
		BitmapDisplayConfig config = new BitmapDisplayConfig();
		if(loadingRes!=0)
		{
			config.setLoadingDrawable(applicationContext.getResources().getDrawable(loadingRes));
		}else
		{
			config.setLoadingDrawable(applicationContext.getResources().getDrawable(loadingRes));
		}
		if(failedRes!=0)
		{
			config.setLoadFailedDrawable(applicationContext.getResources().getDrawable(failedRes));
		}else
		{
			config.setLoadFailedDrawable(applicationContext.getResources().getDrawable(failedRes));
		}
		
		if (callBack != null)
		{
			callback = new BitmapLoadResult<T>(callBack);
			getBitmapUtil(applicationContext, cacheDir).display(container, realPath, config, callback);
		}
		else 
		{
			getBitmapUtil(applicationContext, cacheDir).display(container, realPath, config);
		}
	}
	
	/**
	 * Unlike the displayer overload, loading shows loadingRes while empty URI and failure show
	 * failedRes. MyDisplayer with radius 0 sets a plain BitmapDrawable.
	 */
	private static <T extends View> void displayImageByImageLoader(Context context, T container, String realPath, int failedRes, int loadingRes, final ImageLoadCallback<T> callBack)
	{
		if (realPath != null && !realPath.contains("://"))
		{
			realPath = "file:///" + realPath;
		}
		
		DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(loadingRes)
		.showImageForEmptyUri(failedRes)
		.showImageOnFail(failedRes)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.displayer(new MyDisplayer())
		.build();
		
		// The adapter is created only when a callback is given, so the loader receives null
		// otherwise.
		ImageLoadListener<T> listener = callBack == null ? null : new ImageLoadListener<T>(callBack);
		if (container instanceof ImageView) {
			getImageLoader().displayImage(realPath, (ImageView) container, displayOptions, listener);
		} else {
			getImageLoader().displayImage(realPath, new MyViewAware(container), displayOptions, listener);
		}
	}

	public static <T extends View> void displayImage(Context context, final T container, String realPath, int cornerRadius) {
		displayImage(context, container, realPath, cornerRadius, null);
	}

	public static <T extends View> void displayImage(Context context, final T container, String realPath, int cornerRadius, ImageLoadCallback<T> callback) {
		// Argument order matches the seven-parameter overload: radius first, then the failed and
		// loading defaults from init.
		displayImageByImageLoader(context, container, realPath, cornerRadius, failedRes, loadingRes, callback);
	}

	private static <T extends View> void displayImageByImageLoader(Context context, final T container, String realPath, int cornerRadius, int failedRes, int loadingRes, final ImageLoadCallback<T> callBack) {
		if (realPath != null && !realPath.contains("://"))
		{
			realPath = "file:///" + realPath;
		}
		DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(loadingRes)
				.showImageForEmptyUri(failedRes)
				.showImageOnFail(failedRes)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.displayer(new MyDisplayer(cornerRadius))
				.build();

		ImageLoadListener<T> listener = callBack == null ? null : new ImageLoadListener<T>(callBack);
		if (container instanceof ImageView) {
			getImageLoader().displayImage(realPath, (ImageView) container, displayOptions, listener);
		} else {
			getImageLoader().displayImage(realPath, new MyViewAware(container), displayOptions, listener);
		}
	}

	/**
	 * Converts Universal Image Loader events into ImageLoadCallback calls. Cancellation, failure
	 * and a null bitmap all become onLoadFailed with a null drawable.
	 */
	private static class ImageLoadListener<T extends View> implements ImageLoadingListener
	{
		private ImageLoadCallback<T> mCallback;
		
		public ImageLoadListener(ImageLoadCallback<T> callback)
		{
			mCallback = callback;
		}
		
		@Override
		public void onLoadingCancelled(String imageUri, View view) {
			if (mCallback != null) {
				// Unchecked cast: the view is the container passed to displayImage, so it has type
				// T.
				mCallback.onLoadFailed((T)view, imageUri, null);
			}
		}

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (mCallback != null) {
				if (loadedImage != null) {
					// The config is always null and the source is always reported as URI, whether
					// the bitmap came from memory, disk or network.
					mCallback.onLoadCompleted((T)view, imageUri, loadedImage, null, BitmapLoadFrom.URI);
				} else {
					mCallback.onLoadFailed((T)view, imageUri, null);
				}
			}
		}

		@Override
		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
			if (mCallback != null) {
				mCallback.onLoadFailed((T)view, imageUri, null);
			}
		}

		@Override
		public void onLoadingStarted(String imageUri, View view) {
			if (mCallback != null) {
				mCallback.onLoadingStarted(imageUri, view);
			}
		}
	}

	/**
	 * Uses the parent's cornerRadius and margin fields. A positive radius gets a RoundedDrawable,
	 * and zero or negative gets a plain BitmapDrawable.
	 */
	static class MyDisplayer extends RoundedBitmapDisplayer
	{
		public MyDisplayer()
		{
			this(0);
		}

		public MyDisplayer(int cornerRadiusPixels)
		{
			super(cornerRadiusPixels);
		}

		@Override
		public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
			if (cornerRadius > 0) {
				imageAware.setImageDrawable(new RoundedDrawable(bitmap, cornerRadius, margin));
			} else {
				imageAware.setImageDrawable(new BitmapDrawable(bitmap));
			}
		}
	}
	
	/**
	 * Forwards xUtils BitmapUtils callbacks to an ImageLoadCallback. The callback is not
	 * null-checked and must be non-null.
	 */
	public static class BitmapLoadResult<T extends View> extends BitmapLoadCallBack<T>
	{
		private ImageLoadCallback<T> callabck;
		public BitmapLoadResult(ImageLoadCallback<T> callback)
		{
			this.callabck = callback;
		}
		@Override
		public void onLoadCompleted(T container, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from)
		{
			callabck.onLoadCompleted(container, uri, bitmap, config, from);
		}
		@Override
		public void onLoadFailed(T container, String uri, Drawable drawable) {
			callabck.onLoadFailed(container, uri, drawable);
		}
	}
	
	/**
	 * Callers implement this to learn the outcome of a display request, whichever loader serves
	 * it.
	 */
	public interface ImageLoadCallback<T extends View>
	{
		void onLoadCompleted(final T container, final String uri, final Bitmap bitmap, final BitmapDisplayConfig config, final BitmapLoadFrom from);
		void onLoadFailed(final T container, final String uri, final Drawable drawable);
		void onLoadingStarted(String uri, View view);
	}
}
