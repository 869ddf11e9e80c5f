/*
 * Renders a chat conversation in a RecyclerView. getItemViewType maps each list item to a
 * view-type ordinal, createItemViewHolder inflates the matching binding and holder, and each
 * holder's bind reads its item from getItems(). Message rows share one template in
 * BaseMsgViewHolder: bubble corners, then content, then theme, then font sizes. Date, profile,
 * no-message and disabled rows bind directly. Adapter state (selected theme, partner data, font
 * state and one shared MediaPlayer for voice clips) is read by every holder at bind time, so
 * changing it needs a rebind to show. User actions leave the adapter only as Bundles passed to
 * onClick, while the diff callbacks match rows by msgNo and send READ or TRANSLATE_ONOFF payloads
 * for partial updates.
 */
package chat.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.toColorInt
import androidx.core.view.updateLayoutParams
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import app.recycler.BaseViewHolder
import app.recycler.DiffAdapter
import app.res.ColorIds
import app.res.DimenIds
import app.res.DrawableIds
import app.res.StringIds
import app.res.StyleIds
import app.res.ViewIds
import app.config.RtlSettings
import app.core.context.AppConfig
import app.core.context.CountdownTimer
import app.core.context.LanguageDetector
import app.core.context.highlightSpan
import app.core.context.TimerEvent
import app.res2.MessageThemes
import com.zaldebex.global.common_util.extension.ThemeStrings
import com.zaldebex.global.common_util.extension.formatDuration
import com.zaldebex.global.common_util.extension.isYes
import com.zaldebex.global.common_util.extension.loadUrl
import com.zaldebex.global.common_util.extension.setThrottledClick
import com.zaldebex.global.common_util.extension.setViewSize
import app.binding.ButtonBinding
import app.binding.DividerPanelBinding
import app.binding.GroupPhotoBinding2
import app.binding.ItemLikeBinding
import app.binding.LottieMsgBinding
import app.binding.MessageBinding
import app.binding.MessageBubbleBinding
import app.binding.MessageContentBinding
import app.binding.MessageFullBinding
import app.binding.MessageItemBinding
import app.binding.MessagePtrBinding
import app.binding.MessageTextBinding2
import app.binding.MessageThemeBinding
import app.binding.MsgImageItemBinding
import app.binding.MsgItemBinding
import app.binding.MsgItemBinding2
import app.binding.MsgProfileHeaderBinding
import app.binding.MsgTextBinding
import app.binding.PhotoMessageBinding
import app.binding.SimpleTextBinding2
import app.binding.ThemeHeaderBinding
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zaldebex.global.common_model.InitialConstants
import com.zaldebex.global.common_model.message.FontStateData
import com.zaldebex.global.common_model.message.MessageThemeData
import com.zaldebex.global.common_model.message.MsgItemData
import com.zaldebex.global.common_model.message.MsgPtrData
import com.zaldebex.global.common_util.extension.dpToPx
import com.zaldebex.global.common_util.extension.getColorCompat
import com.zaldebex.global.common_util.extension.isNotBlankString
import com.zaldebex.global.common_util.extension.isValidString
import com.zaldebex.global.common_util.extension.loadUrlResized
import com.zaldebex.global.common_util.extension.loadUrlRounded
import com.zaldebex.global.common_util.extension.pxToDp
import com.zaldebex.global.common_util.extension.resetTransition
import com.zaldebex.global.common_util.extension.setVisible
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Holders are inner classes, so they read theme, partnerData, fontState, context and
 * lifecycleScope straight from this adapter. The same lifecycleScope is handed to DiffAdapter and
 * is also used for throttled clicks and for the voice countdown and progress-line coroutines.
 */
class MsgItemListAdapter(private val lifecycleScope: LifecycleCoroutineScope, private val context: Context, internal val onClick: (Bundle) -> Unit) : DiffAdapter(lifecycleScope) {
    /**
     * Stays null until applyTheme runs. While it is null, every holder skips its theme-dependent
     * colors, backgrounds and icons, and only the non-theme parts of a row are bound.
     */
    private var theme: MessageThemeData? = null
    /**
     * Read by holders for the partner's nick and profile, and by dispatch and longClickListener
     * for the status "1" check. Assigning it through setPartnerData does not rebind visible rows.
     */
    internal var partnerData: MsgPtrData? = null
    private var recyclerView: RecyclerView? = null
    /**
     * One player serves the whole adapter. It is created lazily in playVoice and released and
     * nulled in onDetachedFromRecyclerView. Voice holders read its currentPosition to resume their
     * countdown after a rebind.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Countdown job of the clip that most recently started, registered by a voice holder through
     * setVoiceJob so that stopVoicePlayback can cancel it from outside the holder.
     */
    private var voiceJob: Job? = null
    /**
     * Read only at bind time by applyFontSizes, applyViewSize and updateFontSizes, so assigning it
     * changes nothing on screen until rows are rebound. Any value other than SHRINK or ENLARGE
     * leaves the sizes the layouts already had.
     */
    var fontState : FontSizeAction = FontSizeAction.FONT_STATE_SHRINK

    // forwards the bundle; when sended is set, only while the partner is active
    internal fun dispatch(bundle: Bundle, sended: Boolean = true) {
        // A null partnerData fails the check just like any status other than "1", so with the
        // default sended = true the bundle is dropped without notice.
        if (!sended || partnerData?.status == "1") {
            onClick(bundle)
        }
    }

    internal fun goProfile() {
        // Calls onClick directly rather than through dispatch, so the profile command is sent
        // whatever the partner's status is.
        onClick(Bundle().apply {
            putString("cmd", "goProfile")
        })
    }

    /**
     * Used by rows that are not BaseMsgViewHolder (date, no-message, profile). These rows have no
     * fontSizeTargets, so they pass their TextView and dimen pairs in directly, and the same
     * shrink and enlarge rule as updateFontSizes applies.
     */
    private fun applyFontSizes(list: List<Pair<TextView, FontStateData>>) {
        list.forEach { (textView, font) ->
            when (fontState) {
                FontSizeAction.FONT_STATE_SHRINK -> {
                    // getDimension returns pixels and pxToDp converts them back, so the textSize
                    // setter, which reads sp, gets the dimen's dp number. For example, a 14dp
                    // dimen on a density-3 screen gives 42px, which becomes 14 and then 14sp.
                    textView.textSize = context.resources.getDimension(font.shrinkSize).pxToDp(context)
                }
                FontSizeAction.FONT_STATE_ENLARGE -> {
                    textView.textSize = context.resources.getDimension(font.enlargeSize).pxToDp(context)
                }else -> Unit
            }
        }
    }
    /**
     * Converts the chosen dp value to pixels for the current font state and hands it to
     * setViewSize. Every caller in this adapter passes 25f for shrink and 29f for enlarge.
     */
    private fun applyViewSize(
        view: View,
        shrinkDp: Float,
        enlargeDp: Float
    ) {
        when (fontState) {
            FontSizeAction.FONT_STATE_SHRINK -> {
                view.setViewSize(shrinkDp.dpToPx(context))
            }
            FontSizeAction.FONT_STATE_ENLARGE -> {
                view.setViewSize(enlargeDp.dpToPx(context))
            }
            else -> Unit
        }
    }


    /**
     * Turns "mm:ss" into seconds, so "01:30" becomes 1*60 + 30 = 90. Only the first two
     * colon-separated fields are used. A non-numeric field throws NumberFormatException, and a
     * string without a colon throws IndexOutOfBoundsException.
     */
    private fun parseDurationSeconds(duration: String) : Int = duration.split(":").map { it.toInt() }.let {
        (it[0] * 60) + it[1]
    }

    /**
     * Starts audio for one voice item on the shared player. It stops any clip already playing,
     * resets or lazily creates the player, sets the item's mediaUrl and prepares asynchronously.
     * Playback begins from the item's saved position once preparation finishes.
     */
    private fun playVoice(item: MsgItemData.VoiceItem) {
        try {
            // If another row's clip is playing, this cancels that row's countdown through the
            // adapter's voiceJob and clears its isPlay flag, so only one clip runs at a time.
            stopVoicePlayback()
            // reset returns a used player to the idle state, which setDataSource requires. On
            // first use the player is still null and this line does nothing.
            mediaPlayer?.reset()
            if (mediaPlayer == null) {
                // Created once with media usage attributes and then reused for every later clip
                // until the adapter is detached.
                mediaPlayer = MediaPlayer().apply {
                    setAudioAttributes(
                        AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build()
                    )
                }
            }
            mediaPlayer?.apply {
                setDataSource(item.voiceData.mediaUrl)
                // Seeking waits for the prepared callback because the player cannot seek before it
                // is prepared. A currentDuration of "00:12" seeks to 12 * 1000 = 12000 ms, and
                // "00:00" starts from the beginning.
                setOnPreparedListener { player ->
                    player.seekTo(parseDurationSeconds(item.currentDuration) * 1000)
                    player.start()
                }
                // Returns at once. The clip only starts inside the prepared listener above.
                prepareAsync()
            }
        } catch (e: Exception) {
            // Exceptions thrown synchronously in this block are only printed. The click handler
            // still goes on to start the row's countdown after this call.
            e.printStackTrace()
        }
    }

    fun setPartnerData(data: MsgPtrData?) {
        this.partnerData = data
    }

    fun applyTheme(themeName: String) {
        // Looks up the entry of type MessageThemeData whose themeName matches, falling back to a
        // default-constructed MessageThemeData. A full refresh follows because every holder reads
        // theme during bind.
        this.theme = MessageThemes.getThemes().filterIsInstance<MessageThemeData>().firstOrNull { it.themeName == themeName }?: MessageThemeData()
        notifyDataSetChanged()
    }

    /**
     * Called by voice holders right after they launch a countdown, so the adapter always holds the
     * latest one.
     */
    fun setVoiceJob(job: Job?) {
        this.voiceJob = job
    }


