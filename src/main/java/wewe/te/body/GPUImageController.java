package wewe.te.body;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * GPUImage as GPUImageView drives it.
 */
public class GPUImageController extends GPUImage {
    public GPUImageController(Context context) {
        super(context);
    }

    /** Drops the current image, so that a new ratio takes effect with the next one. */
    public void reset() {
        deleteImage();
    }

    /** The current image with the filter applied. */
    public Bitmap getFilteredBitmap() {
        return getBitmapWithFilterApplied();
    }
}
