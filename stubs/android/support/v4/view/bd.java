// Stand-in for the obfuscated animator listener: support-compat's listener adapter.
package android.support.v4.view;

public class bd extends ViewPropertyAnimatorListenerAdapter {
}
