package app.imageloader.request;

import ug.q0_2;

import app.imageloader.request.d;

/**
 * Stores the q0_2 job passed at construction and holds no other state.
 */
public final class RequestDelegate implements d {
    private final q0_2 delegate;

    public RequestDelegate(q0_2 job) {
        this.delegate = job;
    }
}
