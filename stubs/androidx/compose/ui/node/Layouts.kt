// Stand-in for Compose UI's measuring and placing: what a view's modifier chain asks of its size and place (LayoutSpec), and
// the views that measure and place their children by it as Compose does: Box as BoxLayout (a FrameLayout), Row and Column as
// LineLayout (a LinearLayout), FlowRow as FlowLayout (a LinearLayout), Spacer and Canvas as BlankView (0 on an axis no modifier sizes).
package androidx.compose.ui.node

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import java.util.WeakHashMap
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * What a view's modifier chain asks, in px. As in Compose the chain is read from the outside in: the first size on an axis
 * wins, a padding met before any size, drawing or click is outside the view (a margin), one met after is inside it.
 */
class LayoutSpec {
    /** A size in px, [FILL] (a [widthFraction] of the room) or [WRAP]. */
    var width = WRAP
    var height = WRAP
    var widthFraction = 1f
    var heightFraction = 1f
    var minWidth = 0
    var minHeight = 0
    var maxWidth = INF
    var maxHeight = INF
    /** Width over height, or 0. */
    var ratio = 0f
    var weight = 0f
    var weightFill = true
    /** The gravity the parent places this view by, or -1 for the parent's own. */
    var align = -1
    /** Box's matchParentSize: as large as the box, which its other children size. */
    var matchParent = false
    var scrollVertical = false
    var scrollHorizontal = false
    /** The scroll position for the largest one (a scroll state), or null. */
    var scroller: ((Int) -> Int)? = null
    /** IntrinsicSize: on that axis the view is as large as its children that don't fill it. */
    var intrinsicWidth = false
    var intrinsicHeight = false
    val margin = Rect()
    val padding = Rect()
    internal var hasPadding = false
    /** statusBarsPadding / navigationBarsPadding: a padding inside the view as high as the bars over its window's edge. */
    var barsTop = false
    var barsBottom = false
    /** A size, drawing or click was met: later paddings lie inside the view. */
    var boxed = false
    internal var widthSet = false
    internal var heightSet = false

    fun fixWidth(px: Int) {
        if (!widthSet) width = (px + padding.left + padding.right).coerceIn(minWidth, max(minWidth, maxWidth))
        widthSet = true; boxed = true
    }

    fun fixHeight(px: Int) {
        if (!heightSet) height = (px + padding.top + padding.bottom).coerceIn(minHeight, max(minHeight, maxHeight))
        heightSet = true; boxed = true
    }

    fun fillWidth(fraction: Float) {
        if (!widthSet) { width = FILL; widthFraction = fraction }
        widthSet = true; boxed = true
    }

    fun fillHeight(fraction: Float) {
        if (!heightSet) { height = FILL; heightFraction = fraction }
        heightSet = true; boxed = true
    }

    /** Min and max sizes in px (0 and [INF] when not given). */
    fun limit(minW: Int, minH: Int, maxW: Int, maxH: Int) {
        if (!widthSet) { minWidth = max(minWidth, minW + padding.left + padding.right); maxWidth = min(maxWidth, maxW) }
        if (!heightSet) { minHeight = max(minHeight, minH + padding.top + padding.bottom); maxHeight = min(maxHeight, maxH) }
        boxed = true
    }

    fun pad(left: Int, top: Int, right: Int, bottom: Int) {
        val to = if (boxed) padding.also { hasPadding = true } else margin
        to.left += left; to.top += top; to.right += right; to.bottom += bottom
    }

    companion object {
        const val FILL = -1
        const val WRAP = -2
        const val INF = Int.MAX_VALUE
        internal val None = LayoutSpec()
    }
}

/** A modifier element that sizes or places the view: it writes the view's [LayoutSpec] (px = dp * density). */
interface LayoutElement : Modifier.Element {
    fun update(spec: LayoutSpec, density: Float)
}

private val specs = WeakHashMap<View, LayoutSpec>()

val View.layoutSpec: LayoutSpec get() = specs[this] ?: LayoutSpec.None

