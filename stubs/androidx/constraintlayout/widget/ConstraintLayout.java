// Stand-in for androidx.constraintlayout.widget.ConstraintLayout (androidx.constraintlayout:constraintlayout): solves the
// constraints of its children as the library does, for the attributes the app declares (values/attrs.xml,
// ConstraintLayout_Layout): edges anchored to the parent or a sibling's edge with margins, bias between two anchors,
// 0dp (match constraint) between its anchors, match_parent, wrap_content, dimension ratio, horizontal and vertical
// chains (spread, spread_inside, packed; weights for 0dp members). A child with no constraint on an axis is placed on it
// as a FrameLayout places it (layout_gravity, margins). Guidelines, barriers, baselines and RTL are not handled.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Arrays;

/**
 * ConstraintLayout extends FrameLayout here and its LayoutParams extend FrameLayout's; in the
 * library it extends ViewGroup and its LayoutParams extend ViewGroup.MarginLayoutParams, so
 * instanceof checks and layout_gravity behave differently.
 */
public class ConstraintLayout extends FrameLayout {
    private static final int FLEX = -2, UNKNOWN = -1;
    private int n;
    private int[][] lo = new int[2][0], hi = new int[2][0], size = new int[2][0], next = new int[2][0];
    private boolean[][] done = new boolean[2][0], chained = new boolean[2][0];
    private int[] wrapW = new int[0], wrapH = new int[0], wrapHFor = new int[0];
    private final SparseIntArray index = new SparseIntArray();
    private final int[] room = new int[2], spec = new int[2], lack = new int[2];
    private final boolean[] open = new boolean[2];

