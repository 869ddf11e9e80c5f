/*
 * Drives the message room screen from a MessageRoomViewModel. It observes three LiveData values
 * from the model (a translate pair, the partner data and the time and weather data) plus three
 * included child bindings, and turns their changes into view updates. Each setter or observed
 * change ORs a bit into mDirtyFlags and requests a rebind. executeBindings then takes those bits
 * under the lock, reads only the LiveData groups whose bits are set, and pushes the results into
 * the input row, the time and weather block and the child bindings. It runs the children in the
 * same pass so they apply the values just given to them. LiveData changes reach this binding only
 * once a lifecycle owner has been set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.zaldebex.global.common_model.UserTzWtTpData;
import com.zaldebex.global.common_model.message.MsgPtrData;
import com.zaldebex.global.feature_message.viewmodel.MessageRoomViewModel;

import app.res.ColorIds;
import app.core.context.BindingAdapters;
import app.res2.BindingIds;
import app.res2.LayoutIds;
import app.res2.ViewIds;

public class MessageRoomBindingImpl extends MessageFragmentBinding {
@Nullable
private static final IncludedLayouts sIncludes;
@Nullable
private static final SparseIntArray sViewsWithIds;
static {
    // 34 binding slots: the root (slot 0) includes two include_msg_header layouts into slots 9 and
    // 10, the view at slot 6 includes include_msg_menu into slot 11, and views found only by id
    // take slots 12 to 33.
    sIncludes = new IncludedLayouts(34);
    sIncludes.setIncludes(0, new String[]{"include_msg_header","include_msg_header"},new int[]{9,10},new int[]{
      LayoutIds.includeMsgHeader,LayoutIds.includeMsgHeader});
    sIncludes.setIncludes(6, new String[]{"include_msg_menu"},new int[]{11},new int[]{LayoutIds.includeMsgMenu});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.contentLayout, 12);
    sViewsWithIds.put(ViewIds.headerLayout, 13);
    sViewsWithIds.put(ViewIds.headerDivider, 14);
    sViewsWithIds.put(ViewIds.messageList, 15);
    sViewsWithIds.put(ViewIds.badgeLayout, 16);
    sViewsWithIds.put(ViewIds.separatorView, 17);
    sViewsWithIds.put(ViewIds.stickerList, 18);
    sViewsWithIds.put(ViewIds.emojiList, 19);
    sViewsWithIds.put(ViewIds.bubbleLayout, 20);
    sViewsWithIds.put(ViewIds.reactionList, 21);
    sViewsWithIds.put(ViewIds.loadingAnimation, 22);
    sViewsWithIds.put(ViewIds.avatarLayout, 23);
    sViewsWithIds.put(ViewIds.fragmentContainer, 24);
    sViewsWithIds.put(ViewIds.rootLayout, 25);
    sViewsWithIds.put(ViewIds.attachButton, 26);
    sViewsWithIds.put(ViewIds.emojiButton, 27);
    sViewsWithIds.put(ViewIds.topDivider, 28);
    sViewsWithIds.put(ViewIds.dateLayout, 29);
    sViewsWithIds.put(ViewIds.bottomDivider, 30);
    sViewsWithIds.put(ViewIds.menuLayout, 31);
    sViewsWithIds.put(ViewIds.sendIcon, 32);
    sViewsWithIds.put(ViewIds.emojiIcon, 33);
  }
/**
 * Bits 1, 2, 4, 8, 16 and 32 follow observable slots 0 to 5, 64 marks a new view model and 128 a
 * full invalidation; executeBindings also ORs derived bits from 256 up to 0x8000 into its local
 * copy. Starting at -1 keeps every bit set until invalidateAll replaces the value.
 */
private  long mDirtyFlags = -1L;
/**
 * mapBindings walks the inflated tree once and fills the 34-slot array that the private
 * constructor casts into fields.
 */
public MessageRoomBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
  }
