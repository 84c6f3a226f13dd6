/*
 * Renders and edits emoji tokens, which are written as a bracketed name such as "[smile]". prase
 * and commentprase find these tokens in text and draw each as an EmojiSpan sized to the TextView's
 * font height. commentprase first builds a colored "name回复beName：content" line, and getFace does
 * the same for one asset image. insert and delete edit an EditText at its cursor, and delete uses
 * isDeletePng to remove a 12-character token as one unit. getPagerCount and initStaticFaces count
 * and list the emoji pages.
 */
package com.peldazo.diaoyu.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.peldazo.diaoyu.Emoji.EmojiDisplay;
import com.peldazo.diaoyu.Emoji.EmojiSpan;
import com.peldazo.diaoyu.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sj.keyboard.utils.EmoticonsKeyboardUtils;

public class ExpressionUtil {

    /**
     * 对spanableString进行正则判断，如果符合要求，则以表情图片代替
     */
    public static SpannableStringBuilder prase(Context context, TextView tv, String content) {
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        // The pattern matches "[", one or more characters other than "]", then "]". So "a[x]b[y]"
        // yields two tokens and "[]" yields none.
        Pattern p = Pattern.compile("\\[[^\\]]+\\]");
        Matcher m = p.matcher(content);
        int emojiSize = -1;
        while (m.find()) {
            String emojiStr = m.group();
            try {
                // The font height is measured once, at the first token, and reused for the rest.
                if (emojiSize == -1) {
                    emojiSize = EmoticonsKeyboardUtils.getFontHeight(tv);
                }
                // Removing the brackets gives the key passed to EmojiDisplay. When it returns
                // null, the token stays as plain text.
                Drawable drawable = EmojiDisplay.getDrawable(context, emojiStr.substring(1, emojiStr.length() - 1));
                if (drawable != null) {
                    // 设置图片大小
                    int width = 0;
                    int height = 0;
                    if (emojiSize == -1) {
                        width = drawable.getIntrinsicHeight();
                        height = drawable.getIntrinsicWidth();
                    } else {
                        width = emojiSize;
                        height = emojiSize;
                    }
                    drawable.setBounds(0, 0, width, height);

                    EmojiSpan span = new EmojiSpan(drawable);
                    // The span covers the whole token, so "hi[smile]" gets a span from 2 to 9 and
                    // the bracketed text is drawn as the image.
                    builder.setSpan(span, m.start(), m.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception e) {
                // Failures are caught for each token, so one bad token does not stop the later
                // ones.
                e.printStackTrace();
            }
        }
        return builder;
    }

    /**
     * 对评论中的表情用正则判断
     */
    public static SpannableStringBuilder commentprase(Context context, TextView tv,String name, String beName, String content) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The builder is empty before this append, so 0 to its length covers exactly the name.
        builder.append(name).setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red_ff5252)),0,builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // With no beName, the content follows the name directly with no separator.
        if (beName != null){
            builder.append("回复");
            // The span starts at the length after the append minus beName's length, which is where
            // beName begins.
            builder.append(beName).setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red_ff5252)),builder.toString().length()-beName.length(), builder.toString().length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append("：");
        }
        builder.append(content);
        Pattern p = Pattern.compile("\\[[^\\]]+\\]");
        // The match runs over the whole built string, so bracketed tokens inside the names are
        // replaced too, not only those in the content.
        Matcher m = p.matcher(builder.toString());
        int emojiSize = -1;
        while (m.find()) {
            String emojiStr = m.group();
            try {
                if (emojiSize == -1) {
                    emojiSize = EmoticonsKeyboardUtils.getFontHeight(tv);
                }
                Drawable drawable = EmojiDisplay.getDrawable(context, emojiStr.substring(1, emojiStr.length() - 1));
                if (drawable != null) {
                    // 设置图片大小
                    int width = 0;
                    int height = 0;
                    if (emojiSize == -1) {
                        width = drawable.getIntrinsicHeight();
                        height = drawable.getIntrinsicWidth();
                    } else {
                        width = emojiSize;
                        height = emojiSize;
                    }
                    drawable.setBounds(0, 0, width, height);

                    EmojiSpan span = new EmojiSpan(drawable);
                    builder.setSpan(span, m.start(), m.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return builder;
    }

    /**
     * 加载表情
     */
    public static SpannableStringBuilder getFace(Context context, String name) {
        // 新建一个可以添加属性的文本对象
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        InputStream is = null;
        try {
            // If opening the asset throws, the result keeps "[name]" as plain text without a span.
            String tempText = "[" + name + "]";
            ssb.append(tempText);
            // 为表情文字设置图片
            is = context.getAssets().open(name);
            ssb.setSpan(new ImageSpan(context, BitmapFactory.decodeStream(is)),
                    ssb.length() - tempText.length(), ssb.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally whether or not decoding succeeded.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return ssb;
    }

    /**
     * 插入表情
     */
    public static void insert(EditText inputView, CharSequence text) {
        int start = Selection.getSelectionStart(inputView.getText());
        int end = Selection.getSelectionEnd(inputView.getText());
        // Any selected range is removed first, so the inserted text replaces it.
        if (start != end) {
            inputView.getText().replace(start, end, "");
        }
        // The cursor is read again because removing the selection moves it to the selection's
        // start.
        int index = Selection.getSelectionEnd(inputView.getText());
        inputView.getText().insert(index, text);
    }

    /**
     * 退格
     */
    public static void delete(EditText inputView) {
        if (inputView.getText().length() == 0)
            return;

        int selectionEnd = Selection.getSelectionEnd(inputView.getText());
        int selectionStart = Selection.getSelectionStart(inputView.getText());
        // A cursor at position 0 has nothing to its left to remove.
        if (selectionEnd <= 0)
            return;
        if (selectionEnd == selectionStart) {
            // With no selection, a 12-character token ending at the cursor is removed whole;
            // otherwise one character goes.
            if (ExpressionUtil.isDeletePng(inputView, selectionEnd)) {
                inputView.getText().delete(selectionEnd - 12, selectionEnd);
            } else {
                inputView.getText().delete(selectionEnd - 1, selectionEnd);
            }
        } else {
            inputView.getText().delete(selectionStart, selectionEnd);
        }
    }

    /**
     * 判断光标左侧是否为表情符，是则一次性删除一个表情字符
     */
    public static boolean isDeletePng(EditText mEdit, int selEndIndex) {
        // Only the text left of the cursor is checked.
        String str = mEdit.getText().toString().substring(0, selEndIndex);

        // A token must be exactly 12 characters, such as "[abcdefghij]". A 7-character "[smile]"
        // fails this test and is deleted one character at a time.
        if (str.length() >= 12) {
            str = str.substring(str.length() - 12, str.length());
            Pattern p = Pattern.compile("\\[[^\\]]+\\]");
            Matcher m = p.matcher(str);
            // matches needs the whole 12-character tail to be one token; merely containing one is
            // not enough.
            if (m.matches()){
                return true;
            }
        }
        return false;
    }

    /**
     * 计算得出一共多少个页面
     *
     * @param emoticonsSize   表情总数
     * @param pageEmoticons   每个页面需要展示的行数
     * @param diaplayhorizontalMaxCount 每个页面需要展示的列数
     * @return 多少个页面
     */
    public static int getPagerCount(int emoticonsSize, int pageEmoticons, int diaplayhorizontalMaxCount) {
        // A page holds rows times columns minus one, so 3 rows of 7 hold 20 and 45 emoticons need
        // 3 pages. Rows times columns must exceed 1, or the division throws ArithmeticException.
        int pageSize = pageEmoticons * diaplayhorizontalMaxCount - 1;
        return emoticonsSize % pageSize == 0 ? emoticonsSize / pageSize : emoticonsSize / pageSize + 1;
    }

    /**
     * 获取表情
     */
    public static List<String> initStaticFaces(Context context) {
        List<String> emotionNames = null;
        try {
            emotionNames = new ArrayList<String>();
            // Lists the file names in the "p" asset directory in the order AssetManager returns
            // them.
            String[] cc = context.getAssets().list("p");
            for (int i = 0; i < cc.length; i++) { // 将Face数组转换为ArrayList
                emotionNames.add(cc[i]);
            }
            // 删除最后一个不是表情文件的文件名
            emotionNames.remove(emotionNames.size() - 1);
        } catch (Exception e) {
            // The list already exists before anything can throw, so the result is never null. An
            // empty directory makes the last-entry removal throw, and the empty list is returned.
            e.printStackTrace();
        }
        return emotionNames;
    }
}
