/*
 * Shows a bottom popup where the user writes a comment on a video, with an emoticon keyboard. When
 * shown, it fills a fixed list of 27 bracketed emoji codes, wraps them in a single emoticon page
 * set and hands it to the PostKeyboard view. Tapping an emoticon inserts its code at the cursor,
 * and a filter on the chat field turns bracketed codes into image spans. The send action posts the
 * non-empty text, encrypted with the member id and video id into one parameter. On a 200 code it
 * posts a refresh event and dismisses the popup.
 */
package com.peldazo.diaoyu.comment;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.Editable;
import android.text.Spannable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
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
import com.lxj.xpopup.core.BottomPopupView;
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

public class EditTextBottomPopup extends BottomPopupView {
    /**
     * Looked up in onShow, so it is null until the popup has been shown.
     */
    private PostKeyboard mPostKeyboard ;
    /**
     * Sent with every comment and carried in the refresh event after a successful post.
     */
    private String videoId ;
    /**
     * Created on the first send and cleared before each later send, so one instance is reused.
     */
    private HttpParams mParams;
    public EditTextBottomPopup(@NonNull Context context,String videoId) {
        super(context);
        this.videoId=videoId ;
    }
    @Override
    protected void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onShow() {
        super.onShow();
        mPostKeyboard = (PostKeyboard) findViewById(R.id.post_keyboard);

        // Must run before the page set builder below, which reads sublist; if it ran later, the
        // builder would get a null list.
        initEmojiListData() ;
        //表情点击监听

        final EmoticonClickListener emoticonClickListener = new EmoticonClickListener() {
            @Override
            public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
                // Delete is done by sending a synthetic DEL key-down to the chat field, so removal
                // follows the field's own key handling rather than slicing the text here.
                if(isDelBtn) {
                    KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    mPostKeyboard.getEtChat().onKeyDown(KeyEvent.KEYCODE_DEL, event);
                } else {
                    if(o == null) {
                        return;
                    }
                    String content = null;
                    if(o instanceof EmojiBean) {
                        content = ((EmojiBean) o).emoji;
                    }
                    // The code goes in at the selection start; for example, text "hi" with the
                    // cursor at 2 becomes "hi[a_1]", and the emoji filter then renders the new
                    // code.
                    int index = mPostKeyboard.getEtChat().getSelectionStart();
                    Editable editable = mPostKeyboard.getEtChat().getText();
                    editable.insert(index , content);
                }
            }
        };

