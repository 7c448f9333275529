/*
 * Shows a chat photo in a full-screen dialog. onCreate decodes the file, scales it to the display
 * width and shows it. Any touch cancels the dialog, and onStop recycles the bitmap it holds.
 */
package com.brasavel.capsule.ui.chat;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;

import com.brasavel.capsule.R;

class ViewLagerImage extends Dialog{

    private ImageView img;
    private String path;
    private Bitmap bitmap;
    private Context context;

    public ViewLagerImage(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * Only this constructor sets path, and onCreate reads it.
     */
    public ViewLagerImage(Context context, int themeResId,String path) {
        super(context, themeResId);
        this.path = path;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_chat_photo_view);
        img = findViewById(R.id.large_image);

        // decodeFile returns null for a missing or unreadable file; the scaler then returns null
        // and the image view stays empty.
        bitmap = BitmapFactory.decodeFile(path);
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Display size in pixels; only the width drives the scale.
        final int sWidth = manager.getDefaultDisplay().getWidth();
        final int sHeight = manager.getDefaultDisplay().getHeight();
        bitmap = FitTheScreenSizeImage(bitmap, sWidth, sHeight);
        if (bitmap != null) {
            img.setImageBitmap(bitmap);
        }
        // Lets a tap outside the window or the back key dismiss it; onTouchEvent handles touches
        // inside.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch, even the first press, closes the dialog; returning true consumes the event.
        this.cancel();
        return true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The null check covers a failed decode and a repeat onStop after recycling.
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    public static Bitmap FitTheScreenSizeImage(Bitmap m, int ScreenWidth, int ScreenHeight) {
        if (m != null) {
            Matrix matrix = new Matrix();
            // A single factor taken from the width is applied to both axes to keep the aspect
            // ratio: a 540x720 bitmap on a 1080-wide screen gets 2.0 and becomes 1080x1440, which
            // can be taller than the screen.
            float mScaleWidth = (float) ScreenWidth / m.getWidth();
            float mScale = mScaleWidth;
            matrix.postScale(mScale, mScale); // 长和宽放大缩小的比例
            Bitmap resizeBmp = Bitmap.createBitmap(m, 0, 0, m.getWidth(), m.getHeight(), matrix, true);
            return resizeBmp;
        } else
            return null;
    }
}
