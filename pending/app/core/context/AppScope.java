package app.core.context;

import xf.p_2;

import xg.h_2;
import xg.m0_2;
import xg.o0_2;
import xg.y_2;

public final class AppScope {

    public static final AppScope INSTANCE = new AppScope();

    private static final y_2 state =
            o0_2.a(new p_2(Boolean.FALSE, ""));

    private static final m0_2 scope =
            h_2.d(state);

    private AppScope() { }

    public final m0_2 getScope() {
        return scope;
    }
}
