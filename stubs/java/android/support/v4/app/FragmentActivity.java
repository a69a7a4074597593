// Stand-in for the old support library's android.support.v4.app.FragmentActivity, for the same
// reason as Fragment beside it (Glide 3.7.0's overloads and instanceof checks); no app activity is
// one, so Glide takes its plain-Activity path.
package android.support.v4.app;

public class FragmentActivity extends android.app.Activity {
}
