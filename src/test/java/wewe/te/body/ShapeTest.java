package wewe.te.body;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

@RunWith(RobolectricTestRunner.class)
public class ShapeTest {
    @Before
    public void deviceHasGles2() {
        ConfigurationInfo info = new ConfigurationInfo();
        info.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
    }

    private static float strength(GPUImageBulgeDistortionFilter filter, String name) {
        return (Float) ReflectionHelpers.getField(filter, name);
    }

    private static void setProgress(Activity screen, int seekBar, int progress) {
        ((SeekBar) screen.findViewById(seekBar)).setProgress(progress);
    }

    @Test
    public void bodyWarpsWhereDraggedAndSetsStrengths() {
        // White, with a black square in the middle of the 220x220 picture.
        WEditorActivity editor = Tools.editor(Tools.bands(220, 220, true, new int[]{0, 100, 120, 220},
                Color.WHITE, Color.BLACK, Color.WHITE));
        WBodyShapeActivity body = Tools.open(editor, R.id.shape, WBodyShapeActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, body.findViewById(R.id.shape_breast3).getVisibility());
        body.findViewById(R.id.panel_import).performClick();
        assertEquals(View.GONE, body.findViewById(R.id.panel_import).getVisibility());

        setProgress(body, R.id.my_seek, 100);
        setProgress(body, R.id.my_shape, 60);
        assertEquals(0.5f, strength(WBodyShapeActivity.filter, "radius"), 1e-6);
        assertEquals(0.3f, strength(WBodyShapeActivity.filter, "scale"), 1e-6);

        View warp = body.findViewById(R.id.signature_canvas);
        warp.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 110, 110, 0));
        warp.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 140, 110, 0));
        body.findViewById(R.id.my_demo_save).performClick();
        Tools.close(editor, body);
        Bitmap warped = Tools.shown(editor);
        assertEquals(Color.BLACK, warped.getPixel(135, 110));
        assertEquals(Color.WHITE, warped.getPixel(135, 5));
        assertEquals(Color.WHITE, warped.getPixel(200, 110));
        assertEquals(Color.BLACK, warped.getPixel(110, 5));

        Bitmap before = Tools.shown(editor);
        body = Tools.open(editor, R.id.shape, WBodyShapeActivity.class);
        body.onBackPressed();
        Tools.close(editor, body);
        assertSame(before, Tools.shown(editor));
    }

    @Test
    public void faceOpensUnderShapeFilterWithUndoAndRedo() {
        WEditorActivity editor = Tools.editor(Tools.bands(100, 200, true, new int[]{0, 100}, Color.RED));
        WFaceShapeActivity face = Tools.open(editor, R.id.face, WFaceShapeActivity.class);
        GPUImageView view = face.findViewById(R.id.my_gpu1);
        Bitmap image = ReflectionHelpers.getField(view.getGPUImage(), "currentBitmap");
        assertEquals(WEditorActivity.imageWidth, image.getWidth());
        assertEquals(WEditorActivity.imageHeight, image.getHeight());
        assertTrue(view.getFilter() instanceof GPUImageBulgeDistortionFilter);

        face.onClickUnDo(null);
        face.onClickReDo(null);
        assertEquals(GPUImageFilter.class, view.getFilter().getClass());
        assertSame(AppState.bitmap, ReflectionHelpers.getField(view.getGPUImage(), "currentBitmap"));

        setProgress(face, R.id.my_seek, 200);
        setProgress(face, R.id.my_shape, 20);
        GPUImageBulgeDistortionFilter filter = WFaceShapeActivity.shapeFilter;
        assertEquals(1.0f, strength(filter, "radius"), 1e-6);
        assertEquals(0.1f, strength(filter, "scale"), 1e-6);
        face.onClickUnDo(null);
        face.onClickReDo(null);
        assertSame(filter, view.getFilter());
    }

    @Test
    @Config(qualifiers = "de-rDE-hdpi")
    public void bodyAndFaceOpenWhereTheDecimalSeparatorIsAComma() {
        WEditorActivity editor = Tools.editor(Tools.bands(100, 200, true, new int[]{0, 100}, Color.RED));
        Tools.open(editor, R.id.shape, WBodyShapeActivity.class);
        assertEquals(1.5, ShapeState.scaleFactor, 0);
        ShapeState.scaleFactor = 0;
        Tools.open(editor, R.id.face, WFaceShapeActivity.class);
        assertEquals(1.5, ShapeState.scaleFactor, 0);
    }

    @Test
    public void gpuImageViewMeasuresToItsRatio() {
        GPUImageView view = new GPUImageView(RuntimeEnvironment.getApplication());
        int[][] cases = {{1080, 1920, 1080, 1440}, {1080, 1000, 1000, 1000}};
        float[] ratios = {0.75f, 1.0f};
        for (int i = 0; i < cases.length; i++) {
            view.setRatio(ratios[i]);
            view.measure(View.MeasureSpec.makeMeasureSpec(cases[i][0], View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(cases[i][1], View.MeasureSpec.EXACTLY));
            assertEquals(cases[i][2], view.getMeasuredWidth());
            assertEquals(cases[i][3], view.getMeasuredHeight());
        }
    }
}
