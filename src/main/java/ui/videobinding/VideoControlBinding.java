/*
 * Binds a recording screen's controls to a VideoViewModel. Seven LiveData sources and the view
 * model itself are tracked as bits in mDirtyFlags. Change callbacks and setters only set bits and
 * request a rebind. executeBindings later takes and clears the bits and refreshes only the view
 * groups whose masks hit a set bit. Each LiveData is registered under a fixed slot (0–6) in
 * executeBindings, and onFieldChange maps the same slot back to its bit, so the two must stay
 * paired.
 */
package ui.videobinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.res2.BindingIds;
import app.styles.ResourceIds;
import app.styles.ViewIds;
import app.ui.view.SegmentedProgressViewExtensionsKt;
import app.ui.view.ViewAnimationUtils;
import app.ui.view.ViewExtensions;
import app.recorder.VideoViewModel;

import com.lib.videocamera.wiget.SegmentedProgressView;

import java.util.List;

import recording.command.RecordingCommand;

/**
 * The views are fields of BaseBinding, filled by the super call; this class keeps only the root
 * layout itself.
 */
public class VideoControlBinding extends BaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * previewContainer has no binding tag but still needs a field, so it is placed in slot 10 of
     * the bindings array.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.previewContainer, 10);
    }

    /**
     * Comes from bindings slot 0; it is not passed to the base class, so it is held here.
     */
    private final ConstraintLayout mRootLayout;
    // Dirty bits: 0x1 current time, 0x2 min duration, 0x4 recording state, 0x8 time text,
    // 0x10 max duration, 0x20 progress active, 0x40 segments, 0x80 view model, 0x100 invalidate all
    private long mDirtyFlags = -1;

    /**
     * mapBindings fills an 11-slot array, slots 0–9 from tagged views and slot 10 from
     * sViewsWithIds. The private constructor reads views by these fixed positions.
     */
    public VideoControlBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 11, sIncludes, sViewsWithIds));
    }

    private VideoControlBinding(
            DataBindingComponent component,
            View view,
            Object[] bindings
    ) {
        // The 7 is the number of local observer slots, one for each LiveData registered in
        // executeBindings (slots 0 to 6).
        super(
                component,
                view,
                7,
                (ImageButton) bindings[4],
                (ImageButton) bindings[2],
                (ImageButton) bindings[3],
                (ImageButton) bindings[8],
                (ImageButton) bindings[6],
                (ImageButton) bindings[7],
                (FrameLayout) bindings[10],
                (SegmentedProgressView) bindings[1],
                (TextView) bindings[5],
                (ImageView) bindings[9]
        );

        // Tags used while mapping views are cleared once each view has been taken into its field.
        closeButton.setTag(null);
        switchCameraButton.setTag(null);
        flashButton.setTag(null);
        recordButton.setTag(null);
        doneButton.setTag(null);
        deleteButton.setTag(null);
        mRootLayout = (ConstraintLayout) bindings[0];
        mRootLayout.setTag(null);
        progressView.setTag(null);
        timeLabel.setTag(null);
        stateIcon.setTag(null);
        // Links the root view back to this binding object.
        setRootTag(view);

        // Replaces the initial -1 with only the invalidate-all bit, so the first executeBindings
        // refreshes every view group.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 256 is 0x100. Every mask tested in executeBindings includes it, so this single bit
            // forces all groups to be read and applied.
            mDirtyFlags = 256;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1, means a refresh is still owed; only
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is known here; any other id returns false.
        if (BindingIds.viewModel == variableId) {
            setViewModel((VideoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Each case turns a change
        // in that slot into its dirty bit, and a true return makes the base class schedule a
        // rebind. Unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onCurrentTimeChanged((LiveData) object, fieldId);
            case 1:
                return onProgressChanged((LiveData) object, fieldId);
            case 2:
                return onDurationChanged((LiveData) object, fieldId);
            case 3:
                return onMaxChanged((LiveData) object, fieldId);
            case 4:
                return onPlayingChanged((LiveData) object, fieldId);
            case 5:
                return onStateChanged((LiveData) object, fieldId);
            case 6:
                return onListChanged((LiveData) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 0, the getRecordTime source, sets bit 0x1.
     */
    private boolean onCurrentTimeChanged(LiveData object, int fieldId) {
        // Only a whole-value change (BindingIds._all) marks the field dirty; other field ids
        // return false, so no rebind is scheduled.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1, the getCountSource minimum, sets bit 0x2.
     */
    private boolean onProgressChanged(LiveData object, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2, the getState source, sets bit 0x4.
     */
    private boolean onDurationChanged(LiveData object, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3, the getRecordTimeText source, sets bit 0x8.
     */
    private boolean onMaxChanged(LiveData object, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4, the getIndexSource maximum, sets bit 0x10.
     */
    private boolean onPlayingChanged(LiveData object, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5, the getBusy flag, sets bit 0x20.
     */
    private boolean onStateChanged(LiveData object, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6, the getProgress segment list, sets bit 0x40.
     */
    private boolean onListChanged(LiveData object, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(VideoViewModel viewModel) {
        // Bit 0x80 is in every mask in executeBindings. A new view model therefore causes every
        // LiveData slot to be re-registered against its sources and every view group to be
        // refreshed.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and zeroed under the lock. A change that arrives while views are
        // being updated then sets fresh bits for a later pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        VideoViewModel viewModel = mViewModel;
        // 0x184 means the state group is redone when the state (0x4), the view model (0x80) or
        // invalidate-all (0x100) is dirty. Theme attribute ids are loaded only when that group
        // will be applied.
        long stateFlags = 0x184L & dirtyFlags;
        int recordIconActiveRes;
        int recordIconRes;
        int stateIconRes;
        if (stateFlags != 0L) {
            recordIconActiveRes = ResourceIds.recordIconActive;
            recordIconRes = ResourceIds.recordIcon;
            stateIconRes = ResourceIds.stateIcon;
        } else {
            recordIconActiveRes = 0;
            recordIconRes = 0;
            stateIconRes = 0;
        }
        List list = null;
        String timeText = null;
        boolean minDurationReached;
        RecordingCommand state;
        boolean isRecording;
        boolean notIdle;
        View.OnClickListener clickListener;
        long currentTime;
        Animation animation;
        boolean notRecording;
        boolean progressActive;
        boolean showEditButtons;
        int maxDuration;
        // 0x1ff covers every bit. When none is set, each local gets a default and no view is
        // touched below, because every later mask lies within 0x1ff.
        if ((dirtyFlags & 0x1ffL) != 0L) {
            // 0x1c3: the time is read for its own bit 0x1 and also when the minimum (0x2) or the
            // segment list (0x40) changes, because both the done-button check and updateSegments
            // use it.
            if ((dirtyFlags & 0x1c3L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getRecordTime();
                } else {
                    data = null;
                }
                // Registering under slot 0 keeps the observer on the current view model's source;
                // with null data any earlier observer in that slot is dropped.
                updateLiveDataRegistration(0, data);
                // safeUnbox turns a missing value into 0L.
                currentTime = ViewDataBinding.safeUnbox(data != null ? (Long) data.getValue() : null);
            } else {
                currentTime = 0L;
            }
            // Starts true and is cleared only when the time is below the minimum. A time of 1500
            // against 3000 clears it; 3000 against 3000 keeps it. A null minimum unboxes to 0, so
            // any non-negative time counts as reached.
            minDurationReached = true;
            if (stateFlags != 0L) {
                LiveData data;
                if (viewModel != null) {
                    animation = viewModel.getAnimation();
                    data = viewModel.getState();
                } else {
                    data = null;
                    animation = null;
                }
                updateLiveDataRegistration(2, data);
                if (data != null) {
                    state = (RecordingCommand) data.getValue();
                } else {
                    state = null;
                }
                // StartRecording gives isRecording, and Pause gives isIdle. Any other value, null
                // included, leaves both notRecording and notIdle true, so showEditButtons is true.
                // Under Pause notIdle is false; under StartRecording notRecording is false; either
                // way the edit buttons are hidden.
                isRecording = state instanceof RecordingCommand.StartRecording;
                boolean isIdle = state instanceof RecordingCommand.Pause;
                notRecording = !isRecording;
                notIdle = !isIdle;
                showEditButtons = notIdle & notRecording;
            } else {
                state = null;
                animation = null;
                isRecording = false;
                notIdle = false;
                notRecording = false;
                showEditButtons = false;
            }
            // 0x183: the minimum is reread when the time, the minimum, the view model or
            // invalidate-all is dirty.
            if ((dirtyFlags & 0x183L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getCountSource();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(1, data);
                if (currentTime < ViewDataBinding.safeUnbox(data != null ? (Integer) data.getValue() : null)) {
                    minDurationReached = false;
                }
            } else {
                // This default goes unused, because durationFlags below uses the same 0x183 mask
                // and is then zero.
                minDurationReached = false;
            }
            // The listener is a plain getter with no LiveData slot, so only a new view model or
            // invalidate-all (0x180) rereads it.
            if ((dirtyFlags & 0x180L) != 0L && viewModel != null) {
                clickListener = viewModel.getClickListener();
            } else {
                clickListener = null;
            }
            if ((dirtyFlags & 0x188L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getRecordTimeText();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(3, data);
                if (data != null) {
                    timeText = (String) data.getValue();
                } else {
                    timeText = null;
                }
            } else {
                timeText = null;
            }
            if ((dirtyFlags & 0x190L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getIndexSource();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(4, data);
                // A missing maximum unboxes to 0.
                maxDuration = ViewDataBinding.safeUnbox(data != null ? (Integer) data.getValue() : null);
            } else {
                maxDuration = 0;
            }
            if ((dirtyFlags & 0x1a0L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getBusy();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(5, data);
                progressActive = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                progressActive = false;
            }
            // This branch has no else: list keeps its null start value when the group is clean or
            // the source is null, and updateSegments then gets null.
            if ((dirtyFlags & 0x1c1L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getProgress();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(6, data);
                if (data != null) {
                    list = (List) data.getValue();
                }
            }
        } else {
            // No bit is dirty, so every later view block is skipped and these values are never
            // applied.
            animation = null;
            state = null;
            clickListener = null;
            list = null;
            showEditButtons = false;
            maxDuration = 0;
            minDurationReached = false;
            isRecording = false;
            notIdle = false;
            notRecording = false;
            progressActive = false;
            currentTime = 0L;
        }
        // durationFlags uses 0x183, the mask that computed minDurationReached, so the done icon is
        // only set when that value is fresh.
        long durationFlags = dirtyFlags & 0x183L;
        int doneIconDisabledRes;
        int doneIconEnabledRes;
        if (durationFlags != 0L) {
            doneIconEnabledRes = ResourceIds.doneIconEnabled;
            doneIconDisabledRes = ResourceIds.doneIconDisabled;
        } else {
            doneIconEnabledRes = 0;
            doneIconDisabledRes = 0;
        }
        // 0x1c1 matches the mask used to read the segment list, so the colours are loaded exactly
        // when updateSegments will run.
        long segmentFlags = dirtyFlags & 0x1c1L;
        int segmentGapColorRes;
        int segmentColorRes;
        if (segmentFlags != 0L) {
            segmentGapColorRes = ResourceIds.segmentGapColor;
            segmentColorRes = ResourceIds.segmentColor;
        } else {
            segmentColorRes = 0;
            segmentGapColorRes = 0;
        }
        // Close, switch-camera and flash are hidden while recording. Done and delete show only
        // when neither recording nor idle. The progress view and time label hide while idle. The
        // record icon takes its active variant while recording, and the state icon's animation
        // follows isRecording.
        if (stateFlags != 0L) {
            ViewExtensions.setVisibleOrGone(closeButton, notRecording);
            ViewExtensions.setVisibleOrGone(switchCameraButton, notRecording);
            ViewExtensions.setVisibleOrGone(flashButton, notRecording);
            ViewExtensions.setImageFromThemeAttr(recordButton, recordIconActiveRes, recordIconRes, isRecording);
            ViewExtensions.setVisibleOrGone(doneButton, showEditButtons);
            ViewExtensions.setVisibleOrGone(deleteButton, showEditButtons);
            ViewExtensions.setVisibleOrGone(progressView, notIdle);
            ViewExtensions.setVisibleOrGone(timeLabel, notIdle);
            ViewExtensions.setThemeIconForState(stateIcon, stateIconRes, state);
            ViewAnimationUtils.applyAnimation(stateIcon, animation, isRecording);
        }
        // The same view model listener goes on the record, done and delete buttons.
        if ((dirtyFlags & 0x180L) != 0L) {
            ViewExtensions.setClickListenerIfNotNull(recordButton, clickListener);
            ViewExtensions.setClickListenerIfNotNull(doneButton, clickListener);
            ViewExtensions.setClickListenerIfNotNull(deleteButton, clickListener);
        }
        if (durationFlags != 0L) {
            // minDurationReached true selects doneIconEnabled.
            ViewExtensions.setImageFromThemeAttr(doneButton, doneIconEnabledRes, doneIconDisabledRes, minDurationReached);
        }
        if ((dirtyFlags & 0x190L) != 0L) {
            // The progress maximum comes from slot 4 (getIndexSource), not from the minimum in
            // slot 1.
            progressView.setMax(maxDuration);
        }
        if ((0x1a0L & dirtyFlags) != 0L) {
            // The busy flag from slot 5 drives the blink state.
            SegmentedProgressViewExtensionsKt.setBlinkState(progressView, progressActive);
        }
        if (segmentFlags != 0L) {
            // Redraws the segments from the current time and list. Both were reread under 0x1c1
            // and 0x1c3 whenever either changed.
            SegmentedProgressViewExtensionsKt.updateSegments(progressView, currentTime, list, segmentColorRes, segmentGapColorRes);
        }
        // Shows the slot 3 time text; a null text is passed through as is.
        if ((dirtyFlags & 0x188L) != 0L) {
            ViewExtensions.setTextValue(timeLabel, timeText);
        }
    }

}
