/*
 * Builder: with() creates it, the setters store values and return this for chaining, and show()
 * builds the dialog from whatever was set. Ignore and update both close the dialog before calling
 * the listener. Ignore passes the stored version code; update passes the two addresses and the
 * force flag. Unset fields stay null, 0 or false.
 */
package com.peldazo.diaoyu.download;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.BaseDialog;

/**
 * Asks whether to update to a new version, showing its description. A forced update cannot be
 * ignored or dismissed.
 */
public class UpdateDialog {

    private final Context context;
    private String url;
    private String urlBackup;
    private int versionCode;
    private boolean force;
    private String description;
    private OnUpdateListener listener;

    private UpdateDialog(Context context) {
        this.context = context;
    }

    public static UpdateDialog with(Context context) {
        return new UpdateDialog(context);
    }

    public UpdateDialog setUrl(String url) {
        this.url = url;
        return this;
    }

    public UpdateDialog setUrlBackup(String urlBackup) {
        this.urlBackup = urlBackup;
        return this;
    }

    public UpdateDialog setVersionCode(int versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    public UpdateDialog setForce(boolean force) {
        this.force = force;
        return this;
    }

    public UpdateDialog setDescription(String description) {
        this.description = description;
        return this;
    }

    public UpdateDialog setOnUpdateListener(OnUpdateListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        final BaseDialog dialog = new BaseDialog(context, R.style.BaseDialog, R.layout.dialog_update, !force);
        // With force true, the dialog cannot be cancelled and the ignore button is hidden, leaving
        // update as the only button.
        dialog.setCancelable(!force);
        ((TextView) dialog.findViewById(R.id.tv_content)).setText(description);
        TextView tvIgnore = dialog.findViewById(R.id.tv_ignore);
        tvIgnore.setVisibility(force ? View.GONE : View.VISIBLE);
        tvIgnore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs; if the listener is null, the
                // tap only closes the dialog.
                dialog.dismiss();
                if (listener != null) {
                    listener.onIgnore(versionCode);
                }
            }
        });
        dialog.findViewById(R.id.tv_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    // Passes the stored addresses as they are; the download itself is left to the
                    // listener.
                    listener.onDownload(url, urlBackup, force);
                }
            }
        });
        dialog.show();
    }

    public interface OnUpdateListener {
        void onDownload(String url, String urlBackup, boolean isForce);

        void onIgnore(int ignoreVerCode);
    }
}
