// Stand-in for android.arch.lifecycle's ViewModel (its artifact is not served at a fitting version).
package android.arch.lifecycle;

public abstract class ViewModel {
    protected void onCleared() {
    }
}
