/*
 * Keeps one array of mesh points in view coordinates, built lazily as an even grid and then moved
 * in place by drags; onDraw maps the bitmap onto those points. A new bitmap or a new view size
 * drops the array, so any warp made so far is lost and the grid is rebuilt on the next draw. Drags
 * warp the mesh only while setMode has been given 2.
 */
package wewe.te.body;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap stretched to the view's size over a mesh. In mode 2 a finger drag pulls the mesh
 * along with it, most strongly under the finger and fading out within a quarter of the view.
 */
public class WarpView extends View {
    private static final int MESH_SIZE = 20;

    private Bitmap bitmap;
    private int mode;
    private float[] vertices;
    private float lastX, lastY;

    public WarpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setWarpBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        vertices = null;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        vertices = null;
    }

    /** The unwarped mesh: an even grid over the view. */
    private float[] getVertices() {
        if (vertices == null) {
            // 21 x 21 points with one x and one y each, which makes 882 floats for a 20 x 20 cell
            // mesh.
            vertices = new float[(MESH_SIZE + 1) * (MESH_SIZE + 1) * 2];
            int i = 0;
            for (int y = 0; y <= MESH_SIZE; y++) {
                for (int x = 0; x <= MESH_SIZE; x++) {
                    vertices[i++] = (float) x * getWidth() / MESH_SIZE;
                    vertices[i++] = (float) y * getHeight() / MESH_SIZE;
                }
            }
        }
        return vertices;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmapMesh(bitmap, MESH_SIZE, MESH_SIZE, getVertices(), 0, null, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode != 2) {
            return super.onTouchEvent(event);
        }
        // Movement is measured from the previous event's position, which a DOWN also records, so
        // the first MOVE counts from the touch point.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float radius = Math.min(getWidth(), getHeight()) / 4f;
            float[] mesh = getVertices();
            for (int i = 0; i < mesh.length; i += 2) {
                double distance = Math.hypot(mesh[i] - lastX, mesh[i + 1] - lastY);
                if (distance < radius) {
                    // Linear falloff: in a 400x800 view the radius is 100, so a point 50 from the
                    // last finger position moves half as far as the finger did.
                    float pull = (float) (1 - distance / radius);
                    mesh[i] += (event.getX() - lastX) * pull;
                    mesh[i + 1] += (event.getY() - lastY) * pull;
                }
            }
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