        EmoticonDisplayListener emoticonDisplayListener;
        emoticonDisplayListener = new EmoticonDisplayListener() {
            @Override
            public void onBindView(int position, ViewGroup parent, EmoticonsAdapter.ViewHolder viewHolder, Object o, boolean isDelBtn) {
                // The cast comes before the null check, which is fine because casting null yields
                // null.
                final EmojiBean emojiBean = (EmojiBean) o;
                // Empty grid cells (null and not the delete button) are left without background,
                // icon or click handler.
                if(o == null && !isDelBtn) {
                    return;
                }
                viewHolder.ly_root.setBackgroundResource(R.drawable.bg_emoticon);

                if(isDelBtn) {
                    viewHolder.iv_emoticon.setImageResource(R.mipmap.bianjichanpin_shanchu);
                } else {
                    viewHolder.iv_emoticon.setImageResource(emojiBean.icon);
                }

                viewHolder.rootView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks are routed to the shared click listener with action type 0,
                        // passing the bean bound to this cell.
                        emoticonClickListener.onEmoticonClick(emojiBean,0,isDelBtn);
                    }
                });
            }
        };
        PageViewInstantiateListener pageViewListener;

            pageViewListener = new PageViewInstantiateListener<EmoticonPageEntity>() {
            @Override
            public View instantiateItem(ViewGroup container, int position, EmoticonPageEntity pageEntity) {
                // Each page entity builds its view and adapter only once and caches it with
                // setRootView; later calls return the cached view.
                if(pageEntity.getRootView() == null) {
                    EmoticonPageView pageView = new EmoticonPageView(container.getContext());
                    // The page's row value is used as the grid's column count, so setRow(7) below
                    // gives seven columns.
                    pageView.setNumColumns(pageEntity.getRow());
                    pageEntity.setRootView(pageView);
                    // If building the adapter fails, the stack trace is printed and the page view
                    // is returned without an adapter.
                    try {
                        EmoticonsAdapter adapter = new EmoticonsAdapter(container.getContext(), pageEntity ,null);
                        adapter.setOnDisPlayListener(emoticonDisplayListener);
                        pageView.getEmoticonsGridView().setAdapter(adapter);
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return pageEntity. getRootView();
            }
        };

        EmoticonPageSetEntity emojiPageSetEntity
                = new EmoticonPageSetEntity.Builder()
                .setLine(3)
                .setRow(7)
                .setEmoticonList(sublist)
                .setIPageViewInstantiateItem(pageViewListener)
                .setShowDelBtn(EmoticonPageEntity.DelBtnStatus.LAST)
                .setIconUri(ImageBase.Scheme.DRAWABLE.toUri("ic_launcher"))
                .build();


        // The keyboard gets exactly one page set, the emoji set built above.
        PageSetAdapter pageSetAdapter = new PageSetAdapter();
        pageSetAdapter.add(emojiPageSetEntity) ;
        mPostKeyboard.setAdapter(pageSetAdapter);
        //EmoticonFilter
         class EmojiFilter extends EmoticonFilter {
            /**
             * -1 marks the size as not yet measured; the first filter call replaces it with the
             * field's font height and reuses it afterwards.
             */
            private int emojiSize = -1 ;
            @Override
            public void filter(EditText editText, CharSequence text, int start, int lengthBefore, int lengthAfter) {
                emojiSize = emojiSize == -1 ? EmoticonsKeyboardUtils.getFontHeight(editText) : emojiSize ;
                // Existing EmojiSpans from start to the end of the text are removed before
                // rescanning, so edited or deleted codes do not keep stale images.
                clearSpan(editText.getText(), start, text.toString().length());

                // Matches a '[' followed by one or more non-']' characters and a ']'. For
                // "ok[a_3]" scanned from start 0, the match is at 2..7 and the face name is "a_3".
                String regex1 = "\\[[^\\]]+\\]";
                Pattern p1 = Pattern.compile(regex1);
                Matcher m1 = p1.matcher(text.toString().substring(start ,text.toString().length()));
                if(m1 != null) {
                    while (m1.find()) {
                        String group = m1.group();
                        String faceName = group.substring(1,group.length()-1) ;

                        // The matcher runs on a substring, so its offsets are shifted by start to
                        // get positions in the whole text.
                        EmojiDisplay.emojiDisplay(editText.getContext(),editText.getText(),faceName ,emojiSize, start + m1.start() ,start + m1.end()) ;
                    }

                }
            }
            private void clearSpan(Spannable spannable , int start , int end) {
                // An empty range has no spans to remove, so the method returns early.
                if(start == end){
                    return ;
                }
                EmojiSpan[] spans = spannable.getSpans(start ,end , EmojiSpan.class) ;
                for (int i = 0 ; i <spans.length ;i++){
                    spannable.removeSpan(spans[i]);
                }
            }
        }
        mPostKeyboard.getEtChat().addEmoticonFilter(new EmojiFilter());

        mPostKeyboard.getEdit().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME send action is handled; other actions fall through and return
                // false.
                if(actionId == EditorInfo.IME_ACTION_SEND){
                    String msg = mPostKeyboard.getEdit().getText().toString();
                    // Only an exactly empty string is rejected; text made only of spaces is still
                    // sent.
                    if(msg.equals("")){
                        Toast.makeText(getContext(),"评论内容不能为空",Toast.LENGTH_SHORT).show();
                        return true;//捕获，不再传递
                    }
                    sendComment(msg);
                }
                // Returning false after a send leaves the event unconsumed, so default editor
                // handling still runs.
                return false;
            }
        });

    }

    @Override
    protected void onDismiss() {
        super.onDismiss();

    }
    /**
     * Package-private list that initEmojiListData fills and the page set builder reads; each call
     * to initEmojiListData replaces it with a new list.
     */
    ArrayList<EmojiBean> sublist;
    /**
     * Builds the 27 beans a_1 through a_27 in order. Each pairs a bracketed code with the drawable
     * of the same name. The brackets are what the EmojiFilter regex looks for and strips to get
     * the face name.
     */
    private void initEmojiListData() {

        //表情列表，名字从a_1开始
        sublist = new ArrayList<>() ;

        EmojiBean bean = new EmojiBean() ;
        bean.emoji = "[a_1]" ;
        bean.icon = R.drawable.a_1 ;
        sublist.add(bean) ;

        EmojiBean bean1 = new EmojiBean() ;
        bean1.emoji = "[a_2]" ;
        bean1.icon = R.drawable.a_2 ;
        sublist.add(bean1) ;


        EmojiBean bean2 = new EmojiBean() ;
        bean2.emoji = "[a_3]" ;
        bean2.icon = R.drawable.a_3 ;
        sublist.add(bean2) ;


        EmojiBean bean3 = new EmojiBean() ;
        bean3.emoji = "[a_4]" ;
        bean3.icon = R.drawable.a_4 ;
        sublist.add(bean3) ;


        EmojiBean bean4 = new EmojiBean() ;
        bean4.emoji = "[a_5]" ;
        bean4.icon = R.drawable.a_5 ;
        sublist.add(bean4) ;


        EmojiBean bean5 = new EmojiBean() ;
        bean5.emoji = "[a_6]" ;
        bean5.icon = R.drawable.a_6 ;
        sublist.add(bean5) ;


        EmojiBean bean6 = new EmojiBean() ;
        bean6.emoji = "[a_7]" ;
        bean6.icon = R.drawable.a_7 ;
        sublist.add(bean6) ;


        EmojiBean bean7 = new EmojiBean() ;
        bean7.emoji = "[a_8]" ;
        bean7.icon = R.drawable.a_8 ;
        sublist.add(bean7) ;


        EmojiBean bean8 = new EmojiBean() ;
        bean8.emoji = "[a_9]" ;
        bean8.icon = R.drawable.a_9 ;
        sublist.add(bean8) ;


        EmojiBean bean9 = new EmojiBean() ;
        bean9.emoji = "[a_10]" ;
        bean9.icon = R.drawable.a_10 ;
        sublist.add(bean9) ;


        EmojiBean bean10 = new EmojiBean() ;
        bean10.emoji = "[a_11]" ;
        bean10.icon = R.drawable.a_11 ;
        sublist.add(bean10) ;


        EmojiBean bean11 = new EmojiBean() ;
        bean11.emoji = "[a_12]" ;
        bean11.icon = R.drawable.a_12 ;
        sublist.add(bean11) ;


        EmojiBean bean12 = new EmojiBean() ;
        bean12.emoji = "[a_13]" ;
        bean12.icon = R.drawable.a_13 ;
        sublist.add(bean12) ;


        EmojiBean bean13 = new EmojiBean() ;
        bean13.emoji = "[a_14]" ;
        bean13.icon = R.drawable.a_14 ;
        sublist.add(bean13) ;


        EmojiBean bean14 = new EmojiBean() ;
        bean14.emoji = "[a_15]" ;
        bean14.icon = R.drawable.a_15 ;
        sublist.add(bean14) ;


        EmojiBean bean15 = new EmojiBean() ;
        bean15.emoji = "[a_16]" ;
        bean15.icon = R.drawable.a_16 ;
        sublist.add(bean15) ;

        EmojiBean bean16 = new EmojiBean() ;
        bean16.emoji = "[a_17]" ;
        bean16.icon = R.drawable.a_17 ;
        sublist.add(bean16) ;


        EmojiBean bean17 = new EmojiBean() ;
        bean17.emoji = "[a_18]" ;
        bean17.icon = R.drawable.a_18 ;
        sublist.add(bean17) ;


        EmojiBean bean18 = new EmojiBean() ;
        bean18.emoji = "[a_19]" ;
        bean18.icon = R.drawable.a_19 ;
        sublist.add(bean18) ;


        EmojiBean bean19 = new EmojiBean() ;
        bean19.emoji = "[a_20]" ;
        bean19.icon = R.drawable.a_20 ;
        sublist.add(bean19) ;


        EmojiBean bean20 = new EmojiBean() ;
        bean20.emoji = "[a_21]" ;
        bean20.icon = R.drawable.a_21 ;
        sublist.add(bean20) ;

        EmojiBean bean21 = new EmojiBean() ;
        bean21.emoji = "[a_22]" ;
        bean21.icon = R.drawable.a_22 ;
        sublist.add(bean21) ;


        EmojiBean bean22 = new EmojiBean() ;
        bean22.emoji = "[a_23]" ;
        bean22.icon = R.drawable.a_23 ;
        sublist.add(bean22) ;


        EmojiBean bean23 = new EmojiBean() ;
        bean23.emoji = "[a_24]" ;
        bean23.icon = R.drawable.a_24 ;
        sublist.add(bean23) ;


        EmojiBean bean24 = new EmojiBean() ;
        bean24.emoji = "[a_25]" ;
        bean24.icon = R.drawable.a_25 ;
        sublist.add(bean24) ;


        EmojiBean bean25 = new EmojiBean() ;
        bean25.emoji = "[a_26]" ;
        bean25.icon = R.drawable.a_26 ;
        sublist.add(bean25) ;

        EmojiBean bean26 = new EmojiBean() ;
        bean26.emoji = "[a_27]" ;
        bean26.icon = R.drawable.a_27 ;
        sublist.add(bean26) ;

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.comment_input ;
    }

    /**
     * All fields go into one map, which GeneralUtil.encryptParams turns into a single string sent
     * under the key "parameter".
     */
    private void sendComment(String comment){
        if (mParams == null) {
            mParams = new HttpParams();
        }

        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.clear();
        hashMap.put("memberId",BaseApp.getModel().getIds());
        hashMap.put("type",3);
        hashMap.put("content",comment);
        hashMap.put("videoId",videoId);
        String etext = GeneralUtil.encryptParams(hashMap);
        // Clearing removes the previous send's value, so a retry carries only the new encrypted
        // parameter.
        mParams.clear();
        mParams.put("parameter",etext);
        OkGo.<String>post("http://www.sample-app.example/api.php/Video/videoOperate").params(mParams).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The body is parsed into a BaseBean, and a code of 200 counts as success; any
                // other code shows the failure toast.
                BaseBean bean = JsonUtils.GsonToBean(response.body(),BaseBean.class);
                if(bean.code==200){
                    Toast.makeText(getContext(),"评论成功",Toast.LENGTH_SHORT).show();
                    // Posted on the default EventBus with this video id, so subscribers to
                    // RefreshEvent can reload after the new comment.
                    EventBus.getDefault().post(new RefreshEvent("refresh", videoId,-1,-1));
                    // The popup closes only on success, so on failure the typed text stays for
                    // another try.
                    dismiss();
                }else{
                    Toast.makeText(getContext(),"评论失败，请重试",Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.e(response.body()+"请求失败");
                Toast.makeText(getContext(),"评论失败，请重试",Toast.LENGTH_SHORT).show();
            }
        });
    }
}
