/*
 * Binds the video-trim player layout to a VideoTrimViewModel. Eleven LiveData slots carry
 * thumbnails, trim mode, status text, seek position, start, end and duration values, loading state
 * and player commands. Each observed change sets one bit in dirtyFlags and requests a rebind.
 * executeBindings then snapshots and clears the bits, re-reads only the LiveData whose masks
 * intersect them, and writes only the affected views. Bit 0x800 marks a new view model and 0x1000
 * a full invalidation; both sit in every mask, so either one refreshes everything.
 */
package app.ui.trim;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.backpress.VideoTrimViewModel;
import app.state.PlayerCommand;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.lib.videotrimmer.wiget.RangeView;

import java.util.List;

import app.ui.bind.LottieBindings;
import app.ui.bind.RangeViewBindings;
import app.ui.bind.ViewBindings2;

import range.TrimMode;

import res.BR;
import res.ResourceIds;
import res.StringIds;
import res.ViewIds;

public class PlayerBindingImpl extends PlayerBindingBase {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Views located by id instead of by binding tag; the controls container is placed in slot 14
     * of the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.controlsContainer, 14);
    }

    // views
    private final ConstraintLayout rootLayout;
    private final ConstraintLayout progressContainer;
    private final LottieAnimationView loadingAnimation;

    /**
     * Bits 0x1 to 0x400 correspond to local field ids 0 to 10 (bit = 1 << id), 0x800 to a new view
     * model, and 0x1000 to a full invalidation. The initial -1 is replaced by 0x1000 when the
     * constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    /**
     * mapBindings fills a 15-slot array, slots 0 to 14, from binding tags plus sViewsWithIds; the
     * private constructor then picks each view out by slot number.
     */
    public PlayerBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root
                , ViewDataBinding.mapBindings(bindingComponent, root, 15
                , sIncludes, sViewsWithIds));
    }

    private PlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of observable slots, ids 0 to 10, dispatched by onFieldChange. Each
        // cast slot must agree with the layout's numbering; for example, the left container is
        // slot 11 and the right container is slot 10.
        super(bindingComponent, root, 11
                , (ImageButton) bindings[1]
                , (ImageButton) bindings[5]
                , (ConstraintLayout) bindings[11]
                , (ConstraintLayout) bindings[10]
                , (TextView) bindings[3]
                , (ConstraintLayout) bindings[14]
                , (PlayerView) bindings[4]
                , (RangeView) bindings[6]
                , (SeekBar) bindings[7]
                , (TextView) bindings[2]
                , (View) bindings[9]
                , (View) bindings[8]);

        // Each mapped view's binding tag is reset to null once its slot is resolved; only the root
        // gets a tag again, through setRootTag.
        previousButton.setTag(null);
        nextButton.setTag(null);

        leftContainer.setTag(null);
        rightContainer.setTag(null);

        titleText.setTag(null);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.progressContainer = (ConstraintLayout) bindings[12];
        this.progressContainer.setTag(null);

        this.loadingAnimation = (LottieAnimationView) bindings[13];
        this.loadingAnimation.setTag(null);

        playerView.setTag(null);
        rangeView.setTag(null);
        seekBar.setTag(null);
        statusText.setTag(null);
        leftHandle.setTag(null);
        rightHandle.setTag(null);

        setRootTag(root);
        // Leaves only bit 0x1000 set. Every mask includes it, so the first pass writes every view,
        // even before any view model is set.
        invalidateAll();
    }

    /**
     * Like the other on...Changed handlers, this reacts only to whole-object notifications
     * (BR._all): it sets its slot's bit and returns true. Any other field id leaves the flags
     * alone and returns false.
     */
    private boolean onCurrentProgressChanged(LiveData<Long> viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8, the right-position LiveData, maps to bit 0x100, which drives the seek bar maximum.
     */
    private boolean onMaxProgressChanged(LiveData<Long> viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 10, the duration LiveData, maps to 0x400, which drives the range view's duration value.
     */
    private boolean onDurationChanged(LiveData<Long> viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onMaxChanged(LiveData<Long> viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onMinChanged(LiveData<Long> viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onPlayingChanged(LiveData<Boolean> viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x80 also forces the trim mode to be re-read, because next-button visibility combines
     * the command with the mode.
     */
    private boolean onStateChanged(LiveData<PlayerCommand> viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onProgressChanged(LiveData<Float> viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onModeChanged(LiveData<TrimMode> viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onRangesChanged(LiveData<List> viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 makes the next pass re-read the mode; the duration text is read again only when that
     * mode is TRIM_MODE.
     */
    private boolean onTitleChanged(LiveData<String> viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x800 is in every read mask, so the next pass fetches every LiveData holder from the new
     * model and re-registers all slots. With a null model each slot is registered with null and
     * views get default values.
     */
    @Override
    public void setViewModel(@Nullable VideoTrimViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear happen under the same lock the handlers use. A change that arrives
        // while views are being written therefore sets a fresh bit for the next pass instead of
        // being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean stopButtonVisibility = false;
        int loadingAnimationAttr = 0;
        List videoRanges = null;
        int seekBarBackground = 0;
        float videoProgress = 0;
        boolean seekBarVisibility = false;
        long durationMaxValue = 0;
        long durationMinValue = 0;
        boolean progressContainerVisibility = false;
        String statusTextTitle = null;
        int seekBarMax = 0;
        int seekBarMin = 0;
        View.OnClickListener videoControlCallback = null;
        SeekBar.OnSeekBarChangeListener seekbarChangeCallback = null;
        long videoDuration = 0;
        RangeView.RangeViewListener rangeLimitListener = null;
        TrimMode progressMode = null;
        boolean progressModeTrim = false;

        // Read once, so every lookup in this pass uses the same view model.
        VideoTrimViewModel viewModel = mViewModel;

        // 0x1FFF covers every slot bit, 0x800 and 0x1000. The derived bits 0x2000 and 0x4000 are
        // added only inside this block.
        if ((dirtyFlags & 0x1FFFL) != 0) {
            LiveData<List> videoRangesHolder = null;
            LiveData<TrimMode> progressModeHolder = null;
            LiveData<Float> videoProgressHolder = null;
            LiveData<Long> durationMaxValueHolder = null;
            LiveData<Long> durationMinValueHolder = null;
            LiveData<Boolean> isPlayingHolder = null;
            LiveData<PlayerCommand> stateHolder = null;
            LiveData<Long> currentProgressHolder = null;
            LiveData<Long> maxProgressHolder = null;
            LiveData<Long> durationHolder = null;
            // Mask 0x1801: the thumbnails slot (0), a new view model, or a full invalidation.
            if ((dirtyFlags & 0x1801L) != 0) {
                if (viewModel != null) {
                    videoRangesHolder = (LiveData) viewModel.getThumbnailsLive();
                }
                updateLiveDataRegistration(0, videoRangesHolder);

                if (videoRangesHolder != null) {
                    videoRanges = videoRangesHolder.getValue();
                }
            }
            // Mask 0x1886 includes the title (0x4) and command (0x80) bits because both outputs
            // depend on progressModeTrim. The 0x1882, 0x1806 and 0x1802 masks used later are all
            // subsets of it, so progressModeTrim is always computed in any pass that uses it.
            if ((dirtyFlags & 0x1886L) != 0) {
                if (viewModel != null) {
                    progressModeHolder = viewModel.getTrimModeLive();
                }
                updateLiveDataRegistration(1, progressModeHolder);

                if (progressModeHolder != null) {
                    progressMode = progressModeHolder.getValue();
                }
                // A null mode, from a missing view model or a LiveData without a value, counts as
                // not trim; the seek bar then shows and the fixed label is used.
                progressModeTrim = progressMode == TrimMode.TRIM_MODE;
                // 0x4000 marks that the duration text must be read this pass. Example: the title
                // slot fires (0x4) while the mode is TRIM_MODE, so 0x4000 is set and the 0x4000
                // block re-reads getDurationTextLive.
                if ((dirtyFlags & 0x1806L) != 0) {
                    if (progressModeTrim) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x1802L) != 0) {
                    // The seek bar is visible exactly when the mode is anything other than
                    // TRIM_MODE, including null.
                    seekBarVisibility = progressMode != TrimMode.TRIM_MODE;
                }
            }
            if ((dirtyFlags & 0x1808L) != 0) {
                if (viewModel != null) {
                    videoProgressHolder = viewModel.getSeekProgressLive();
                }
                updateLiveDataRegistration(3, videoProgressHolder);

                // safeUnbox turns a null holder or a null value into 0.
                videoProgress = ViewDataBinding.safeUnbox(videoProgressHolder != null ? videoProgressHolder.getValue() : null);
            }
            if ((dirtyFlags & 0x1810L) != 0) {
                if (viewModel != null) {
                    // The start-time value is kept in durationMaxValue and later passed to
                    // setMinValue. The end-time value is kept in durationMinValue and passed to
                    // setMaxValue.
                    durationMaxValueHolder = viewModel.getStartTimeLive();
                }
                updateLiveDataRegistration(4, durationMaxValueHolder);

                durationMaxValue = ViewDataBinding.safeUnbox(durationMaxValueHolder != null ? durationMaxValueHolder.getValue() : null);
            }
            if ((dirtyFlags & 0x1820L) != 0) {
                if (viewModel != null) {
                    durationMinValueHolder = viewModel.getEndTimeLive();
                }
                updateLiveDataRegistration(5, durationMinValueHolder);

                durationMinValue = ViewDataBinding.safeUnbox(durationMinValueHolder != null ? durationMinValueHolder.getValue() : null);
            }
            if ((dirtyFlags & 0x1840L) != 0) {
                if (viewModel != null) {
                    isPlayingHolder = viewModel.getCanCancelLive();
                }
                updateLiveDataRegistration(6, isPlayingHolder);

                // A null holder or value unboxes to false, which hides the progress container and
                // stops the loading animation.
                progressContainerVisibility = ViewDataBinding.safeUnbox(isPlayingHolder != null ? isPlayingHolder.getValue() : null);
            }
            if ((dirtyFlags & 0x1882L) != 0) {
                if (viewModel != null) {
                    stateHolder = viewModel.getActionEvent();
                }
                updateLiveDataRegistration(7, stateHolder);

                // The non-short-circuit & evaluates both sides. The next button shows only when
                // the command value is a PlayerCommand.Stop and the mode is TRIM_MODE; a Stop with
                // a null mode yields false.
                stopButtonVisibility = (stateHolder != null ? stateHolder.getValue() : null) instanceof PlayerCommand.Stop & progressModeTrim;
            }
            // Listeners come from plain getters, not LiveData. They change only with a new view
            // model or a full invalidation, and stay null when there is no model.
            if ((dirtyFlags & 0x1800L) != 0) {
                if (viewModel != null) {
                    videoControlCallback = viewModel.getClickListener();
                    seekbarChangeCallback = viewModel.getSeekBarListener();
                    rangeLimitListener = viewModel.getRangeListener();
                }
            }
            if ((dirtyFlags & 0x1900L) != 0) {
                if (viewModel != null) {
                    currentProgressHolder = viewModel.getRightPositionLive();
                }
                updateLiveDataRegistration(8, currentProgressHolder);

                // safeUnbox yields 0 for a null holder or value. intValue keeps the low 32 bits,
                // so values above Integer.MAX_VALUE wrap when used as the seek bar maximum.
                Long seekBarMaxLong = ViewDataBinding.safeUnbox(currentProgressHolder != null ? currentProgressHolder.getValue() : null);
                if (seekBarMaxLong != null) {
                    seekBarMax = seekBarMaxLong.intValue();
                }
            }
            if ((dirtyFlags & 0x1A00L) != 0) {
                if (viewModel != null) {
                    maxProgressHolder = viewModel.getLeftPositionLive();
                }
                updateLiveDataRegistration(9, maxProgressHolder);

                Long seekBarMinLong = ViewDataBinding.safeUnbox(maxProgressHolder != null ? maxProgressHolder.getValue() : null);
                if (seekBarMinLong != null) {
                    seekBarMin = seekBarMinLong.intValue();
                }
            }
            if ((dirtyFlags & 0x1C00L) != 0) {
                if (viewModel != null) {
                    durationHolder = viewModel.getDurationLive();
                }
                updateLiveDataRegistration(10, durationHolder);

                videoDuration = ViewDataBinding.safeUnbox(durationHolder != null ? durationHolder.getValue() : null);
            }
        }
        // The animation attribute is applied only on a full invalidation, such as the first pass
        // after construction.
        if ((dirtyFlags & 0x1000L) != 0) {
            loadingAnimationAttr = ResourceIds.animationAttr;
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            seekBarBackground = ResourceIds.backgroundColor;
        }
        // Runs only in a pass where the mode block found TRIM_MODE; the duration-text LiveData is
        // registered as slot 2 here.
        if ((dirtyFlags & 0x4000L) != 0) {
            LiveData<String> progressTitleHolder = null;
            if (viewModel != null) {
                progressTitleHolder = viewModel.getDurationTextLive();
            }
            updateLiveDataRegistration(2, progressTitleHolder);

            if (progressTitleHolder != null) {
                statusTextTitle = progressTitleHolder.getValue();
            }
        }
        if ((dirtyFlags & 0x1806L) != 0) {
            // outside trim mode the status text is a fixed label
            if (!progressModeTrim) {
                statusTextTitle = this.statusText.getResources().getString(StringIds.rangeLabel);
            }
        }
        // The same view-model click listener is attached to all six click targets, so a single
        // instance handles every one of these controls.
        if ((dirtyFlags & 0x1800L) != 0) {
            ViewBindings2.bindClickListener(this.previousButton, videoControlCallback);
            ViewBindings2.bindClickListener(this.nextButton, videoControlCallback);
            this.leftContainer.setOnClickListener(videoControlCallback);
            this.rightContainer.setOnClickListener(videoControlCallback);
            ViewBindings2.bindClickListener(this.titleText, videoControlCallback);
            ViewBindings2.bindClickListener(this.playerView, videoControlCallback);
            RangeViewBindings.setRangeListener(this.rangeView, rangeLimitListener);
            ViewBindings2.bindSeekBarListener(this.seekBar, seekbarChangeCallback);
        }
        if ((dirtyFlags & 0x1882L) != 0) {
            ViewBindings2.setVisible(this.nextButton, stopButtonVisibility);
        }
        // One boolean drives both the progress container's visibility and whether the Lottie
        // animation plays, so the two always change together.
        if ((dirtyFlags & 0x1840L) != 0) {
            ViewBindings2.setVisible(this.progressContainer, progressContainerVisibility);
            LottieBindings.setPlaying(this.loadingAnimation, progressContainerVisibility);
        }
        if ((dirtyFlags & 0x1000L) != 0) {
            LottieBindings.setAnimationFromAttr(this.loadingAnimation, loadingAnimationAttr);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            RangeViewBindings.setRangeViewMode(this.rangeView, progressMode);
            ViewBindings2.setVisible(this.seekBar, seekBarVisibility);
            // seekBarVisibility and progressModeTrim are complements of the same progressMode, so
            // exactly one handle gets true: the left one outside trim mode, the right one inside
            // it.
            ViewBindings2.applyBackgroundColor(this.leftHandle, seekBarBackground, seekBarVisibility);
            ViewBindings2.applyBackgroundColor(this.rightHandle, seekBarBackground, progressModeTrim);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            RangeViewBindings.setPosition(this.rangeView, videoProgress);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            RangeViewBindings.setThumbnailList(this.rangeView, videoRanges);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            this.rangeView.setMaxValue(durationMinValue);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            this.rangeView.setMinValue(durationMaxValue);
        }
        if ((dirtyFlags & 0x1C00L) != 0) {
            this.rangeView.setDurationValue(videoDuration);
        }
        if ((dirtyFlags & 0x1A00L) != 0) {
            // SeekBar.setMin exists only from API 26; on older builds only the maximum from the
            // right-position slot is applied.
            if (ViewDataBinding.getBuildSdkInt() >= 26) {
                this.seekBar.setMin(seekBarMin);
            }
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            this.seekBar.setMax(seekBarMax);
        }
        // Under 0x1806 the text is always chosen first: TRIM_MODE set 0x4000 earlier in this pass
        // so the duration text was read, otherwise the fixed label was loaded.
        if ((dirtyFlags & 0x1806L) != 0) {
            this.statusText.setText(statusTextTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is still waiting, including one set by a change after the last pass
        // started.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // The flags are replaced rather than OR-ed, since 0x1000 alone triggers every read and
        // write.
        synchronized (this) {
            dirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    /**
     * Slot ids here must match the updateLiveDataRegistration calls. For example, slot 9 is the
     * left-position LiveData and marks 0x200, which feeds seekBar.setMin.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onRangesChanged((LiveData<List>) object, fieldId);
            case 1:
                return onModeChanged((LiveData<TrimMode>) object, fieldId);
            case 2:
                return onTitleChanged((LiveData<String>) object, fieldId);
            case 3:
                return onProgressChanged((LiveData<Float>) object, fieldId);
            case 4:
                return onMinChanged((LiveData<Long>) object, fieldId);
            case 5:
                return onMaxChanged((LiveData<Long>) object, fieldId);
            case 6:
                return onPlayingChanged((LiveData<Boolean>) object, fieldId);
            case 7:
                return onStateChanged((LiveData<PlayerCommand>) object, fieldId);
            case 8:
                return onMaxProgressChanged((LiveData<Long>) object, fieldId);
            case 9:
                return onCurrentProgressChanged((LiveData<Long>) object, fieldId);
            case 10:
                return onDurationChanged((LiveData<Long>) object, fieldId);
        }
        return false;
    }

    /**
     * Accepts only BR.viewModel. Any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((VideoTrimViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
