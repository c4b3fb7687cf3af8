/*
 * Stand-in for the support-library PreferenceFragment that the settings screen extends under this
 * name. No registry serves it here; the same class is served as
 * com.github.machinarius.preferencefragment.PreferenceFragment, which this one hands on to whole.
 */
package android.support.v4.preference;

public abstract class PreferenceFragment
        extends com.github.machinarius.preferencefragment.PreferenceFragment {
}