/** Keeps [spec] for the view's parent to read; sets its inner padding, and its layout parameters for a parent that reads those. */
internal fun View.setLayoutSpec(spec: LayoutSpec) {
    val old = specs.put(this, spec)
    if (spec.scrollVertical || spec.scrollHorizontal || old?.scrollVertical == true || old?.scrollHorizontal == true) {
        isScrollContainer = spec.scrollVertical || spec.scrollHorizontal
    }
    if (spec.hasPadding || old?.hasPadding == true) setPadding(spec.padding.left, spec.padding.top, spec.padding.right, spec.padding.bottom)
    val lp = layoutParams ?: ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    if (spec.width != LayoutSpec.WRAP || (old != null && old.width != LayoutSpec.WRAP)) lp.width = spec.width
    if (spec.height != LayoutSpec.WRAP || (old != null && old.height != LayoutSpec.WRAP)) lp.height = spec.height
    if (lp is ViewGroup.MarginLayoutParams) lp.setMargins(spec.margin.left, spec.margin.top, spec.margin.right, spec.margin.bottom)
    layoutParams = lp
}

private const val INF = LayoutSpec.INF

private fun sub(room: Int, used: Int) = if (room == INF) INF else max(0, room - used)

/** The room inside a measure spec, less [padding]; [INF] when unbounded. */
private fun room(spec: Int, padding: Int) =
    if (MeasureSpec.getMode(spec) == MeasureSpec.UNSPECIFIED) INF else max(0, MeasureSpec.getSize(spec) - padding)

/** The size a view takes for its [content] under [spec], at least [min]. */
private fun resolve(spec: Int, content: Int, min: Int): Int {
    val size = MeasureSpec.getSize(spec)
    return when (MeasureSpec.getMode(spec)) {
        MeasureSpec.EXACTLY -> size
        MeasureSpec.AT_MOST -> min(max(content, min), size)
        else -> max(content, min)
    }
}

private fun exactly(px: Int) = MeasureSpec.makeMeasureSpec(max(0, px), MeasureSpec.EXACTLY)

/** A child's measure spec on one axis: its [size] (px, FILL, WRAP; a WRAP falls back to its layout parameter [lp]) within [room]. */
private fun axisSpec(size: Int, fraction: Float, min: Int, max: Int, lp: Int, room: Int): Int {
    val s = if (size == LayoutSpec.WRAP && lp != ViewGroup.LayoutParams.WRAP_CONTENT) lp else size
    return when {
        s >= 0 -> exactly(if (room == INF) s else min(s, room))
        s == LayoutSpec.FILL && room != INF -> exactly(min((room * fraction).roundToInt().coerceIn(min, max(min, max)), room))
        min(room, max) == INF -> MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        else -> MeasureSpec.makeMeasureSpec(min(room, max), MeasureSpec.AT_MOST)
    }
}

/**
 * Measures [child] as its modifiers ask, within [roomW] x [roomH] px of its parent (INF: unbounded; margins are taken from
 * the room); [exactW] or [exactH] (when >= 0) is a size the parent gives it (a weight's share, a matched size).
 */
internal fun measureAsComposed(child: View, roomW: Int, roomH: Int, exactW: Int = -1, exactH: Int = -1) {
    val s = child.layoutSpec
    if (s.barsTop || s.barsBottom) child.padForBars(s)
    val lp = child.layoutParams
    val rw = sub(roomW, s.margin.left + s.margin.right)
    val rh = sub(roomH, s.margin.top + s.margin.bottom)
    var ws = if (exactW >= 0) exactly(exactW) else axisSpec(s.width, s.widthFraction, s.minWidth, s.maxWidth, lp?.width ?: -2, rw)
    var hs = if (exactH >= 0) exactly(exactH) else axisSpec(s.height, s.heightFraction, s.minHeight, s.maxHeight, lp?.height ?: -2, rh)
    val wm = MeasureSpec.getMode(ws)
    val hm = MeasureSpec.getMode(hs)
    if (s.ratio > 0f && !(wm == MeasureSpec.EXACTLY && hm == MeasureSpec.EXACTLY) && (wm != MeasureSpec.UNSPECIFIED || hm != MeasureSpec.UNSPECIFIED)) {
        // Compose's aspectRatio: the largest width that the height allows, else the height's
        var w: Int
        var h: Int
        if (hm == MeasureSpec.EXACTLY || wm == MeasureSpec.UNSPECIFIED) {
            h = MeasureSpec.getSize(hs); w = (h * s.ratio).roundToInt()
            if (wm != MeasureSpec.UNSPECIFIED && w > MeasureSpec.getSize(ws)) { w = MeasureSpec.getSize(ws); h = (w / s.ratio).roundToInt() }
        } else {
            w = MeasureSpec.getSize(ws); h = (w / s.ratio).roundToInt()
            if (hm != MeasureSpec.UNSPECIFIED && h > MeasureSpec.getSize(hs)) { h = MeasureSpec.getSize(hs); w = (h * s.ratio).roundToInt() }
        }
        ws = exactly(w)
        hs = exactly(h)
    }
    child.measure(ws, hs)
    // a minimum size that the content did not reach
    val growW = MeasureSpec.getMode(ws) != MeasureSpec.EXACTLY && child.measuredWidth < s.minWidth
    val growH = MeasureSpec.getMode(hs) != MeasureSpec.EXACTLY && child.measuredHeight < s.minHeight
    if (growW || growH) {
        child.measure(if (growW) exactly(min(s.minWidth, rw)) else ws, if (growH) exactly(min(s.minHeight, rh)) else hs)
    }
}

