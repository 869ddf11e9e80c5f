// Stand-in for androidx.fragment.app.FragmentContainerView (androidx.fragment:fragment): the FrameLayout fragments' views are added to.
package androidx.fragment.app;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FragmentContainerView extends FrameLayout {
    /** The fragment class that the layout names in android:name, added once the view is attached. */
    private final String mName;

    public FragmentContainerView(Context context) {
        super(context);
        mName = null;
    }

    public FragmentContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mName = attrs == null ? null : attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "name");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Context context = getContext();
        while (!(context instanceof FragmentActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (mName == null || getId() == NO_ID || !(context instanceof FragmentActivity)) return;
        FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
        if (manager.findFragmentById(getId()) != null) return;
        try {
            Fragment fragment = (Fragment) Class.forName(mName).getDeclaredConstructor().newInstance();
            manager.beginTransaction().add(getId(), fragment).commitAllowingStateLoss();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to instantiate fragment " + mName, e);
        }
    }
}
