/*
 * Abstract holder of nineteen views that a subclass passes in. inflate leaves building to data
 * binding's mapper, which picks the concrete class by layout id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import layouts.BindingLayoutIds;

/**
 * Binding of fragment_notice_dialog, made by ControlBindingImpl: its nineteen views in the
 * constructor's order (the button, the header and rows layouts, fifteen texts, the bottom view),
 * named a to s as ManageAccountDialog reads them.
 */
public abstract class ControlBindingBase extends ViewDataBinding {
    public final Button a;
    public final ConstraintLayout b;
    public final ConstraintLayout c;
    public final TextView d;
    public final TextView e;
    public final TextView f;
    public final TextView g;
    public final TextView h;
    public final TextView i;
    public final TextView j;
    public final TextView k;
    public final TextView l;
    public final TextView m;
    public final TextView n;
    public final TextView o;
    public final TextView p;
    public final TextView q;
    public final TextView r;
    public final View s;

    /**
     * Stores each view exactly as passed, in parameter order. A null from the subclass stays null,
     * and swapping two arguments of the same type compiles but mixes up the fields.
     */
    protected ControlBindingBase(Object bindingComponent, View root, int localFieldCount, Button a, ConstraintLayout b, ConstraintLayout c, TextView d, TextView e, TextView f, TextView g, TextView h, TextView i, TextView j, TextView k, TextView l, TextView m, TextView n, TextView o, TextView p, TextView q, TextView r, View s) {
        super(bindingComponent, root, localFieldCount);
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
        this.r = r;
        this.s = s;
    }

    public static ControlBindingBase inflate(LayoutInflater inflater) {
        // The mapper registered for fragment_notice_dialog builds the binding, with no parent and
        // no attach. The result is cast to ControlBindingBase, so that mapper must return a
        // subclass of it, or the call throws ClassCastException. It returns null if no mapper
        // knows the layout id.
        return ViewDataBinding.inflateInternal(inflater, BindingLayoutIds.fragment_notice_dialog, null, false, DataBindingUtil.getDefaultComponent());
    }
}
