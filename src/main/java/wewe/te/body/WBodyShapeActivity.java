package wewe.te.body;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter;

public class WBodyShapeActivity extends Activity {

	ImageView breastImageOne, breastImageTwo, breastImageThree,
			breastImageFour;

	ImageView backButton;
	SeekBar scaleSeekBar, strengthSeekBar;
	static GPUImageBulgeDistortionFilter filter;
	float sizeValue, shapeValue;
	RelativeLayout saveLayout;
	ImageView handImage;
	private WarpView warpView;
	Animation rotateAnimation;
	boolean showImportHint = true;
	static WarpHelper warpHelper;
	static ShapeTool shapeTool;
	ImageView showcaseImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.wactivity_body_shape);

		backButton = findViewById(R.id.btnback);
		backButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				WBodyShapeActivity.this.onBackPressed();
			}
		});

		showcaseImage = findViewById(R.id.showcase);

		scaleSeekBar = findViewById(R.id.my_seek);
		strengthSeekBar = findViewById(R.id.my_shape);
		saveLayout = findViewById(R.id.my_demo_save);
		// Screen density rounded to one decimal by the "##.#" pattern, e.g. 2.625 formats as "2.6"
		// and is stored as 2.6.
		ShapeState.scaleFactor = Double.parseDouble(new DecimalFormat("##.#", DecimalFormatSymbols.getInstance(Locale.US))
				.format(AppState.getDensity(this)));

		warpView = findViewById(R.id.signature_canvas);
		warpView.setMode(2);

		// The canvas takes the static image size that WEditorActivity.fitImageToScreen sets, so
		// that method must run before this activity starts.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				WEditorActivity.imageWidth, WEditorActivity.imageHeight);
		warpView.setLayoutParams(layoutParams);
		warpView.setWarpBitmap(AppState.bitmap);

		filter = new GPUImageBulgeDistortionFilter();
		warpHelper = new WarpHelper();
		shapeTool = new ShapeTool();
		// Both start at 0.2, the value progressToValue returns for progress 40.
		filter.setRadius(0.2f);
		filter.setScale(0.2f);
		new FilterChain.Builder(filter);

		scaleSeekBar.setMax(200);
		scaleSeekBar
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					public void onStopTrackingTouch(SeekBar seekBar) {
					}

					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {

						if (progress < 10)
							sizeValue = progressToValue(progress);
						if (progress >= 10)
							sizeValue = progressToValue(progress);

						filter.setRadius(sizeValue);
					}
				});

		strengthSeekBar.setMax(100);
		strengthSeekBar
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					public void onStopTrackingTouch(SeekBar seekBar) {
					}

					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {

						if (progress < 10)
							shapeValue = progressToValue(progress);
						if (progress >= 10)
							shapeValue = progressToValue(progress);

						filter.setScale(shapeValue);
					}
				});

		ViewStub stub = findViewById(R.id.stub_import);
		stub.inflate();
		// Tapping the inflated import panel hides it for good and clears showImportHint.
		findViewById(R.id.panel_import).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						showImportHint = false;
						v.setVisibility(View.GONE);
					}
				});

		handImage = findViewById(R.id.hand1);

		breastImageOne = findViewById(R.id.shape_breast);
		breastImageTwo = findViewById(R.id.shape_breast1);
		breastImageThree = findViewById(R.id.shape_breast2);
		breastImageFour = findViewById(R.id.shape_breast3);

		rotateAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.rotate_right);

		final Animation myAnim = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.hand_come);

		handImage.startAnimation(myAnim);
		myAnim.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			// When the hand animation ends, the second, third and fourth images are shown in turn
			// at 50, 150 and 250 ms; each step hides the other three so only one is visible at a
			// time.
			public void onAnimationEnd(Animation animation) {
				handImage.setAnimation(rotateAnimation);
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						breastImageOne.setVisibility(View.GONE);
						breastImageTwo.setVisibility(View.VISIBLE);
						breastImageThree.setVisibility(View.GONE);
						breastImageFour.setVisibility(View.GONE);
					}
				}, 50);

				Handler handler1 = new Handler();
				handler1.postDelayed(new Runnable() {
					@Override
					public void run() {
						breastImageOne.setVisibility(View.GONE);
						breastImageTwo.setVisibility(View.GONE);
						breastImageThree.setVisibility(View.VISIBLE);
						breastImageFour.setVisibility(View.GONE);
					}
				}, 150);

				Handler handler2 = new Handler();
				handler2.postDelayed(new Runnable() {
					@Override
					public void run() {
						breastImageOne.setVisibility(View.GONE);
						breastImageTwo.setVisibility(View.GONE);
						breastImageThree.setVisibility(View.GONE);
						breastImageFour.setVisibility(View.VISIBLE);
					}
				}, 250);

			}
		});
	}

	public float progressToValue(int progress) {
		// Linear map from 0..100 to 0..0.5, e.g. progress 40 gives 0.2; on the scale bar, whose
		// max is 200, the top end gives 1.0.
		return (0.5f * (progress) / 100.0f);
	}

	public static void reset() {

	}

	public void onClickSave(View view) {
		warpView.setDrawingCacheEnabled(true);
		// The drawing cache is copied into a new bitmap before the cache is turned off, because
		// turning it off discards the cached bitmap.
		AppState.bitmap = Bitmap.createBitmap(Bitmap.createBitmap(warpView
				.getDrawingCache()));
		warpView.setDrawingCacheEnabled(false);
		// RESULT_OK makes the editor call fitImageToScreen on the new AppState.bitmap.
		setResult(RESULT_OK);
		finish();
	}

	public void onClickUnDo(View view) {
	}

	public void onClickReDo(View view) {
		if (ShapeState.undoState != null || ShapeState.redoState != null) {
			reset();
		}

	}

	@Override
	public void onBackPressed() {
		// Leaving this way sets no result, so the editor keeps showing its current image.
		super.onBackPressed();
		finish();
	}

}
