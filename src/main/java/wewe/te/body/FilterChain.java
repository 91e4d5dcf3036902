package wewe.te.body;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * The chain of filters that the body screen starts from its shape filter.
 */
public class FilterChain {
    public static class Builder {
        public Builder(GPUImageFilter filter) {
        }
    }
}
