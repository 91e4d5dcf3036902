package wewe.te.body;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Slims the part of the image inside a SingleFingerView frame: a slider narrows the columns
 * between the frame's left and right edges, and the rest of the image is kept. Save hands the
 * new image back to the editor in AppState.bitmap.
 */
public class SlimTrimActivity extends Activity {
    /** The frame over the image, in image pixels, as SingleFingerView publishes it. */
    public static int frameLeft, frameRight, frameWidth, frameHeight;

    private Bitmap source, slimmed;
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wactivity_slim);
        source = slimmed = AppState.bitmap;
        AppState.frameEnabled = true;
        AppState.containerWidth = source.getWidth();
        AppState.containerHeight = source.getHeight();
        findViewById(R.id.slim_container).setLayoutParams(
                new LinearLayout.LayoutParams(source.getWidth(), source.getHeight()));
        imageView = findViewById(R.id.slim_image);
        imageView.setImageBitmap(source);

        ((SeekBar) findViewById(R.id.slim_seek)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // At the slider's end, 100, the framed columns are half as wide.
                int left = Math.max(0, Math.min(frameLeft, source.getWidth()));
                int right = Math.max(left, Math.min(frameRight, source.getWidth()));
                slimmed = resizeBand(source, left, right, Math.round((right - left) * (1f - progress / 200f)), true);
                imageView.setImageBitmap(slimmed);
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
                AppState.bitmap = slimmed;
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

    /**
     * Scales the columns (or rows) from start to end of the bitmap to the given length and keeps
     * the rest as it is. start and end must lie within the bitmap.
     */
    static Bitmap resizeBand(Bitmap source, int start, int end, int length, boolean columns) {
        int size = columns ? source.getWidth() : source.getHeight();
        int newSize = Math.max(1, size - (end - start) + length);
        Bitmap result = Bitmap.createBitmap(columns ? newSize : source.getWidth(),
                columns ? source.getHeight() : newSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        int[][] parts = {{0, start, 0, start}, {start, end, start, start + length}, {end, size, start + length, newSize}};
        for (int[] part : parts) {
            Rect from = columns ? new Rect(part[0], 0, part[1], source.getHeight()) : new Rect(0, part[0], source.getWidth(), part[1]);
            Rect to = columns ? new Rect(part[2], 0, part[3], source.getHeight()) : new Rect(0, part[2], source.getWidth(), part[3]);
            canvas.drawBitmap(source, from, to, paint);
        }
        return result;
    }
}
