package wewe.te.body;

import android.graphics.Bitmap;

/**
 * State that the body-shape and face-shape screens share.
 */
public class ShapeState {
    /** The screen density rounded to one decimal, set by each screen as it opens. */
    public static double scaleFactor;
    /** The face screen's last size and shape strengths, null until that edit is made. */
    public static Float firstEdit, secondEdit;
    public static Bitmap undoState, redoState;
}
