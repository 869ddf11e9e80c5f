// Stand-in for androidx.fragment.app.FragmentResultListener (androidx.fragment:fragment).
package androidx.fragment.app;

import android.os.Bundle;

public interface FragmentResultListener {
    void onFragmentResult(String requestKey, Bundle result);
}
