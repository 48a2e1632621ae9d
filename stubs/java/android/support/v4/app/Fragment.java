// Stand-in for android.support.v4.app.Fragment (Android support library, a compile-only dependency of
// Glide 3), not the real library: an empty class, so that javac can resolve Glide.with(...) overloads.
// The app itself uses AndroidX fragments, so no instance of this class ever exists.
package android.support.v4.app;

public class Fragment {
}
