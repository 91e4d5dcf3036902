package wewe.te.body;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdScrollView;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.helsy.new_adspage.AdsMainActivity;
import com.onesignal.OneSignal;

import java.io.File;

/**
 * Start screen: take a photo or pick one from the gallery, then open Crop_ImageActivity. When
 * AdConfig.adsEnabled is set it also hosts interstitial, banner and native ads.
 */
public class WMainActivity extends Activity {
    /**
     * Camera and gallery both use request code 1, so onActivityResult checks this flag to tell a
     * camera result apart.
     */
    public boolean cameraCaptureRequested = false;
    public boolean galleryPickRequested = false;
    ImageView cameraButton;
    ImageView galleryButton;
    ImageView myCreationButton;

    private NativeAdsManager nativeAd;
    private NativeAdScrollView nativeAdView;
    private AdView bannerAdView;
    private com.facebook.ads.InterstitialAd facebookInterstitial;
    private com.google.android.gms.ads.InterstitialAd admobInterstitial;

    private void loadAdmobInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build(); // to test on a real device, replace the test device id with your device id

        admobInterstitial.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.wactivity_main);

        // hasPermissions and requestPermissions read appContext and activity, so both must be set
        // before the check below.
        appContext = this;

        OneSignal.startInit(this).init();

        activity = this;
        //Checking permissions
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            if (!hasPermissions()) {
                requestPermissions();
            }
        }



        // "localadsloaded" is a one-shot flag. A "yes" is consumed and reset to "no", and
        // AdsMainActivity is skipped this time. Any other value, or a failure reading it, opens
        // AdsMainActivity on top.
        try {
            SharedPreferences pref = getSharedPreferences("localadsprefs", MODE_PRIVATE);
            String datashared = pref.getString("localadsloaded", "no");
            if (datashared.equalsIgnoreCase("yes")) {
                SharedPreferences.Editor editor = getSharedPreferences("localadsprefs", MODE_PRIVATE).edit();

                //Update value to No again.........
                editor.putString("localadsloaded", "no");
                editor.commit();
            } else {
                Intent intent = new Intent(WMainActivity.this, AdsMainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                overridePendingTransition(0, 0);
                startActivity(intent);

            }
        } catch (Exception ex) {
            Log.e("Not data shared",ex.toString());
            Intent intent = new Intent(WMainActivity.this, AdsMainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            overridePendingTransition(0, 0);
            startActivity(intent);
        }



        // Both interstitials are created even when ads are off, because the click handlers below
        // use them either way.
        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        final String placementID = AdConfig.interstitialPlacementId;
        facebookInterstitial = new com.facebook.ads.InterstitialAd(this, placementID);

        if (AdConfig.adsEnabled) {

            admobInterstitial.setAdUnitId(getString(R.string.admob_interstitial));
            admobInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdClosed() {
                    // Same steps as the My Creation button's path when no ad is shown, followed by
                    // a request for another ad.
                    startActivity(new Intent(WMainActivity.this, WMyCreation.class));
                    WMainActivity.this.finish();
                    loadAdmobInterstitial(); // load a new one
                }
            });
            loadAdmobInterstitial();


            try {
                facebookInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override public void onInterstitialDisplayed(Ad ad) { }
                    // Runs the same gallery pick as the gallery button, then loads the next
                    // interstitial, as is done once at setup.
                    @Override public void onInterstitialDismissed(Ad ad) {
                        galleryPickRequested = true;

                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                        intent.setType("image/*");
                        startActivityForResult(intent, 1);
                        facebookInterstitial.loadAd();
                    }
                    @Override
                    public void onError(Ad ad, AdError error) { /* Ad failed to load. */ }
                    @Override
                    public void onAdLoaded(Ad ad) { }
                    @Override
                    public void onAdClicked(Ad ad) { }
                    @Override
                    public void onLoggingImpression(Ad ad) { }
                });
                facebookInterstitial.loadAd();

            } catch (Exception ex) { }


            RelativeLayout bannerContainer = findViewById(R.id.adViewContainer);

            final String bannerPlacementId  = AdConfig.bannerPlacementId;
            bannerAdView = new AdView(this, bannerPlacementId, AdSize.BANNER_HEIGHT_50);

            bannerContainer.addView(bannerAdView);
            bannerAdView.loadAd();

            String nativePlacementId = AdConfig.nativePlacementId;
            nativeAd = new NativeAdsManager(this, nativePlacementId, 5);
            NativeAdsManager.Listener nativeAdListener = new NativeAdsManager.Listener() {
                @Override
                public void onAdsLoaded() {
                    // Inflate Native Ad into Container
                    nativeAdView = new NativeAdScrollView(WMainActivity.this, nativeAd, NativeAdView.Type.HEIGHT_120);
                    LinearLayout nativeAdContainer = findViewById(R.id.hscrollContainer);
                    // Each call to this listener adds another scroll view to hscrollContainer.
                    nativeAdContainer.addView(nativeAdView);
                }

                @Override
                public void onAdError(AdError adError) {

                }
            };

            // Request an ad
            nativeAd.setListener(nativeAdListener);
            nativeAd.loadAds(NativeAd.MediaCacheFlag.ALL);
        }

        cameraButton = findViewById(R.id.imgCameraBtn);
        galleryButton = findViewById(R.id.imgGalleryBtn);
        myCreationButton = findViewById(R.id.imgMyCreationBtn);


        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraCaptureRequested = true;
                Intent captureImageIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                // The camera writes to temp.jpg in the root of external storage. The result passes
                // no image URI to the crop screen.
                captureImageIntent.putExtra("output", Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp.jpg")));
                startActivityForResult(captureImageIntent, 1);
            }
        });

        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the interstitial is ready, the gallery is not opened here; the listener
                // body above performs the same pick.
                if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) { // this ad is loaded & ready to be displayed
                    facebookInterstitial.show();
                } else {
                    galleryPickRequested = true;
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                    intent.setType("image/*");
                    startActivityForResult(intent, 1);
                }
            }
        });

        myCreationButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // load activity which show your creations


                if (admobInterstitial.isLoaded()) {
                    admobInterstitial.show();
                } else {
                    startActivity(new Intent(WMainActivity.this, WMyCreation.class));
                    WMainActivity.this.finish();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera flag is checked first and cleared whatever the result, so a cancelled capture
        // does not make a later gallery result look like a camera one.
        if (cameraCaptureRequested) {
            cameraCaptureRequested = false;
            if (requestCode == 1 && resultCode == RESULT_OK) {
                AppState.selectedImageUri = null;
                Intent i = new Intent(this, Crop_ImageActivity.class);
                i.putExtra("isFromMain", true);
                i.putExtra("camera", "cameraimage");
                startActivity(i);
                finish();
            }
        } else if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            AppState.selectedImageUri = data.getData();
            Intent i = new Intent(this, Crop_ImageActivity.class);
            i.putExtra("isFromMain", true);
            i.putExtra("camera", "gallery");
            startActivity(i);
            finish();
        }
    }

    /**
     * The request codes are equal, but only requestPermissions issues a request with either of
     * them.
     */
    final private int storageRequestCode = 1;
    final private int cameraRequestCode = 1;
    private Context appContext;
    private Activity activity;
    private boolean hasPermissions() {
        int storageResult = ContextCompat.checkSelfPermission(appContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int cameraResult = ContextCompat.checkSelfPermission(appContext, Manifest.permission.CAMERA);
        // true only when both permissions are granted
        return storageResult == PackageManager.PERMISSION_GRANTED && cameraResult == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermissions() {
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

        ActivityCompat.requestPermissions(activity, permissions, storageRequestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case storageRequestCode:
                // The grant results follow the order of the array in requestPermissions: storage
                // at 0, camera at 1. "Granted" is shown only when both are granted.
                if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED) && (grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                    Toast.makeText(this.appContext, "Permission Granted.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this.appContext, "Permission Denied.", Toast.LENGTH_SHORT).show();
                }
        }

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // After the default back handling, AdsMainActivity is opened with CLEAR_TOP and no
        // transition.
        Intent intent = new Intent(WMainActivity.this, AdsMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        overridePendingTransition(0, 0);
        startActivity(intent);


    }
}
