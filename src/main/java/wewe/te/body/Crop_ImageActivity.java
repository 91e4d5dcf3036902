package wewe.te.body;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.isseiaoki.simplecropview.CropImageView;

import java.io.File;
import java.io.IOException;

/**
 * Shows the picked image in a CropImageView and lets the user choose a crop mode. On Done it
 * stores the cropped bitmap in AppState.bitmap and opens WEditorActivity.
 */
public class Crop_ImageActivity extends Activity implements View.OnClickListener {

    CropImageView cropImageView;
    ImageView doneButton, backButton,  dummyView;
    Uri imageUri;
    Bitmap bitmap;
    int screenHeight, screenWidth;
    TextView ratio3to4Button, ratio1to1Button, ratio4to3Button, ratio9to16Button, ratio16to9Button, customButton, freeButton, circleButton, circleSquareButton, fitImageButton;
    private AdView adView;
    private File tempFile;
    private InterstitialAd interstitialAd;
    Boolean fromMain = false;

    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(
        		WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.wactivity_crop_view);
        initViews();

        DisplayMetrics displaymetrics = getApplicationContext().getResources().getDisplayMetrics();
        screenWidth = displaymetrics.widthPixels;
        screenHeight = displaymetrics.heightPixels;

        // Decides what Back does: from the main screen it returns to WMainActivity, otherwise it
        // just closes.
        fromMain = getIntent().getBooleanExtra("isFromMain", false);
        AppState.cameraExtra = getIntent().getStringExtra("camera");
        String imagePath = AppState.cameraExtra;

        // Created even when ads are disabled, so the Done handler can call isLoaded(). In that
        // case the ad is never loaded, so Done goes straight to SaveCropTask.
        interstitialAd = new InterstitialAd(this);

        if (AdConfig.adsEnabled) {

            adView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);

            interstitialAd.setAdUnitId(getString(R.string.admob_interstitial));
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                // Closing the interstitial is what triggers the save when an ad was shown. Another
                // ad is then requested for the next Done.
                @Override
                public void onAdClosed() {
                    new SaveCropTask().execute();
                    loadAd();
                }
            });

            loadAd();
        }

        // An image URI in AppState takes priority. Otherwise the bitmap is read from temp.jpg, on
        // external storage when it is mounted and in the app's files dir when it is not.
        if (AppState.selectedImageUri != null) {
            imageUri = AppState.selectedImageUri;
            try {
                bitmap = loadBitmap(imageUri);
                // Copied into a mutable ARGB_8888 bitmap before it is handed to the crop view.
                bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            if (Environment.MEDIA_MOUNTED.equals(Environment
                    .getExternalStorageState())) {
                tempFile = new File(Environment.getExternalStorageDirectory(),
                        "temp.jpg");
            } else {
                tempFile = new File(getFilesDir(), "temp.jpg");
            }
            // Scaled against the screen dimensions read above, so those must be set before this
            // point.
            bitmap = BitmapUtils.loadScaledBitmap(tempFile, screenHeight, screenWidth);
            bitmap = BitmapUtils.processBitmap(tempFile, bitmap);
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }

        // Both branches end here, so whichever bitmap was loaded is shown.
        cropImageView.setImageBitmap(bitmap);

        super.onCreate(savedInstanceState);
    }

	@SuppressLint("WrongConstant")
	@Override
    public void onBackPressed() {

        // CLEAR_TOP brings an existing WMainActivity forward and drops the activities above it,
        // instead of stacking a new copy.
        if (fromMain) {
            finish();
            Intent i = new Intent(this,
                    WMainActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        } else {
            finish();
        }
    }

    /**
     * Uses findViewById, so it must run after setContentView.
     */
    void initViews() {
        cropImageView = findViewById(R.id.cropImageView);
        dummyView = findViewById(R.id.mydumy);
        // The crop starts in free mode until a ratio button is tapped.
        cropImageView.setCropMode(CropImageView.CropMode.FREE);

        ratio3to4Button = findViewById(R.id.button3_4);
        ratio4to3Button = findViewById(R.id.button4_3);
        ratio9to16Button = findViewById(R.id.button9_16);
        ratio16to9Button = findViewById(R.id.button16_9);
        customButton = findViewById(R.id.buttonCustom);
        freeButton = findViewById(R.id.buttonFree);
        circleButton = findViewById(R.id.buttonCircle);
        circleSquareButton = findViewById(R.id.buttonShowCircleButCropAsSquare);
        fitImageButton = findViewById(R.id.buttonFitImage);
        ratio1to1Button = findViewById(R.id.button1_1);

        ratio3to4Button.setOnClickListener(this);
        ratio4to3Button.setOnClickListener(this);
        ratio9to16Button.setOnClickListener(this);
        ratio16to9Button.setOnClickListener(this);
        customButton.setOnClickListener(this);
        freeButton.setOnClickListener(this);
        circleButton.setOnClickListener(this);
        circleSquareButton.setOnClickListener(this);
        fitImageButton.setOnClickListener(this);
        ratio1to1Button.setOnClickListener(this);

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
            }
        }, 500);

        doneButton = findViewById(R.id.btnDone);
        backButton = findViewById(R.id.btnback);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // If an interstitial is ready, it is shown and the save waits for onAdClosed. Otherwise
        // the save starts now, so each tap runs SaveCropTask exactly once.
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    new SaveCropTask().execute();
                }
            }
        });

    }
    
    /**
     * Drops the keep-screen-on flag added in onCreate.
     */
    @Override
    protected void onDestroy() {
    	getWindow().clearFlags(
           		WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    	super.onDestroy();
    }

    /**
     * Maps each ratio button to a crop mode. Clicks from any other view are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonFree:
                cropImageView.setCropMode(CropImageView.CropMode.FREE);
                break;
            case R.id.button1_1:
                cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
                break;
            case R.id.button3_4:
                cropImageView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                break;
            case R.id.button4_3:
                cropImageView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                break;
            case R.id.button9_16:
                cropImageView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                break;
            case R.id.button16_9:
                cropImageView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                break;
            case R.id.buttonCustom:
                cropImageView.setCropMode(CropImageView.CropMode.CUSTOM);
                break;
            case R.id.buttonCircle:
                cropImageView.setCropMode(CropImageView.CropMode.CIRCLE);
                break;
            case R.id.buttonShowCircleButCropAsSquare:
                cropImageView.setCropMode(CropImageView.CropMode.CIRCLE_SQUARE);
                break;
            case R.id.buttonFitImage:
                cropImageView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                break;
            default:
                break;
        }
    }

    /**
     * Reads the full-size image through the content resolver. I/O failures propagate as
     * IOException.
     */
    public Bitmap loadBitmap(Uri uri) throws IOException {
        return MediaStore.Images.Media.getBitmap(getContentResolver(), uri);

    }

    /**
     * Runs getCroppedBitmap off the UI thread. onPostExecute then opens the editor on the UI
     * thread.
     */
    private class SaveCropTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            return cropImage(params);
        }

        protected Void cropImage(Void... params) {
            // The result is passed to the editor through the static AppState.bitmap, not through
            // intent extras.
            AppState.bitmap = cropImageView.getCroppedBitmap();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            openEditor(result);
        }

        protected void openEditor(Void result) {
            Crop_ImageActivity.this.finish();
            Intent intent = new Intent(
                    Crop_ImageActivity.this,
                    WEditorActivity.class);
            startActivity(intent);
            Crop_ImageActivity.this.finish();
            super.onPostExecute(result);
        }
    }

}