/**
 * Pads [this] by the bars that lie over its window's content at the top (the status bar, and the action bar of a window whose
 * content runs under it) and at the bottom (the navigation bar), as its [spec] asks; the content frame's margins are the part
 * of them that the window keeps clear already.
 */
private fun View.padForBars(spec: LayoutSpec) {
    val root = rootView
    val insets = root.rootWindowInsets
    val content = root.findViewById<View>(android.R.id.content)?.layoutParams as? ViewGroup.MarginLayoutParams
    val actionBar = root.findViewById<View>(android.content.res.Resources.getSystem().getIdentifier("action_bar_container", "id", "android"))
    // The action bar's height is added to the top bars, whereas Compose's status bar insets hold
    // only the status bar.
    val topBars = (insets?.systemWindowInsetTop ?: 0) + (actionBar?.takeIf { it.isShown }?.measuredHeight ?: 0)
    // As Compose's insets paddings, one inside another's pads no more: the outer one took the bars.
    val outer = generateSequence(parent as? View) { it.parent as? View }.map { it.layoutSpec }.toList()
    val top = if (spec.barsTop && outer.none { it.barsTop }) max(0, topBars - (content?.topMargin ?: 0)) else 0
    // Only the bottom is padded for the navigation bar, whereas Compose's navigationBarsPadding
    // also pads the left or right side when the navigation bar lies there, as in landscape on a
    // phone.
    val bottom = if (spec.barsBottom && outer.none { it.barsBottom }) max(0, (insets?.systemWindowInsetBottom ?: 0) - (content?.bottomMargin ?: 0)) else 0
    setPadding(spec.padding.left, spec.padding.top + top, spec.padding.right, spec.padding.bottom + bottom)
}

/** Where a child of [size] lies in [room] by the horizontal (or vertical) part of [gravity]. */
internal fun gravityOffset(gravity: Int, horizontal: Boolean, room: Int, size: Int): Int =
    when ((gravity shr if (horizontal) 0 else 4) and 7) {
        // The mask keeps only the center bit and the left/right (top/bottom) bits, so a relative
        // START or END is read as left or right: 0x800005 and 7 gives 5, which means the end side.
        // Placement therefore never mirrors for a right-to-left layout, whereas Compose's
        // Alignment.Start and End follow the layout direction.
        1 -> (room - size) / 2
        5 -> room - size
        else -> 0
    }

private fun ViewGroup.shownChildren() = (0 until childCount).map(::getChildAt).filter { it.visibility != View.GONE }

private fun View.outerWidth() = measuredWidth + layoutSpec.margin.left + layoutSpec.margin.right
private fun View.outerHeight() = measuredHeight + layoutSpec.margin.top + layoutSpec.margin.bottom

