package wewe.te.body;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;

import org.robolectric.Robolectric;

/** Opens the editor on a picture and runs its tools as a user would. */
class Tools {
    /** A picture in bands of colours: colours[i] from stops[i] to stops[i + 1], across x or y. */
    static Bitmap bands(int width, int height, boolean columns, int[] stops, int... colours) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < colours.length; i++) {
            for (int a = stops[i]; a < stops[i + 1]; a++) {
                for (int b = 0; b < (columns ? height : width); b++) {
                    bitmap.setPixel(columns ? a : b, columns ? b : a, colours[i]);
                }
            }
        }
        return bitmap;
    }

    static WEditorActivity editor(Bitmap picture) {
        AppState.bitmap = picture;
        return Robolectric.buildActivity(WEditorActivity.class).setup().get();
    }

    /** Taps the editor's tool button and opens the tool that it starts. */
    static <T extends Activity> T open(WEditorActivity editor, int button, Class<T> tool) {
        editor.findViewById(button).performClick();
        android.content.Intent started = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(tool.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(tool, started).setup().get();
    }

    /** Hands the closed tool's result back to the editor. */
    static void close(WEditorActivity editor, Activity tool) {
        assertEquals(true, tool.isFinishing());
        shadowOf(editor).receiveResult(tool.getIntent(), shadowOf(tool).getResultCode(), null);
    }

    static Bitmap shown(WEditorActivity editor) {
        return ((android.graphics.drawable.BitmapDrawable)
                ((android.widget.ImageView) editor.findViewById(R.id.img)).getDrawable()).getBitmap();
    }
}
