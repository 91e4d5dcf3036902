package wewe.te.body;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

/**
 * Makes a band of the image taller. A drag on the image marks the band's rows, and a slider
 * stretches them while the rest of the image is kept. Save hands the new image back to the
 * editor in AppState.bitmap.
 */
public class WMakeTallActivity extends Activity {
    private Bitmap source, stretched;
    private ImageView imageView;
    private View bandView;
    private SeekBar seekBar;
    private int bandStart, bandEnd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wactivity_tall);
        source = stretched = AppState.bitmap;
        imageView = findViewById(R.id.tall_image);
        imageView.setImageBitmap(source);
        bandView = findViewById(R.id.tall_band);
        seekBar = findViewById(R.id.tall_seek);
        // Until the user marks one, the band is the middle third.
        markBand(source.getHeight() / 3, source.getHeight() * 2 / 3);

        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int y = Math.max(0, Math.min(Math.round(event.getY()), source.getHeight()));
                markBand(event.getActionMasked() == MotionEvent.ACTION_DOWN ? y : bandStart, y);
                return true;
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // At the slider's end, 100, the band is twice as tall.
                int top = Math.min(bandStart, bandEnd);
                int bottom = Math.max(bandStart, bandEnd);
                stretched = SlimTrimActivity.resizeBand(source, top, bottom,
                        Math.round((bottom - top) * (1f + progress / 100f)), false);
                imageView.setImageBitmap(stretched);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        findViewById(R.id.tool_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppState.bitmap = stretched;
                setResult(RESULT_OK);
                finish();
            }
        });
        findViewById(R.id.tool_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /** Marks the rows from start to end on the unstretched image. */
    private void markBand(int start, int end) {
        bandStart = start;
        bandEnd = end;
        seekBar.setProgress(0);
        stretched = source;
        imageView.setImageBitmap(source);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bandView.getLayoutParams();
        params.topMargin = Math.min(start, end);
        params.height = Math.abs(end - start);
        bandView.setLayoutParams(params);
    }
}
