/*
 * Launches the main screen and checks its first open. It shows three buttons, starts the ads page
 * and asks for storage and camera permissions. It answers the permission result with a toast, and
 * back starts the ads page again. Further tests cover a partial grant and the preference flag that
 * skips the ads page.
 */
package wewe.te.body;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.helsy.new_adspage.AdsMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Uses the package manager's launch intent, so the screen starts as it would from the
     * launcher.
     */
    private WMainActivity start() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Robolectric.buildActivity(WMainActivity.class, launch).setup().get();
    }

    @Test
    public void firstOpenShowsAdsPageAndAsksPermissions() {
        WMainActivity main = start();
        assertNotNull(main.findViewById(R.id.imgCameraBtn));
        assertNotNull(main.findViewById(R.id.imgGalleryBtn));
        assertNotNull(main.findViewById(R.id.imgMyCreationBtn));
        assertEquals(AdsMainActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                shadowOf(main).getLastRequestedPermission().requestedPermissions);

        int granted = PackageManager.PERMISSION_GRANTED, denied = PackageManager.PERMISSION_DENIED;
        // Request code 1 with both results granted gives the granted toast; one denied result of
        // the two is enough for the denied toast.
        main.onRequestPermissionsResult(1, new String[2], new int[]{granted, granted});
        assertEquals("Permission Granted.", ShadowToast.getTextOfLatestToast());
        main.onRequestPermissionsResult(1, new String[2], new int[]{granted, denied});
        assertEquals("Permission Denied.", ShadowToast.getTextOfLatestToast());

        main.onBackPressed();
        assertEquals(AdsMainActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void asksAgainWhenOnlyOnePermissionIsGranted() {
        // With storage granted but not camera, starting the screen still makes a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertNotNull(shadowOf(start()).getLastRequestedPermission());
    }

    @Test
    public void yesFlagSkipsAdsPageOnce() {
        // commit writes at once, so the flag is in place before the screen starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("localadsprefs", Context.MODE_PRIVATE)
                .edit().putString("localadsloaded", "yes").commit();
        WMainActivity main = start();
        // Drains every started intent; one naming a component would mean an explicit screen, such
        // as the ads page, was started.
        for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertNull(started.getComponent());
        }
        // The start rewrites the flag to no, so the skip is used up.
        assertEquals("no", main.getSharedPreferences("localadsprefs", Context.MODE_PRIVATE)
                .getString("localadsloaded", null));
    }
}
