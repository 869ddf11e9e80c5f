/*
 * One resources.R layout id, main_card_stack, under a camelCase name.
 */
package resources;

/**
 * Resource ids (layout) by the names its callers use; non-final, read at run time.
 */
public abstract class IncludeLayoutIds {
    public static int mainCardStack = R.layout.main_card_stack;
}
