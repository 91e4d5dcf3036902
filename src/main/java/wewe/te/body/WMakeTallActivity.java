package wewe.te.body;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

/**
 * Makes a band of the image taller. A drag on the image marks the band's rows, and a slider
 * stretches them while the rest of the image is kept.
 */
public class WMakeTallActivity extends ToolActivity {
    private View bandView;
    private int bandStart, bandEnd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.wactivity_tall);
        bandView = findViewById(R.id.tall_band);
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
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // At the slider's end, 100, the band is twice as tall.
        int top = Math.min(bandStart, bandEnd);
        int bottom = Math.max(bandStart, bandEnd);
        show(resizeBand(top, bottom, Math.round((bottom - top) * (1f + progress / 100f)), false));
    }

    /** Marks the rows from start to end on the unstretched image. */
    private void markBand(int start, int end) {
        bandStart = start;
        bandEnd = end;
        seekBar.setProgress(0);
        show(source);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bandView.getLayoutParams();
        params.topMargin = Math.min(start, end);
        params.height = Math.abs(end - start);
        bandView.setLayoutParams(params);
    }
}
