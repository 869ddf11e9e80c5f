/*
 * R.attr ids name theme attributes, not values; resolve them through a Theme to get the value.
 */
package res;

/**
 * Resource ids (attr) by the names its callers use; non-final, read at run time.
 */
public abstract class ResourceIds {
    public static int animationAttr = R.attr.animationAttr;
    public static int backgroundColor = R.attr.backgroundColor;
}
