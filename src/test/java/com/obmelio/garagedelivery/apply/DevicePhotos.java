package com.obmelio.garagedelivery.apply;

import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The device's photos for the tests: small image files, and their rows in the media store.
 */
public final class DevicePhotos {

    private DevicePhotos() {
    }

    /** Writes a small picture to the file in that format (as a camera app writes its output). */
    public static File write(File file, Bitmap.CompressFormat format) throws IOException {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            assertTrue(picture().compress(format, 90, out));
        }
        return file;
    }

    /**
     * Saves a picture to the media store as on Android 10+: a row with name, type and DATE_MODIFIED
     * (seconds), whose DATA the store chooses; the picture is written to that file, which is returned.
     */
    public static File add(Context context, String name, Bitmap.CompressFormat format, long modified) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        row.put(MediaStore.Images.Media.MIME_TYPE, format == Bitmap.CompressFormat.JPEG ? "image/jpeg" : "image/" + format.name().toLowerCase());
        row.put(MediaStore.Images.Media.DATE_MODIFIED, modified);
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        try (Cursor data = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            assertTrue(data.moveToFirst());
            return write(new File(data.getString(0)), format);
        }
    }

    private static Bitmap picture() {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 120, 200));
        return bitmap;
    }
}
