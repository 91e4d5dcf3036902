package wewe.te.body;

/**
 * Created by both shape screens alongside their filter; it holds no state yet.
 */
public class ShapeTool {
}
