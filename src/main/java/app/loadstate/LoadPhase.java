/*
 * Three phases declared WAIT, START and END, giving ordinals 0, 1 and 2.
 */
package app.loadstate;

public enum LoadPhase {
    WAIT,
    START,
    END
}
