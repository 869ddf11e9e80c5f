/*
 * Reads animation settings stored as extras on an o_2 request under fixed string keys. Each getter
 * casts the value it looks up to the type it returns.
 */
package app.imageloader.request;

import app.imageloader.request.o_2;

public abstract class AnimationExtensionsKt {
    public static final a0.a_2 getAnimatedTransformation(o_2 request) {
        // the stored extra is only handed to the helper; nothing is returned
        android.support.v4.media.a_2.a(request.f("coil#animated_transformation"));
        return null;
    }

    public static final kg.a_2 getAnimationEndCallback(o_2 request) {
        // A value of any other type stored under this key makes the cast throw ClassCastException.
        return (kg.a_2) request.f("coil#animation_end_callback");
    }

    public static final kg.a_2 getAnimationStartCallback(o_2 request) {
        return (kg.a_2) request.f("coil#animation_start_callback");
    }

    public static final Integer getRepeatCount(o_2 request) {
        return (Integer) request.f("coil#repeat_count");
    }
}
