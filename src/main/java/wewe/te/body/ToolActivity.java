package wewe.te.body;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

/**
 * An editor tool that reshapes AppState.bitmap with a slider. Save hands the result back in
 * AppState.bitmap with RESULT_OK; back closes with no result.
 */
abstract class ToolActivity extends Activity implements SeekBar.OnSeekBarChangeListener {
    Bitmap source, result;
    ImageView imageView;
    SeekBar seekBar;

    /** Shows the layout with the image, and binds its slider, save and back buttons. */
    void setUp(int layout) {
        setContentView(layout);
        source = AppState.bitmap;
        imageView = findViewById(R.id.tool_image);
        show(source);
        seekBar = findViewById(R.id.tool_seek);
        seekBar.setOnSeekBarChangeListener(this);
        findViewById(R.id.tool_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppState.bitmap = result;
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

    /** Shows the reshaped image, the one that save hands back. */
    void show(Bitmap bitmap) {
        result = bitmap;
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Scales the columns (or rows) from start to end of the source to the given length and keeps
     * the rest as it is. start and end must lie within the source.
     */
    Bitmap resizeBand(int start, int end, int length, boolean columns) {
        int size = columns ? source.getWidth() : source.getHeight();
        int newSize = Math.max(1, size - (end - start) + length);
        Bitmap resized = Bitmap.createBitmap(columns ? newSize : source.getWidth(),
                columns ? source.getHeight() : newSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resized);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        int[][] parts = {{0, start, 0, start}, {start, end, start, start + length}, {end, size, start + length, newSize}};
        for (int[] part : parts) {
            Rect from = columns ? new Rect(part[0], 0, part[1], source.getHeight()) : new Rect(0, part[0], source.getWidth(), part[1]);
            Rect to = columns ? new Rect(part[2], 0, part[3], source.getHeight()) : new Rect(0, part[2], source.getWidth(), part[3]);
            canvas.drawBitmap(source, from, to, paint);
        }
        return resized;
    }
}
