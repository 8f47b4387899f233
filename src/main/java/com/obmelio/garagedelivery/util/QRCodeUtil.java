/*
 * Encodes text as a CODE_128 BitMatrix through ZXing, copies it into an ARGB bitmap pixel by
 * pixel, and can stack a centred text line beneath the bars on a taller white canvas.
 */
package com.obmelio.garagedelivery.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

/**
 * Code images made with ZXing.
 */
public class QRCodeUtil {

    /**
     * A CODE_128 barcode of contents at (at least) width x height, black on white. With
     * displayCode the contents are written as text under the bars. Returns null when ZXing cannot
     * encode the contents.
     */
    public static Bitmap creatBarcode(Context context, String contents, int width, int height, boolean displayCode) {
        BitMatrix matrix;
        try {
            matrix = new MultiFormatWriter().encode(contents, BarcodeFormat.CODE_128, width, height);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        // The matrix size, not the requested width and height, sets the bitmap size, since ZXing
        // may return a larger matrix.
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Pixels are stored row by row at index y * w + x, which is why setPixels below
                // reads them with stride w.
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap barcode = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        barcode.setPixels(pixels, 0, w, 0, 0, w, h);
        if (!displayCode) {
            return barcode;
        }

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Ascent is negative, so descent - ascent is the full line height; for example, ascent -40
        // and descent 10 give 50 extra rows.
        int textHeight = (int) Math.ceil(fm.descent - fm.ascent);

        Bitmap bitmap = Bitmap.createBitmap(w, h + textHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(barcode, 0, 0, null);
        // The baseline sits -ascent below the bars, so the top of the text touches row h; with
        // ascent -40 the baseline is at h + 40 and the descent ends at h + 50, the bitmap's
        // bottom.
        canvas.drawText(contents, w / 2f, h - fm.ascent, paint);
        return bitmap;
    }
}
