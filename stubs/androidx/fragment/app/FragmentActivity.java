// Stand-in for AndroidX Fragment's FragmentActivity (an AAR on Google's repository only): the
// app's activities extend it and use no fragment member, so it is a plain Activity here.
package androidx.fragment.app;

import android.app.Activity;

/**
 * No fragment support, unlike AndroidX.
 */
public class FragmentActivity extends Activity {
}
