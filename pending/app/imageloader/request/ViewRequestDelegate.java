package app.imageloader.request;

import android.view.View;

import ug.q0_2;

import app.imageloader.request.d;

public final class ViewRequestDelegate implements d {
    private final View view;

    /**
     * Volatile, so a job replaced through setJob is visible to other threads reading this field.
     */
    private volatile q0_2 job;

    public ViewRequestDelegate(View view, q0_2 job) {
        this.view = view;
        this.job = job;
    }

    public void setJob(q0_2 job) {
        this.job = job;
    }
}
