/*
 * Collects finger strokes into one Path that onDraw paints with a single round-capped black paint,
 * and save renders the same Path onto a white bitmap of the view's size and writes it as a PNG.
 * onTouchEvent extends the Path and invalidates, and clear resets it, so all three share the path
 * and paint fields.
 */
package com.obmelio.garagedelivery.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Signature pad: draws the finger's strokes in black and saves them as a PNG on white.
 */
public class GestureSignatureView extends View {
    private Paint paint = new Paint();
    /**
     * Holds every stroke since the last clear; each ACTION_DOWN starts a new sub-path with moveTo,
     * so separate strokes are not joined by a line.
     */
    private Path path = new Path();

    public GestureSignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(8);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                path.lineTo(event.getX(), event.getY());
                break;
            // Other actions, such as ACTION_CANCEL, are not consumed and leave the path unchanged.
            default:
                return false;
        }
        invalidate();
        return true;
    }

    /**
     * Drops every stroke.
     */
    public void clear() {
        path.reset();
        invalidate();
    }

    /**
     * Writes the strokes at this view's size, on white, as a PNG file at path (replacing it).
     */
    public void save(String path) throws IOException {
        // createBitmap throws for a zero width or height, so the view must already be laid out
        // when save runs.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(this.path, paint);
        // The stream is opened only after drawing, and the finally closes it whether or not
        // compress completes.
        FileOutputStream out = new FileOutputStream(path);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }
}
