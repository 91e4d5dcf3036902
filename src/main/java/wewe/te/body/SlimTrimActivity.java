package wewe.te.body;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Slims the part of the image inside a SingleFingerView frame: a slider narrows the columns
 * between the frame's left and right edges, and the rest of the image is kept.
 */
public class SlimTrimActivity extends ToolActivity {
    /** The frame over the image, in image pixels, as SingleFingerView publishes it. */
    public static int frameLeft, frameRight, frameWidth, frameHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.wactivity_slim);
        AppState.frameEnabled = true;
        AppState.containerWidth = source.getWidth();
        AppState.containerHeight = source.getHeight();
        findViewById(R.id.tool_container).setLayoutParams(
                new LinearLayout.LayoutParams(source.getWidth(), source.getHeight()));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // At the slider's end, 100, the framed columns are half as wide.
        int left = Math.max(0, Math.min(frameLeft, source.getWidth()));
        int right = Math.max(left, Math.min(frameRight, source.getWidth()));
        show(resizeBand(left, right, Math.round((right - left) * (1f - progress / 200f)), true));
    }
}
