package wewe.te.body;

/**
 * The attribute sets that the custom views read, declared in res/values/attrs.xml.
 */
public final class StyleableAttrs {
    public static final class StyleableGroup {
        /** SingleFingerView's attributes, at the indices that it reads (11 to 19). */
        public static final int[] RangeSeekBar = R.styleable.RangeSeekBar;
    }
}
