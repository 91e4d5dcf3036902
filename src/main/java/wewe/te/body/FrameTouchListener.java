/*
 * Resizes the frame by the drag distance while its left and top margins stay fixed. The handle
 * moves by exactly the size change. The new width, height and right edge go to SlimTrimActivity's
 * static frame fields.
 */
package wewe.te.body;

import android.view.View;
import android.widget.FrameLayout;

/**
 * SingleFingerView's push handle: dragging it resizes the frame, and the handle follows the
 * frame's corner. The new frame is published to SlimTrimActivity.
 */
public class FrameTouchListener extends DragTouchListener {
    private final View frameView;

    public FrameTouchListener(View frameView) {
        this.frameView = frameView;
    }

    @Override
    void onDrag(View pushView, int dx, int dy) {
        FrameLayout.LayoutParams frame = (FrameLayout.LayoutParams) frameView.getLayoutParams();
        // A MATCH_PARENT or WRAP_CONTENT size is negative, so the laid-out size is used instead.
        int oldWidth = frame.width >= 0 ? frame.width : frameView.getWidth();
        int oldHeight = frame.height >= 0 ? frame.height : frameView.getHeight();
        int width = Math.max(1, oldWidth + dx);
        int height = Math.max(1, oldHeight + dy);
        FrameLayout.LayoutParams push = (FrameLayout.LayoutParams) pushView.getLayoutParams();
        // Shifting by the clamped change rather than by dx keeps the handle on the corner: a width
        // of 5 dragged by -20 becomes 1, and the handle moves 4.
        push.leftMargin += width - oldWidth;
        push.topMargin += height - oldHeight;
        frame.width = SlimTrimActivity.frameWidth = width;
        frame.height = SlimTrimActivity.frameHeight = height;
        SlimTrimActivity.frameRight = frame.leftMargin + width;
        frameView.setLayoutParams(frame);
        pushView.setLayoutParams(push);
    }
}