/** Scrolls [group] along its scrolling axis to what its scroll state holds, within the content of [contentW] x [contentH]. */
private fun scrollWithin(group: ViewGroup, contentW: Int, contentH: Int) {
    val s = group.layoutSpec
    if (!s.scrollVertical && !s.scrollHorizontal) return
    val maxX = max(0, contentW - group.width)
    val maxY = max(0, contentH - group.height)
    val at = s.scroller?.invoke(if (s.scrollVertical) maxY else maxX)
    if (s.scrollVertical) group.scrollTo(0, (at ?: group.scrollY).coerceIn(0, maxY))
    else group.scrollTo((at ?: group.scrollX).coerceIn(0, maxX), 0)
}

/** How a Row or Column spreads its children on its main axis (Compose's Arrangement); [gap] is [spacing] in px. */
interface LineArrangement {
    val spacing: Dp get() = Dp(0f)
    fun arrange(total: Int, sizes: IntArray, gap: Int, out: IntArray)
}

/** The children packed at [bias] of the room (0 start, 0.5 center, 1 end), [spacing] apart. */
open class PackedArrangement(private val bias: Float, override val spacing: Dp = Dp(0f)) : LineArrangement {
    override fun arrange(total: Int, sizes: IntArray, gap: Int, out: IntArray) {
        var x = ((total - sizes.sum() - gap * max(0, sizes.size - 1)) * bias).roundToInt()
        sizes.forEachIndexed { i, size -> out[i] = x; x += size + gap }
    }
}

/** Box: children lie over one another, each placed by its own alignment or by the box's [contentAlignment]. */
open class BoxLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    var contentAlignment = android.view.Gravity.TOP or android.view.Gravity.LEFT
        set(value) { if (field != value) { field = value; requestLayout() } }
    /** Compose's propagateMinConstraints: on an axis where the box's size is given, its children take that size. */
    var propagateMin = false
    private var contentWidth = 0
    private var contentHeight = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val s = layoutSpec
        val padW = paddingLeft + paddingRight
        val padH = paddingTop + paddingBottom
        val roomW = if (s.scrollHorizontal) INF else room(widthMeasureSpec, padW)
        val roomH = if (s.scrollVertical) INF else room(heightMeasureSpec, padH)
        val kids = shownChildren()
        var w = 0
        var h = 0
        for (child in kids) if (!child.layoutSpec.matchParent) {
            val m = child.layoutSpec.margin
            // Only an exact size is passed on to the children. A box that has just a minimum size
            // (an AT_MOST spec) passes nothing on, whereas Compose's propagateMinConstraints hands
            // the box's minimum constraints to every child.
            val exact = { spec: Int, room: Int -> if (propagateMin && MeasureSpec.getMode(spec) == MeasureSpec.EXACTLY && room != INF) room else -1 }
            measureAsComposed(child, roomW, roomH, exact(widthMeasureSpec, sub(roomW, m.left + m.right)), exact(heightMeasureSpec, sub(roomH, m.top + m.bottom)))
            w = max(w, child.outerWidth()); h = max(h, child.outerHeight())
        }
        val width = resolve(widthMeasureSpec, w + padW, suggestedMinimumWidth)
        val height = resolve(heightMeasureSpec, h + padH, suggestedMinimumHeight)
        for (child in kids) if (child.layoutSpec.matchParent) {
            val m = child.layoutSpec.margin
            measureAsComposed(child, INF, INF, max(0, width - padW - m.left - m.right), max(0, height - padH - m.top - m.bottom))
        }
        contentWidth = w + padW
        contentHeight = h + padH
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val s = layoutSpec
        val innerW = (if (s.scrollHorizontal) max(right - left, contentWidth) else right - left) - paddingLeft - paddingRight
        val innerH = (if (s.scrollVertical) max(bottom - top, contentHeight) else bottom - top) - paddingTop - paddingBottom
        for (child in shownChildren()) {
            val cs = child.layoutSpec
            val g = if (cs.align >= 0) cs.align else contentAlignment
            val x = paddingLeft + cs.margin.left + gravityOffset(g, true, innerW, child.outerWidth())
            val y = paddingTop + cs.margin.top + gravityOffset(g, false, innerH, child.outerHeight())
            child.layout(x, y, x + child.measuredWidth, y + child.measuredHeight)
        }
        scrollWithin(this, contentWidth, contentHeight)
    }

    override fun computeVerticalScrollRange() = max(height, contentHeight)
    override fun computeHorizontalScrollRange() = max(width, contentWidth)
}

