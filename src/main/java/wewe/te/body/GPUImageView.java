package wewe.te.body;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.io.File;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.util.Rotation;

/**
 * A FrameLayout that wraps a GLSurfaceView driven by GPUImage. It can hold an optional
 * width/height ratio and a forced pixel size for the surface.
 */
public class GPUImageView extends FrameLayout {

    /**
     * Exact pixel size applied to the inner surface when forcedSize is set.
     */
    public static class Size {
        int width;
        int height;
    }

    private GLSurfaceView surfaceView;
    private GPUImage gpuImage;
    private GPUImageFilter filter;

    /**
     * Null lets the surface follow the specs its parent passes down.
     */
    public Size forcedSize = null;

    /**
     * Width divided by height. Zero means no ratio constraint.
     */
    private float ratio = 0.0f;

    public GPUImageView(Context context) {
        super(context);
        init(context, null);
    }

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        surfaceView = new SizedGLSurfaceView(context, attrs);
        addView(surfaceView);

        gpuImage = new GPUImage(getContext());

        gpuImage.setGLSurfaceView(surfaceView);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Fits the largest box of the given ratio inside the offered size. For example, 1080x1920
        // at 0.75 gives 1080/0.75 = 1440 < 1920, so the view measures 1080x1440. 1080x1000 at 1.0
        // gives 1080, which is not < 1000, so it measures 1000x1000.
        if (ratio != 0.0f) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            int height = View.MeasureSpec.getSize(heightMeasureSpec);

            if (width / ratio < height) {
                height = Math.round(width / ratio);
            } else {
                width = Math.round(height * ratio);
            }

            super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public GPUImage getGPUImage() {
        return gpuImage;
    }

    /**
     * Re-lays out the surface and drops the current image, so the new ratio takes effect with the
     * next one.
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
        surfaceView.requestLayout();
        gpuImage.deleteImage();
    }

    public void setScaleType(GPUImage.ScaleType scaleType) {
        gpuImage.setScaleType(scaleType);
    }

    /**
     * Asks the surface to redraw with the new rotation.
     */
    public void setRotation(Rotation rotation) {
        gpuImage.setRotation(rotation);
        refresh();
    }

    /**
     * Kept here so getFilter returns the last filter set.
     */
    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
        gpuImage.setFilter(filter);
        refresh();
    }

    public GPUImageFilter getFilter(){
        return filter;
    }

    public void setImage(final Bitmap bitmap) {
        gpuImage.setImage(bitmap);
    }

    public void setImage(final Uri uri) {
        gpuImage.setImage(uri);
    }

    public void setImage(final File file) {
        gpuImage.setImage(file);
    }

    public void refresh() {
        surfaceView.requestRender();
    }

    /**
     * When forcedSize is set, it overrides the incoming specs with exact sizes.
     */
    private class SizedGLSurfaceView extends GLSurfaceView {

        public SizedGLSurfaceView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (forcedSize != null)
                super.onMeasure(View.MeasureSpec.makeMeasureSpec(forcedSize.width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(forcedSize.height, View.MeasureSpec.EXACTLY));
            else
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

}
