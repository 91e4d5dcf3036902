/*
 * Drives the start screen's camera and gallery buttons and the crop screen under Robolectric.
 * Results go back through the shadow activity instead of real apps, and each test then opens the
 * next started activity itself. The camera test writes an EXIF-rotated JPEG to the file that the
 * capture intent names, and the gallery tests hand back a Uri. The crop test checks each mode
 * button and the bitmap handed on in AppState. AppState's fields are static and outlive a test, so
 * the crop test sets selectedImageUri itself before building its screen.
 */
package wewe.te.body;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import com.isseiaoki.simplecropview.CropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CameraGalleryCropTest {
    /**
     * Fills a bitmap with solid red and compresses it to the file; the quality of 90 matters only
     * for JPEG.
     */
    static File writeImage(File file, int width, int height, Bitmap.CompressFormat format) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 90, out);
        }
        return file;
    }

    private static Bitmap shown(Activity crop) {
        CropImageView view = crop.findViewById(R.id.cropImageView);
        // Assumes the crop view's drawable is a BitmapDrawable; the cast fails otherwise.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** Starts the intent that the activity started last. */
    private static Activity follow(Activity from, Class<? extends Activity> expected) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each start is
        // consumed only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** The device's media store, which scans the camera's output file and keeps it as it is. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public Bundle call(String method, String path, Bundle extras) {
            // Only call is answered: its bundle holds a file Uri for the given path under
            // EXTRA_STREAM. The other operations return null, 0 or true.
            Bundle scanned = new Bundle();
            scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return scanned;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void cameraPhotoReachesCropScreenUpright() throws Exception {
        // Registers the provider under the media store's authority, so that calls to that
        // authority reach MediaStoreProvider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        WMainActivity main = Robolectric.buildActivity(WMainActivity.class).setup().get();
        shadowOf(main).getNextStartedActivity(); // the ads page
        main.findViewById(R.id.imgCameraBtn).performClick();
        Intent capture = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The capture intent's "output" extra names the file the camera would write; the test
        // writes that file itself.
        File photo = new File(((Uri) capture.getParcelableExtra("output")).getPath());
        assertEquals("temp.jpg", photo.getName());
        // Tagging a 1200x800 image as rotated 90 means an upright result must be taller than wide,
        // which the first assertion checks. The second assertion checks that it was scaled down
        // from 1200 wide.
        writeImage(photo, 1200, 800, Bitmap.CompressFormat.JPEG);
        ExifInterface exif = new ExifInterface(photo.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();

        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, null);
        Bitmap shown = shown(follow(main, Crop_ImageActivity.class));
        assertTrue(shown.getHeight() > shown.getWidth());
        assertTrue(shown.getWidth() <= 320 && shown.getHeight() <= 470);
    }

    @Test
    public void galleryPickReachesCropScreen() throws Exception {
        WMainActivity main = Robolectric.buildActivity(WMainActivity.class).setup().get();
        // As in the camera test, this drains the start made during setup, so that the next start
        // read is the pick.
        shadowOf(main).getNextStartedActivity();
        main.findViewById(R.id.imgGalleryBtn).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A 60x40 PNG in the cache folder, returned as a file Uri in the pick's result data.
        Uri image = Uri.fromFile(writeImage(new File(main.getCacheDir(), "picked.png"), 60, 40, Bitmap.CompressFormat.PNG));

        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        Bitmap shown = shown(follow(main, Crop_ImageActivity.class));
        assertEquals(image, AppState.selectedImageUri);
        // Robolectric's media store hands out its own bitmap for any Uri.
        assertTrue(shown.sameAs(MediaStore.Images.Media.getBitmap(main.getContentResolver(), image)));
    }

    @Test
    public void cancelledCaptureLeavesLaterGalleryResultToTheGallery() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        WMainActivity main = Robolectric.buildActivity(WMainActivity.class).setup().get();
        // Clears every start so far, so the next one read is the capture.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.imgCameraBtn).performClick();
        // The capture comes back cancelled with no data, and no screen may open.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        main.findViewById(R.id.imgGalleryBtn).performClick();
        // Nothing is stored at this Uri; the test checks only where the result is routed, not how
        // it is decoded.
        Uri image = Uri.parse("content://media/external/images/media/2");
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(image));
        // The cancelled capture must not leave the screen treating the next result as a camera
        // one.
        assertEquals("gallery", shadowOf(main).getNextStartedActivity().getStringExtra("camera"));
        assertEquals(image, AppState.selectedImageUri);
    }

    @Test
    public void cropModesAndDoneOpenEditorWithCrop() throws Exception {
        // Set before the crop screen is built, since no start screen runs in this test to set it.
        AppState.selectedImageUri = Uri.parse("content://media/external/images/media/1");
        Activity crop = Robolectric.buildActivity(Crop_ImageActivity.class,
                new Intent().putExtra("isFromMain", true)).setup().get();
        CropImageView view = crop.findViewById(R.id.cropImageView);
        int[] buttons = {R.id.buttonFree, R.id.button1_1, R.id.button3_4, R.id.button4_3, R.id.button9_16,
                R.id.button16_9, R.id.buttonCustom, R.id.buttonCircle, R.id.buttonShowCircleButCropAsSquare, R.id.buttonFitImage};
        CropImageView.CropMode[] modes = {CropImageView.CropMode.FREE, CropImageView.CropMode.SQUARE,
                CropImageView.CropMode.RATIO_3_4, CropImageView.CropMode.RATIO_4_3, CropImageView.CropMode.RATIO_9_16,
                CropImageView.CropMode.RATIO_16_9, CropImageView.CropMode.CUSTOM, CropImageView.CropMode.CIRCLE,
                CropImageView.CropMode.CIRCLE_SQUARE, CropImageView.CropMode.FIT_IMAGE};
        // Button i must switch the view's private cropMode field to mode i; the two arrays are
        // paired by index.
        for (int i = 0; i < buttons.length; i++) {
            crop.findViewById(buttons[i]).performClick();
            assertEquals(modes[i], ReflectionHelpers.getField(view, "cropMode"));
        }
        crop.findViewById(R.id.button3_4).performClick();
        crop.findViewById(R.id.btnDone).performClick();
        // Polls up to 100 times 20 ms, about two seconds, idling the main looper between checks
        // until the crop screen starts its next activity.
        for (int i = 0; i < 100 && shadowOf(crop).peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(shown(crop).getHeight(), AppState.bitmap.getHeight());
        // A 3:4 crop keeps the full shown height, so a height of 400 must give a width of 300.
        assertEquals(AppState.bitmap.getHeight() * 3 / 4, AppState.bitmap.getWidth());
        follow(crop, WEditorActivity.class);

        // A fresh crop screen, whose back button must reopen the start screen.
        crop = Robolectric.buildActivity(Crop_ImageActivity.class,
                new Intent().putExtra("isFromMain", true)).setup().get();
        crop.findViewById(R.id.btnback).performClick();
        assertEquals(WMainActivity.class.getName(),
                shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
    }
}