    fun stopVoicePlayback() {
        // Acts only when the player reports isPlaying. Otherwise no job is cancelled and no flag
        // is cleared.
        if (mediaPlayer?.isPlaying == true) {
            mediaPlayer?.stop()
            // Cancelling this job fires the completion handler inside the holder that launched it,
            // which puts that row back to its play icon and hides its progress line.
            voiceJob?.cancel()
            voiceJob = null
            (getItems().filterIsInstance<MsgItemData.VoiceItem>().filter { it.isPlay }).forEach {
                it.isPlay = false
            }

        }
    }


    /**
     * Each view-type ordinal gets its own binding class and holder. This mapping must stay in step
     * with getItemViewType, or a holder would cast the item at its position to the wrong type.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return when (viewType) {
            MessageType2.TEXT_ME.ordinal -> {
                val binding = MessageThemeBinding.inflate(inflater,parent,false)
                TextMeViewHolder(binding)
            }
            MessageType2.TEXT_PTR.ordinal -> {
                val binding = MessagePtrBinding.inflate(inflater,parent,false)
                TextPtrViewHolder(binding)
            }
            MessageType2.VIDEO_ME.ordinal -> {
                val binding = MsgImageItemBinding.inflate(inflater,parent,false)
                VideoMeViewHolder(binding)
            }
            MessageType2.VIDEO_PTR.ordinal -> {
                val binding = MsgItemBinding.inflate(inflater,parent,false)
                VideoPtrViewHolder(binding)
            }
            MessageType2.PHOTO_ME.ordinal -> {
                val binding = ButtonBinding.inflate(inflater,parent,false)
                PhotoMeViewHolder(binding)
            }
            MessageType2.PHOTO_PTR.ordinal -> {
                val binding = MsgProfileHeaderBinding.inflate(inflater,parent,false)
                PhotoPtrViewHolder(binding)
            }
            MessageType2.PHOTO_GROUP_ME.ordinal -> {
                val binding = PhotoMessageBinding.inflate(inflater,parent,false)
                PhotoGroupMeViewHolder(binding)
            }
            MessageType2.PHOTO_GROUP_PTR.ordinal -> {
                val binding = GroupPhotoBinding2.inflate(inflater,parent,false)
                PhotoGroupPtrViewHolder(binding)
            }
            MessageType2.GIF_ME.ordinal -> {
                val binding = ItemLikeBinding.inflate(inflater,parent,false)
                GifMeViewHolder(binding)
            }
            MessageType2.GIF_PTR.ordinal -> {
                val binding = LottieMsgBinding.inflate(inflater,parent,false)
                GifPtrViewHolder(binding)
            }
            MessageType2.VIDEO_CALL_ME.ordinal -> {
                val binding = MessageContentBinding.inflate(inflater,parent,false)
                VideoCallMeViewHolder(binding)
            }
            MessageType2.VIDEO_CALL_PTR.ordinal -> {
                val binding = MessageItemBinding.inflate(inflater,parent,false)
                VideoCallPtrViewHolder(binding)
            }
            MessageType2.VOICE_ME.ordinal -> {
                val binding = MessageBinding.inflate(inflater,parent,false)
                VoiceMeViewHolder(binding)
            }
            MessageType2.VOICE_PTR.ordinal -> {
                val binding = MessageFullBinding.inflate(inflater,parent,false)
                VoicePtrViewHolder(binding)
            }
            MessageType2.DELETED_ME.ordinal -> {
                val binding = ThemeHeaderBinding.inflate(inflater,parent,false)
                DeletedMeViewHolder(binding)
            }
            MessageType2.DELETED_PTR.ordinal -> {
                val binding = MessageBubbleBinding.inflate(inflater,parent,false)
                DeletedPtrViewHolder(binding)
            }
            MessageType2.PROFILE.ordinal -> {
                val binding = MsgItemBinding2.inflate(inflater,parent,false)
                ProfileViewHolder(binding)
            }
            MessageType2.DATE.ordinal -> {
                val binding = DividerPanelBinding.inflate(inflater,parent,false)
                DateViewHolder(binding)
            }

            MessageType2.THEME.ordinal -> {
                val binding = SimpleTextBinding2.inflate(inflater,parent,false)
                ThemeViewHolder(binding)
            }
            MessageType2.NO_MESSAGE.ordinal -> {
                val binding = MsgTextBinding.inflate(inflater,parent,false)
                NoMessageViewHolder(binding)
            }
            else -> {
                // Ordinals not listed above, including DISABLE from getItemViewType, all land on
                // DisableViewHolder.
                val binding = MessageTextBinding2.inflate(inflater,parent,false)
                DisableViewHolder(binding)
            }
        }

    }

    /**
     * getOrNull turns an out-of-range position into null, which falls to DISABLE. For message
     * items, isSendTypeMe chooses between the sender-side (ME) and partner-side (PTR) layout of
     * the same kind.
     */
    override fun getItemViewType(position: Int): Int = when (val data = getItems().getOrNull(position)) {
        is MsgItemData.TextItem -> (if (data.isSendTypeMe) MessageType2.TEXT_ME else MessageType2.TEXT_PTR).ordinal
        is MsgItemData.VideoItem -> (if (data.isSendTypeMe) MessageType2.VIDEO_ME else MessageType2.VIDEO_PTR).ordinal
        is MsgItemData.PhotoItem -> (if (data.isSendTypeMe) MessageType2.PHOTO_ME else MessageType2.PHOTO_PTR).ordinal
        is MsgItemData.PhotoGroupItem -> (if (data.isSendTypeMe) MessageType2.PHOTO_GROUP_ME else MessageType2.PHOTO_GROUP_PTR).ordinal
        is MsgItemData.GifItem -> (if (data.isSendTypeMe) MessageType2.GIF_ME else MessageType2.GIF_PTR).ordinal
        is MsgItemData.VideoCallItem -> (if (data.isSendTypeMe) MessageType2.VIDEO_CALL_ME else MessageType2.VIDEO_CALL_PTR).ordinal
        is MsgItemData.VoiceItem -> (if (data.isSendTypeMe) MessageType2.VOICE_ME else MessageType2.VOICE_PTR).ordinal
        is MsgItemData.ProfileItem -> MessageType2.PROFILE.ordinal
        is MsgItemData.DateItem -> MessageType2.DATE.ordinal
        is MsgItemData.NoMessageItem -> MessageType2.NO_MESSAGE.ordinal
        is MsgItemData.ThemeItem -> MessageType2.THEME.ordinal
        is MsgItemData.DeletedItem -> (if (data.isSendTypeMe) MessageType2.DELETED_ME else MessageType2.DELETED_PTR).ordinal
        else -> MessageType2.DISABLE.ordinal
    }

    /**
     * Uses equals on the items, so any field change marks the row as changed.
     */
    override fun contentsSame(
        oldItem: Any,
        newItem: Any
    ): Boolean = oldItem == newItem

    override fun itemsSame(
        oldItem: Any,
        newItem: Any
    ): Boolean = if (oldItem is MsgItemData.BaseMsgItemData && newItem is MsgItemData.BaseMsgItemData) {
        // Message rows keep their identity through msgNo. An updated item with the same msgNo is
        // therefore treated as a change to the existing row, not as a removal plus an insertion.
        oldItem.msgNo == newItem.msgNo
    } else {
        oldItem == newItem
    }