    public ConstraintLayout(Context context) {
        super(context);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        n = getChildCount();
        if (lo[0].length < n) {
            for (int a = 0; a < 2; a++) {
                lo[a] = new int[n]; hi[a] = new int[n]; size[a] = new int[n]; next[a] = new int[n];
                done[a] = new boolean[n]; chained[a] = new boolean[n];
            }
            wrapW = new int[n]; wrapH = new int[n]; wrapHFor = new int[n];
        }
        Arrays.fill(wrapW, UNKNOWN);
        Arrays.fill(wrapHFor, UNKNOWN);
        index.clear();
        for (int i = 0; i < n; i++) if (getChildAt(i).getId() != View.NO_ID) index.put(getChildAt(i).getId(), i);
        spec[0] = widthMeasureSpec; spec[1] = heightMeasureSpec;
        int[] pad = {getPaddingLeft() + getPaddingRight(), getPaddingTop() + getPaddingBottom()};
        int[] min = {getSuggestedMinimumWidth(), getSuggestedMinimumHeight()};
        findChains();
        boolean exact = true;
        for (int a = 0; a < 2; a++) {
            boolean e = MeasureSpec.getMode(spec[a]) == MeasureSpec.EXACTLY;
            room[a] = e ? Math.max(0, MeasureSpec.getSize(spec[a]) - pad[a]) : 0;
            exact &= e;
        }
        if (!exact) {
            // wrap_content: grow the open axes from 0 until every child fits between the edges.
            open[0] = MeasureSpec.getMode(spec[0]) != MeasureSpec.EXACTLY;
            open[1] = MeasureSpec.getMode(spec[1]) != MeasureSpec.EXACTLY;
            for (int pass = 0; pass < 12; pass++) {
                solve();
                boolean grew = false;
                for (int a = 0; a < 2; a++) {
                    if (MeasureSpec.getMode(spec[a]) != MeasureSpec.EXACTLY && lack[a] > 0) { room[a] += lack[a]; grew = true; }
                }
                if (!grew) break;
            }
            open[0] = open[1] = false;
            for (int a = 0; a < 2; a++) {
                int mode = MeasureSpec.getMode(spec[a]);
                if (mode == MeasureSpec.EXACTLY) continue;
                room[a] = Math.max(room[a], min[a] - pad[a]);
                if (mode == MeasureSpec.AT_MOST) room[a] = Math.min(room[a], Math.max(0, MeasureSpec.getSize(spec[a]) - pad[a]));
            }
        }
        solve();
        for (int i = 0; i < n; i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            c.measure(MeasureSpec.makeMeasureSpec(Math.max(0, hi[0][i] - lo[0][i]), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, hi[1][i] - lo[1][i]), MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(room[0] + pad[0], room[1] + pad[1]);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            int x = getPaddingLeft() + (i < n ? lo[0][i] : 0), y = getPaddingTop() + (i < n ? lo[1][i] : 0);
            c.layout(x, y, x + c.getMeasuredWidth(), y + c.getMeasuredHeight());
        }
    }

    private LayoutParams lp(int i) {
        ViewGroup.LayoutParams p = getChildAt(i).getLayoutParams();
        return p instanceof LayoutParams ? (LayoutParams) p : new LayoutParams(p);
    }

    // An anchor as {sibling index or -1 for the parent, 0 = the target's start edge, 1 = its end edge}; null if none.
    private int[] anchor(LayoutParams p, int a, boolean end) {
        int[] ids = a == 0
                ? (end ? new int[]{p.endToStart, p.endToEnd, p.rightToLeft, p.rightToRight} : new int[]{p.startToStart, p.startToEnd, p.leftToLeft, p.leftToRight})
                : (end ? new int[]{p.bottomToTop, p.bottomToBottom} : new int[]{p.topToTop, p.topToBottom});
        for (int k = 0; k < ids.length; k++) {
            if (ids[k] == LayoutParams.UNSET) continue;
            if (ids[k] == LayoutParams.PARENT_ID) return new int[]{-1, k % 2};
            int j = index.get(ids[k], -1);
            if (j >= 0) return new int[]{j, k % 2};
        }
        return null;
    }

    private void findChains() {
        for (int a = 0; a < 2; a++) {
            Arrays.fill(next[a], 0, n, -1);
            Arrays.fill(chained[a], 0, n, false);
            for (int i = 0; i < n; i++) {
                int[] e = anchor(lp(i), a, true);
                if (e == null || e[0] < 0 || e[1] != 0) continue;
                int[] s = anchor(lp(e[0]), a, false);
                if (s != null && s[0] == i && s[1] == 1) { next[a][i] = e[0]; chained[a][i] = chained[a][e[0]] = true; }
            }
        }
    }

    private int margin(int i, int a, boolean end) {
        if (getChildAt(i).getVisibility() == GONE) return 0;
        LayoutParams p = lp(i);
        return a == 0 ? (end ? p.getMarginEnd() : p.getMarginStart()) : (end ? p.bottomMargin : p.topMargin);
    }

    // {axis whose size follows the other (0 width, 1 height), width / height}, or null.
    private static float[] ratio(LayoutParams p) {
        String r = p.dimensionRatio;
        if (r == null || r.trim().isEmpty() || (p.width != 0 && p.height != 0)) return null;
        r = r.trim();
        int side = p.width == 0 && p.height != 0 ? 0 : 1;
        if (r.length() > 2 && r.charAt(1) == ',') {
            if (p.width == 0 && p.height == 0) side = Character.toUpperCase(r.charAt(0)) == 'W' ? 0 : 1;
            r = r.substring(2);
        }
        try {
            int c = r.indexOf(':');
            float v = c < 0 ? Float.parseFloat(r) : Float.parseFloat(r.substring(0, c)) / Float.parseFloat(r.substring(c + 1));
            return v > 0 && !Float.isInfinite(v) ? new float[]{side, v} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private int wrap(int i, int a) {
        View c = getChildAt(i);
        int ms = margin(i, 0, false) + margin(i, 0, true), vs = margin(i, 1, false) + margin(i, 1, true);
        if (a == 0) {
            if (wrapW[i] == UNKNOWN) {
                c.measure(openSpec(0, ms), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                wrapW[i] = c.getMeasuredWidth();
            }
            return wrapW[i];
        }
        if (size[0][i] < 0) return UNKNOWN;
        if (wrapHFor[i] != size[0][i]) {
            c.measure(MeasureSpec.makeMeasureSpec(size[0][i], MeasureSpec.EXACTLY), openSpec(1, vs));
            wrapH[i] = c.getMeasuredHeight();
            wrapHFor[i] = size[0][i];
        }
        return wrapH[i];
    }

    private int openSpec(int a, int used) {
        int pad = a == 0 ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        if (MeasureSpec.getMode(spec[a]) == MeasureSpec.UNSPECIFIED) return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        return MeasureSpec.makeMeasureSpec(Math.max(0, MeasureSpec.getSize(spec[a]) - pad - used), MeasureSpec.AT_MOST);
    }

    // The child's size on axis a, FLEX for a 0dp side that its anchors or chain size, UNKNOWN while it waits on the other axis.
    private int sizeOf(int i, int a) {
        if (getChildAt(i).getVisibility() == GONE) return 0;
        LayoutParams p = lp(i);
        int dim = a == 0 ? p.width : p.height;
        if (dim > 0) return dim;
        if (dim == LayoutParams.MATCH_PARENT) return open[a] ? wrap(i, a) : Math.max(0, room[a] - margin(i, a, false) - margin(i, a, true));
        if (dim == LayoutParams.WRAP_CONTENT) return wrap(i, a);
        float[] r = ratio(p);
        if (r != null && (int) r[0] == a) {
            int other = size[1 - a][i];
            return other < 0 ? UNKNOWN : Math.round(a == 0 ? other * r[1] : other / r[1]);
        }
        // While a wrap_content parent finds its size, a 0dp side asks for its content's size, as the library's does.
        if (!open[a] && (chained[a][i] || (anchor(p, a, false) != null && anchor(p, a, true) != null))) return FLEX;
        return wrap(i, a);
    }

    // The position of an anchor's target edge, or null while the sibling is not placed.
    private Integer edge(int[] t, int a) {
        if (t[0] < 0) return t[1] == 0 ? 0 : room[a];
        if (!done[a][t[0]]) return null;
        return t[1] == 0 ? lo[a][t[0]] : hi[a][t[0]];
    }

    private void place(int i, int a, int l, int s) {
        lo[a][i] = l; hi[a][i] = l + Math.max(0, s); size[a][i] = Math.max(0, s); done[a][i] = true;
        if (getChildAt(i).getVisibility() == GONE) return;
        lack[a] = Math.max(lack[a], Math.max(margin(i, a, false) - l, l + s + margin(i, a, true) - room[a]));
    }

    private void solve() {
        for (int a = 0; a < 2; a++) {
            Arrays.fill(done[a], 0, n, false);
            Arrays.fill(size[a], 0, n, UNKNOWN);
            lack[a] = 0;
        }
        for (boolean progress = true, force = false; ; ) {
            progress = false;
            for (int a = 0; a < 2; a++) {
                for (int i = 0; i < n; i++) {
                    if (done[a][i]) continue;
                    if (chained[a][i]) {
                        boolean head = true;
                        for (int j = 0; j < n; j++) if (next[a][j] == i) head = false;
                        if (head && chain(i, a, force)) progress = true;
                    } else if (single(i, a, force)) progress = true;
                }
            }
            boolean all = true;
            for (int a = 0; a < 2; a++) for (int i = 0; i < n; i++) all &= done[a][i];
            if (all) return;
            if (!progress) {
                if (force) { // a cycle or a chain that loops: put what is left at the start
                    for (int a = 0; a < 2; a++) for (int i = 0; i < n; i++) if (!done[a][i]) place(i, a, margin(i, a, false), Math.max(0, sizeOf(i, a)));
                    return;
                }
                force = true;
            }
        }
    }

    // Places a child that is in no chain on axis a; force treats unplaced targets as absent.
    private boolean single(int i, int a, boolean force) {
        LayoutParams p = lp(i);
        int s = sizeOf(i, a);
        if (s == UNKNOWN) return false;
        int ms = margin(i, a, false), me = margin(i, a, true);
        int dim = a == 0 ? p.width : p.height;
        if (dim == LayoutParams.MATCH_PARENT && !open[a]) { place(i, a, ms, s); return true; }
        int[] st = anchor(p, a, false), et = anchor(p, a, true);
        Integer from = st == null ? null : edge(st, a), to = et == null ? null : edge(et, a);
        if ((st != null && from == null || et != null && to == null) && !force) return false;
        if (from != null && to != null) {
            int free = to - me - from - ms - (s == FLEX ? 0 : s);
            if (free < 0) lack[a] = Math.max(lack[a], -free);
            if (s == FLEX) place(i, a, from + ms, free);
            else place(i, a, from + ms + Math.round((a == 0 ? p.horizontalBias : p.verticalBias) * free), s);
        } else {
            if (s == FLEX) s = wrap(i, a);
            if (s == UNKNOWN) return false;
            // layout_gravity positions an unconstrained child here; the library ignores it and
            // puts a child with no constraint on an axis at the parent's start on that axis.
            int g = Gravity.getAbsoluteGravity(p.gravity == -1 ? Gravity.TOP | Gravity.START : p.gravity, getLayoutDirection());
            int h = g & Gravity.HORIZONTAL_GRAVITY_MASK, v = g & Gravity.VERTICAL_GRAVITY_MASK, l;
            if (from != null) l = from + ms;
            else if (to != null) l = to - me - s;
            else if (a == 0) l = h == Gravity.CENTER_HORIZONTAL ? (room[a] - s) / 2 + ms - me : h == Gravity.RIGHT ? room[a] - me - s : ms;
            else l = v == Gravity.CENTER_VERTICAL ? (room[a] - s) / 2 + ms - me : v == Gravity.BOTTOM ? room[a] - me - s : ms;
            place(i, a, l, s);
        }
        return true;
    }

    // Places the chain that starts at head on axis a: spread, spread_inside or packed, 0dp members share the room by weight.
    private boolean chain(int head, int a, boolean force) {
        int count = 0;
        for (int i = head; i >= 0 && count <= n; i = next[a][i]) count++;
        if (count > n) return false;
        int[] m = new int[count], s = new int[count];
        int tail = head, fixed = 0, visible = 0;
        float weights = 0;
        for (int k = 0, i = head; k < count; k++, i = next[a][i]) {
            m[k] = tail = i;
            s[k] = sizeOf(i, a);
            if (s[k] == UNKNOWN) return false;
            if (s[k] == FLEX) weights += weight(i, a); else fixed += s[k];
            fixed += margin(i, a, false) + margin(i, a, true);
            if (getChildAt(i).getVisibility() != GONE) visible++;
        }
        LayoutParams hp = lp(head);
        int[] st = anchor(hp, a, false), et = anchor(lp(tail), a, true);
        Integer from = st == null ? null : edge(st, a), to = et == null ? null : edge(et, a);
        if ((st != null && from == null || et != null && to == null) && !force) return false;
        if (from == null && to == null) from = 0;
        int free = from != null && to != null ? to - from - fixed : 0;
        if (free < 0) lack[a] = Math.max(lack[a], -free);
        float pos = from != null ? from : to - fixed, gap = 0;
        int style = a == 0 ? hp.horizontalChainStyle : hp.verticalChainStyle;
        float bias = a == 0 ? hp.horizontalBias : hp.verticalBias;
        if (weights > 0 || from == null || to == null) {
            gap = 0; // 0dp members take the free room; a chain with an open end packs against its anchored end
        } else if (style == LayoutParams.CHAIN_PACKED || (style == LayoutParams.CHAIN_SPREAD_INSIDE && visible < 2)) {
            pos += free * bias;
        } else if (style == LayoutParams.CHAIN_SPREAD_INSIDE) {
            gap = (float) free / (visible - 1);
        } else {
            gap = (float) free / (visible + 1);
            pos += gap;
        }
        for (int k = 0; k < count; k++) {
            int i = m[k];
            if (s[k] == FLEX) s[k] = weights > 0 && free > 0 ? Math.round(free * weight(i, a) / weights) : 0;
            pos += margin(i, a, false);
            place(i, a, Math.round(pos), s[k]);
            if (getChildAt(i).getVisibility() != GONE) pos += s[k] + margin(i, a, true) + (k < count - 1 ? gap : 0);
        }
        return true;
    }

    private float weight(int i, int a) {
        float w = a == 0 ? lp(i).horizontalWeight : lp(i).verticalWeight;
        return getChildAt(i).getVisibility() == GONE ? 0 : w > 0 ? w : 1;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        public static final int PARENT_ID = 0;
        public static final int UNSET = -1;
        public static final int MATCH_CONSTRAINT = 0;
        public static final int CHAIN_SPREAD = 0, CHAIN_SPREAD_INSIDE = 1, CHAIN_PACKED = 2;

        public int topToTop = UNSET, topToBottom = UNSET, bottomToTop = UNSET, bottomToBottom = UNSET;
        public int leftToLeft = UNSET, leftToRight = UNSET, rightToLeft = UNSET, rightToRight = UNSET;
        public int startToStart = UNSET, startToEnd = UNSET, endToStart = UNSET, endToEnd = UNSET;
        public float horizontalBias = 0.5f, verticalBias = 0.5f;
        public float horizontalWeight = UNSET, verticalWeight = UNSET;
        public int horizontalChainStyle = CHAIN_SPREAD, verticalChainStyle = CHAIN_SPREAD;
        public String dimensionRatio;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            // Only attributes written on the view's own XML tag are read, through the raw
            // AttributeSet; the library reads them with obtainStyledAttributes, so constraints set
            // in a style also apply there.
            for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if (name == null || !name.startsWith("layout_constraint")) continue;
                int ref = attrs.getAttributeResourceValue(i, UNSET);
                if (ref == UNSET) ref = attrs.getAttributeIntValue(i, UNSET);
                switch (name.substring("layout_constraint".length())) {
                    case "Left_toLeftOf": leftToLeft = ref; break;
                    case "Left_toRightOf": leftToRight = ref; break;
                    case "Right_toLeftOf": rightToLeft = ref; break;
                    case "Right_toRightOf": rightToRight = ref; break;
                    case "Top_toTopOf": topToTop = ref; break;
                    case "Top_toBottomOf": topToBottom = ref; break;
                    case "Bottom_toTopOf": bottomToTop = ref; break;
                    case "Bottom_toBottomOf": bottomToBottom = ref; break;
                    case "Start_toStartOf": startToStart = ref; break;
                    case "Start_toEndOf": startToEnd = ref; break;
                    case "End_toStartOf": endToStart = ref; break;
                    case "End_toEndOf": endToEnd = ref; break;
                    case "Horizontal_bias": horizontalBias = attrs.getAttributeFloatValue(i, 0.5f); break;
                    case "Vertical_bias": verticalBias = attrs.getAttributeFloatValue(i, 0.5f); break;
                    case "Horizontal_weight": horizontalWeight = attrs.getAttributeFloatValue(i, UNSET); break;
                    case "Vertical_weight": verticalWeight = attrs.getAttributeFloatValue(i, UNSET); break;
                    case "Horizontal_chainStyle": horizontalChainStyle = attrs.getAttributeIntValue(i, CHAIN_SPREAD); break;
                    case "Vertical_chainStyle": verticalChainStyle = attrs.getAttributeIntValue(i, CHAIN_SPREAD); break;
                    case "DimensionRatio": dimensionRatio = attrs.getAttributeValue(i); break;
                    // Other constraint attributes, such as width and height percent, min, max and
                    // default, are dropped here, and layout_goneMargin attributes are never read;
                    // the library applies all of them.
                    default: break;
                }
            }
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            if (source instanceof LayoutParams) {
                LayoutParams s = (LayoutParams) source;
                topToTop = s.topToTop; topToBottom = s.topToBottom; bottomToTop = s.bottomToTop; bottomToBottom = s.bottomToBottom;
                leftToLeft = s.leftToLeft; leftToRight = s.leftToRight; rightToLeft = s.rightToLeft; rightToRight = s.rightToRight;
                startToStart = s.startToStart; startToEnd = s.startToEnd; endToStart = s.endToStart; endToEnd = s.endToEnd;
                horizontalBias = s.horizontalBias; verticalBias = s.verticalBias; dimensionRatio = s.dimensionRatio;
                horizontalWeight = s.horizontalWeight; verticalWeight = s.verticalWeight;
                horizontalChainStyle = s.horizontalChainStyle; verticalChainStyle = s.verticalChainStyle;
            }
        }
    }
}
