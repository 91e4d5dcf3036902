package wewe.te.body;

/**
 * The chain of filters that the body screen starts from its shape filter.
 */
public class FilterChain {
    public static class Builder {
        public Builder(ImageFilter filter) {
        }
    }
}
