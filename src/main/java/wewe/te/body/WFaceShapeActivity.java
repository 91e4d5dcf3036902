package wewe.te.body;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Reshapes the current image with GPUImage's bulge distortion filter, driven by two seek bars, and plays a short hand and
 * shape guide animation over it. The static fields let applyShapeFilter run without an instance;
 * they point at the view and filter of the most recently created screen.
 */
public class WFaceShapeActivity extends Activity {
    static GPUImageView gpuImageView;
    static WarpHelper warpHelper;
    static GPUImageBulgeDistortionFilter shapeFilter;
     SeekBar sizeSeekBar;
   SeekBar shapeSeekBar;
    Animation moveAnimation;
    Animation zoomInAnimation;
    float sizeStrength;
    float shapeStrength;
    boolean importPanelVisible = true;
    static ShapeTool shapeTool;
    ImageView breastView;
    ImageView handOne;
    ImageView handThree;
    ImageView handFour;
    ImageView breastView1;
    ImageView breastView2;
    ImageView breastView3;
    ImageView breastView4;
    ImageView backButton;
    RelativeLayout saveLayout;
    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.wactivity_face_shape);
        gpuImageView = findViewById(R.id.my_gpu1);
        sizeSeekBar = findViewById(R.id.my_seek);
        shapeSeekBar =  findViewById(R.id.my_shape);
        saveLayout =  findViewById(R.id.my_demo_save);
        // One decimal place; the text is parsed back below, so ShapeState.scaleFactor holds the
        // scale factor rounded to one decimal, e.g. 1.33 becomes 1.3.
        DecimalFormat decimalFormat = new DecimalFormat("##.#", DecimalFormatSymbols.getInstance(Locale.US));
        String densityText = decimalFormat.format(AppState.getDensity(WFaceShapeActivity.this));


        backButton =  findViewById(R.id.btnback);


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ShapeState.scaleFactor = Double.parseDouble(densityText);
        shapeFilter = new GPUImageBulgeDistortionFilter();
        warpHelper = new WarpHelper();
        shapeTool = new ShapeTool();


        // Both strengths start at 0.2, which is what progressToValue gives for progress 40.
        shapeFilter.setRadius(.2f);
        shapeFilter.setScale(.2f);


        // The image is shown at the editor's fitted size, not at the size of AppState.bitmap.
        Bitmap bitmap = AppState.resizeBitmap(AppState.bitmap, WEditorActivity.imageWidth, WEditorActivity.imageHeight);
        gpuImageView.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
        gpuImageView.setImage(bitmap);
        // The shape filter is on from the start; redo waits for an edit made on this screen.
        ShapeState.firstEdit = ShapeState.secondEdit = null;
        applyShapeFilter();
        // Max 200 lets the size strength reach 1.0, while the shape bar's max of 100 stops it at
        // 0.5.
        sizeSeekBar.setMax(200);

        sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean b) {
                if (progress < 10) {
                    sizeStrength = progressToValue((progress));
                }
                if (progress >= 10) {
                    sizeStrength = progressToValue((progress));
                }
                // Every change goes into the filter and redraws at once, including while the thumb
                // is still being dragged.
                shapeFilter.setRadius(sizeStrength);
                ShapeState.firstEdit = sizeStrength;
                gpuImageView.refresh();
            }
        });


        shapeSeekBar.setMax(100);

        shapeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean b) {
                if (progress < 10) {
                    shapeStrength = progressToValue((progress));
                }
                if (progress >= 10) {
                    shapeStrength = progressToValue((progress));
                }
                shapeFilter.setScale(shapeStrength);
                ShapeState.secondEdit = shapeStrength;
                gpuImageView.refresh();
            }
        });

        // The stub has to be inflated before panel_import exists to be found; one tap hides the
        // panel for the life of this screen.
        final ViewStub stubImport = findViewById(R.id.stub_import);
        stubImport.inflate();
        final View importPanel = findViewById(R.id.panel_import);
        importPanel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                importPanelVisible = false;
                v.setVisibility(View.GONE);
            }
        });
        handOne = findViewById(R.id.hand1);
        handThree = findViewById(R.id.hand3);
        handFour = findViewById(R.id.hand4);
        breastView = findViewById(R.id.shape_breast);
        breastView1 = findViewById(R.id.shape_breast1);
        breastView2 = findViewById(R.id.shape_breast2);
        breastView3 = findViewById(R.id.shape_breast3);
        breastView4 = findViewById(R.id.shape_breast4);


        zoomInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
        moveAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move);


        // Start state of the guide: hand three shown, hand four hidden.
        handThree.setVisibility(View.VISIBLE);
        handFour.setVisibility(View.GONE);


        final Animation comeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.hand_come);
        handOne.startAnimation(comeAnimation);
        comeAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }


            @Override
            public void onAnimationRepeat(Animation animation) {

            }


            // Once hand one has arrived, hand three moves and the shape images step through
            // breastView1 to breastView4 at 300, 400, 500 and 600 ms. Each step shows exactly one
            // image and hides the rest, so breastView4 is the one left visible.
            @Override
            public void onAnimationEnd(Animation animation) {
                handThree.startAnimation(moveAnimation);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        breastView.setVisibility(View.GONE);
                        breastView1.setVisibility(View.VISIBLE);
                        breastView2.setVisibility(View.GONE);
                        breastView3.setVisibility(View.GONE);
                        breastView4.setVisibility(View.GONE);
                    }
                }, 300);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        breastView.setVisibility(View.GONE);
                        breastView1.setVisibility(View.GONE);
                        breastView2.setVisibility(View.VISIBLE);
                        breastView3.setVisibility(View.GONE);
                        breastView4.setVisibility(View.GONE);
                    }
                }, 400);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        breastView.setVisibility(View.GONE);
                        breastView1.setVisibility(View.GONE);
                        breastView2.setVisibility(View.GONE);
                        breastView3.setVisibility(View.VISIBLE);
                        breastView4.setVisibility(View.GONE);
                    }
                }, 500);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        breastView.setVisibility(View.GONE);
                        breastView1.setVisibility(View.GONE);
                        breastView2.setVisibility(View.GONE);
                        breastView3.setVisibility(View.GONE);
                        breastView4.setVisibility(View.VISIBLE);
                    }
                }, 600);

            }
        });
    }

    /**
     * Linear, 0.005 per step: 40 gives 0.2, 100 gives 0.5, 200 gives 1.0.
     */
    public float progressToValue(int value) {
        return (0.5f) * value / 100f;
    }

    /**
     * Static so other code can put the shape filter back on the current screen's view.
     */
    public static void applyShapeFilter() {
        gpuImageView.setFilter(shapeFilter);
    }

    /**
     * Copies the filtered result into AppState.bitmap, returns RESULT_OK and closes. On any
     * exception the message is shown as a toast and the screen stays open.
     */
    public void onClickSave(View view) {
        try {
            gpuImageView.setDrawingCacheEnabled(true);
            AppState.bitmap = Bitmap.createBitmap(gpuImageView.getGPUImage().getBitmapWithFilterApplied());
           setResult(RESULT_OK);
            gpuImageView.setDrawingCacheEnabled(false);
            finish();
        } catch (Exception e) {

            AppState.showToast(WFaceShapeActivity.this, e.toString());
        }
    }

    /**
     * AppState.bitmap is replaced only by a save, which also closes this screen, so this
     * shows the image as it came in. It is loaded without the resize done in onCreate.
     */
    public void onClickUnDo(View view) {
        gpuImageView.setFilter(new GPUImageFilter());
        gpuImageView.setImage(AppState.bitmap);
    }

    /**
     * Redo applies the filter again only when ShapeState holds a first or second edit.
     */
    public void onClickReDo(View view) {
        if (ShapeState.firstEdit != null || ShapeState.secondEdit != null) {
            applyShapeFilter();
        }
    }
}
