// Stand-in for androidx.appcompat.widget.AppCompatCheckBox (androidx.appcompat:appcompat): the framework's CheckBox.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * No button or background tinting, which the library's class adds.
 */
public class AppCompatCheckBox extends android.widget.CheckBox {
    public AppCompatCheckBox(Context context) {
        super(context);
    }

    public AppCompatCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppCompatCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
