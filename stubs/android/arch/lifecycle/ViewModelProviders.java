// Stand-in for android.arch.lifecycle's ViewModelProviders (its artifact is not served at a fitting
// version).
package android.arch.lifecycle;

import android.support.v4.app.Fragment;

public final class ViewModelProviders {
    private ViewModelProviders() {
    }

    public static ViewModelProvider of(Fragment fragment) {
        // This has no attach check, unlike the library, which throws for a detached fragment.
        return ViewModelProvider.of(fragment);
    }
}