    override fun changePayload(
        oldItem: Any,
        newItem: Any
    ): Any? {
        // READ is returned only for the unread-to-read transition. It is checked first, so if the
        // same update also toggles translation, only READ comes back.
        if (oldItem is MsgItemData.BaseMsgItemData && newItem is MsgItemData.BaseMsgItemData &&
            !oldItem.isRead && newItem.isRead
        ) {
            return ToggleOption.READ
        }
        if (oldItem is MsgItemData.TextItem && newItem is MsgItemData.TextItem &&
            oldItem.isTranslateVisible != newItem.isTranslateVisible
        ) {
            // Only text items carry the translation toggle, and a change in isTranslateVisible
            // alone is what yields this token.
            return ToggleOption.TRANSLATE_ONOFF
        }
        // Null means there is no partial-update token for this change.
        return null
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        when {
            // With no payload the whole row is bound again through the holder's bind.
            payloads.isEmpty() -> {
                holder.bind(position)
            }

            // Hides only the read marker. This branch assumes the holder is a BaseMsgViewHolder;
            // any other holder here would throw ClassCastException.
            payloads.contains(ToggleOption.READ) -> {
                (holder as BaseMsgViewHolder<*>).hideRead()
            }

            payloads.contains(ToggleOption.TRANSLATE_ONOFF) -> {
                // Only the two text holders react. Each reads the current item at this position to
                // get its new isTranslateVisible value.
                when (holder) {
                    is TextMeViewHolder -> {
                        holder.setTranslateVisible((getItems()[position] as MsgItemData.TextItem).isTranslateVisible)
                    }

                    is TextPtrViewHolder -> {
                        holder.setTranslateVisible((getItems()[position] as MsgItemData.TextItem).isTranslateVisible)
                    }
                }
            }

            else -> {
                // Payloads carrying none of the known tokens fall back to a full bind.
                holder.bind(position)
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Frees the shared player when the adapter leaves its RecyclerView. A later playVoice call
        // creates a new one.
        this.mediaPlayer?.release()
        this.mediaPlayer = null
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Cancels a voice row's countdown and progress line when its view leaves the window. Their
        // completion handlers reset the row's icon and line, but isPlay and the shared player are
        // left alone, so a later bind can resume from the player's position.
        when (holder) {
            is VoiceMeViewHolder -> {
                holder.voiceJob?.cancel()
                holder.voiceJob = null
                holder.lineJob?.cancel()
                holder.lineJob = null
            }
            is VoicePtrViewHolder -> {
                holder.voiceJob?.cancel()
                holder.voiceJob = null
                holder.lineJob?.cancel()
                holder.lineJob = null
            }
        }
    }

    /**
     * Template for message rows. bind stores the item, sets the bubble's top corners, then calls
     * bindContent, bindTheme and updateFontSizes in that order. Subclasses fill in content, theme,
     * read-marker hiding and font targets.
     */
    abstract inner class BaseMsgViewHolder<T : MsgItemData.BaseMsgItemData>(binding: ViewDataBinding) : BaseViewHolder(binding) {
        /**
         * Assigned at the start of every bind. Click and long-click lambdas read it when they
         * fire, so they always act on the item most recently bound to this holder.
         */
        lateinit var data: T

        /**
         * One drawable per holder, reused across binds. The theme branches overwrite its colors,
         * and applyBubbleCorners overwrites its radii, each time the row is bound.
         */
        val background = GradientDrawable()
        private val bubbleRadius = context.resources.getDimension(DimenIds.message_bubble_radius)

        /**
         * Set by applyBubbleCorners and read by the "totalGradient" theme branches, which pass
         * them to their clear layout instead of using the drawable.
         */
        var leftRadius = 0f
            private set

        var rightRadius = 0f
            private set

        /**
         * A long press sends a delete command with this row's msgNo only while partnerData has
         * status "1", and returns true to consume the press. Otherwise it returns false and the
         * press is not consumed.
         */
        val longClickListener = View.OnLongClickListener {
            partnerData?.takeIf { it.status == "1" }?.let {
                dispatch(Bundle().apply {
                    putString("cmd", "delete")
                    putString("msgNo", data.msgNo)
                })
                true
            } ?: false
        }
        /**
         * Overrides start from super's result and add to it, so each call builds a fresh list. The
         * base version returns an empty list.
         */
        open fun fontSizeTargets(): MutableList<Pair<TextView, FontStateData>> = mutableListOf()

        /**
         * Called for the READ payload. Rows without a read marker keep this no-op.
         */
        open fun hideRead() = Unit

        abstract fun bindContent()

        abstract fun bindTheme()

        private fun updateFontSizes() {
            // fontSizeTargets is called twice here, and each call builds a new list. An empty list
            // skips the work.
            if (fontSizeTargets().isEmpty()) return
            fontSizeTargets().let { targets ->
                when (fontState) {
                    FontSizeAction.FONT_STATE_SHRINK -> {
                        targets.forEach { (textView, font) ->
                            textView.textSize = context.resources.getDimension(font.shrinkSize).pxToDp(context)
                        }
                    }
                    FontSizeAction.FONT_STATE_ENLARGE -> {
                        targets.forEach { (textView, font) ->
                            textView.textSize = context.resources.getDimension(font.enlargeSize).pxToDp(context)
                        }
                    }
                    else -> Unit
                }
            }
        }

        protected fun setStatusVisibility(readView: View, timeView: View, errorView: View) {
            readView.setVisible(!data.isRead && !data.isError)
            timeView.setVisible(!data.isError)
            errorView.setVisible(data.isError)
        }

        protected fun setReadVisibility(readView: View) {
            readView.setVisible(!data.isRead && !data.isError)
        }

        // the flat top corner of the bubble flips with the send type and the app language
        private fun applyBubbleCorners() {
            // Worked cases: with send type "1" and a language outside RtlSettings' list, the sum
            // is 1 + 1 = 2, which is even, so the left top corner is rounded and the right is
            // flat. With "0" the sum is 1, so the flat corner moves right. An RTL language adds 0
            // and flips both cases. A null send type, or one that fails isValidString, counts as
            // 0, and a non-numeric one throws on toInt.
            val oddMe = (data.sendType?.takeIf { it.isValidString() }?.toInt() ?: 0) +
                        (if (InitialConstants.mySubStringLanguage in RtlSettings.INSTANCE.languages) 0 else 1)
            if (oddMe % 2 != 0) {
                leftRadius = 0f
                rightRadius = bubbleRadius
            } else {
                leftRadius = bubbleRadius
                rightRadius = 0f
            }
            // cornerRadii takes x/y pairs for top-left, top-right, bottom-right and bottom-left.
            // Only the two top corners vary, and both bottom corners always get bubbleRadius.
            background.orientation = GradientDrawable.Orientation.LEFT_RIGHT
            background.cornerRadii = floatArrayOf(leftRadius, leftRadius, rightRadius, rightRadius, bubbleRadius, bubbleRadius, bubbleRadius, bubbleRadius)
        }

        /**
         * The order matters. applyBubbleCorners must run before bindTheme, whose branches read
         * leftRadius, rightRadius and the shaped background. Font sizes come last so they apply to
         * the views as content and theme left them.
         */
        @Suppress("UNCHECKED_CAST")
        override fun bind(position: Int) {
            data = getItems()[position] as T
            applyBubbleCorners()
            bindContent()
            bindTheme()
            updateFontSizes()
        }
    }

    inner class DateViewHolder(val binding: DividerPanelBinding) : BaseViewHolder(binding)  {
        override fun bind(position: Int) {
            // The cast assumes getItemViewType sent a DateItem to this holder. Any other item
            // throws ClassCastException.
            val item = getItems()[position] as MsgItemData.DateItem
            binding.title.text = item.date
            listOf(
                Pair(binding.title, FontStateData(DimenIds.text_date_shrink, DimenIds.text_date_enlarge))
            ).let(::applyFontSizes)
        }
    }

    inner class DeletedMeViewHolder(val binding: ThemeHeaderBinding) : BaseMsgViewHolder<MsgItemData.DeletedItem>(binding) {
        override fun fontSizeTargets(): MutableList<Pair<TextView, FontStateData>> = super.fontSizeTargets().apply {
            add(Pair(binding.titleView, FontStateData(DimenIds.text_deleted_shrink, DimenIds.text_deleted_enlarge)))
            add(Pair(binding.bodyView, FontStateData(DimenIds.text_read_shrink, DimenIds.text_read_enlarge)))
            add(Pair(binding.timeInclude.timeText, FontStateData(DimenIds.text_time_shrink, DimenIds.text_time_enlarge)))
        }
        /**
         * bodyView is the read marker of a deleted sent message, the same view setReadVisibility
         * controls below.
         */
        override fun hideRead() {
            binding.bodyView.setVisible(false)
        }
        /**
         * A deleted message has no content to bind. Everything the row shows comes from the theme
         * and the time.
         */
        override fun bindContent() = binding.run {}
        override fun bindTheme() {
            binding.run {
                // Hands the theme to the layout's own binding variable. This happens even when
                // theme is null.
                setTheme(theme)
                timeInclude.setTime(data.insTime)
                theme?.let { theme ->
                    when (theme.meBackgroundType) {
                        "totalGradient" -> {
                            // "totalGradient" drops the title's own background and passes the
                            // top-corner radii to clearLayout, then redraws it. A background type
                            // matching no branch leaves whatever background the recycled view
                            // already had.
                            titleView.background = null
                            clearLayout.run {
                                clearViewLeftTopRadius = leftRadius
                                clearViewRightTopRadius = rightRadius
                                invalidate()
                            }
                        }
                        "single" -> {
                            // The same color given twice makes the gradient drawable a solid fill,
                            // still shaped by the corners set in applyBubbleCorners.
                            background.colors = intArrayOf(theme.meBackgroundTintColor.toColorInt(), theme.meBackgroundTintColor.toColorInt())
                            titleView.background = background
                        }
                        "singleGradient" -> {
                            // Uses the first two comma-separated colors, drawn left to right:
                            // "#112233,#445566" fades from the first to the second. Extra entries
                            // are ignored. Fewer than two throws IndexOutOfBoundsException, and an
                            // unparsable entry throws IllegalArgumentException from toColorInt.
                            background.colors = theme.meBackgroundGradientColor.split(",").toTypedArray().let { colorArray ->
                                intArrayOf(colorArray[0].toColorInt(), colorArray[1].toColorInt())
                            }
                            titleView.background = background
                        }
                    }
                    titleView.setTextColor(theme.meDeleteTextColor.toColorInt())
                    bodyView.setTextColor(theme.highlightTextColor.toColorInt())
                    // Puts the theme's delete icon, given as a drawable resource id, at the start
                    // side of the title.
                    titleView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, theme.meDeleteImage),null,null,null)
                }
                // bodyView is shown only while the message is unread and has no error.
                setReadVisibility(bodyView)
            }
        }

    }

