/*
 * Saves two pictures through the editor, then walks from the main screen to the creations list,
 * into the share screen and out to a send intent. It checks that the newest save comes first and
 * that its saved path is what gets shared. The helper save presses the editor's done button and
 * returns the path handed on; assertBackStartsMain checks that back leads to the main screen.
 */
package wewe.te.body;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CreationShareTest {
    /**
     * Returns the imageID extra of the intent that the done button starts, which is the saved
     * file's path.
     */
    private static String save() throws InterruptedException {
        Thread.sleep(2); // each save is named by its millisecond
        WEditorActivity editor = Tools.editor(Tools.bands(100, 100, true, new int[]{0, 100}, Color.RED));
        editor.findViewById(R.id.done).performClick();
        return shadowOf(editor).getNextStartedActivity().getStringExtra("imageID");
    }

    private static void assertBackStartsMain(Activity screen) {
        screen.onBackPressed();
        assertEquals(WMainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myCreationListsSavesNewestFirstAndSharesThem() throws Exception {
        save();
        String newer = save();
        WMainActivity main = Robolectric.buildActivity(WMainActivity.class).setup().get();
        main.findViewById(R.id.imgMyCreationBtn).performClick();
        Intent started;
        // The main screen may start other activities before the creations list, so intents are
        // drained until one names WMyCreation; if none does, started becomes null and the loop
        // throws.
        do {
            started = shadowOf(main).getNextStartedActivity();
        } while (!WMyCreation.class.getName().equals(started.getComponent().getClassName()));
        WMyCreation creation = Robolectric.buildActivity(WMyCreation.class, started).setup().get();
        LinearLayout list = creation.findViewById(R.id.creation_list);
        // One row for each of this test's two saves.
        assertEquals(2, list.getChildCount());

        // Child 0 holds the second save, so the list runs newest first.
        list.getChildAt(0).performClick();
        Intent share = shadowOf(creation).getNextStartedActivity();
        assertEquals(newer, share.getStringExtra("imageID"));
        WShareActivity shareScreen = Robolectric.buildActivity(WShareActivity.class, share).setup().get();
        shareScreen.findViewById(R.id.share_button).performClick();
        // The started intent wraps the send intent under EXTRA_INTENT, as a chooser does.
        Intent send = shadowOf(shareScreen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(newer, ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());

        assertBackStartsMain(creation);
        assertBackStartsMain(shareScreen);
    }
}
