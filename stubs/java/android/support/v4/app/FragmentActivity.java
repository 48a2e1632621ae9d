// Stand-in for android.support.v4.app.FragmentActivity (Android support library, a compile-only
// dependency of Glide 3), not the real library: an empty Activity subclass, so that javac can resolve
// Glide.with(...) overloads and the JVM can verify Glide's RequestManagerRetriever. The app itself uses
// AndroidX, so no instance of this class ever exists.
package android.support.v4.app;

public class FragmentActivity extends android.app.Activity {
}