    inner class DeletedPtrViewHolder(val binding: MessageBubbleBinding) : BaseMsgViewHolder<MsgItemData.DeletedItem>(binding) {
        /**
         * Partner-side deleted rows size the partner nick in place of a read marker, so hideRead
         * stays the base no-op here.
         */
        override fun fontSizeTargets(): MutableList<Pair<TextView, FontStateData>> = super.fontSizeTargets().apply {
            add(Pair(binding.titleView, FontStateData(DimenIds.text_deleted_shrink, DimenIds.text_deleted_enlarge)))
            add(Pair(binding.profileInclude.name, FontStateData(DimenIds.text_partner_nick_shrink, DimenIds.text_partner_nick_enlarge)))
            add(Pair(binding.timeInclude.timeText, FontStateData(DimenIds.text_time_shrink, DimenIds.text_time_enlarge)))
        }
        override fun bindContent() = binding.run {}
        override fun bindTheme() {
            binding.run {
                // Hands partnerData to the included profile header layout.
                profileInclude.setMsgPtrData(partnerData)
                setTheme(theme)
                theme?.let { theme ->
                    when (theme.ptrBackgroundType) {
                        "totalGradient" -> {
                            titleView.background = null
                            clearLayout.run {
                                clearViewLeftTopRadius = leftRadius
                                clearViewRightTopRadius = rightRadius
                                invalidate()
                            }
                        }
                        "single" -> {
                            background.colors = intArrayOf(theme.ptrBackgroundTintColor.toColorInt(), theme.ptrBackgroundTintColor.toColorInt())
                            titleView.background = background
                        }
                        "singleGradient" -> {
                            background.colors = theme.ptrBackgroundGradientColor.split(",").toTypedArray().let { colorArray ->
                                intArrayOf(colorArray[0].toColorInt(), colorArray[1].toColorInt())
                            }
                            titleView.background = background
                        }
                    }
                    titleView.setTextColor(theme.ptrDeleteTextColor.toColorInt())
                    titleView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, theme.ptrDeleteImage),null,null,null)
                }
                // Tapping the partner header opens the profile through goProfile, without the
                // status check.
                profileInclude.container.setThrottledClick(lifecycleScope) {
                    goProfile()
                }
                timeInclude.setTime(data.insTime)
                // The bubble is 25dp or 29dp depending on fontState.
                applyViewSize(titleView, 25f, 29f)
            }
        }

    }

    inner class DisableViewHolder(val binding: MessageTextBinding2) : BaseViewHolder(binding) {
        override fun bind(position: Int) {
            // The safe cast leaves item null for anything that is not a DisableItem, and the text
            // then becomes empty.
            val item = getItems()[position] as? MsgItemData.DisableItem
            with(binding) {
                val disableStringRes = item?.disableStringRes
                textView.text = disableStringRes?.let {
                    // disableStringRes is turned into an Int resource id and formatted with the
                    // partner's nick. With no DisableItem or no resource the text is empty.
                    context.getString(it.toInt(), partnerData?.memNick)?: ""
                }?: ""
            }
        }
    }

    inner class GifMeViewHolder(val binding: ItemLikeBinding) : BaseMsgViewHolder<MsgItemData.GifItem>(binding) {
        /**
         * One listener per holder, shared by every load this holder starts.
         */
        private val loadListener = object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                // On failure the loading animation is hidden, the image becomes a 120dp square and
                // actionLayout is shown. Returning false lets Glide carry on with its normal
                // failure handling.
                binding.likeAnimation.setVisible(false)
                binding.likeIcon.updateLayoutParams {
                    width = 120.dpToPx(context)
                    height = 120.dpToPx(context)
                }
                binding.actionLayout.setVisible(true)
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                // Returning false lets Glide put the loaded drawable into the view itself. The
                // listener only hides the loading animation.
                binding.likeAnimation.setVisible(false)
                return false
            }
        }

        override fun fontSizeTargets(): MutableList<Pair<TextView, FontStateData>> = super.fontSizeTargets().apply {
            add(Pair(binding.countText, FontStateData(DimenIds.text_read_shrink, DimenIds.text_read_enlarge)))
            add(Pair(binding.timeBinding.timeText, FontStateData(DimenIds.text_time_shrink, DimenIds.text_time_enlarge)))
        }
        override fun hideRead() {
            binding.countText.setVisible(false)
        }
        override fun bindContent() {
            binding.run {
                // Each bind resets to the loading state because a recycled holder may still show a
                // previous failure.
                actionLayout.setVisible(false)
                likeAnimation.setVisible(true)
                likeIcon.apply {
                    val widthPx = 214.dpToPx(context)
                    // The height keeps the GIF's aspect ratio using integer arithmetic. At density
                    // 2, widthPx is 428, so a 300x200 GIF gets 200 * 428 / 300 = 285px. A gifWidth
                    // of 0 throws ArithmeticException.
                    val heightPx = data.gifHeight * widthPx / data.gifWidth
                    updateLayoutParams {
                        width = widthPx
                        height = heightPx
                    }
                    loadUrlResized(data.gifUrl, widthPx, heightPx, listener = loadListener)
                    // Long-press delete is attached only on the sender side. The partner-side GIF
                    // holder below has none.
                    setOnLongClickListener(longClickListener)
                    setThrottledClick(lifecycleScope) {
                        onClick(Bundle().apply {
                            putString("cmd", "showPhoto")
                            putString("url", data.gifUrl)
                        })
                    }
                }
            }
        }
        override fun bindTheme() {
            binding.run {
                timeBinding.setTime(data.insTime)
                theme?.let { theme -> countText.setTextColor(theme.highlightTextColor.toColorInt()) }
                // likeButton serves as the error view: it is shown only when data.isError is set,
                // and tapping it sends a resend command for this msgNo.
                setStatusVisibility(countText, timeBinding.root, likeButton)
                setReadVisibility(countText)
                likeButton.setThrottledClick(lifecycleScope) {
                    onClick(Bundle().apply {
                        putString("cmd", "resend")
                        putString("msgNo", data.msgNo)
                    })
                }
            }
        }
    }


    inner class GifPtrViewHolder(val binding: LottieMsgBinding) : BaseMsgViewHolder<MsgItemData.GifItem>(binding) {
        private val loadListener = object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                // Same failure handling as the sender-side listener: hide the loader, fall back to
                // a 120dp square and show layoutDeleted.
                binding.lottieLoading.setVisible(false)
                binding.ivGif.updateLayoutParams {
                    width = 120.dpToPx(context)
                    height = 120.dpToPx(context)
                }
                binding.layoutDeleted.setVisible(true)
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                binding.lottieLoading.setVisible(false)
                return false
            }
        }

        override fun fontSizeTargets(): MutableList<Pair<TextView, FontStateData>> = super.fontSizeTargets().apply {
            add(Pair(binding.layoutPtrProfile.name, FontStateData(DimenIds.text_partner_nick_shrink, DimenIds.text_partner_nick_enlarge)))
            add(Pair(binding.layoutTime.timeText, FontStateData(DimenIds.text_time_shrink, DimenIds.text_time_enlarge)))
        }
        /**
         * Like the sender-side holder, but with no long-click delete and with layoutDeleted as the
         * failure view.
         */
        override fun bindContent() {
            binding.run {
                layoutDeleted.setVisible(false)
                lottieLoading.setVisible(true)
                ivGif.apply {
                    val widthPx = 214.dpToPx(context)
                    val heightPx = data.gifHeight * widthPx / data.gifWidth
                    updateLayoutParams {
                        width = widthPx
                        height = heightPx
                    }
                    loadUrlResized(data.gifUrl, widthPx, heightPx, listener = loadListener)
                    setThrottledClick(lifecycleScope) {
                        onClick(Bundle().apply {
                            putString("cmd", "showPhoto")
                            putString("url", data.gifUrl)
                        })
                    }
                }
            }
        }
        override fun bindTheme() {
            binding.run {
                // Fills the partner header from partnerData and the current theme, and routes taps
                // on it to the profile.
                layoutPtrProfile.setMsgPtrData(partnerData)
                layoutPtrProfile.setThemeData(theme)
                layoutPtrProfile.container.setThrottledClick(lifecycleScope) {
                    goProfile()
                }
                layoutTime.setTime(data.insTime)
                // The GIF view's size is set by fontState after bindContent has already given it
                // the aspect-ratio layout params.
                applyViewSize(ivGif, 25f, 29f)
            }
        }
    }

    inner class NoMessageViewHolder(val binding: MsgTextBinding) : BaseViewHolder(binding) {
        override fun bind(position: Int) {
            with(binding) {
                // The partner's nick is formatted into the no-message text. When partnerData is
                // null, an empty string is used.
                textView.text = String.format(
                    context.getString(
                        StringIds.msg_no_message
                    ), partnerData?.memNick ?: ""
                )
                listOf(
                    Pair(binding.textView, FontStateData(DimenIds.text_no_message_shrink, DimenIds.text_no_message_enlarge))
                ).let(::applyFontSizes)
            }
        }
    }

    inner class PhotoGroupMeViewHolder(val binding: PhotoMessageBinding) : BaseMsgViewHolder<MsgItemData.PhotoGroupItem>(binding) {
        override fun fontSizeTargets(): MutableList<Pair<TextView, FontStateData>> = super.fontSizeTargets().apply {
            add(Pair(binding.name, FontStateData(DimenIds.text_read_shrink, DimenIds.text_read_enlarge)))
            add(Pair(binding.timeBinding.timeText, FontStateData(DimenIds.text_time_shrink, DimenIds.text_time_enlarge)))
        }
        override fun hideRead() {
            binding.name.setVisible(false)
        }
        override fun bindContent() {
            with(binding.groupPhotoView) {
                // Clears the photo views left from a previous bind before the new URL list is set.
                removeAllViews()
                setPhotoUrls(data.photoUrlList)
                // The long-press delete covers the whole group. Each photo tap sends its own URL
                // with "showPhoto".
                setOnLongClickListener(longClickListener)
                setEachPhotoClickListener { photoUrl ->
                    onClick(Bundle().apply {
                        putString("cmd", "showPhoto")
                        putString("url", photoUrl)
                    })
                }
            }
        }
        override fun bindTheme() {
            binding.run {
                timeBinding.setTime(data.insTime)
                theme?.let { theme ->
                    name.setTextColor(theme.highlightTextColor.toColorInt())
                }
                setReadVisibility(name)
                // Taps send a resend command for this msgNo. The button's visibility is not set
                // anywhere in this holder.
                emoticonButton.setThrottledClick(lifecycleScope) {
                    onClick(Bundle().apply {
                        putString("cmd", "resend")
                        putString("msgNo", data.msgNo)
                    })
                }
            }

        }
    }

    inner class PhotoGroupPtrViewHolder(val binding: GroupPhotoBinding2) : BaseMsgViewHolder<MsgItemData.PhotoGroupItem>(binding) {
        override fun fontSizeTargets(): MutableList<Pair<TextView, FontStateData>> = super.fontSizeTargets().apply {
            add(Pair(binding.profileBinding.name, FontStateData(DimenIds.text_partner_nick_shrink, DimenIds.text_partner_nick_enlarge)))
            add(Pair(binding.timeBinding.timeText, FontStateData(DimenIds.text_time_shrink, DimenIds.text_time_enlarge)))
        }
        override fun bindContent() {
            with(binding.photoView) {
                // Same clearing as the sender-side group, with no long-click delete on this
                // partner-side row.
                removeAllViews()
                setPhotoUrls(data.photoUrlList)
                setEachPhotoClickListener { photoUrl ->
                    onClick(Bundle().apply {
                        putString("cmd", "showPhoto")
                        putString("url", photoUrl)
                    })
                }
            }
        }
        override fun bindTheme() {
            binding.run {
                profileBinding.setMsgPtrData(partnerData)
                profileBinding.setThemeData(theme)
                profileBinding.container.setThrottledClick(lifecycleScope) {
                    goProfile()
                }
                timeBinding.setTime(data.insTime)
                // photoView's size follows fontState through applyViewSize.
                applyViewSize(photoView, 25f, 29f)
            }
        }
    }

    inner class PhotoMeViewHolder(val binding: ButtonBinding) : BaseMsgViewHolder<MsgItemData.PhotoItem>(binding) {
        override fun fontSizeTargets(): MutableList<Pair<TextView, FontStateData>> = super.fontSizeTargets().apply {
            add(Pair(binding.label, FontStateData(DimenIds.text_read_shrink, DimenIds.text_read_enlarge)))
            add(Pair(binding.msgTime.timeText, FontStateData(DimenIds.text_time_shrink, DimenIds.text_time_enlarge)))
        }
        override fun hideRead() {
            binding.label.setVisible(false)
        }
        override fun bindContent() {
            with(binding.icon) {
                // Loads the photo into icon. A tap sends "showPhoto" with the same URL, and a long
                // press goes through longClickListener.
                loadUrl(data.photoUrl)
                setOnLongClickListener(longClickListener)
                setThrottledClick(lifecycleScope) {
                    onClick(Bundle().apply {
                        putString("cmd", "showPhoto")
                        putString("url", data.photoUrl)
                    })
                }
            }
        }
        override fun bindTheme() {
            binding.run {
                msgTime.setTime(data.insTime)
                theme?.let { theme ->
                    label.setTextColor(theme.highlightTextColor.toColorInt())
                }
                setReadVisibility(label)
                // Taps on button send a resend command for this msgNo.
                button.setThrottledClick(lifecycleScope) {
                    onClick(Bundle().apply {
                        putString("cmd", "resend")
                        putString("msgNo", data.msgNo)
                    })
                }
            }

        }
    }

    inner class PhotoPtrViewHolder(val binding: MsgProfileHeaderBinding) : BaseMsgViewHolder<MsgItemData.PhotoItem>(binding) {
        override fun fontSizeTargets(): MutableList<Pair<TextView, FontStateData>> = super.fontSizeTargets().apply {
            add(Pair(binding.profileInclude.name, FontStateData(DimenIds.text_partner_nick_shrink, DimenIds.text_partner_nick_enlarge)))
            add(Pair(binding.timeInclude.timeText, FontStateData(DimenIds.text_time_shrink, DimenIds.text_time_enlarge)))
        }
        override fun bindContent() {
            with(binding.profileImage) {
                // On this partner-side row, profileImage holds the sent photo, not the partner's
                // avatar.
                loadUrl(data.photoUrl)
                setThrottledClick(lifecycleScope) {
                    onClick(Bundle().apply {
                        putString("cmd", "showPhoto")
                        putString("url", data.photoUrl)
                    })
                }
            }
        }
        override fun bindTheme() {
            binding.run {
                profileInclude.setMsgPtrData(partnerData)
                profileInclude.setThemeData(theme)
                profileInclude.container.setThrottledClick(lifecycleScope) {
                    goProfile()
                }
                timeInclude.setTime(data.insTime)
                // The photo's size follows fontState through applyViewSize.
                applyViewSize(profileImage, 25f, 29f)
            }
        }
    }

    /**
     * Header row about the partner: name, age, location, flag, avatar, badge, video thumbnail and
     * login animation, all taken from partnerData. Taps on the avatar or content open the profile,
     * and taps on avatarImage send "goMap".
     */
    inner class ProfileViewHolder(val binding: MsgItemBinding2) : BaseViewHolder(binding) {
        override fun bind(position: Int) {
            with(binding) {
                // Sets the layout's binding variable. countBadge below reads its badge count back
                // from msgPtrData.
                msgPtrData = partnerData
                timeInclude.tvLocation.text = partnerData?.countryLocation ?: ""
                timeInclude.nationBadge.setCountryCode(partnerData?.countryCode)

                // With null partnerData the color and visibility block is skipped, so the recycled
                // view keeps its previous state.
                partnerData?.let { ptr ->
                    itemLayout.setVisible(!ptr.isNormalStatus())
                    if (ptr.isNormalStatus()) {
                        // A gender of "m" picks the male name color. Any other value, null
                        // included, picks the female one.
                        bodyText.setTextColor(if (partnerData?.gender == "m") context.getColorCompat(ColorIds.name_male) else context.getColorCompat(ColorIds.name_female))
                        timeInclude.tvLocation.setTextColor(context.getColorCompat(ColorIds.location_text))
                    } else {
                        // In the other statuses, name, age, location and flag are all tinted with
                        // the inactive color.
                        bodyText.setTextColor(context.getColorCompat(ColorIds.inactive_text))
                        titleText.setTextColor(context.getColorCompat(ColorIds.inactive_text))
                        timeInclude.tvLocation.setTextColor(context.getColorCompat(ColorIds.inactive_text))
                        timeInclude.nationFlag.setColorFilter(context.getColorCompat(ColorIds.inactive_text))
                    }
                }


                // When the app language is in RtlSettings' list, the mirrored thumbnail background
                // is used. The last two radius arguments are swapped (0 and 40dp) so the rounding
                // mirrors too.
                if (InitialConstants.mySubStringLanguage in RtlSettings.INSTANCE.languages) {
                    statusIcon.setBackgroundResource(DrawableIds.bg_profile_thumb_rtl)
                    // The placeholder follows the same gender rule as the name color: "m" picks
                    // the male icon, anything else the female one.
                    statusIcon.loadUrlRounded(
                        partnerData?.photoUrl,
                        40.dpToPx(context).toFloat(),
                        40.dpToPx(context).toFloat(),
                        0.dpToPx(context).toFloat(),
                        40.dpToPx(context).toFloat(),
                        if (partnerData?.gender == "m") DrawableIds.ic_profile_male else DrawableIds.ic_profile_female
                    )
                } else {
                    statusIcon.setBackgroundResource(DrawableIds.bg_profile_thumb)
                    statusIcon.loadUrlRounded(
                        partnerData?.photoUrl,
                        40.dpToPx(context).toFloat(),
                        40.dpToPx(context).toFloat(),
                        40.dpToPx(context).toFloat(),
                        0.dpToPx(context).toFloat(),
                        if (partnerData?.gender == "m") DrawableIds.ic_profile_male else DrawableIds.ic_profile_female
                    )
                }
                // The badge shows 0 when msgPtrData or its count is null.
                countBadge.apply {
                    this.setBadgeCount(msgPtrData?.profileBadgeCount ?: 0)
                    stretchPadding = false
                }
                // The video thumbnail area is shown only when hasVideoYn is exactly "y".
                actionLayout.setVisible(partnerData?.hasVideoYn == "y")
                pinIcon.loadUrlRounded(
                    partnerData?.videoImageUrl,
                    30.dpToPx(context).toFloat(),
                    30.dpToPx(context).toFloat(),
                    30.dpToPx(context).toFloat(),
                    0.dpToPx(context).toFloat(),
                    if (partnerData?.gender == "m") DrawableIds.ic_video_thumb_male else DrawableIds.ic_video_thumb_female
                )

                // Both the icon and the content area open the profile.
                iconImage.setThrottledClick(lifecycleScope) {
                    goProfile()
                }
                contentLayout.setThrottledClick(lifecycleScope) {
                    goProfile()
                }

            }

            // Font sizes are applied after all the text has been bound.
            listOf(
                Pair(binding.bodyText, FontStateData(DimenIds.text_profile_name_shrink, DimenIds.text_profile_name_enlarge)),
                Pair(binding.titleText, FontStateData(DimenIds.text_profile_age_shrink, DimenIds.text_profile_age_enlarge)),
                Pair(binding.timeInclude.tvLocation, FontStateData(DimenIds.text_profile_location_shrink, DimenIds.text_profile_location_enlarge))
            ).let(::applyFontSizes)
            // Resets avatarImage's transition on each bind. A tap sends "goMap".
            binding.avatarImage.resetTransition()
            binding.avatarImage.setThrottledClick(lifecycleScope) {
                onClick(Bundle().apply {
                    putString("cmd", "goMap")
                })
            }
            // The login animation is shown only when isYes holds for isLoginYn, which may be null.
            binding.animationView.setVisible(partnerData?.isLoginYn.isYes())

        }
    }

    inner class TextMeViewHolder(val binding: MessageThemeBinding) : BaseMsgViewHolder<MsgItemData.TextItem>(binding){
        override fun fontSizeTargets(): MutableList<Pair<TextView, FontStateData>> = super.fontSizeTargets().apply {
            add(Pair(binding.titleText, FontStateData(DimenIds.text_chat_me_shrink, DimenIds.text_chat_me_enlarge)))
            add(Pair(binding.ageText, FontStateData(DimenIds.text_translate_shrink, DimenIds.text_translate_enlarge)))
            add(Pair(binding.nameText, FontStateData(DimenIds.text_read_shrink, DimenIds.text_read_enlarge)))
            add(Pair(binding.timeInfo.timeText, FontStateData(DimenIds.text_time_shrink, DimenIds.text_time_enlarge)))
        }
        override fun hideRead() {
            binding.nameText.setVisible(false)
        }
        /**
         * Sets the message text and font, attaches the long-press delete to content, and fills the
         * translation line.
         */
        override fun bindContent() =binding.run {
            titleText.apply {
                text = data.msgCont
                // The Arabic font is chosen when the message language is "ar", the sender's OS
                // language is "ar", or LanguageDetector finds Arabic in the text. Otherwise the
                // default font is used.
                typeface = if (data.msgLang == "ar" || data.memOSLang == "ar" || LanguageDetector.containsArabic(data.msgCont)) {
                    ResourcesCompat.getFont(context, ViewIds.font_arabic)
                } else {
                    ResourcesCompat.getFont(context, ViewIds.font_default)
                }
            }
            content.setOnLongClickListener(longClickListener)
            // The translation bar shows only when myMsgCont is non-blank and the item's toggle is
            // on.
            bottomBar.setVisible(
                data.myMsgCont.isNotBlankString() && data.isTranslateVisible
            )
            ageText.text = data.myMsgCont
        }

        override fun bindTheme() {
            binding.run {
                setThemeData(theme)
                timeInfo.setTime(data.insTime)
                // button is the error view. It is shown on error and sends a resend command when
                // tapped.
                setStatusVisibility(nameText, timeInfo.root, button)
                theme?.let { theme ->
                    when (theme.meBackgroundType) {
                        "totalGradient" -> {
                            content.background = null
                            clearLayout.run {
                                clearViewLeftTopRadius = leftRadius
                                clearViewRightTopRadius = rightRadius
                                invalidate()
                            }
                        }
                        "single" -> {
                            background.colors = intArrayOf(theme.meBackgroundTintColor.toColorInt(), theme.meBackgroundTintColor.toColorInt())
                            content.background = background
                        }
                        "singleGradient" -> {
                            background.colors = theme.meBackgroundGradientColor.split(",").toTypedArray().let { colorArray ->
                                intArrayOf(colorArray[0].toColorInt(), colorArray[1].toColorInt())
                            }
                            content.background = background
                        }
                    }
                    titleText.setTextColor(theme.meTextColor.toColorInt())
                    nameText.setTextColor(theme.highlightTextColor.toColorInt())
                    ageText.setTextColor(theme.meTranslateTextColor.toColorInt())
                    // The avatar background comes from the theme's drawable resource id.
                    avatar.setBackgroundResource(theme.meTranslateImage)
                }
                button.setThrottledClick(lifecycleScope) {
                    onClick(Bundle().apply {
                        putString("cmd", "resend")
                        putString("msgNo", data.msgNo)
                    })
                }

            }
        }

        /**
         * Used by the TRANSLATE_ONOFF payload. Unlike bindContent, it only switches visibility,
         * without checking that myMsgCont is non-blank.
         */
        fun setTranslateVisible(visible: Boolean) {
            binding.bottomBar.setVisible(
                visible
            )

        }
    }

    inner class TextPtrViewHolder(val binding: MessagePtrBinding) : BaseMsgViewHolder<MsgItemData.TextItem>(binding){
        override fun fontSizeTargets(): MutableList<Pair<TextView, FontStateData>> = super.fontSizeTargets().apply {
            add(Pair(binding.nameText, FontStateData(DimenIds.text_chat_partner_shrink, DimenIds.text_chat_partner_enlarge)))
            add(Pair(binding.ageText, FontStateData(DimenIds.text_translate_shrink, DimenIds.text_translate_enlarge)))
            add(Pair(binding.statusInfo.name, FontStateData(DimenIds.text_partner_nick_shrink, DimenIds.text_partner_nick_enlarge)))
            add(Pair(binding.timeInfo.timeText, FontStateData(DimenIds.text_time_shrink, DimenIds.text_time_enlarge)))
        }
        override fun bindContent() {
            binding.run {
                nameText.apply {
                    text = data.msgCont
                    // Partner text checks only the message language and the text itself, not
                    // memOSLang as the sender side does.
                    typeface = if (data.msgLang == "ar" || LanguageDetector.containsArabic(data.msgCont)) {
                        ResourcesCompat.getFont(context, ViewIds.font_arabic)
                    } else {
                        ResourcesCompat.getFont(context, ViewIds.font_default)
                    }
                }
                // Same rule as the sender side: myMsgCont must be non-blank and isTranslateVisible
                // must be set.
                header.setVisible(
                    data.myMsgCont.isNotBlankString() && data.isTranslateVisible
                )
                ageText.text = data.myMsgCont
            }

        }

        override fun bindTheme() {
            binding.run {
                // Passes partnerData to the layout's own binding variable before the theme is
                // applied.
                setMsgData(partnerData)
                setThemeData(theme)
                theme?.let { theme ->
                    when (theme.ptrBackgroundType) {
                        "totalGradient" -> {
                            content.background = null
                            clearLayout.run {
                                clearViewLeftTopRadius = leftRadius
                                clearViewRightTopRadius = rightRadius
                                invalidate()
                            }
                        }
                        "single" -> {
                            background.colors = intArrayOf(theme.ptrBackgroundTintColor.toColorInt(), theme.ptrBackgroundTintColor.toColorInt())
                            content.background = background
                        }
                        "singleGradient" -> {
                            background.colors = theme.ptrBackgroundGradientColor.split(",").toTypedArray().let { colorArray ->
                                intArrayOf(colorArray[0].toColorInt(), colorArray[1].toColorInt())
                            }
                            content.background = background
                        }
                    }
                    nameText.setTextColor(theme.ptrTextColor.toColorInt())
                    ageText.setTextColor(theme.ptrTranslateTextColor.toColorInt())
                    avatar.setBackgroundResource(theme.ptrTranslateImage)
                }
                statusInfo.container.setThrottledClick(lifecycleScope) {
                    goProfile()
                }

                timeInfo.setTime(data.insTime)
                // The bubble's size follows fontState through applyViewSize.
                applyViewSize(content, 25f, 29f)

            }
        }

        /**
         * Payload path for partner text. Like the sender side, it only switches visibility.
         */
        fun setTranslateVisible(visible: Boolean) {
            binding.header.setVisible(
                visible
            )
        }

    }

    /**
     * A theme-change notice row. It runs the base bind, so bubble corners are computed even though
     * no view here uses them.
     */
    inner class ThemeViewHolder(val binding: SimpleTextBinding2) : BaseMsgViewHolder<MsgItemData.ThemeItem>(binding) {
        override fun bindContent() {
            binding.run { }
        }

        override fun bindTheme() {
            binding.run {
                // Looks up the theme named by this item, independent of the adapter's current
                // theme, with the same default fallback as applyTheme.
                val themeData = MessageThemes.getThemes().filterIsInstance<MessageThemeData>().firstOrNull { it.themeName == data.themeName }?: MessageThemeData()

                // A send type of "0" names the partner. Any other value, null included, names the
                // local user from AppConfig.userInfo.
                val sendLabel: String? = if (data.sendType == "0") partnerData?.memNick
                else AppConfig.userInfo.memNick
                // Both names may be null. The localized theme name comes from ThemeStrings.
                textView.text = context.getString(
                    StringIds.msg_theme_changed, sendLabel, ThemeStrings.getLocalizedThemeName(themeData.themeName, context)
                )
            }
        }
    }

    inner class VideoCallMeViewHolder(val binding: MessageContentBinding) : BaseMsgViewHolder<MsgItemData.VideoCallItem>(binding) {
        override fun fontSizeTargets(): MutableList<Pair<TextView, FontStateData>> = super.fontSizeTargets().apply {
            add(Pair(binding.bodyView, FontStateData(DimenIds.text_read_shrink, DimenIds.text_read_enlarge)))
            add(Pair(binding.timeInclude.timeText, FontStateData(DimenIds.text_time_shrink, DimenIds.text_time_enlarge)))
        }
        override fun hideRead() {
            binding.bodyView.setVisible(false)
        }
        override fun bindContent() {
            binding.run {
                // Each msgType code picks its string resource. "6" and "7" share the refusal text,
                // and any other code, null included, falls to the finish text built from useTime.
                titleView.text =
                    when (data.msgType) {
                        "4" -> context.getString(StringIds.msg_video_call_request_me, partnerData?.memNick)
                        "5" -> context.getString(StringIds.msg_video_call_cancel)
                        "6" -> context.getString(StringIds.msg_video_call_refusal)
                        "7" -> context.getString(StringIds.msg_video_call_refusal)
                        else -> {
                            val string = String.format(
                                context.getString(StringIds.msg_video_call_finish_me, data.useTime)
                            )
                            SpannableStringBuilder(string).apply {
                                // Passes the useTime substring and a color id to highlightSpan.
                                highlightSpan(this, string, data.useTime, context, ColorIds.video_call_time_highlight)
                            }
                        }
                    }
                contentLayout.setThrottledClick(lifecycleScope) {
                     // This command uses the key "state" with "videocallrequest", not "cmd", so
                     // receivers must read that key.
                     onClick(Bundle().apply { putString("state", "videocallrequest") })
                }
            }
        }
        override fun bindTheme() {

            binding.run {
                timeInclude.setTime(data.insTime)
                theme?.let { theme ->
                    when (theme.meBackgroundType) {
                        "totalGradient" -> {
                            contentLayout.background = null
                            clearLayout.run {
                                clearViewLeftTopRadius = leftRadius
                                clearViewRightTopRadius = rightRadius
                                invalidate()
                            }
                        }
                        "single" -> {
                            background.colors = intArrayOf(theme.meBackgroundTintColor.toColorInt(), theme.meBackgroundTintColor.toColorInt())
                            contentLayout.background = background
                        }
                        "singleGradient" -> {
                            background.colors = theme.meBackgroundGradientColor.split(",").toTypedArray().let { colorArray ->
                                intArrayOf(colorArray[0].toColorInt(), colorArray[1].toColorInt())
                            }
                            contentLayout.background = background
                        }
                    }
                    titleView.setTextColor(theme.meTextColor.toColorInt())
                    bodyView.setTextColor(theme.highlightTextColor.toColorInt())
                }
                // bodyView is the read marker. It shows only while the message is unread and has
                // no error.
                setReadVisibility(bodyView)
            }
        }
    }

    inner class VideoCallPtrViewHolder(val binding: MessageItemBinding) : BaseMsgViewHolder<MsgItemData.VideoCallItem>(binding) {
        override fun fontSizeTargets(): MutableList<Pair<TextView, FontStateData>> = super.fontSizeTargets().apply {
            add(Pair(binding.ptrProfileBinding.name, FontStateData(DimenIds.text_partner_nick_shrink, DimenIds.text_partner_nick_enlarge)))
            add(Pair(binding.timeBinding.timeText, FontStateData(DimenIds.text_time_shrink, DimenIds.text_time_enlarge)))
        }
        override fun bindContent() {
            binding.run {
                // Same code mapping as the sender side, but the finish string is parsed with
                // Html.fromHtml rather than span highlighting.
                nameText.text =
                    when (data.msgType) {
                        "4" -> context.getString(StringIds.msg_video_call_request_ptr, partnerData?.memNick)
                        "5" -> context.getString(StringIds.msg_video_call_cancel)
                        "6" -> context.getString(StringIds.msg_video_call_refusal)
                        "7" -> context.getString(StringIds.msg_video_call_refusal)
                        else -> Html.fromHtml(
                            context.getString(StringIds.msg_video_call_finish_ptr, data.useTime),
                            Html.FROM_HTML_MODE_LEGACY
                        )
                    }
                contentLayout.setThrottledClick(lifecycleScope) {
                    onClick(Bundle().apply { putString("state", "videocallrequest") })
                }
            }

        }

        override fun bindTheme() {
            binding.run {
                ptrProfileBinding.setMsgPtrData(partnerData)
                setThemeData(theme)
                theme?.let { theme ->
                    when (theme.ptrBackgroundType) {
                        "totalGradient" -> {
                            contentLayout.background = null
                            // The partner call layout names its clear view backgroundLayout
                            // instead of clearLayout.
                            backgroundLayout.run {
                                clearViewLeftTopRadius = leftRadius
                                clearViewRightTopRadius = rightRadius
                                invalidate()
                            }
                        }
                        "single" -> {
                            background.colors = intArrayOf(theme.ptrBackgroundTintColor.toColorInt(), theme.ptrBackgroundTintColor.toColorInt())
                            contentLayout.background = background
                        }
                        "singleGradient" -> {
                            background.colors = theme.ptrBackgroundGradientColor.split(",").toTypedArray().let { colorArray ->
                                intArrayOf(colorArray[0].toColorInt(), colorArray[1].toColorInt())
                            }
                            contentLayout.background = background
                        }
                    }
                    nameText.setTextColor(theme.ptrTextColor.toColorInt())
                }
                ptrProfileBinding.container.setThrottledClick(lifecycleScope) {
                    goProfile()
                }

                timeBinding.setTime(data.insTime)
                // The call bubble's size follows fontState through applyViewSize.
                applyViewSize(contentLayout, 25f, 29f)
            }
        }
    }

    inner class VideoMeViewHolder(val binding: MsgImageItemBinding) : BaseMsgViewHolder<MsgItemData.VideoItem>(binding) {
        override fun fontSizeTargets(): MutableList<Pair<TextView, FontStateData>> = super.fontSizeTargets().apply {
            add(Pair(binding.subtitleText, FontStateData(DimenIds.text_read_shrink, DimenIds.text_read_enlarge)))
            add(Pair(binding.timeBinding.timeText, FontStateData(DimenIds.text_time_shrink, DimenIds.text_time_enlarge)))
        }
        override fun hideRead() {
            binding.subtitleText.setVisible(false)
        }
        override fun bindContent() {
            binding.run {
                // Shows the play time string exactly as given by videoData.
                titleText.text = data.videoData.videoPlayTime
                with(iconView)  {
                    loadUrl(data.videoData.mediaThumbUrl)
                    // Only the sender-side thumbnail gets long-press delete. A tap sends
                    // "showVideo" with the media URL.
                    setOnLongClickListener(longClickListener)
                    setThrottledClick(lifecycleScope) {
                        onClick(Bundle().apply {
                            putString("cmd", "showVideo")
                            putString("url", data.videoData.mediaUrl)
                        })
                    }
                }
            }
        }
        override fun bindTheme() {
            binding.run {
                timeBinding.setTime(data.insTime)
                theme?.let { theme ->
                    subtitleText.setTextColor(theme.highlightTextColor.toColorInt())
                }
                setReadVisibility(subtitleText)
                // closeButton sends a resend command for this msgNo.
                closeButton.setThrottledClick(lifecycleScope) {
                    onClick(Bundle().apply {
                        putString("cmd", "resend")
                        putString("msgNo", data.msgNo)
                    })
                }

            }
        }
    }


    inner class VideoPtrViewHolder(val binding: MsgItemBinding) : BaseMsgViewHolder<MsgItemData.VideoItem>(binding) {
        override fun fontSizeTargets(): MutableList<Pair<TextView, FontStateData>> = super.fontSizeTargets().apply {
            add(Pair(binding.layoutPtrProfile.name, FontStateData(DimenIds.text_partner_nick_shrink, DimenIds.text_partner_nick_enlarge)))
            add(Pair(binding.layoutTime.timeText, FontStateData(DimenIds.text_time_shrink, DimenIds.text_time_enlarge)))
        }
        override fun bindContent() {
            binding.run {
                // Partner-side video row: same thumbnail and "showVideo" tap as the sender side,
                // with no long-click delete.
                tvPlayTime.text = data.videoData.videoPlayTime
                with(ivThumbNail) {
                    loadUrl(data.videoData.mediaThumbUrl)
                    setThrottledClick(lifecycleScope) {
                        onClick(Bundle().apply {
                            putString("cmd", "showVideo")
                            putString("url", data.videoData.mediaUrl)
                        })
                    }
                }
            }
        }
        override fun bindTheme() {
            binding.run {
                layoutPtrProfile.setMsgPtrData(partnerData)
                layoutPtrProfile.setThemeData(theme)
                layoutPtrProfile.container.setThrottledClick(lifecycleScope) {
                    goProfile()
                }
                layoutTime.setTime(data.insTime)
                // The thumbnail's size follows fontState through applyViewSize.
                applyViewSize(ivThumbNail, 25f, 29f)

            }
        }
    }
    /**
     * Sender-side voice row. It pairs a countdown driven by CountdownTimer with a progress line
     * moved by a coroutine. The shared player itself is started by playVoice and stopped by
     * stopVoicePlayback.
     */
    inner class VoiceMeViewHolder(val binding: MessageBinding) : BaseMsgViewHolder<MsgItemData.VoiceItem>(binding) {
        /**
         * Public so onViewDetachedFromWindow can cancel and clear both jobs when the row scrolls
         * off.
         */
        var voiceJob: Job? = null
        var lineJob: Job? = null
        // marks a voice message that is not in progress
        private val emptyDuration = "00:00"
        /**
         * These start as the dark set and are swapped by bindTheme according to meJsonType.
         * stopVoiceUi and showPlayingUi use whatever set is current.
         */
        private var playIconRes = DrawableIds.ic_voice_play
        private var pauseIconRes = DrawableIds.ic_voice_pause
        private var animationRes = StyleIds.voice_wave
        private var lineColor = "#202020".toColorInt()

        /**
         * Resets only the row's UI and cancels the progress line. It changes neither isPlay nor
         * the shared player.
         */
        private fun stopVoiceUi() {
            with(binding) {
                closeButton.setBackgroundResource(playIconRes)
                animationView.pauseAnimation()
                divider.setVisible(false)
            }
            lineJob?.cancel()
            lineJob = null
        }

        private fun showPlayingUi() = with(binding) {
            closeButton.setBackgroundResource(pauseIconRes)
            animationView.playAnimation()
        }

        private fun playVoiceFrom(startPosition: Int) {
            // A rebind while playing replaces the running countdown and progress line.
            voiceJob?.cancel()
            lineJob?.cancel()
            showPlayingUi()
            // For example, audioPlayTime "00:30" gives 30. Resuming at second 12 passes 12 as the
            // start and 30 - 12 = 18 as the second range argument.
            val totalSeconds = parseDurationSeconds(data.voiceData.audioPlayTime)
            CountdownTimer().apply {
                startRange(lifecycleScope, startPosition, totalSeconds - startPosition)
            }.flow.onEach {
                // Each tick's formatted value, with spaces removed, is shown and stored in
                // currentDuration. A later tap, or a seek in playVoice, then resumes from it.
                if (it is TimerEvent.Tick) {
                    val timeText =  formatDuration(it.value).replace(" ", "")
                    binding.timeText.text = timeText
                    data.currentDuration = timeText
                } else {
                    data.isPlay = false
                    data.currentDuration = emptyDuration
                    stopVoiceUi()
                }
            }.launchIn(lifecycleScope).apply {
                voiceJob = this
                voiceJob?.invokeOnCompletion {
                    // `this` is the job being completed. If voiceJob already points to a newer
                    // countdown, this stale handler returns so it cannot stop the newer UI. A null
                    // voiceJob, as left by onViewDetachedFromWindow, still resets the UI.
                    if (voiceJob != null && voiceJob !== this) return@invokeOnCompletion
                    // isPlay is cleared only when the clip has reached its end. A cancel mid-clip
                    // keeps isPlay true, so a later bind resumes.
                    if (data.currentDuration == emptyDuration) data.isPlay = false
                    stopVoiceUi()
                }
            }

            // moves the progress line across the bubble once per second
            lifecycleScope.launch {
                // The loop moves the line once per second from startPosition up to totalSeconds
                // inclusive. It is skipped when totalSeconds is 0, which avoids dividing by zero.
                binding.divider.setVisible(true)
                var second = startPosition
                while (totalSeconds > 0 && second <= totalSeconds) {
                    // Offset is the row width times the elapsed fraction. For a 600px row at
                    // second 15 of 30, 600 * 15 / 30 = 300px.
                    binding.divider.translationX = binding.contentLayout.width * second / totalSeconds.toFloat()
                    delay(1000)
                    second++
                }
            }.apply {
                lineJob = this
            }.run {
                lineJob?.invokeOnCompletion {
                    // Same stale-job guard as the countdown: only the current or cleared line job
                    // hides the divider.
                    if (lineJob != null && lineJob !== this) return@invokeOnCompletion
                    binding.divider.setVisible(false)
                }
            }

            // Marked playing once both jobs exist. Registering the countdown with the adapter lets
            // stopVoicePlayback cancel it from another row or from a second tap.
            data.isPlay = true
            this@MsgItemListAdapter.setVoiceJob(voiceJob)
        }

        override fun fontSizeTargets(): MutableList<Pair<TextView, FontStateData>> = super.fontSizeTargets().apply {
            add(Pair(binding.nameText, FontStateData(DimenIds.text_read_shrink, DimenIds.text_read_enlarge)))
            add(Pair(binding.includeMsgTime.timeText, FontStateData(DimenIds.text_time_shrink, DimenIds.text_time_enlarge)))
        }
        override fun hideRead() {
            binding.nameText.setVisible(false)
        }
        override fun bindContent() = binding.run {
            if(data.isPlay) {
                showPlayingUi()
                // On a rebind while playing, the countdown resumes from the player's position in
                // whole seconds: 12500 ms becomes 12. A null player gives 0.
                playVoiceFrom((mediaPlayer?.currentPosition ?: 0) / 1000)
            } else {
                stopVoiceUi()
                // Idle rows show the full clip length when the clip is unstarted or finished, and
                // the last stopped position otherwise.
                timeText.text =
                    if(data.currentDuration == emptyDuration) data.voiceData.audioPlayTime
                    else data.currentDuration
            }

            contentLayout.setOnLongClickListener(longClickListener)
            // A tap starts the clip when the row is idle and stops it through the adapter when it
            // is playing.
            contentLayout.setThrottledClick(lifecycleScope) {
                if (!data.isPlay) {
                    // A row with an empty audioPlayTime ignores taps to play.
                    if (data.voiceData.audioPlayTime.isNotEmpty()) {
                        showPlayingUi()
                        playVoice(data)
                        // Starts the countdown from the same second playVoice seeks to, so the
                        // time shown and the audio begin together.
                        playVoiceFrom(parseDurationSeconds(data.currentDuration))
                    }
                } else {
                    this@MsgItemListAdapter.stopVoicePlayback()
                }
            }
        }

        override fun bindTheme() {
            binding.run {
                theme?.let { theme ->
                    when (theme.meBackgroundType) {
                        "totalGradient" -> {
                            contentLayout.background = null
                            clearLayout.run {
                                clearViewLeftTopRadius = leftRadius
                                clearViewRightTopRadius = rightRadius
                                invalidate()
                            }
                        }
                        "single" -> {
                            background.colors = intArrayOf(theme.meBackgroundTintColor.toColorInt(), theme.meBackgroundTintColor.toColorInt())
                            contentLayout.background = background
                        }
                        "singleGradient" -> {
                            background.colors = theme.meBackgroundGradientColor.split(",").toTypedArray().let { colorArray ->
                                intArrayOf(colorArray[0].toColorInt(), colorArray[1].toColorInt())
                            }
                            contentLayout.background = background
                        }
                    }
                    timeText.setTextColor(theme.meTextColor.toColorInt())
                    nameText.setTextColor(theme.highlightTextColor.toColorInt())
                    // A meJsonType of "white" picks the white icons, animation and line color. Any
                    // other value picks the dark set.
                    if(theme.meJsonType == "white") {
                        lineColor = "#ffffff".toColorInt()
                        playIconRes = DrawableIds.ic_voice_play_white
                        pauseIconRes = DrawableIds.ic_voice_pause_white
                        animationRes = StyleIds.voice_wave_white

                    } else {
                        lineColor = "#202020".toColorInt()
                        playIconRes = DrawableIds.ic_voice_play
                        pauseIconRes = DrawableIds.ic_voice_pause
                        animationRes = StyleIds.voice_wave
                    }
                    animationView.setAnimation(animationRes)
                    divider.setBackgroundColor(lineColor)
                    // bindContent ran before this with the previous icon set, so the play or pause
                    // icon is set again here from the current set according to isPlay.
                    closeButton.setBackgroundResource(if (data.isPlay) pauseIconRes else playIconRes)
                }
                // nameText is the read marker, shown only while unread and not in error.
                setReadVisibility(nameText)
                includeMsgTime.setTime(data.insTime)
            }
        }
    }


    /**
     * Partner-side voice row with the same countdown, progress-line and stale-job rules as
     * VoiceMeViewHolder. It uses this layout's views, chatRoot is its tap and size target, and
     * there is no long-click delete.
     */
    inner class VoicePtrViewHolder(val binding: MessageFullBinding) : BaseMsgViewHolder<MsgItemData.VoiceItem>(binding) {
        var voiceJob: Job? = null
        var lineJob: Job? = null
        // marks a voice message that is not in progress
        private val emptyDuration = "00:00"
        private var playIconRes = DrawableIds.ic_voice_play
        private var pauseIconRes = DrawableIds.ic_voice_pause
        private var animationRes = StyleIds.voice_wave
        private var lineColor = "#202020".toColorInt()

        private fun stopVoiceUi() {
            with(binding) {
                thumbnail.setBackgroundResource(playIconRes)
                chatLottieView.pauseAnimation()
                message2.setVisible(false)
            }
            lineJob?.cancel()
            lineJob = null
        }

        private fun showPlayingUi() = with(binding) {
            thumbnail.setBackgroundResource(pauseIconRes)
            chatLottieView.playAnimation()
        }

        /**
         * Mirrors the sender-side playVoiceFrom: cancel old jobs, start the countdown from
         * startPosition, move message2 across chatRoot, mark the item playing and register the
         * countdown with the adapter.
         */
        private fun playVoiceFrom(startPosition: Int) {
            // A rebind while playing replaces the running countdown and progress line.
            voiceJob?.cancel()
            lineJob?.cancel()
            showPlayingUi()
            val totalSeconds = parseDurationSeconds(data.voiceData.audioPlayTime)
            CountdownTimer().apply {
                startRange(lifecycleScope, startPosition, totalSeconds - startPosition)
            }.flow.onEach {
                if (it is TimerEvent.Tick) {
                    val timeText =  formatDuration(it.value).replace(" ", "")
                    binding.message.text = timeText
                    data.currentDuration = timeText
                } else {
                    data.isPlay = false
                    data.currentDuration = emptyDuration
                    stopVoiceUi()
                }
            }.launchIn(lifecycleScope).apply {
                voiceJob = this
                voiceJob?.invokeOnCompletion {
                    if (voiceJob != null && voiceJob !== this) return@invokeOnCompletion
                    if (data.currentDuration == emptyDuration) data.isPlay = false
                    stopVoiceUi()
                }

            }

            // moves the progress line across the bubble once per second
            lifecycleScope.launch {
                binding.message2.setVisible(true)
                var second = startPosition
                while (totalSeconds > 0 && second <= totalSeconds) {
                    // Same offset rule as the sender side, using chatRoot's width: 600px at second
                    // 15 of 30 gives 300px.
                    binding.message2.translationX = binding.chatRoot.width * second / totalSeconds.toFloat()
                    delay(1000)
                    second++
                }
            }.apply {
                lineJob = this
            }.run {
                lineJob?.invokeOnCompletion {
                    if (lineJob != null && lineJob !== this) return@invokeOnCompletion
                    binding.message2.setVisible(false)
                }

            }

            data.isPlay = true
            this@MsgItemListAdapter.setVoiceJob(voiceJob)
        }

        override fun fontSizeTargets(): MutableList<Pair<TextView, FontStateData>> = super.fontSizeTargets().apply {
            add(Pair(binding.profileBinding.name, FontStateData(DimenIds.text_partner_nick_shrink, DimenIds.text_partner_nick_enlarge)))
            add(Pair(binding.timeBinding.timeText, FontStateData(DimenIds.text_time_shrink, DimenIds.text_time_enlarge)))
        }
        override fun bindContent() = binding.run {
            if(data.isPlay) {
                showPlayingUi()
                // Resumes from the shared player's position in whole seconds, or from 0 when no
                // player exists.
                playVoiceFrom((mediaPlayer?.currentPosition ?: 0) / 1000)
            } else {
                stopVoiceUi()
                message.text =
                    if(data.currentDuration == emptyDuration) data.voiceData.audioPlayTime
                    else data.currentDuration
            }

            // Play or stop toggle like the sender side. An empty audioPlayTime makes a tap do
            // nothing.
            chatRoot.setThrottledClick(lifecycleScope) {
                if (!data.isPlay) {
                    if (data.voiceData.audioPlayTime.isNotEmpty()) {
                        showPlayingUi()
                        playVoice(data)
                        playVoiceFrom(parseDurationSeconds(data.currentDuration))
                    }
                } else {
                    this@MsgItemListAdapter.stopVoicePlayback()
                }
            }

        }

        override fun bindTheme() {
            binding.run {
                theme?.let { theme ->
                    when (theme.ptrBackgroundType) {
                        "totalGradient" -> {
                            chatRoot.background = null
                            mainContentBackground.run {
                                clearViewLeftTopRadius = leftRadius
                                clearViewRightTopRadius = rightRadius
                                invalidate()
                            }
                        }
                        "single" -> {
                            background.colors = intArrayOf(theme.ptrBackgroundTintColor.toColorInt(), theme.ptrBackgroundTintColor.toColorInt())
                            chatRoot.background = background
                        }
                        "singleGradient" -> {
                            background.colors = theme.ptrBackgroundGradientColor.split(",").toTypedArray().let { colorArray ->
                                intArrayOf(colorArray[0].toColorInt(), colorArray[1].toColorInt())
                            }
                            chatRoot.background = background
                        }
                    }
                    message.setTextColor(theme.ptrTextColor.toColorInt())
                    // ptrJsonType "white" chooses the white icons, animation and line. Any other
                    // value chooses the dark set.
                    if(theme.ptrJsonType == "white") {
                        lineColor = "#ffffff".toColorInt()
                        playIconRes = DrawableIds.ic_voice_play_white
                        pauseIconRes = DrawableIds.ic_voice_pause_white
                        animationRes = StyleIds.voice_wave_white

                    } else {
                        lineColor = "#202020".toColorInt()
                        playIconRes = DrawableIds.ic_voice_play
                        pauseIconRes = DrawableIds.ic_voice_pause
                        animationRes = StyleIds.voice_wave
                    }
                    chatLottieView.setAnimation(animationRes)
                    message2.setBackgroundColor(lineColor)
                    // Sets the icon again from the current set, since bindContent ran earlier with
                    // the previous one.
                    thumbnail.setBackgroundResource(if (data.isPlay) pauseIconRes else playIconRes)
                }
                profileBinding.setMsgPtrData(partnerData)
                setThemeData(theme)
                timeBinding.setTime(data.insTime)
                // chatRoot's size follows fontState through applyViewSize.
                applyViewSize(chatRoot, 25f, 29f)

            }
        }
    }
}