/**
 * Each array index picks the view for one superclass parameter, so an index here must match the
 * slot given in the static tables; for example slot 8 becomes sendButton and slot 11 becomes
 * ptrBinding.
 */
private MessageRoomBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
    // Six observable slots. 0 is `ptrBinding`, 1 the LiveData from `getTranslateLive`, 2 from
    // `getPtrLive` (the partner), 3 `headerBinding`, 4 `menuBinding`, 5 from `getUserTzWtLive` (time and weather).
    super(bindingComponent, root, 6
        , (View) bindings[14]
        , (ImageButton) bindings[26]
        , (ImageButton) bindings[8]
        , (ImageView) bindings[27]
        , (ConstraintLayout) bindings[13]
        , (ConstraintLayout) bindings[12]
        , (ConstraintLayout) bindings[29]
        , (ConstraintLayout) bindings[1]
        , (ConstraintLayout) bindings[3]
        , (ConstraintLayout) bindings[0]
        , (FragmentContainerView) bindings[24]
        , (ConstraintLayout) bindings[31]
        , (ConstraintLayout) bindings[25]
        , (View) bindings[28]
        , (View) bindings[30]
        , (EditText) bindings[7]
        , (ConstraintLayout) bindings[6]
        , (MsgPtrItemBinding) bindings[9]
        , (MsgPtrItemBinding) bindings[10]
        , (ImageView) bindings[4]
        , (ImageView) bindings[32]
        , (ImageView) bindings[33]
        , (ConstraintLayout) bindings[20]
        , (ConstraintLayout) bindings[23]
        , (ConstraintLayout) bindings[16]
        , (SettingsItemBinding) bindings[11]
        , (View) bindings[17]
        , (LottieAnimationView) bindings[22]
        , (RecyclerView) bindings[15]
        , (RecyclerView) bindings[21]
        , (RecyclerView) bindings[18]
        , (RecyclerView) bindings[19]
        , (TextView) bindings[5]
        , (TextView) bindings[2]
        );
    // Clears the mapping tags on the views that were found by tag rather than by id.
    this.sendButton.setTag(null);
    this.weatherLayout.setTag(null);
    this.timeLayout.setTag(null);
    this.ptrLayout.setTag(null);
    this.messageInput.setTag(null);
    this.inputLayout.setTag(null);
    // Registers each included binding as a child of this one.
    setContainedBinding(headerBinding);
    setContainedBinding(menuBinding);
    this.weatherIcon.setTag(null);
    setContainedBinding(ptrBinding);
    this.temperatureText.setTag(null);
    this.timeText.setTag(null);
    setRootTag(root);
    // Sets the full-invalidation bit, so the first pass reads every LiveData and applies every
    // value.
    invalidateAll();
  }

/**
 * Assigns 128 rather than ORing it in. Earlier bits are still covered, because 128 is included in
 * every mask executeBindings tests (0xe6, 0xc2, 0xc4, 0xe0 and 0x80), so every group is
 * recomputed; the three children are invalidated as well.
 */
@Override
public void invalidateAll() {
    synchronized(this) {
            mDirtyFlags = 128L;
    }
    headerBinding.invalidateAll();
    menuBinding.invalidateAll();
    ptrBinding.invalidateAll();
    requestRebind();
}

/**
 * Reports pending work if this binding has any dirty bit or any of the three children does,
 * checked in that order with an early return.
 */
@Override
public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (headerBinding.hasPendingBindings()) {
        return true;
    }
    if (menuBinding.hasPendingBindings()) {
        return true;
    }
    if (ptrBinding.hasPendingBindings()) {
        return true;
    }
    return false;
}

/**
 * Only the viewModel id is handled; any other id returns false so the caller can tell the variable
 * does not belong to this layout.
 */
@Override
public boolean setVariable(final int variableId, @Nullable final Object variable)  {
    boolean variableSet = true;
    if (BindingIds.viewModel == variableId) {
            setViewModel((MessageRoomViewModel) variable);
        }
    else {
        variableSet = false;
    }
    return variableSet;
}

