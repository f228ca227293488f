/*
 * Stand-in for android.arch.lifecycle.LifecycleFragment (lifecycle 1.0 alphas), which no served
 * lifecycle version has: a support Fragment of library 28 already is a LifecycleOwner.
 */
package android.arch.lifecycle;

public class LifecycleFragment extends android.support.v4.app.Fragment {
}
