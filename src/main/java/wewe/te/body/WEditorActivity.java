package wewe.te.body;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Main editor. Each tool button copies the framed image into AppState.bitmap and opens that tool.
 * When an interstitial is ready it is shown first, and its listener opens the tool instead.
 */
public class WEditorActivity extends Activity {
	ImageView backButton, slimButton, tallButton, shapeButton, faceButton,
			doneButton;

	/**
	 * imageWidth and imageHeight hold the size of the fitted image and are read by
	 * WBodyShapeActivity; they are only valid after fitImageToScreen has run.
	 */
	public static int imageWidth, imageHeight, screenWidth, screenHeight;
	public static Bitmap editorBitmap = null;

	private RelativeLayout rootLayout;
	private FrameLayout canvasFrame;
	private ImageView imageView;
	private LinearLayout footer;
	private DisplayMetrics metrics;
	File saveDir;
	String albumName, savedPath;
	Bitmap resultBitmap;

	/**
	 * nextAction picks what the facebookInterstitial and adHelper listeners do: 1 opens body
	 * shape, 2 opens slim, 3 saves. pendingTarget does the same for interstitialAd: 1 opens face,
	 * 2 opens tall. Set them before showing the ad.
	 */
	int nextAction, pendingTarget;

	// interstitialAd
	private com.google.android.gms.ads.InterstitialAd interstitialAd;
	private InterstitialAd facebookInterstitial;
	private boolean adLoaded;

	private void loadAdRequest() {

		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
				.build();
		interstitialAd.loadAd(adRequest);

	}

