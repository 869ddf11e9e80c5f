package app.imageloader.request;

import kotlinx.coroutines.Job;

import app.imageloader.request.d;

/**
 * Stores the Job job passed at construction and holds no other state.
 */
public final class RequestDelegate implements d {
    private final Job delegate;

    public RequestDelegate(Job job) {
        this.delegate = job;
    }
}
