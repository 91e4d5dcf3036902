package wewe.te.body;

import android.view.View;
import android.widget.FrameLayout;

/**
 * SingleFingerView's frame: dragging it moves the frame and its push handle together. The new
 * frame is published to SlimTrimActivity.
 */
public class PushTouchListener extends DragTouchListener {
    private final View pushView;

    public PushTouchListener(View pushView) {
        this.pushView = pushView;
    }

    @Override
    void onDrag(View frameView, int dx, int dy) {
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
}
