/*
 * Loads a camera file in two decodes: the first reads only its size and picks a power-of-two
 * subsample, and the second decodes the pixels at that subsample. processBitmap then reads the
 * same file's EXIF orientation and rotates the decoded bitmap to match, so callers decode first
 * and rotate second.
 */
package wewe.te.body;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Loads the camera's temp.jpg at about the screen's size and turns it upright.
 */
public class BitmapUtils {

    /**
     * Decodes the file subsampled by the smallest power of two that makes it fit maxWidth x
     * maxHeight.
     */
    public static Bitmap loadScaledBitmap(File file, int maxHeight, int maxWidth) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decode: it fills outWidth and outHeight without allocating any pixels.
        options.inJustDecodeBounds = true;
        decode(file, options);
        options.inSampleSize = 1;
        // Note the parameter order, height before width. A 1200x800 file with a 320-wide limit
        // tries 1, 2, then 4: 600 is still over 320 and 300 is not, so the bitmap comes out at
        // about 300x200.
        while (options.outWidth / options.inSampleSize > maxWidth
                || options.outHeight / options.inSampleSize > maxHeight) {
            options.inSampleSize *= 2;
        }
        // Without clearing this flag, the second decode would again return no pixels.
        options.inJustDecodeBounds = false;
        return decode(file, options);
    }

    private static Bitmap decode(File file, BitmapFactory.Options options) {
        try (InputStream in = new FileInputStream(file)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }

    /** Rotates the bitmap by the file's EXIF orientation. */
    public static Bitmap processBitmap(File file, Bitmap bitmap) {
        int orientation;
        try {
            orientation = new ExifInterface(file.getAbsolutePath()).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            // An unreadable EXIF block leaves the bitmap as it was decoded.
            return bitmap;
        }
        Matrix matrix = new Matrix();
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
            matrix.postRotate(90);
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
            matrix.postRotate(180);
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            matrix.postRotate(270);
        } else {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
