/*
 * Events a host forwards to a page about visibility, activity state and back presses.
 */
package com.obridor.fish.video.fragment;

public interface FragmentLifecycle {
    void onFragmentPause();

    void onFragmentResume();

    void onActivityPause();

    void onActivityResume();

    void onActivityDestroy();

    void onBackPressed();
}
