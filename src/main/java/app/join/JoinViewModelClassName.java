/*
 * Returns the fixed, fully qualified class name of the join view model.
 */
package app.join;

public abstract class JoinViewModelClassName {
    public static String getClassName() {
        return "com.zaldebex.global.feature_join.JoinViewModel";
    }
}
