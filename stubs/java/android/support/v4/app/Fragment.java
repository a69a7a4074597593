// Stand-in for the old support library's android.support.v4.app.Fragment (com.android.support:
// support-fragment), which Glide 3.7.0 names in its Glide.with / RequestManagerRetriever.get
// overloads: javac and kotlinc need the class to pick an overload, and Glide's instanceof checks
// need it at run time. The app itself uses androidx only, so nothing ever is one.
package android.support.v4.app;

public class Fragment {
}
