/*
 * Wires CoverChooseActivity's views. bind stores the preview surface, the play/pause button and
 * the frame strip in the activity's fields, and sends clicks on those two views plus the back and
 * save buttons to onViewClicked. unbind clears the three fields.
 */
package com.peldazo.diaoyu.activity;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.widget.FrameListView;
import com.peldazo.diaoyu.widget.SquareGLSurfaceView;

public class CoverChooseActivity$$ViewBinder<T extends CoverChooseActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.preview, "field 'mPreviewView'");
        target.mPreviewView = finder.castView(view, R.id.preview, "field 'mPreviewView'");
        view = finder.findRequiredView(source, R.id.pause_playback, "field 'mPausePlayback' and method 'onViewClicked'");
        target.mPausePlayback = finder.castView(view, R.id.pause_playback, "field 'mPausePlayback'");
        // DebouncingOnClickListener lets one click through and drops further clicks on any bound
        // view until the next frame is posted, so a quick double tap does not toggle playback
        // twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                })
        ;
        // Clicks on the frame strip are also forwarded, but onViewClicked ignores them; the
        // strip's scroll events reach the activity through a separate listener set there.
        view = finder.findRequiredView(source, R.id.frame_list_view, "field 'mFrameListView' and method 'onViewClicked'");
        target.mFrameListView = finder.castView(view, R.id.frame_list_view, "field 'mFrameListView'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                })
        ;
        // The back and save buttons have no field. They are looked up only to attach the click
        // handler, so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.back_button, "method 'onViewClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                })
        ;
        view = finder.findRequiredView(source, R.id.save_button, "method 'onViewClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                })
        ;
    }

    @Override
    public void unbind(T target) {
        target.mPreviewView = null;
        target.mPausePlayback = null;
        target.mFrameListView = null;
    }
}
