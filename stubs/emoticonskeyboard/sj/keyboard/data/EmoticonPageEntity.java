// Stand-in for sj.keyboard.data.EmoticonPageEntity (XhsEmoticonsKeyboard, not served): one page of
// emoticons, `line` rows by `row` columns, the last cell the delete button when DelBtnStatus.LAST.
package sj.keyboard.data;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import sj.keyboard.interfaces.PageViewInstantiateListener;

public class EmoticonPageEntity {
    /**
     * The library's DelBtnStatus also has GONE and FOLLOW; this stub defines only LAST.
     */
    public enum DelBtnStatus {
        LAST
    }

    private final List<?> mEmoticonList;
    private final int mLine;
    private final int mRow;
    private final DelBtnStatus mDelBtnStatus;
    private final PageViewInstantiateListener<EmoticonPageEntity> mInstantiate;
    private View mRootView;

    EmoticonPageEntity(List<?> emoticons, int line, int row, DelBtnStatus delBtnStatus,
                       PageViewInstantiateListener<EmoticonPageEntity> instantiate) {
        mEmoticonList = emoticons;
        mLine = line;
        mRow = row;
        mDelBtnStatus = delBtnStatus;
        mInstantiate = instantiate;
    }

    public List<?> getEmoticonList() {
        return mEmoticonList;
    }

    public int getLine() {
        return mLine;
    }

    public int getRow() {
        return mRow;
    }

    public DelBtnStatus getDelBtnStatus() {
        return mDelBtnStatus;
    }

    public View getRootView() {
        return mRootView;
    }

    public void setRootView(View rootView) {
        mRootView = rootView;
    }

    public View instantiateItem(ViewGroup container, int position) {
        return mInstantiate == null ? mRootView : mInstantiate.instantiateItem(container, position, this);
    }
}
