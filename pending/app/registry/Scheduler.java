/*
 * Two entry points: dispatch runs a block against a selection registration, and schedule runs one
 * against a registration handle.
 */
package app.registry;

import app.function.ComposableFunction2;

import kotlin.jvm.functions.Function1;

public interface Scheduler {
    void dispatch(SelectionRegistration selectionRegistration, Function1 block);

    void schedule(RegistrationHandle registrationHandle, ComposableFunction2 block);
}
