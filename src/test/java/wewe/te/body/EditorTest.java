/*
 * Checks that the editor scales a picture to fit its image area, saves it as a JPEG and hands the
 * path to the share screen. It also checks that a tool's OK result is refitted, and that back
 * returns to the main screen.
 */
package wewe.te.body;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    @Test
    public void fitsImageAndSavesIt() {
        WEditorActivity editor = Tools.editor(Tools.bands(200, 100, true, new int[]{0, 200}, Color.BLUE));
        // The screen is 320x470; the image fits into 320x220.
        assertEquals(320, Tools.shown(editor).getWidth());
        // The scale is the smaller of 320/200 = 1.6 and 220/100 = 2.2, so 200x100 becomes 320x160.
        assertEquals(160, Tools.shown(editor).getHeight());

        editor.findViewById(R.id.done).performClick();
        assertEquals("Image Saved in Body Editor", ShadowToast.getTextOfLatestToast());
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(WShareActivity.class.getName(), share.getComponent().getClassName());
        // The share intent's imageID is the saved file's path: a Body Editor folder on external
        // storage, and a name of img_, digits and .jpg.
        File saved = new File(share.getStringExtra("imageID"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Body Editor"), saved.getParentFile());
        assertTrue(saved.getName().matches("img_\\d+\\.jpg") && saved.length() > 0);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void backReopensStartAndToolResultRefits() {
        WEditorActivity editor = Tools.editor(Tools.bands(100, 100, true, new int[]{0, 100}, Color.RED));
        WMakeTallActivity tall = Tools.open(editor, R.id.tall, WMakeTallActivity.class);
        // The tool hands its picture back through AppState.bitmap, not through the result intent,
        // which Tools.close delivers with no data.
        AppState.bitmap = Tools.bands(100, 200, true, new int[]{0, 100}, Color.GREEN);
        tall.setResult(android.app.Activity.RESULT_OK);
        tall.finish();
        Tools.close(editor, tall);
        // 100x200 refits at the smaller of 3.2 and 220/200 = 1.1, giving 110x220.
        assertEquals(110, Tools.shown(editor).getWidth());
        assertEquals(Color.GREEN, Tools.shown(editor).getPixel(50, 50));

        editor.onBackPressed();
        assertEquals(WMainActivity.class.getName(),
                shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }
}
