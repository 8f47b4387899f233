/*
 * Seeds the media store with three images of different formats and dates, then checks that
 * ImageSelectActivity's grid lists only the JPEG and PNG by ascending DATE_MODIFIED, and that a
 * tap returns the chosen file.
 */
package com.obmelio.garagedelivery.apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.widget.GridView;
import android.widget.ImageView;

import com.obmelio.garagedelivery.AppTest;
import com.obmelio.garagedelivery.R;

import java.io.File;

import org.junit.Test;

public class ImageSelectActivityTest extends AppTest {

    /** The grid shows the media store's JPEG and PNG images, oldest first; a tap hands back that file. */
    @Test
    public void gridShowsTheDevicesJpegAndPngImagesAndATapReturnsItsPath() throws Exception {
        File png = DevicePhotos.add(app, "newer.png", Bitmap.CompressFormat.PNG, 2000);
        File jpeg = DevicePhotos.add(app, "older.jpg", Bitmap.CompressFormat.JPEG, 1000);
        // The WEBP row, dated between the two, is left out by its type, so the count stays 2 and
        // it sits in neither position.
        DevicePhotos.add(app, "other.webp", Bitmap.CompressFormat.WEBP, 1500);

        ImageSelectActivity screen = open(ImageSelectActivity.class);
        GridView grid = screen.findViewById(R.id.image_list);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(jpeg.getPath(), grid.getAdapter().getItem(0));
        assertEquals(png.getPath(), grid.getAdapter().getItem(1));
        // Waits until both cells are laid out and the second has its image, so the click lands on
        // a real child.
        waitFor(() -> grid.getChildCount() == 2
                && ((ImageView) grid.getChildAt(1).findViewById(R.id.im_photo)).getDrawable() != null);

        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals(2, shadowOf(screen).getResultCode());
        assertNotNull(shadowOf(screen).getResultIntent());
        assertEquals("file://" + png.getPath(), shadowOf(screen).getResultIntent().getStringExtra("data"));
        assertTrue(screen.isFinishing());
    }
}
