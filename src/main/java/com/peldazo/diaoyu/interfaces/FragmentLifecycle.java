package com.peldazo.diaoyu.interfaces;

/**
 * Hooks a host calls on visibility and activity lifecycle changes of its video pages.
 */
public interface FragmentLifecycle {
    void onFragmentPause();

    void onFragmentResume();

    void onActivityPause();

    void onActivityResume();

    void onActivityDestroy();

    void onBackPressed();
}
