/*
 * Renders text as a QR code Bitmap with the ZXing writer. The matrix is encoded at the requested
 * size with high error correction and no margin, trimmed to its dark area by removeBorder, then
 * painted pixel by pixel in dark grey on white. When a logo is given it is scaled to a tenth of
 * each side and drawn at the centre. An encoding failure yields null.
 */
package com.brasavel.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class QRCodeUtils {
    private static final String TAG = "QRCodeUtils";
 
    /**
     * 生成二维码方法
     * text：保存文本的内容
     * width：图片的宽
     * height：图片的高
     * logo：二维码图片的商标
     */
    public static Bitmap createImage(String text, int width, int height,Bitmap logo) {
        try {
            // Null or empty text returns null before any encoding work.
            if (text == null || "".equals(text) || text.length() < 1) {
                return null;
            }
            Hashtable<EncodeHintType, Object> hst = new Hashtable<>();
            // Level H gives the most redundancy, so modules hidden under the central logo can
            // still be recovered.
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Margin 0 asks for no quiet zone; removeBorder then trims any padding the writer
            // still adds to reach the requested size.
            hst.put(EncodeHintType.MARGIN,0);
 
            // 图像数据转换
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix encode = writer.encode(text, BarcodeFormat.QR_CODE, width, height,hst);
            // Because of the trim, the resulting bitmap can be smaller than the requested width
            // and height.
            encode = removeBorder(encode);
            int w= encode.getWidth();
            int h = encode.getHeight();
 
            // Row-major pixel buffer: module (x, y) lands at index y * w + x.
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    if (encode.get(x, y)) {
                        pixels[y * w + x] = 0xff404040;
                    } else {
                        pixels[y * w + x] = 0xffffffff;
                    }
                }
            }
 
            // 生成二维码图片的格式，使用ARGB_8888
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            if(logo==null){
                return bitmap;
            }else{
                bitmap= setQRCodeLogo(bitmap,logo);

                return bitmap;

            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }



    /**
     * Copies the enclosing rectangle of set bits, one column and one row wider than its reported
     * size, to origin 0,0. For example, rect {10, 10, 200, 200} gives a 201x201 matrix holding
     * source columns and rows 10 to 210.
     */
    private static BitMatrix  removeBorder(BitMatrix matrix){
        int[] rect = matrix.getEnclosingRectangle();
        int resWidth = rect[2] + 1;
        int resHeight = rect[3] + 1;
        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
        resMatrix.clear();
        for (int i = 0; i < resWidth; i++) {
            for (int j = 0; j < resHeight; j++) {
                if (matrix.get(i + rect[0], j + rect[1]))
                    resMatrix.set(i, j);
            }
        }
        return resMatrix;
    }

    /**
     * *设置二维码图片中间logo
     * *
     * * @param QRImage
     * * 二维码Bitmap
     * * @param logo
     * * Logo图片
     * */
    private static Bitmap setQRCodeLogo(Bitmap QRImage, Bitmap logo){
        // The logo box is a tenth of the QR size: a 300x300 code gets a 30x30 logo at left 135,
        // top 135.
        int logoWidth = QRImage.getWidth()/10;
        int logoHeight = QRImage.getHeight()/10;
        Bitmap resizeImage = resizeImage(logo, logoWidth, logoHeight);
        int lift = (QRImage.getWidth() - logoWidth) / 2;
        int top = (QRImage.getHeight() - logoHeight) / 2;

        Rect rect = new Rect(lift, top, lift + logoWidth, top + logoHeight);

        Canvas canvas = new Canvas(QRImage);
        // The source rect covers the whole resized logo, so it is drawn unscaled into the centre
        // box; this draws on, and returns, the same QR bitmap.
        canvas.drawBitmap(resizeImage, new Rect(0, 0, logoWidth, logoHeight), rect, null);
        return QRImage;
    }
    /**
     * *重新定义logo的宽高
     * */
    private static Bitmap resizeImage(Bitmap source, int newWidth, int
            newHeight){
        // Scales x and y by separate factors, so the aspect ratio is not kept: a 200x100 logo
        // fitted to 30x30 uses factors 0.15 and 0.3, with filtering on.
        int sourceWidth = source.getWidth(); 	int sourceHeight = source.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale((float)newWidth / sourceWidth, (float)newHeight /sourceHeight);
        return Bitmap.createBitmap(source, 0, 0, sourceWidth,
                sourceHeight, matrix, true);
    }
}
