package wewe.te.body;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

/**
 * The image state that the screens hand on to each other, and the bitmap helpers they share.
 */
public class AppState {
    /** The working image: the crop's result, then each tool's input and output. */
    public static Bitmap bitmap;
    /** The gallery image picked on the start screen; null after a camera capture. */
    public static Uri selectedImageUri;
    /** "cameraimage" or "gallery": where the crop screen's image came from. */
    public static String cameraExtra;
    public static int viewWidth, viewHeight;
    /** The slim screen's frame mode and the size of the area that its frame is placed in. */
    public static boolean frameEnabled;
    public static int containerWidth, containerHeight;

    /** Scales the bitmap to the largest size that fits width x height, keeping its aspect ratio. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        return resizeBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)));
    }

    /** Scales the bitmap to exactly width x height. */
    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** The screen density, pixels per dp. */
    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
