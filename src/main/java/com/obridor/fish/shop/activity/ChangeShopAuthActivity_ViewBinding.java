/*
 * Binds ChangeShopAuthActivity's views and sends clicks on seven of them to its single onClick,
 * then undoes this in unbind. The constructor looks up each view by id under the given root, and
 * Utils fails the binding if a view is missing or of the wrong type. The one-argument form uses
 * the window's decor view as root. Each clickable view is also kept in a field so unbind can
 * remove its listener. unbind clears the activity's fields, detaches the seven listeners and drops
 * the references, and it can run only once.
 */
package com.obridor.fish.shop.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obridor.fish.R;

public class ChangeShopAuthActivity_ViewBinding implements Unbinder {

    private ChangeShopAuthActivity target;

    private View frontImgView;
    private View backImgView;
    private View licenseImgView;
    private View changeFrontView;
    private View changeBackView;
    private View changeLicenseView;
    private View commitView;

    @UiThread
    public ChangeShopAuthActivity_ViewBinding(ChangeShopAuthActivity target) {
        // The decor view is the root, so the activity's content view must already be set before
        // this binding is made.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangeShopAuthActivity_ViewBinding(final ChangeShopAuthActivity target, View source) {
        this.target = target;

        View view;
        // A single lookup supplies both the imgFront field and its listener, so the error message
        // names both.
        view = Utils.findRequiredView(source, R.id.img_front, "field 'imgFront' and method 'onClick'");
        target.imgFront = Utils.castView(view, R.id.img_front, "field 'imgFront'", ImageView.class);

        frontImgView = view;
        // Each listener is a debouncing wrapper, so rapid repeated taps on any of these views
        // don't reach onClick back to back.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);

        backImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.img_license, "field 'imgLicense' and method 'onClick'");
        target.imgLicense = Utils.castView(view, R.id.img_license, "field 'imgLicense'", ImageView.class);

        licenseImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The three "change" text views follow the same pattern as the images: field, kept
        // reference, listener.
        view = Utils.findRequiredView(source, R.id.tv_change_front, "field 'tvChangeFront' and method 'onClick'");
        target.tvChangeFront = Utils.castView(view, R.id.tv_change_front, "field 'tvChangeFront'", TextView.class);

        changeFrontView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_change_back, "field 'tvChangeBack' and method 'onClick'");
        target.tvChangeBack = Utils.castView(view, R.id.tv_change_back, "field 'tvChangeBack'", TextView.class);

        changeBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_change_license, "field 'tvChangeLicense' and method 'onClick'");
        target.tvChangeLicense = Utils.castView(view, R.id.tv_change_license, "field 'tvChangeLicense'", TextView.class);

        changeLicenseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


        // The checkbox and agreement text get no click listener from the binding. The agreement
        // link works through its own span set in onCreate.
        target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
        target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);

        // The commit view has no field on the activity; commitView is the only reference kept,
        // used to clear its listener.
        view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeShopAuthActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // The target is cleared first, so a second unbind call throws at the check above instead
        // of clearing again.
        this.target = null;

        target.imgFront = null;
        target.imgBack = null;
        target.imgLicense = null;
        target.tvChangeFront = null;
        target.tvChangeBack = null;
        target.tvChangeLicense = null;

        target.cb = null;
        target.tvAgreement = null;

        // Removing the listeners drops the anonymous objects that hold the activity, so the views
        // no longer reference it.
        frontImgView.setOnClickListener(null);
        backImgView.setOnClickListener(null);
        licenseImgView.setOnClickListener(null);
        changeFrontView.setOnClickListener(null);
        changeBackView.setOnClickListener(null);
        changeLicenseView.setOnClickListener(null);
        commitView.setOnClickListener(null);

        frontImgView = null;
        backImgView = null;
        licenseImgView = null;
        changeFrontView = null;
        changeBackView = null;
        changeLicenseView = null;
        commitView = null;
    }
}
