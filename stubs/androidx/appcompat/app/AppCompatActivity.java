// Stand-in for androidx.appcompat.app.AppCompatActivity (androidx.appcompat:appcompat): a FragmentActivity; the action bar and
// theme delegate are not stood in for.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    /**
     * The library also has a layout-id constructor.
     */
    public AppCompatActivity() {
    }
}
