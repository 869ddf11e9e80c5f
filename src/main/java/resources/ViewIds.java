/*
 * Unqualified R resolves to resources.R in this package; these four ids are copied from it when
 * the class is initialized.
 */
package resources;

/**
 * Resource ids (id) by the names its callers use; non-final, read at run time.
 */
public abstract class ViewIds {
    public static int cardStackView = R.id.cardStackView;
    public static int fragmentContainer = R.id.fragmentContainer;
    public static int leftOverlay = R.id.leftOverlay;
    public static int rightOverlay = R.id.rightOverlay;
}