/** Row (horizontal) or Column (vertical): children one after another, spread by [arrangement], across placed by [alignment]. */
open class LineLayout(context: Context) : LinearLayout(context) {
    var arrangement: LineArrangement = PackedArrangement(0f)
        set(value) { if (field != value) { field = value; requestLayout() } }
    /** The gravity across the main axis for children without their own. */
    var alignment = android.view.Gravity.TOP or android.view.Gravity.LEFT
        set(value) { if (field != value) { field = value; requestLayout() } }
    private var contentMain = 0
    private var contentCross = 0

    private val vertical get() = orientation == VERTICAL
    private fun View.main() = if (vertical) outerHeight() else outerWidth()
    private fun View.cross() = if (vertical) outerWidth() else outerHeight()
    private fun gap() = (arrangement.spacing.value * resources.displayMetrics.density).roundToInt()

    private fun measureIn(child: View, main: Int, cross: Int, exactMain: Int = -1, exactCross: Int = -1) =
        if (vertical) measureAsComposed(child, cross, main, exactCross, exactMain) else measureAsComposed(child, main, cross, exactMain, exactCross)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val s = layoutSpec
        val mainSpec = if (vertical) heightMeasureSpec else widthMeasureSpec
        var crossSpec = if (vertical) widthMeasureSpec else heightMeasureSpec
        val padMain = if (vertical) paddingTop + paddingBottom else paddingLeft + paddingRight
        val padCross = if (vertical) paddingLeft + paddingRight else paddingTop + paddingBottom
        val mainRoom = if (if (vertical) s.scrollVertical else s.scrollHorizontal) INF else room(mainSpec, padMain)
        val kids = shownChildren()
        val fillsCross = { c: View -> (if (vertical) c.layoutSpec.width else c.layoutSpec.height) == LayoutSpec.FILL }
        if ((if (vertical) s.intrinsicWidth else s.intrinsicHeight) && MeasureSpec.getMode(crossSpec) != MeasureSpec.EXACTLY) {
            // IntrinsicSize: as wide across as the children that don't fill it
            val room = room(crossSpec, padCross)
            val widest = kids.filterNot(fillsCross).maxOfOrNull { measureIn(it, mainRoom, room); it.cross() } ?: 0
            crossSpec = exactly(resolve(crossSpec, widest + padCross, 0))
        }
        val crossRoom = room(crossSpec, padCross)
        val gap = gap()
        var used = gap * max(0, kids.size - 1)
        var totalWeight = 0f
        for (child in kids) {
            if (child.layoutSpec.weight > 0f && mainRoom != INF) { totalWeight += child.layoutSpec.weight; continue }
            measureIn(child, sub(mainRoom, used), crossRoom)
            used += child.main()
        }
        if (totalWeight > 0f) {
            // the room left is shared by weight; a weight that fills takes its whole share
            val free = max(0, mainRoom - used)
            var sum = 0f
            var given = 0
            for (child in kids) {
                val cs = child.layoutSpec
                if (cs.weight <= 0f) continue
                sum += cs.weight
                val share = (free * sum / totalWeight).roundToInt() - given
                given += share
                val margins = if (vertical) cs.margin.top + cs.margin.bottom else cs.margin.left + cs.margin.right
                if (cs.weightFill) measureIn(child, share, crossRoom, exactMain = max(0, share - margins)) else measureIn(child, share, crossRoom)
                used += child.main()
            }
        }
        val cross = kids.maxOfOrNull { it.cross() } ?: 0
        val mainSize = resolve(mainSpec, used + padMain, if (vertical) suggestedMinimumHeight else suggestedMinimumWidth)
        val crossSize = resolve(crossSpec, cross + padCross, if (vertical) suggestedMinimumWidth else suggestedMinimumHeight)
        contentMain = used + padMain
        contentCross = cross + padCross
        if (vertical) setMeasuredDimension(crossSize, mainSize) else setMeasuredDimension(mainSize, crossSize)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val kids = shownChildren()
        val size = if (vertical) bottom - top else right - left
        val scrolls = if (vertical) layoutSpec.scrollVertical else layoutSpec.scrollHorizontal
        val mainInner = (if (scrolls) max(size, contentMain) else size) - (if (vertical) paddingTop + paddingBottom else paddingLeft + paddingRight)
        val crossInner = (if (vertical) right - left else bottom - top) - (if (vertical) paddingLeft + paddingRight else paddingTop + paddingBottom)
        val sizes = IntArray(kids.size) { kids[it].main() }
        val at = IntArray(kids.size)
        arrangement.arrange(mainInner, sizes, gap(), at)
        kids.forEachIndexed { i, child ->
            val s = child.layoutSpec
            val g = if (s.align >= 0) s.align else alignment
            val across = gravityOffset(g, vertical, crossInner, child.cross())
            // Children are placed from the left (or top) by their arrangement offsets, whatever
            // the layout direction; a Compose Row in a right-to-left layout starts from the right.
            val x = paddingLeft + s.margin.left + if (vertical) across else at[i]
            val y = paddingTop + s.margin.top + if (vertical) at[i] else across
            child.layout(x, y, x + child.measuredWidth, y + child.measuredHeight)
        }
        if (vertical) scrollWithin(this, contentCross, contentMain) else scrollWithin(this, contentMain, contentCross)
    }

    override fun computeVerticalScrollRange() = max(height, if (vertical) contentMain else contentCross)
    override fun computeHorizontalScrollRange() = max(width, if (vertical) contentCross else contentMain)
}

