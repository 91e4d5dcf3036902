package wewe.te.body;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * SingleFingerView's frame: dragging it moves the frame and its push handle together. The new
 * frame is published to SlimTrimActivity.
 */
public class PushTouchListener implements View.OnTouchListener {
    private final View pushView;
    private float lastX, lastY;

    public PushTouchListener(View pushView) {
        this.pushView = pushView;
    }

    @Override
    public boolean onTouch(View frameView, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            int dx = Math.round(event.getRawX() - lastX);
            int dy = Math.round(event.getRawY() - lastY);
            FrameLayout.LayoutParams frame = (FrameLayout.LayoutParams) frameView.getLayoutParams();
            FrameLayout.LayoutParams push = (FrameLayout.LayoutParams) pushView.getLayoutParams();
            frame.leftMargin += dx;
            frame.topMargin += dy;
            push.leftMargin += dx;
            push.topMargin += dy;
            SlimTrimActivity.frameLeft = frame.leftMargin;
            SlimTrimActivity.frameRight = frame.leftMargin + SlimTrimActivity.frameWidth;
            frameView.setLayoutParams(frame);
            pushView.setLayoutParams(push);
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }
}