/**
 * Bit 64 sits in the 0xc2, 0xc4 and 0xe0 masks, so a new model re-reads all three LiveData values
 * and moves the observers to the new model's LiveData. A null model is accepted and resets the
 * screen to the defaults below.
 */
@Override
public void setViewModel(@Nullable final MessageRoomViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 64L;
    }
    notifyPropertyChanged(BindingIds.viewModel);
    super.requestRebind();
}

/**
 * Routes a change from observable slot N to the handler that sets bit 1 << N; slots 1, 2 and 5 are
 * LiveData and slots 0, 3 and 4 are child bindings.
 */
@Override
protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onPtrChanged((SettingsItemBinding) object, fieldId);
        case 1 :
            return onWeatherLiveDataChanged((LiveData) object, fieldId);
        case 2 :
            return onMsgLiveDataChanged((LiveData) object, fieldId);
        case 3 :
            return onHeaderChanged((MsgPtrItemBinding) object, fieldId);
        case 4 :
            return onMenuChanged((MsgPtrItemBinding) object, fieldId);
        case 5 :
            return onTimeLiveDataChanged((LiveData) object, fieldId);
    }
    return false;
}
private boolean onPtrChanged(SettingsItemBinding Ptr, int fieldId) {
    // Only a whole-object change marks the slot dirty; other field ids return false, so no rebind
    // is requested.
    if (fieldId == BindingIds._all) {
        synchronized(this) {
                mDirtyFlags |= 1L;
            }
        return true;
    }
    return false;
}
/**
 * Bit 2 is only in the 0xc2 mask, so a change here refreshes just the translate flag passed to
 * ptrBinding.
 */
private boolean onWeatherLiveDataChanged(LiveData WeatherLiveData, int fieldId) {
    if (fieldId == BindingIds._all) {
        synchronized(this) {
                mDirtyFlags |= 2L;
            }
        return true;
    }
    return false;
}
/**
 * Bit 4 is only in the 0xc4 mask, so a change here refreshes only the input row, the header and
 * menu data and the menu status color.
 */
private boolean onMsgLiveDataChanged(LiveData MsgLiveData, int fieldId) {
    if (fieldId == BindingIds._all) {
        synchronized(this) {
                mDirtyFlags |= 4L;
            }
        return true;
    }
    return false;
}
/**
 * Bits 8 and 16 (header and menu) and bit 1 (ptrBinding) feed no mask in executeBindings; they
 * only make hasPendingBindings true, and the children are executed at the end of the pass.
 */
private boolean onHeaderChanged(MsgPtrItemBinding Header, int fieldId) {
    if (fieldId == BindingIds._all) {
        synchronized(this) {
                mDirtyFlags |= 8L;
            }
        return true;
    }
    return false;
}
private boolean onMenuChanged(MsgPtrItemBinding Menu, int fieldId) {
    if (fieldId == BindingIds._all) {
        synchronized(this) {
                mDirtyFlags |= 16L;
            }
        return true;
    }
    return false;
}
/**
 * Bit 32 is only in the 0xe0 mask, so a change here refreshes only the time and weather block.
 */
private boolean onTimeLiveDataChanged(LiveData TimeLiveData, int fieldId) {
    if (fieldId == BindingIds._all) {
        synchronized(this) {
                mDirtyFlags |= 32L;
            }
        return true;
    }
    return false;
}

