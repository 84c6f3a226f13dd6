/*
 * Binds the view with id my_ll to ChatActivity's mMyLl field, using ButterKnife's Finder to locate
 * and cast it, and clears that field again on unbind.
 */
package com.peldazo.diaoyu.chat;

import android.view.View;

import butterknife.ButterKnife;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.widget.MyLinearLayout;

public class ChatActivity$$ViewBinder<T extends ChatActivity> implements ButterKnife.ViewBinder<T>
{

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.my_ll, "field 'mMyLl'");
		target.mMyLl = (MyLinearLayout) finder.castView(view, R.id.my_ll, "field 'mMyLl'");
	}

	@Override
	public void unbind(T target) {
		target.mMyLl = null;
	}
}
