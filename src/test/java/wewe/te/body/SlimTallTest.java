/*
 * Checks the slim and tall tools end to end. Slim narrows only the columns inside its frame, and
 * tall stretches only the rows marked by a drag. Back from either leaves the editor's bitmap
 * untouched. The frame view reads its attributes, and it moves and resizes under drags.
 */
package wewe.te.body;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SlimTallTest {
    // 220x220 fills the editor's 320x220 image area as it is.
    private static final int BLUE = Color.BLUE, RED = Color.RED, GREEN = Color.GREEN;

    /**
     * Sends a full down, move, up gesture straight to the view, each event stamped at time 0.
     */
    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void slimNarrowsOnlyTheFramedColumns() {
        // Columns run blue 0 to 19, red 20 to 99 and green 100 to 219, so the frame's 20 to 100
        // covers exactly the red band.
        WEditorActivity editor = Tools.editor(Tools.bands(220, 220, true, new int[]{0, 20, 100, 220}, BLUE, RED, GREEN));
        SlimTrimActivity slim = Tools.open(editor, R.id.slim, SlimTrimActivity.class);
        // The layout's frame: 20dp from the left, 80dp wide.
        assertEquals(20, SlimTrimActivity.frameLeft);
        assertEquals(100, SlimTrimActivity.frameRight);
        ((SeekBar) slim.findViewById(R.id.tool_seek)).setProgress(100);
        slim.findViewById(R.id.tool_save).performClick();
        Tools.close(editor, slim);

        Bitmap result = Tools.shown(editor);
        // At progress 100 the 80 framed columns shrink to 40, so 220 becomes 180 wide: blue keeps
        // 0 to 19, red takes 20 to 59, and green runs from 60 to 179.
        assertEquals(180, result.getWidth());
        assertEquals(BLUE, result.getPixel(10, 110));
        assertEquals(RED, result.getPixel(40, 110));
        assertEquals(GREEN, result.getPixel(70, 110));
        assertEquals(GREEN, result.getPixel(179, 110));
    }

    @Test
    public void tallStretchesOnlyTheMarkedBand() {
        WEditorActivity editor = Tools.editor(Tools.bands(220, 220, false, new int[]{0, 50, 150, 220}, BLUE, RED, GREEN));
        WMakeTallActivity tall = Tools.open(editor, R.id.tall, WMakeTallActivity.class);
        // Rows run blue 0 to 49, red 50 to 149 and green 150 to 219; the drag from y 50 to y 150
        // marks the red band.
        drag(tall.findViewById(R.id.tool_image), 10, 50, 10, 150);
        ((SeekBar) tall.findViewById(R.id.tool_seek)).setProgress(100);
        tall.findViewById(R.id.tool_save).performClick();

        // Read straight from AppState.bitmap, since the result is never handed to the editor here.
        Bitmap result = AppState.bitmap;
        // The 100 marked rows grow to 200, so 220 becomes 320: red spans 50 to 249 and green
        // starts at 250.
        assertEquals(320, result.getHeight());
        assertEquals(BLUE, result.getPixel(110, 40));
        assertEquals(RED, result.getPixel(110, 60));
        assertEquals(RED, result.getPixel(110, 240));
        assertEquals(GREEN, result.getPixel(110, 260));
    }

    @Test
    public void backFromEitherToolKeepsTheImage() {
        WEditorActivity editor = Tools.editor(Tools.bands(220, 220, true, new int[]{0, 220}, RED));
        Bitmap before = Tools.shown(editor);
        // Both tools are started before the loop, and each is then closed through its own back
        // button.
        for (Activity tool : new Activity[]{Tools.open(editor, R.id.slim, SlimTrimActivity.class),
                Tools.open(editor, R.id.tall, WMakeTallActivity.class)}) {
            tool.findViewById(R.id.tool_back).performClick();
            Tools.close(editor, tool);
            assertSame(before, Tools.shown(editor));
        }
    }

    @Test
    public void singleFingerViewReadsAttributesAndFollowsDrags() {
        WEditorActivity editor = Tools.editor(Tools.bands(220, 220, true, new int[]{0, 220}, RED));
        SlimTrimActivity slim = Tools.open(editor, R.id.slim, SlimTrimActivity.class);
        View frame = slim.findViewById(R.id.view), push = slim.findViewById(R.id.push_view);
        // offsetX 20, offsetY 20, 80x120 frame, 24x24 handle on its bottom-right corner.
        assertEquals(120, SlimTrimActivity.frameHeight);
        assertEquals(80, frame.getWidth());
        assertEquals(20, ((ViewGroup.MarginLayoutParams) frame.getLayoutParams()).topMargin);
        assertEquals(24, push.getLayoutParams().width);
        // The handle's margin is offsetX plus width minus half the handle, 20 + 80 - 12 = 88,
        // which centres it on the frame's right edge.
        assertEquals(88, ((ViewGroup.MarginLayoutParams) push.getLayoutParams()).leftMargin);

        // Dragging the handle by (10, 5) grows the frame to 90x125, so its right edge moves to 20
        // + 90 = 110.
        drag(push, 0, 0, 10, 5);
        assertEquals(90, SlimTrimActivity.frameWidth);
        assertEquals(125, SlimTrimActivity.frameHeight);
        assertEquals(110, SlimTrimActivity.frameRight);
        // Dragging the frame by 15 moves it without resizing: left becomes 35, right 35 + 90 =
        // 125, and the handle margin 35 + 90 - 12 = 113.
        drag(frame, 0, 0, 15, 0);
        assertEquals(35, SlimTrimActivity.frameLeft);
        assertEquals(125, SlimTrimActivity.frameRight);
        assertEquals(113, ((ViewGroup.MarginLayoutParams) push.getLayoutParams()).leftMargin);

        // Centred, the frame is placed from the launcher icon, which takes AppState.bitmap's place.
        SingleFingerView centred = new SingleFingerView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.centered, "true")
                        .addAttribute(R.attr.viewWidth, "50dp").addAttribute(R.attr.viewHeight, "40dp").build());
        centred.setLayoutParams(new ViewGroup.LayoutParams(200, 200));
        centred.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        // With a 96-wide bitmap the left edge is 48 - 24 = 24, and the right edge adds viewWidth
        // 50, giving 74.
        assertEquals(96 / 2 - 96 / 4, SlimTrimActivity.frameLeft);
        assertEquals(96 / 2 - 96 / 4 + 50, SlimTrimActivity.frameRight);
        assertEquals(96, AppState.bitmap.getWidth());
    }
}
