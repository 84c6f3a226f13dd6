// Stand-in for sj.keyboard.adpater.EmoticonsAdapter (XhsEmoticonsKeyboard, not served): the grid
// adapter of one emoticon page. Each cell is built in code; the display listener fills it (else a
// tap goes to the click listener). With DelBtnStatus.LAST the page has line x row cells and the
// last is the delete button.
package sj.keyboard.adpater;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import sj.keyboard.data.EmoticonPageEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.interfaces.EmoticonDisplayListener;

public class EmoticonsAdapter extends BaseAdapter {
    private final Context mContext;
    private final EmoticonPageEntity mPage;
    private final EmoticonClickListener mClickListener;
    private EmoticonDisplayListener mDisplayListener;

    public EmoticonsAdapter(Context context, EmoticonPageEntity pageEntity, EmoticonClickListener clickListener) {
        mContext = context;
        mPage = pageEntity;
        mClickListener = clickListener;
    }

    public void setOnDisPlayListener(EmoticonDisplayListener listener) {
        mDisplayListener = listener;
    }

    private boolean hasDelBtn() {
        return mPage.getDelBtnStatus() == EmoticonPageEntity.DelBtnStatus.LAST;
    }

    @Override
    public int getCount() {
        return hasDelBtn() ? mPage.getLine() * mPage.getRow() : mPage.getEmoticonList().size();
    }

    @Override
    public Object getItem(int position) {
        return position < mPage.getEmoticonList().size() ? mPage.getEmoticonList().get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Each cell is built in code here as a 48 dp high row holding one centred icon at two
            // thirds of that size, where the library's adapter inflates its item layout instead.
            int size = (int) (48 * mContext.getResources().getDisplayMetrics().density);
            LinearLayout root = new LinearLayout(mContext);
            root.setGravity(Gravity.CENTER);
            root.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            ImageView icon = new ImageView(mContext);
            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            root.addView(icon, new LinearLayout.LayoutParams(size * 2 / 3, size * 2 / 3));
            holder.rootView = root;
            holder.ly_root = root;
            holder.iv_emoticon = icon;
            root.setTag(holder);
            convertView = root;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final boolean isDelBtn = hasDelBtn() && position == getCount() - 1;
        final Object item = isDelBtn ? null : getItem(position);
        holder.iv_emoticon.setImageDrawable(null);
        holder.rootView.setOnClickListener(null);
        if (mDisplayListener != null) {
            mDisplayListener.onBindView(position, parent, holder, item, isDelBtn);
        } else if (mClickListener != null && (item != null || isDelBtn)) {
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mClickListener.onEmoticonClick(item, 0, isDelBtn);
                }
            });
        }
        return convertView;
    }

    public static class ViewHolder {
        public View rootView;
        public LinearLayout ly_root;
        public ImageView iv_emoticon;
    }
}
