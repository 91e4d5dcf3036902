package wewe.te.body;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * The filter type that GPUImageView takes: GPUImage's own filter.
 */
public class ImageFilter extends GPUImageFilter {
    public ImageFilter() {
    }

    public ImageFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }
}
