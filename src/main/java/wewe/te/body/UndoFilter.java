package wewe.te.body;

/**
 * The plain filter: shows the image unchanged.
 */
public class UndoFilter extends ImageFilter {
}
