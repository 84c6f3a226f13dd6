// Stand-in for PictureSelector (com.luck.picture.lib.widget.FolderPopWindow): the drop-down list of
// media-store albums (views built in code), each with its item count and how many are chosen.
// Picking an album shows its name in the title view.
package com.luck.picture.lib.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.luck.picture.lib.model.LocalMediaLoader;

import java.util.List;

public class FolderPopWindow extends PopupWindow {
    private final LinearLayout list;
    private final List<LocalMediaFolder> folders;
    private TextView titleView;

    public FolderPopWindow(Context context, int mimeType) {
        super(new ScrollView(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        ((ScrollView) getContentView()).addView(list);
        String all = mimeType == PictureMimeType.ofAudio() ? "所有音频" : "相机胶卷";
        // Loads the albums itself, in the constructor, whereas the library's window is handed the
        // folders by the picker screen.
        folders = new LocalMediaLoader(context, mimeType).loadFolders(all);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (final LocalMediaFolder folder : folders) {
            TextView row = new TextView(context);
            row.setPadding(pad, pad, pad, pad);
            row.setTextColor(Color.DKGRAY);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap only renames the title and closes, whereas in the library the picked
                    // album is also passed to a listener so the grid shows its items.
                    if (titleView != null) titleView.setText(folder.getName());
                    dismiss();
                }
            });
            list.addView(row);
        }
        refresh();
    }

    public void setPictureTitleView(TextView titleView) {
        this.titleView = titleView;
    }

    /** Counts, per album, the chosen items. */
    public void notifyDataCheckedStatus(List<LocalMedia> selectImages) {
        for (LocalMediaFolder folder : folders) {
            int n = 0;
            for (LocalMedia m : folder.getImages()) {
                for (LocalMedia s : selectImages) {
                    if (m.getPath().equals(s.getPath())) n++;
                }
            }
            folder.setCheckedNum(n);
        }
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < folders.size(); i++) {
            LocalMediaFolder f = folders.get(i);
            String text = f.getName() + " (" + f.getImages().size() + ")";
            ((TextView) list.getChildAt(i)).setText(f.getCheckedNum() > 0 ? text + "  已选" + f.getCheckedNum() : text);
        }
    }
}
