/*
 * Attaches the preview surface and image view of a PlayPreviewActivity from its layout by id,
 * failing if either is absent, and nulls both fields on unbind.
 */
package com.peldazo.diaoyu.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.peldazo.diaoyu.R;

public class PlayPreviewActivity$$ViewBinder<T extends PlayPreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.preview, "field 'mPreviewView'");
    target.mPreviewView = finder.castView(view, R.id.preview, "field 'mPreviewView'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'mIvImg'");
    target.mIvImg = finder.castView(view, R.id.iv_img, "field 'mIvImg'");
  }

  /**
   * Clears only the two references; the views themselves are left as they are.
   */
  @Override public void unbind(T target) {
    target.mPreviewView = null;
    target.mIvImg = null;
  }
}
