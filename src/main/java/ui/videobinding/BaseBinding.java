/*
 * Holds the ten view references of the record screen's data binding as public final fields, each
 * set once by the constructor, along with the view model variable that subclasses fill.
 * ViewDataBinding receives the binding component, the root view and the local field count first.
 * The view arguments then follow in the same order as the fields, so a new view has to be added to
 * the field list, the parameter list and the assignments together.
 */
package ui.videobinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.recorder.VideoViewModel;

import com.lib.videocamera.wiget.SegmentedProgressView;

/**
 * The video record screen's binding base (fragment_record): the views
 * VideoControlBinding maps and RecordFragment uses, and the view model variable.
 */
public abstract class BaseBinding extends ViewDataBinding {
    public final ImageButton closeButton;
    public final ImageButton switchCameraButton;
    public final ImageButton flashButton;
    public final ImageButton recordButton;
    public final ImageButton doneButton;
    public final ImageButton deleteButton;
    public final FrameLayout previewContainer;
    public final SegmentedProgressView progressView;
    public final TextView timeLabel;
    public final ImageView stateIcon;
    /**
     * Stays null until a subclass's setViewModel stores a value. It is protected, so subclasses
     * read and write it directly.
     */
    protected VideoViewModel mViewModel;

    public abstract void setViewModel(VideoViewModel viewModel);

    protected BaseBinding(Object bindingComponent, View root, int localFieldCount, ImageButton closeButton,
            ImageButton switchCameraButton, ImageButton flashButton, ImageButton recordButton, ImageButton doneButton,
            ImageButton deleteButton, FrameLayout previewContainer, SegmentedProgressView progressView,
            TextView timeLabel, ImageView stateIcon) {
        // localFieldCount tells ViewDataBinding how many observable fields the concrete binding
        // tracks. It must match what the subclass registers.
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.switchCameraButton = switchCameraButton;
        this.flashButton = flashButton;
        this.recordButton = recordButton;
        this.doneButton = doneButton;
        this.deleteButton = deleteButton;
        this.previewContainer = previewContainer;
        this.progressView = progressView;
        this.timeLabel = timeLabel;
        this.stateIcon = stateIcon;
    }
}
