/*
 * Six stages of the join flow, declared in their ordinal order.
 */
package app.join;

public enum JoinStage {
    NONE,
    STAGE1,
    STAGE2,
    STAGE2EMPTY,
    STAGE3,
    COMPLETE;
}
