/*
 * Shows a bottom-anchored comment dialog built around a PostKeyboard, whose text field can be
 * switched to an emoticon pager, and posts the typed comment to the server. The constructor stores
 * the target ids and type, then calls init, which sets the hint, builds the 27-item emoji list and
 * its page set, attaches a filter that turns bracketed tokens into image spans, and listens for
 * the keyboard's send action. Picking an emoji inserts its bracket text at the cursor, and the
 * filter then draws it as an image. sendComment encrypts the fields into one request parameter
 * and, when the reply code is 200, posts a RefreshEvent and dismisses the dialog.
 */
package com.peldazo.diaoyu.widget;

import android.app.Dialog;
import android.content.Context;
import androidx.annotation.NonNull;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.peldazo.diaoyu.Emoji.EmojiDisplay;
import com.peldazo.diaoyu.Emoji.EmojiSpan;
import com.peldazo.diaoyu.JsonUtil.JsonUtils;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.bean.BaseBean;
import com.peldazo.diaoyu.bean.RefreshEvent;
import com.peldazo.diaoyu.utils.EmojiBean;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.LogUtils;
import com.peldazo.diaoyu.utils.PostKeyboard;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import sj.keyboard.adpater.EmoticonsAdapter;
import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.data.EmoticonPageEntity;
import sj.keyboard.data.EmoticonPageSetEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.interfaces.EmoticonDisplayListener;
import sj.keyboard.interfaces.EmoticonFilter;
import sj.keyboard.interfaces.PageViewInstantiateListener;
import sj.keyboard.utils.EmoticonsKeyboardUtils;
import sj.keyboard.utils.imageloader.ImageBase;
import sj.keyboard.widget.EmoticonPageView;
import sj.keyboard.widget.FuncLayout;

/**
 * Takes its send action from the keyboard's editor action and from onClick. Both paths check for
 * empty text before calling sendComment.
 */
public class InputDialog extends Dialog implements View.OnClickListener {
    public View mRootView;
    public Context mContext;
    private EditText mEt_input;
    private String videoId;
    /**
     * Chooses the hint in init and the field set in sendComment. Only 3 and 8 fill the request
     * map.
     */
    private int type;//评论类型

    /**
     * The custom keyboard from the inflated layout. Its chat field gets the emoji filter and
     * receives inserted and deleted text.
     */
    PostKeyboard postKeyboard;
    /**
     * Created on the first send, then cleared and refilled on every later send, so no parameter
     * from an earlier request carries over.
     */
    private HttpParams mParams;
    private String commentId;
    private String memberIds;
    private String nickNames;

    private FuncLayout funcLayout;

    /**
     * All fields are assigned before init runs, because init reads type and nickNames to pick the
     * hint text.
     */
    public InputDialog(@NonNull Context context, String videoId, String commentId, String memberIds, String nickNames, int type) {
        super(context, R.style.style_dialog);
        this.videoId = videoId;
        this.commentId = commentId;
        this.memberIds = memberIds;
        this.nickNames = nickNames;
        this.type = type;
        init(context);
    }


