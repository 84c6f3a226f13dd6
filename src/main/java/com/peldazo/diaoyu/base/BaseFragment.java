/*
 * Base fragment for the MVP screens: subclasses supply the layout id, the presenter and their view
 * setup, and the base ties these together and implements the BaseView UI helpers. onCreateView
 * inflates the layout and binds ButterKnife fields, then onViewCreated creates the presenter,
 * attaches this fragment to it and calls initAllMembersView, so bound views exist before subclass
 * setup runs. Snackbars, dialogs, the loading indicator, the keyboard and navigation all go
 * through the host activity, which must contain a view with id snack_layout. The dialog field
 * holds whichever dialog was shown last and is shared by the showDialog variants and showNumber.
 */
package com.peldazo.diaoyu.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.snackbar.Snackbar;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.utils.StringUtil;
import com.peldazo.diaoyu.utils.ToolsUtils;
import com.peldazo.diaoyu.widget.MyLoading;
import com.rey.material.app.Dialog;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {

    /**
     * Holds the activity's snack_layout view, set in onViewCreated, not the fragment's own
     * inflated layout.
     */
    public View rootView;
    private Dialog dialog, dyDialog;
    public P presenter;
    private MyLoading mLoading;

    protected abstract int provideContentViewId();


    protected abstract void initAllMembersView(View view);


    public abstract P createPresenter();

    protected abstract String provideTitle();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This local shadows the rootView field, so the inflated layout is only returned;
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        View rootView = inflater.inflate(provideContentViewId(), container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A subclass may return null when it has no presenter; nothing is attached then.
        presenter = createPresenter();
        if (presenter != null)
            presenter.attachView(this);
        rootView = getActivity().findViewById(R.id.snack_layout);
        initAllMembersView(view);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops ButterKnife's view references once the view is gone, because the fragment can
        // outlive its view.
        ButterKnife.unbind(this);
    }

    @Override
    public void toast(String msg) {
        ToolsUtils.toast(getActivity(), msg);
    }


    @Override
    public void snb(String msg) {
        // Looks up snack_layout on the host activity each time, so the fragment must be attached
        // and the activity layout must contain that id.
        Snackbar.make(getActivity().findViewById(R.id.snack_layout), msg, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void snb(String msg, String action, View.OnClickListener clickListener) {
        Snackbar.make(getActivity().findViewById(R.id.snack_layout), msg, Snackbar.LENGTH_SHORT).setAction(action, clickListener).show();
    }

    @Override
    public void showDyDialog() {
        // With #AARRGGBB parsing, alpha 00 makes the dialog background fully transparent so only
        // ui_dy_dialog's content shows; cancelable(false) keeps it up until hideDyDialog.
        dyDialog = new Dialog(getContext())
                .backgroundColor(Color.parseColor("#00fffaee"))
                .titleColor(Color.parseColor("#877652"))
                .contentView(R.layout.ui_dy_dialog)
                .cancelable(false);
        dyDialog.show();

    }

    @Override
    public void hideDyDialog() {
        // Guards against hideDyDialog arriving before any showDyDialog; the field is not cleared,
        // so a later call dismisses the same dialog again.
        if (dyDialog != null) {
            dyDialog.dismiss();
        }
    }

    @Override
    public void showDialog() {
        // Each call replaces the dialog reference without dismissing the one shown before.
        dialog = new Dialog(getContext())
                .backgroundColor(Color.parseColor("#fffaee"))
                .titleColor(Color.parseColor("#877652"))
                .contentView(R.layout.ui_dialog_circular)
                .cancelable(false);
        dialog.show();
    }

    public void showNumber(String str) {
        // Needs an earlier showDialog call so dialog is set, and the current dialog's layout must
        // contain tv_index; str is passed to StringUtil.toString with "" as its second argument.
        if (dialog.isShowing()) {
            ((TextView) dialog.findViewById(R.id.tv_index)).setText(StringUtil.toString(str, ""));
        }

    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void showDialog(String message, int layout) {
        dialog = new Dialog(getContext())
                .backgroundColor(Color.parseColor("#fffaee"))
                .titleColor(Color.parseColor("#877652"))
                .contentView(layout)
                .cancelable(false);
        dialog.show();
    }

    @Override
    public void showDialog(String title, String leftMsg, String rightMsg) {
        dialog = new Dialog(getContext())
                .title(title)
                .positiveAction(leftMsg)
                .negativeAction(rightMsg)

                .backgroundColor(Color.parseColor("#fffaee"))
                .titleColor(Color.parseColor("#877652"));
        dialog.show();

    }

    @Override
    public void showDialog(String title, int strId, String leftMsg, String rightMsg) {
        dialog = new Dialog(getContext())
                .title(title)
                .positiveAction(leftMsg)
                .negativeAction(rightMsg)
                .backgroundColor(Color.parseColor("#fffaee"))
                .titleColor(Color.parseColor("#877652"));
        dialog.show();
    }

    @Override
    public void showDialog(String title, View view, String leftMsg, String rightMsg) {
        dialog = new Dialog(getContext())
                .title(title)
                .positiveAction(leftMsg)
                .negativeAction(rightMsg)
                .backgroundColor(Color.parseColor("#fffaee"))
                .titleColor(Color.parseColor("#877652")).contentView(view);
        dialog.show();
    }

    @Override
    public void showLoading() {
        // A new MyLoading is created on each call, and hideLoading hides only the one referenced
        // last, so it must follow a showLoading.
        mLoading = new MyLoading(getContext());
        mLoading.show();
    }

    @Override
    public void hideLoading() {
        mLoading.hide();
    }

    @Override
    public void startActivity(Class clazz) {
        startActivity(new Intent(getContext(), clazz));
    }

    @Override
    public void startActivityForResult(Class clazz, int requestCode) {
        startActivityForResult(new Intent(getContext(), clazz), requestCode);
    }

    @Override
    public void startActivity(Class clazz, Bundle bundle) {
        startActivity(new Intent(getContext(), clazz).putExtras(bundle));
    }

    @Override
    public void showSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open until it is hidden explicitly.
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    @Override
    public void hideSoftMethod(View view) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        // HIDE_NOT_ALWAYS hides the keyboard unless it was opened with SHOW_FORCED, so a keyboard
        // raised by showSoftInput stays up here.
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void startActivityForResult(Class clazz, Bundle data, int requestCode) {
        Intent intent = new Intent(getContext(), clazz);
        // The bundle travels as one extra under key "data", unlike startActivity(Class, Bundle),
        // which merges its entries, so the target reads it with getBundleExtra("data").
        intent.putExtra("data", data);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void finishActivity() {
        getActivity().finish();
    }

    @Override
    public Context getContext() {
        return getActivity();
    }


}