	com.a.a.b adManager;
	private com.a.a.a adHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wactivity_editor_new);
		interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);

		// facebook interstitial ad service
		facebookInterstitial = new InterstitialAd(this,
				AdConfig.facebookPlacementId);
		adLoaded = false;

		adManager = new com.a.a.b(getApplicationContext());
		adHelper = new com.a.a.a(this);

		// With ads turned off, adLoaded stays false, so the slim button always opens its tool
		// directly.
		if (AdConfig.adsEnabled == true) {
			adManager.a(new com.a.a.b.a() {
				public void a(String text) {
				}

				public void b(String text) {
				}

				public void a(ArrayList<com.a.a.c> items) {
					if (!items.isEmpty()) {

						// adLoaded is set only when a non-empty list arrives and nothing here
						// clears it again.
						adLoaded = true;

					}
				}

			});

			adManager.a(getApplicationContext(), "wewe.te.body");

			adHelper.a(new com.a.a.a.a_2() {

				public void a(String adtype) {
					if (nextAction == 2) {
						AppState.bitmap = captureEditorBitmap();
						startActivityForResult(new Intent(WEditorActivity.this,
								SlimTrimActivity.class), 1);
					}
					adManager.a(getApplicationContext(), "wewe.te.body");

				}
			});

		}
		if (AdConfig.adsEnabled == true) {
			try {
				facebookInterstitial.setAdListener(new InterstitialAdListener() {
					public void onInterstitialDismissed(Ad ad) {

						if (nextAction == 1) {
							AppState.bitmap = captureEditorBitmap();
							startActivityForResult(new Intent(
									WEditorActivity.this,
									WBodyShapeActivity.class), 2);
							facebookInterstitial.loadAd();
						}

						// This repeats the done button's save sequence, so keep the two in step.
						if (nextAction == 3) {

							albumName = getResources().getString(R.string.app_name);
							saveDir = getSaveFolder();

							AppState.bitmap = captureEditorBitmap();
							resultBitmap = AppState.bitmap;
							resultBitmap = AppState.scaleBitmap(resultBitmap,
									screenHeight, screenWidth);

							if (saveImageToFile()) {
								Toast.makeText(getApplicationContext(),
										"Image Saved in " + albumName,
										Toast.LENGTH_SHORT).show();
								Intent i = new Intent(WEditorActivity.this,
										WShareActivity.class);
								i.putExtra("imageID", savedPath);
								startActivity(i);
								finish();
							} else {
								Toast.makeText(getApplicationContext(),
										"Error in Image Saved ",
										Toast.LENGTH_SHORT).show();
							}
							facebookInterstitial.loadAd();
						}

						facebookInterstitial.loadAd();

					}

					@Override
					public void onError(Ad ad,
							AdError error) {

					}

					@Override
					public void onAdLoaded(Ad ad) {

					}

					public void onAdClicked(Ad ad) {

					}

					@Override
					public void onLoggingImpression(Ad ad) {

					}

					@Override
					public void onInterstitialDisplayed(Ad ad) {

					}

				});

				facebookInterstitial.loadAd();

			} catch (Exception e) {
			}

			interstitialAd.setAdUnitId(getString(R.string.admob_interstitial));
			interstitialAd.setAdListener(new AdListener() {

				@Override
				public void onAdLoaded() {
				}

				public void onAdClosed() {
					if (pendingTarget == 1) {
						AppState.bitmap = captureEditorBitmap();
						startActivityForResult(new Intent(WEditorActivity.this,
								WFaceShapeActivity.class), 1);
						loadAdRequest();
					}

					if (pendingTarget == 2) {
						AppState.bitmap = captureEditorBitmap();
						startActivityForResult(new Intent(WEditorActivity.this,
								WMakeTallActivity.class), 2);
						loadAdRequest();
					}
					loadAdRequest();
				}
			});

			loadAdRequest();
		}
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenHeight = metrics.heightPixels;
		screenWidth = metrics.widthPixels;

		rootLayout = findViewById(R.id.rel);
		canvasFrame = findViewById(R.id.frame);

		imageView = findViewById(R.id.img);
		footer = findViewById(R.id.footer);

		slimButton = findViewById(R.id.slim);
		tallButton = findViewById(R.id.tall);
		shapeButton = findViewById(R.id.shape);
		faceButton = findViewById(R.id.face);

		doneButton = findViewById(R.id.done);
		fitImageToScreen();

		backButton = findViewById(R.id.back);
		backButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				WEditorActivity.this.onBackPressed();
			}
		});

		slimButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				nextAction = 2;

				if (adLoaded == true) {
					adHelper.a();
				} else {

					AppState.bitmap = captureEditorBitmap();
					startActivityForResult(new Intent(WEditorActivity.this,
							SlimTrimActivity.class), 1);
				}

			}
		});

		tallButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				pendingTarget = 2;
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				} else {
					AppState.bitmap = captureEditorBitmap();
					startActivityForResult(new Intent(WEditorActivity.this,
							WMakeTallActivity.class), 2);
				}
			}
		});

		shapeButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				nextAction = 1;

				if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
					facebookInterstitial.show();
				} else {

					AppState.bitmap = captureEditorBitmap();
					startActivityForResult(new Intent(WEditorActivity.this,
							WBodyShapeActivity.class), 2);

				}
			}
		});

		faceButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				pendingTarget = 1;
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				} else {
					AppState.bitmap = captureEditorBitmap();
					startActivityForResult(new Intent(WEditorActivity.this,
							WFaceShapeActivity.class), 1);

				}
			}
		});

		doneButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				nextAction = 3;

				if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
					facebookInterstitial.show();
				} else {

					albumName = getResources().getString(R.string.app_name);
					saveDir = getSaveFolder();

					AppState.bitmap = captureEditorBitmap();
					resultBitmap = AppState.bitmap;
					// Before saving, the capture is scaled with the screen height and width as
					// bounds.
					resultBitmap = AppState.scaleBitmap(resultBitmap,
							screenHeight, screenWidth);

					if (saveImageToFile()) {
						Toast.makeText(getApplicationContext(),
								"Image Saved in " + albumName,
								Toast.LENGTH_SHORT).show();
						Intent i = new Intent(WEditorActivity.this,
								WShareActivity.class);
						i.putExtra("imageID", savedPath);
						startActivity(i);
						finish();
					} else {
						Toast.makeText(getApplicationContext(),
								"Error in Image Saved ", Toast.LENGTH_SHORT)
								.show();
					}
				}
			}
		});
	}

	public void fitImageToScreen() {

		editorBitmap = AppState.bitmap;

		// 250 pixels of screen height are kept out of the image area, e.g. a 1920-pixel screen
		// leaves 1670 for the image.
		AppState.viewHeight = screenHeight - 250;
		AppState.viewWidth = screenWidth;

		editorBitmap = AppState.scaleBitmap(editorBitmap, screenWidth,
				screenHeight - 250);

		// The frame and image view use the scaled bitmap's real size, not the bounds passed in.
		imageHeight = editorBitmap.getHeight();
		imageWidth = editorBitmap.getWidth();

		RelativeLayout.LayoutParams relativeParam = new RelativeLayout.LayoutParams(
				imageWidth, imageHeight);
		relativeParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		relativeParam.setMargins(3, 3, 3, 3);
		canvasFrame.setLayoutParams(relativeParam);

		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(imageWidth, imageHeight,
				Gravity.CENTER);
		imageView.setLayoutParams(layoutParams);

		imageView.setImageBitmap(editorBitmap);
		// AppState.bitmap becomes the scaled copy, so tools and later captures work at on-screen
		// size.
		AppState.bitmap = editorBitmap;

	}

	public Bitmap captureEditorBitmap() {
		// postInvalidate only schedules a redraw. buildDrawingCache renders the frame, with any
		// overlays, right away, and the copy is taken before destroyDrawingCache releases the
		// cache.
		canvasFrame.postInvalidate();
		canvasFrame.setDrawingCacheEnabled(true);
		canvasFrame.buildDrawingCache();
		Bitmap result = Bitmap.createBitmap(canvasFrame.getDrawingCache());
		canvasFrame.destroyDrawingCache();
		canvasFrame.setDrawingCacheEnabled(false);
		return result;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every request code refits the image. A cancelled tool leaves the display unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				fitImageToScreen();
				break;
			case 2:
				fitImageToScreen();
				break;
			case 3:
				fitImageToScreen();
				break;
			case 4:
				fitImageToScreen();
				break;

			}
		}
	}

	private File getSaveFolder() {

		// The album is a folder named after the app at the root of external storage, created if
		// absent.
		File file = new File(Environment.getExternalStorageDirectory(),
				albumName);

		if (!file.exists())
			file.mkdirs();
		return file;

	}

	private boolean saveImageToFile() {

		boolean isStored = true;
		// Files are named img_<millis>.jpg, so an existing file is only replaced when two saves
		// fall in the same millisecond.
		savedPath = buildImagePath();

		File file = new File(savedPath);
		if (file.exists())
			file.delete();

		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}

		try {
			// JPEG at quality 80. The stream is closed before scanning, so the scanner reads a
			// complete file.
			resultBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
			fos.flush();
			fos.close();
			// The file is registered with the media store both by scanFile and by the scan
			// broadcast below.
			MediaScannerConnection.scanFile(this,
					new String[] { file.getAbsolutePath() },
					new String[] { "image/jpg" }, null);
			notifyMediaScanner(file);
		} catch (Exception ex) {
		}

		return isStored;
	}

	private void notifyMediaScanner(File file) {
		Intent mediaScanIntent = new Intent(
				"android.intent.action.MEDIA_SCANNER_SCAN_FILE");
		mediaScanIntent.setData(Uri.fromFile(file));
		sendBroadcast(mediaScanIntent);

	}

	public String buildImagePath() {
		StringBuilder builder = new StringBuilder();
		builder.append(saveDir.getAbsolutePath());
		builder.append("/");
		builder.append("img_").append(System.currentTimeMillis()).append(".jpg");
		return builder.toString();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Back from the editor reopens WMainActivity before this activity finishes.
		startActivity(new Intent(this, WMainActivity.class));
		finish();
	}
}
