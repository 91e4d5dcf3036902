package wewe.te.body;

import android.view.MotionEvent;
import android.view.View;

/**
 * Follows a finger's drag on a view and hands on how far each move went.
 */
abstract class DragTouchListener implements View.OnTouchListener {
    private float lastX, lastY;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            onDrag(view, Math.round(event.getRawX() - lastX), Math.round(event.getRawY() - lastY));
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }

    abstract void onDrag(View view, int dx, int dy);
}