@Override
protected void executeBindings() {
    long dirtyFlags;
    // Copies and clears the flags under the lock, so a change arriving during this pass sets a
    // fresh bit and triggers another pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    MessageRoomViewModel viewModel = mViewModel;
    int headerPosition;
    int menuPosition;
    int headerStatus;
    // These three values come from fixed ColorIds constants, so they are only read on a full
    // invalidation; otherwise 0 is computed but never applied.
    if ((dirtyFlags & 0x80L) != 0) {
        headerStatus = ColorIds.headerStatus;
        menuPosition = ColorIds.menuPosition;
        headerPosition = ColorIds.headerPosition;
    } else {
        headerStatus = 0;
        menuPosition = 0;
        headerPosition = 0;
    }
    String timeLiveDataGetValueTime = null;
    boolean msgLiveDataGetValueStatus;
    boolean msgLiveDataGetValueProfileMale;
    int timeLiveDataGetValueWeatherRes;
    String timeLiveDataGetValueTemperature;
    boolean timeLiveDataGetValueWeather;
    Boolean translateLiveGetValue;
    boolean timeLiveDataGetValueTemperatureVisible;
    int msgLiveDataGetValueHintInEditText;
    boolean timeLiveDataGetValueTimeVisible;
    float timeLiveDataGetValueImgWeatherMarginEnd;
    MsgPtrData msgLiveDataGetValue;

    // 0xe6 is 128, 64, 32, 4 and 2. The LiveData values are read only if one of those bits is set.
    // With only child bits (1, 8, 16) set, everything below keeps its default and only the
    // children run.
    if ((dirtyFlags & 0xe6L) != 0) {
        // 0xc2 covers invalidation, a new view model or a slot 1 change; for example setViewModel
        // sets 64, and 64 & 0xc2 is nonzero, so the translate LiveData is read again.
        if ((dirtyFlags & 0xc2L) != 0) {
            LiveData translateLive;
            if (viewModel != null) {
                translateLive = viewModel.getTranslateLive();
            } else {
                translateLive = null;
            }
            // Re-registers slot 1 on the current LiveData, which also drops the observer on a
            // previous one; passing null leaves the slot unobserved.
            updateLiveDataRegistration(1, translateLive);
            if (translateLive != null) {
                // The view model's translateLive holds a pair (its first is the flag shown).
                kotlin.Pair<?, ?> translatePair = (kotlin.Pair<?, ?>) translateLive.getValue();
                // A null value or a missing model leaves the flag null, and that null is what
                // setPushEnabled receives below.
                translateLiveGetValue = translatePair == null ? null : (Boolean) translatePair.getFirst();
            } else {
                translateLiveGetValue = null;
            }
        } else {
            translateLiveGetValue = null;
        }
        long msgDirtyFlags = dirtyFlags & 0xc4L;
        if (msgDirtyFlags != 0) {
            LiveData msgLiveData;
            if (viewModel != null) {
                msgLiveData = viewModel.getPtrLive();
            } else {
                msgLiveData = null;
            }
            updateLiveDataRegistration(2, msgLiveData);
            if (msgLiveData != null) {
                msgLiveDataGetValue = (MsgPtrData) msgLiveData.getValue();
            } else {
                msgLiveDataGetValue = null;
            }
            // With no partner data the input defaults to disabled and not clickable, with hint
            // resource 0 and the non-male branch.
            if (msgLiveDataGetValue != null) {
                msgLiveDataGetValueStatus = msgLiveDataGetValue.isNormalStatus();
                msgLiveDataGetValueProfileMale = msgLiveDataGetValue.isMale();
                msgLiveDataGetValueHintInEditText = msgLiveDataGetValue.getHintInEditText();
            } else {
                msgLiveDataGetValueStatus = false;
                msgLiveDataGetValueProfileMale = false;
                msgLiveDataGetValueHintInEditText = 0;
            }
            // Records the choice as a derived bit, 0x8000 when male and 0x4000 otherwise, which
            // the color lookup below reads.
            if (msgDirtyFlags != 0) {
                if (msgLiveDataGetValueProfileMale) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
        } else {
            msgLiveDataGetValue = null;
            msgLiveDataGetValueStatus = false;
            msgLiveDataGetValueProfileMale = false;
            msgLiveDataGetValueHintInEditText = 0;
        }
        long timeDirtyFlags = dirtyFlags & 0xe0L;
        if (timeDirtyFlags != 0) {
            LiveData timeLiveData;
            if (viewModel != null) {
                timeLiveData = viewModel.getUserTzWtLive();
            } else {
                timeLiveData = null;
            }
            updateLiveDataRegistration(5, timeLiveData);
            UserTzWtTpData timeLiveDataGetValue;
            if (timeLiveData != null) {
                timeLiveDataGetValue = (UserTzWtTpData) timeLiveData.getValue();
            } else {
                timeLiveDataGetValue = null;
            }
            // Missing time and weather data sets every visibility flag false, both texts null, the
            // weather resource 0 and the margin 0.
            if (timeLiveDataGetValue != null) {
                timeLiveDataGetValueWeatherRes = timeLiveDataGetValue.getWeatherRes();
                timeLiveDataGetValueTime = timeLiveDataGetValue.getTime();
                timeLiveDataGetValueTemperature = timeLiveDataGetValue.getTemperature();
                timeLiveDataGetValueTemperatureVisible = timeLiveDataGetValue.isTemperature();
                timeLiveDataGetValueTimeVisible = timeLiveDataGetValue.isTime();
                timeLiveDataGetValueImgWeatherMarginEnd = timeLiveDataGetValue.getImgWeatherMarginEnd();
                timeLiveDataGetValueWeather = timeLiveDataGetValue.isWeather();
            } else {
                timeLiveDataGetValueTemperature = null;
                timeLiveDataGetValueImgWeatherMarginEnd = 0.0F;
                timeLiveDataGetValueWeather = false;
                timeLiveDataGetValueWeatherRes = 0;
                timeLiveDataGetValueTemperatureVisible = false;
                timeLiveDataGetValueTimeVisible = false;
            }
            if (timeDirtyFlags != 0) {
                dirtyFlags |= timeLiveDataGetValueTimeVisible ? 2048L : 1024L;
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                dirtyFlags |= timeLiveDataGetValueWeather ? 512L : 256L;
            }
        } else {
            timeLiveDataGetValueTemperature = null;
            timeLiveDataGetValueImgWeatherMarginEnd = 0.0F;
            timeLiveDataGetValueWeather = false;
            timeLiveDataGetValueWeatherRes = 0;
            timeLiveDataGetValueTimeVisible = false;
            timeLiveDataGetValueTemperatureVisible = false;
            timeLiveDataGetValueTime = null;
        }
    } else {
        timeLiveDataGetValueTime = null;
        msgLiveDataGetValue = null;
        timeLiveDataGetValueTemperature = null;
        translateLiveGetValue = null;
        timeLiveDataGetValueImgWeatherMarginEnd = 0.0F;
        timeLiveDataGetValueWeather = false;
        msgLiveDataGetValueStatus = false;
        msgLiveDataGetValueProfileMale = false;
        timeLiveDataGetValueWeatherRes = 0;
        timeLiveDataGetValueTimeVisible = false;
        timeLiveDataGetValueTemperatureVisible = false;
        msgLiveDataGetValueHintInEditText = 0;
    }
    long timeFlags = dirtyFlags & 0xe0L;
    boolean timeLiveDataGetValueTimeOrWeather;
    boolean timeLiveDataGetValueWeatherOrTemperature;
    if (timeFlags != 0) {
        // Derives the two container flags; for example time true, weather false and temperature
        // false gives timeOrWeather true and weatherOrTemperature false.
        timeLiveDataGetValueWeatherOrTemperature = timeLiveDataGetValueWeather ? true : timeLiveDataGetValueTemperatureVisible;
        if (timeLiveDataGetValueTimeVisible) {
            timeLiveDataGetValueTimeOrWeather = true;
        } else {
            timeLiveDataGetValueTimeOrWeather = timeLiveDataGetValueWeather;
        }
        if (timeFlags != 0) {
            dirtyFlags |= timeLiveDataGetValueTimeOrWeather ? 8192L : 4096L;
        }
    } else {
        timeLiveDataGetValueWeatherOrTemperature = false;
        timeLiveDataGetValueTimeOrWeather = false;
    }
    // The status color follows the derived bit: isMale true sets 0x8000 above and gives
    // ColorIds.maleStatus, while false or missing data gives ColorIds.femaleStatus. With no 0xc4
    // bit set, menuStatus stays 0 and is not applied.
    int maleStatusColor = (dirtyFlags & 0x8000L) != 0 ? ColorIds.maleStatus : 0;
    int femaleStatusColor = (dirtyFlags & 0x4000L) != 0 ? ColorIds.femaleStatus : 0;
    long msgFlags = dirtyFlags & 0xc4L;
    int menuStatus = msgFlags != 0 ? !msgLiveDataGetValueProfileMale ? femaleStatusColor : maleStatusColor : 0;
    long weatherFlags = dirtyFlags & 0xe0L;
    // The flag for weatherLayout is true when any of time, weather or temperature is true, so time
    // alone is enough; the flag for timeLayout depends only on weather or temperature.
    boolean timeLiveDataGetValueTimeOrWeatherOrTemperature = weatherFlags != 0 ? timeLiveDataGetValueTimeOrWeather ? true : timeLiveDataGetValueTemperatureVisible : false;

        // The same status flag drives whether send is clickable and whether the input is enabled
        // and focusable in touch mode, and the header and menu children both get the same data
        // object.
        if (msgFlags != 0) {
            this.sendButton.setClickable(msgLiveDataGetValueStatus);
            BindingAdapters.clearAndSetHintRes(this.messageInput, msgLiveDataGetValueHintInEditText);
            this.messageInput.setEnabled(msgLiveDataGetValueStatus);
            this.messageInput.setFocusableInTouchMode(msgLiveDataGetValueStatus);
            this.headerBinding.setMsgPtr(msgLiveDataGetValue);
            this.menuBinding.setMsgPtr(msgLiveDataGetValue);
            this.menuBinding.setStatus(menuStatus);
        }
        // Applies all time and weather values together, so a single change in that LiveData
        // rewrites the whole block.
        if (weatherFlags != 0) {
            BindingAdapters.setVisible(this.weatherLayout, timeLiveDataGetValueTimeOrWeatherOrTemperature);
            BindingAdapters.setVisible(this.timeLayout, timeLiveDataGetValueWeatherOrTemperature);
            BindingAdapters.loadImageRes(this.weatherIcon, timeLiveDataGetValueWeatherRes);
            BindingAdapters.setVisible(this.weatherIcon, timeLiveDataGetValueWeather);
            BindingAdapters.setMarginEnd(this.weatherIcon, timeLiveDataGetValueImgWeatherMarginEnd);
            TextViewBindingAdapter.setText(this.temperatureText, timeLiveDataGetValueTemperature);
            BindingAdapters.setVisible(this.temperatureText, timeLiveDataGetValueTemperatureVisible);
            TextViewBindingAdapter.setText(this.timeText, timeLiveDataGetValueTime);
            BindingAdapters.setVisible(this.timeText, timeLiveDataGetValueTimeVisible);
        }
        // Header and menu position and header status are set only on a full invalidation, since
        // they do not depend on any observed data.
        if ((dirtyFlags & 0x80L) != 0) {

            this.headerBinding.setPosition(headerPosition);

            this.headerBinding.setStatus(headerStatus);
            this.menuBinding.setPosition(menuPosition);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.ptrBinding.setPushEnabled(translateLiveGetValue);
        }
    // Children run after their setters above, so they bind the values given to them in this same
    // pass.
    ViewDataBinding.executeBindingsOn(headerBinding);
    ViewDataBinding.executeBindingsOn(menuBinding);
    ViewDataBinding.executeBindingsOn(ptrBinding);
}

/**
 * The owner is passed on to the three children so they share this binding's lifecycle.
 */
@Override
public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    headerBinding.setLifecycleOwner(lifecycleOwner);
    menuBinding.setLifecycleOwner(lifecycleOwner);
    ptrBinding.setLifecycleOwner(lifecycleOwner);
}
}
