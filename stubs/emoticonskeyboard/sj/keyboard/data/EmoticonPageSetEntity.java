// Stand-in for sj.keyboard.data.EmoticonPageSetEntity (XhsEmoticonsKeyboard, not served): one set
// of emoticons cut into pages of line x row cells (one cell fewer when the delete button shows).
package sj.keyboard.data;

import java.util.ArrayList;
import java.util.List;

import sj.keyboard.interfaces.PageViewInstantiateListener;

/**
 * Cuts the emoticons into pages of line times row cells, one fewer when the delete button is LAST:
 * 3 by 7 with LAST holds 20, so 45 emoticons give pages of 20, 20 and 5, and an empty list gives
 * no pages.
 */
public class EmoticonPageSetEntity<T> {
    private final List<EmoticonPageEntity> mPages;
    private final String mIconUri;

    EmoticonPageSetEntity(List<EmoticonPageEntity> pages, String iconUri) {
        mPages = pages;
        mIconUri = iconUri;
    }

    public List<EmoticonPageEntity> getPageEntityList() {
        return mPages;
    }

    public String getIconUri() {
        return mIconUri;
    }

    public static class Builder<T> {
        private int mLine = 3;
        private int mRow = 7;
        private List<T> mEmoticons = new ArrayList<>();
        private PageViewInstantiateListener<EmoticonPageEntity> mInstantiate;
        private EmoticonPageEntity.DelBtnStatus mDelBtnStatus;
        private String mIconUri;

        public Builder<T> setLine(int line) {
            mLine = line;
            return this;
        }

        public Builder<T> setRow(int row) {
            mRow = row;
            return this;
        }

        public Builder<T> setEmoticonList(List<? extends T> emoticons) {
            mEmoticons = new ArrayList<>(emoticons);
            return this;
        }

        public Builder<T> setIPageViewInstantiateItem(PageViewInstantiateListener<EmoticonPageEntity> listener) {
            mInstantiate = listener;
            return this;
        }

        public Builder<T> setShowDelBtn(EmoticonPageEntity.DelBtnStatus status) {
            mDelBtnStatus = status;
            return this;
        }

        public Builder<T> setIconUri(String uri) {
            mIconUri = uri;
            return this;
        }

        public EmoticonPageSetEntity<T> build() {
            int perPage = Math.max(1, mLine * mRow - (mDelBtnStatus == EmoticonPageEntity.DelBtnStatus.LAST ? 1 : 0));
            List<EmoticonPageEntity> pages = new ArrayList<>();
            for (int from = 0; from < mEmoticons.size(); from += perPage) {
                List<T> part = new ArrayList<>(mEmoticons.subList(from, Math.min(from + perPage, mEmoticons.size())));
                pages.add(new EmoticonPageEntity(part, mLine, mRow, mDelBtnStatus, mInstantiate));
            }
            return new EmoticonPageSetEntity<>(pages, mIconUri);
        }
    }
}
