/*
 * Static holders of layout ids, which callers read as plain ints.
 */
package common;

/**
 * Resource ids (layout) by the names its callers use; non-final, read at run time.
 */
public abstract class IncludeLayoutIds {
    /**
     * Set when the class loads; assigning a new value changes what every later reader gets.
     */
    public static int include_btn_drop_down = R.layout.include_btn_drop_down;
    public static int include_common_header = R.layout.include_common_header;
    public static int include_logo_header = R.layout.include_logo_header;
}