/** A view with nothing to show (Spacer, Canvas): as large as its modifiers make it, else 0. */
class BlankView(context: Context) : View(context) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) = setMeasuredDimension(
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) MeasureSpec.getSize(widthMeasureSpec) else suggestedMinimumWidth,
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) MeasureSpec.getSize(heightMeasureSpec) else suggestedMinimumHeight
    )
}

/** FlowRow: children left to right, in as many lines as the width needs ([maxInLine] at most in one), lines [lineArrangement]'s spacing apart. */
class FlowLayout(context: Context) : LinearLayout(context) {
    var arrangement: LineArrangement = PackedArrangement(0f)
    var lineArrangement: LineArrangement = PackedArrangement(0f)
    var maxInLine = Int.MAX_VALUE
    private val lines = mutableListOf<List<View>>()

    private fun px(dp: Dp) = (dp.value * resources.displayMetrics.density).roundToInt()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val gap = px(arrangement.spacing)
        val roomW = room(widthMeasureSpec, paddingLeft + paddingRight)
        lines.clear()
        var line = mutableListOf<View>()
        var x = 0
        for (child in shownChildren()) {
            // A child's weight is not read here, so a weighted child is measured as if it had no
            // weight, whereas Compose's FlowRow gives weighted items the space left in their line.
            measureAsComposed(child, roomW, INF)
            if (line.isNotEmpty() && (line.size >= maxInLine || (roomW != INF && x + gap + child.outerWidth() > roomW))) {
                lines += line; line = mutableListOf(); x = 0
            }
            x += (if (line.isEmpty()) 0 else gap) + child.outerWidth()
            line += child
        }
        if (line.isNotEmpty()) lines += line
        val widest = lines.maxOfOrNull { l -> l.sumOf { it.outerWidth() } + gap * (l.size - 1) } ?: 0
        val height = lines.sumOf { l -> l.maxOf { it.outerHeight() } } + px(lineArrangement.spacing) * max(0, lines.size - 1)
        setMeasuredDimension(
            resolve(widthMeasureSpec, widest + paddingLeft + paddingRight, suggestedMinimumWidth),
            resolve(heightMeasureSpec, height + paddingTop + paddingBottom, suggestedMinimumHeight)
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        var y = paddingTop
        for (line in lines) {
            val at = IntArray(line.size)
            arrangement.arrange(right - left - paddingLeft - paddingRight, IntArray(line.size) { line[it].outerWidth() }, px(arrangement.spacing), at)
            val lineHeight = line.maxOf { it.outerHeight() }
            line.forEachIndexed { i, child ->
                val s = child.layoutSpec
                val x = paddingLeft + at[i] + s.margin.left
                val cy = y + s.margin.top + gravityOffset(if (s.align >= 0) s.align else 0, false, lineHeight, child.outerHeight())
                child.layout(x, cy, x + child.measuredWidth, cy + child.measuredHeight)
            }
            y += lineHeight + px(lineArrangement.spacing)
        }
    }
}
