/*
 * Pairs a View with a Job. setJob replaces the job, and the volatile field makes the new one
 * visible to other threads.
 */
package app.imageloader.request;

import android.view.View;

import kotlinx.coroutines.Job;

import app.imageloader.request.d;

public final class ViewRequestDelegate implements d {
    private final View view;

    private volatile Job job;

    public ViewRequestDelegate(View view, Job job) {
        this.view = view;
        this.job = job;
    }

    public void setJob(Job job) {
        this.job = job;
    }
}
