/*
 * Holds the public view references of the video-trim player layout and the current
 * VideoTrimViewModel. A subclass resolves the views from the inflated layout and passes them to
 * this constructor, then supplies setViewModel and the binding logic that reads the model.
 */
package app.ui.trim;

import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.backpress.VideoTrimViewModel;

import com.google.android.exoplayer2.ui.PlayerView;
import com.lib.videotrimmer.wiget.RangeView;

public abstract class PlayerBindingBase extends ViewDataBinding {

    /**
     * Written only by the subclass's setViewModel, so it stays null until that is called.
     */
    protected VideoTrimViewModel mViewModel;
    public final ImageButton previousButton;
    public final ImageButton nextButton;
    public final ConstraintLayout leftContainer;
    public final ConstraintLayout rightContainer;
    public final TextView titleText;
    public final ConstraintLayout controlsContainer;
    public final PlayerView playerView;
    public final RangeView rangeView;
    public final SeekBar seekBar;
    public final TextView statusText;
    public final View leftHandle;
    public final View rightHandle;

    /**
     * localFieldCount is forwarded to ViewDataBinding and sets how many observable slots the
     * subclass may register; PlayerBindingImpl passes 11. The views are stored as given, so the
     * subclass must cast each bindings slot to the right type before calling this.
     */
    protected PlayerBindingBase(Object bindingComponent, View root, int localFieldCount
            , ImageButton previousButton, ImageButton nextButton
            , ConstraintLayout leftContainer, ConstraintLayout rightContainer
            , TextView titleText, ConstraintLayout controlsContainer
            , PlayerView playerView, RangeView rangeView
            , SeekBar seekBar, TextView statusText
            , View leftHandle, View rightHandle) {
        super(bindingComponent, root, localFieldCount);
        this.previousButton = previousButton;
        this.nextButton = nextButton;

        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;

        this.titleText = titleText;
        this.controlsContainer = controlsContainer;
        this.playerView = playerView;
        this.rangeView = rangeView;
        this.seekBar = seekBar;
        this.statusText = statusText;

        this.leftHandle = leftHandle;
        this.rightHandle = rightHandle;
    }

    /**
     * Implementations accept null; PlayerBindingImpl then binds every view with null, 0 or false
     * values.
     */
    public abstract void setViewModel(@Nullable VideoTrimViewModel viewModel);

}