    /**
     * The order of steps matters: the layout must be set before postKeyboard can be found, and
     * initEmojiListData must fill sublist before the page set is built from it.
     */
    public void init(Context context) {
        mContext = context;
        mRootView = LayoutInflater.from(context).inflate(R.layout.comment_input, null);
        setContentView(mRootView);
            postKeyboard = (PostKeyboard) mRootView.findViewById(R.id.post_keyboard);
        postKeyboard.getEtChat().requestFocus();
        // With type 8 the hint names the user being replied to. Every other type gets the general
        // comment prompt.
        if (type == 8) {
            postKeyboard.getEdit().setHint("回复 " + nickNames);
        } else {
            postKeyboard.getEdit().setHint("想撩TA，先评论");
        }
        // Stretches the dialog to the full screen width and docks it at the bottom, so it sits
        // above the soft keyboard like an input bar.
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        window.setGravity(Gravity.BOTTOM);

        initEmojiListData();//初始化表情

        // Handles every tap in the emoticon grid, whether it is the delete cell or an emoji cell.
        // The display listener routes each cell's click here.
        final EmoticonClickListener emoticonClickListener = new EmoticonClickListener() {

            @Override
            public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {

                // The delete cell builds a synthetic DEL key-down event and hands it to the chat
                // field's onKeyDown, as if the hardware key had been pressed.
                if (isDelBtn) {
                    KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    postKeyboard.getEtChat().onKeyDown(KeyEvent.KEYCODE_DEL, event);

                } else {
                    if (o == null) {
                        return;
                    }

                    String content = null;
                    // Only the bracketed code, such as "[a_5]", goes into the text, not the image.
                    // The emoji filter below then matches that code and draws the icon over it.
                    if (o instanceof EmojiBean) {
                        content = ((EmojiBean) o).emoji;
                    }

                    // 在光标处插入表情文本
                    int index = postKeyboard.getEtChat().getSelectionStart();
                    // The text is inserted at the selection start, so an emoji typed mid-sentence
                    // lands at the cursor rather than being appended at the end.
                    Editable editable = postKeyboard.getEtChat().getText();
                    editable.insert(index, content);
                }
            }
        };

        //表情展示监听
        EmoticonDisplayListener emoticonDisplayListener = new EmoticonDisplayListener() {
            // Binds one grid cell. A null bean is allowed only for the delete cell, and any other
            // cell with no bean is left unbound.
            @Override
            public void onBindView(int i, ViewGroup parent,
                                   EmoticonsAdapter.ViewHolder viewholder, Object object,
                                   final boolean isDelBtn) {
                final EmojiBean emoticonBean = (EmojiBean) object;
                if (emoticonBean == null && !isDelBtn) {
                    return;
                }

                viewholder.ly_root.setBackgroundResource(R.drawable.bg_emoticon);

                if (isDelBtn) {
                    viewholder.iv_emoticon.setImageResource(R.mipmap.bianjichanpin_shanchu);
                } else {
                    viewholder.iv_emoticon.setImageResource(emoticonBean.icon);
                }

                // The click listener captures this cell's bean and delete flag, so every cell
                // reports its own item to emoticonClickListener.
                viewholder.rootView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        emoticonClickListener.onEmoticonClick(emoticonBean, 0, isDelBtn);
                    }
                });
            }
        };
        //创建表情页面视图
        PageViewInstantiateListener pageViewInstantiateListener = new PageViewInstantiateListener<EmoticonPageEntity>() {
            // Builds a page's grid view once and caches it on the page entity. Later calls for the
            // same page return the cached view, so adapters are not rebuilt when the pager swipes
            // back.
            @Override
            public View instantiateItem(ViewGroup container, int position, EmoticonPageEntity pageEntity) {
                if (pageEntity.getRootView() == null) {
                    EmoticonPageView pageView = new EmoticonPageView(container.getContext());
                    // The page's row value is used as the grid's column count.
                    pageView.setNumColumns(pageEntity.getRow());
                    pageEntity.setRootView(pageView);
                    try {
                        EmoticonsAdapter adapter = new EmoticonsAdapter(container.getContext(), pageEntity, null);
                        adapter.setOnDisPlayListener(emoticonDisplayListener);
                        pageView.getEmoticonsGridView().setAdapter(adapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return pageEntity.getRootView();
            }
        };//创建页面集

        EmoticonPageSetEntity pageSetEntity = new EmoticonPageSetEntity.Builder<>()
                .setLine(3)
                .setRow(7)
                .setEmoticonList(sublist)
                .setIPageViewInstantiateItem(pageViewInstantiateListener)
                .setShowDelBtn(EmoticonPageEntity.DelBtnStatus.LAST)
                .setIconUri(ImageBase.Scheme.DRAWABLE.toUri("ic_launcher"))
                .build();

        PageSetAdapter pageSetAdapter = new PageSetAdapter();
        pageSetAdapter.add(pageSetEntity);
        postKeyboard.setAdapter(pageSetAdapter);

        // Runs on each text change in the chat field and redraws emoji images only from the
        // change's start position to the end of the text.
        class EmojiFilter extends EmoticonFilter {
            /**
             * The font height is measured lazily on the first filter call, when the field can be
             * measured, and cached so every span uses the same size. -1 marks it as not yet
             * measured.
             */
            private int emojiSize = -1;

            @Override
            public void filter(EditText editText, CharSequence text, int start, int lengthBefore, int lengthAfter) {
                if (emojiSize == -1) {
                    emojiSize = EmoticonsKeyboardUtils.getFontHeight(editText);
                }
                // 清除之前因为输入而加的span
                clearSpan(editText.getText(), start, text.toString().length());

                // 根据正则表达式进行匹配
                final String regexStr = "\\[[^\\]]+\\]";
                // Matching runs on the tail of the text from start, so match offsets are relative
                // to start. For text "hi[a_3]" with start 2, the tail is "[a_3]", the match spans
                // 0 to 5, and the span is placed at 2 to 7.
                final Matcher m = Pattern.compile(regexStr).matcher(text.toString().substring(start, text.toString().length()));
                if (null != m) {
                    while (m.find()) {
                        // Strips the surrounding brackets, so "[a_3]" gives "a_3", which is passed
                        // to EmojiDisplay together with the span range.
                        String value = m.group().substring(1, m.group().length() - 1);
                        EmojiDisplay.emojiDisplay(editText.getContext(), editText.getText(), value, emojiSize,
                                start + m.start(), start + m.end());
                    }
                }
            }

            /**
             * Removes every EmojiSpan that overlaps the range. An empty range returns at once.
             */
            private void clearSpan(Spannable str, int start, int end) {
                if (start == end) {
                    return;
                }
                EmojiSpan[] spans = str.getSpans(start, end, EmojiSpan.class);
                for (int i = 0; i < spans.length; i++) {
                    str.removeSpan(spans[i]);
                }
            }
        }

        postKeyboard.getEtChat().addEmoticonFilter(new EmojiFilter());
        postKeyboard.getEdit().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only actionId 4, the value Android uses for EditorInfo.IME_ACTION_SEND, triggers
                // a send. Returning true on empty input consumes the action and keeps the dialog
                // open.
                if (actionId == 4) {
                    String et_input = postKeyboard.getEdit().getText().toString();
                    // Unlike onClick, this path does not trim, so text made only of spaces passes
                    // this check and is sent.
                    if (et_input.equals("")) {
                        Toast.makeText(getContext(), "评论内容不能为空", Toast.LENGTH_SHORT).show();
                        return true;
                    } else {
                        sendComment(et_input);
                    }
                }
                return false;
            }
        });
    }

    /**
     * Builds the field map for the comment type, encrypts it with GeneralUtil.encryptParams, and
     * sends it as a single "parameter" form field in an OkGo POST.
     */
    private void sendComment(String et_input) {
        if (mParams == null) {
            mParams = new HttpParams();
        }
        HashMap<String, Object> map = new HashMap<>();
        map.clear();
        // Type 3 sends the current member, the type, the content and the video id. Type 8 sends
        // the target comment id plus the nickNames and memberIds given to the constructor. Any
        // other type sends an empty map.
        if (type == 3) {
            map.put("memberId", BaseApp.getModel().getIds());
            map.put("type", type);
            map.put("content", et_input);
            map.put("videoId", videoId);
        } else if (type == 8) {
            map.put("memberId", BaseApp.getModel().getIds());
            map.put("commentId", commentId);
            map.put("type", type);
            map.put("content", et_input);
            map.put("nickNames", nickNames);
            map.put("memberIds", memberIds);
        }

        String params = GeneralUtil.encryptParams(map);
        mParams.clear();
        mParams.put("parameter", params);
        OkGo.<String>post("http://www.app.example/api.php/Video/videoOperate")
                .params(mParams)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The dialog reacts only to code 200: it shows a toast, posts a
                        // RefreshEvent carrying videoId, and dismisses. Any other code leaves the
                        // dialog open with no message.
                        BaseBean baseBean = JsonUtils.GsonToBean(response.body(), BaseBean.class);
                        if (baseBean.code == 200) {
                            Toast.makeText(getContext(), "评论成功", Toast.LENGTH_SHORT).show();
                            EventBus.getDefault().post(new RefreshEvent("refresh", videoId, -1, -1));
                            dismiss();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogUtils.e(response.body() + "请求失败");
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_send) {
            String et_input = mEt_input.getText().toString().trim();

            if (TextUtils.isEmpty(et_input)) {
                Toast.makeText(getContext(), "评论内容不能为空", Toast.LENGTH_SHORT).show();
            } else {
                sendComment(et_input);
            }
        }
    }

    /**
     * Filled by initEmojiListData and read once in init to build the page set. Its order is the
     * order the emojis appear in the grid.
     */
    ArrayList<EmojiBean> sublist;

    /**
     * Builds 27 beans that pair each bracketed code "[a_N]" with the drawable a_N. The codes match
     * the filter's bracket pattern, so inserted emojis are drawn as images.
     */
    private void initEmojiListData() {
        sublist = new ArrayList<>();

        final EmojiBean emojiBean1 = new EmojiBean();
        emojiBean1.emoji = "[a_1]";
        emojiBean1.icon = R.drawable.a_1;
        sublist.add(emojiBean1);

        final EmojiBean emojiBean2 = new EmojiBean();
        emojiBean2.emoji = "[a_2]";
        emojiBean2.icon = R.drawable.a_2;
        sublist.add(emojiBean2);

        final EmojiBean emojiBean3 = new EmojiBean();
        emojiBean3.emoji = "[a_3]";
        emojiBean3.icon = R.drawable.a_3;
        sublist.add(emojiBean3);

        final EmojiBean emojiBean4 = new EmojiBean();
        emojiBean4.emoji = "[a_4]";
        emojiBean4.icon = R.drawable.a_4;
        sublist.add(emojiBean4);

        final EmojiBean emojiBean5 = new EmojiBean();
        emojiBean5.emoji = "[a_5]";
        emojiBean5.icon = R.drawable.a_5;
        sublist.add(emojiBean5);

        final EmojiBean emojiBean6 = new EmojiBean();
        emojiBean6.emoji = "[a_6]";
        emojiBean6.icon = R.drawable.a_6;
        sublist.add(emojiBean6);

        final EmojiBean emojiBean7 = new EmojiBean();
        emojiBean7.emoji = "[a_7]";
        emojiBean7.icon = R.drawable.a_7;
        sublist.add(emojiBean7);

        final EmojiBean emojiBean8 = new EmojiBean();
        emojiBean8.emoji = "[a_8]";
        emojiBean8.icon = R.drawable.a_8;
        sublist.add(emojiBean8);

        final EmojiBean emojiBean9 = new EmojiBean();
        emojiBean9.emoji = "[a_9]";
        emojiBean9.icon = R.drawable.a_9;
        sublist.add(emojiBean9);

        final EmojiBean emojiBean10 = new EmojiBean();
        emojiBean10.emoji = "[a_10]";
        emojiBean10.icon = R.drawable.a_10;
        sublist.add(emojiBean10);

        final EmojiBean emojiBean11 = new EmojiBean();
        emojiBean11.emoji = "[a_11]";
        emojiBean11.icon = R.drawable.a_11;
        sublist.add(emojiBean11);

        final EmojiBean emojiBean12 = new EmojiBean();
        emojiBean12.emoji = "[a_12]";
        emojiBean12.icon = R.drawable.a_12;
        sublist.add(emojiBean12);

        final EmojiBean emojiBean13 = new EmojiBean();
        emojiBean13.emoji = "[a_13]";
        emojiBean13.icon = R.drawable.a_13;
        sublist.add(emojiBean13);

        final EmojiBean emojiBean14 = new EmojiBean();
        emojiBean14.emoji = "[a_14]";
        emojiBean14.icon = R.drawable.a_14;
        sublist.add(emojiBean14);

        final EmojiBean emojiBean15 = new EmojiBean();
        emojiBean15.emoji = "[a_15]";
        emojiBean15.icon = R.drawable.a_15;
        sublist.add(emojiBean15);

        final EmojiBean emojiBean16 = new EmojiBean();
        emojiBean16.emoji = "[a_16]";
        emojiBean16.icon = R.drawable.a_16;
        sublist.add(emojiBean16);

        final EmojiBean emojiBean17 = new EmojiBean();
        emojiBean17.emoji = "[a_17]";
        emojiBean17.icon = R.drawable.a_17;
        sublist.add(emojiBean17);

        final EmojiBean emojiBean18 = new EmojiBean();
        emojiBean18.emoji = "[a_18]";
        emojiBean18.icon = R.drawable.a_18;
        sublist.add(emojiBean18);

        final EmojiBean emojiBean19 = new EmojiBean();
        emojiBean19.emoji = "[a_19]";
        emojiBean19.icon = R.drawable.a_19;
        sublist.add(emojiBean19);

        final EmojiBean emojiBean20 = new EmojiBean();
        emojiBean20.emoji = "[a_20]";
        emojiBean20.icon = R.drawable.a_20;
        sublist.add(emojiBean20);

        final EmojiBean emojiBean21 = new EmojiBean();
        emojiBean21.emoji = "[a_21]";
        emojiBean21.icon = R.drawable.a_21;
        sublist.add(emojiBean21);

        final EmojiBean emojiBean22 = new EmojiBean();
        emojiBean22.emoji = "[a_22]";
        emojiBean22.icon = R.drawable.a_22;
        sublist.add(emojiBean22);

        final EmojiBean emojiBean23 = new EmojiBean();
        emojiBean23.emoji = "[a_23]";
        emojiBean23.icon = R.drawable.a_23;
        sublist.add(emojiBean23);

        final EmojiBean emojiBean24 = new EmojiBean();
        emojiBean24.emoji = "[a_24]";
        emojiBean24.icon = R.drawable.a_24;
        sublist.add(emojiBean24);

        final EmojiBean emojiBean25 = new EmojiBean();
        emojiBean25.emoji = "[a_25]";
        emojiBean25.icon = R.drawable.a_25;
        sublist.add(emojiBean25);

        final EmojiBean emojiBean26 = new EmojiBean();
        emojiBean26.emoji = "[a_26]";
        emojiBean26.icon = R.drawable.a_26;
        sublist.add(emojiBean26);

        final EmojiBean emojiBean27 = new EmojiBean();
        emojiBean27.emoji = "[a_27]";
        emojiBean27.icon = R.drawable.a_27;
        sublist.add(emojiBean27);
    }
}
