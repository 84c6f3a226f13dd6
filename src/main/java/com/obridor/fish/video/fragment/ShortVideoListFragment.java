/*
 * Plays a vertically paged list of short videos that snaps to one item per page, starting at the
 * index given in the arguments. A single player view created here is passed to the adapter, and
 * the fragment picks the current view holder and tells the adapter to start or stop it. When
 * scrolling settles, the last fully visible item becomes current: the old video stops, the new one
 * starts, a notice is posted and the play is reported to the server. Adapter callbacks for likes,
 * gifts, deletes and shares go to the presenter with request codes, and onSuc applies each reply
 * by code.
 */
package com.obridor.fish.video.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.widget.PLShortVideoTextureView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obridor.baselib.bean.EventNoticeBean;
import com.obridor.baselib.common.utils.EventBusUtil;
import com.obridor.baselib.common.utils.ToolUtils;
import com.obridor.baselib.common.utils.UserManager;
import com.obridor.baselib.mvp.fragment.BaseFragment;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.baselib.widget.common.CommonDialog;
import com.obridor.fish.R;
import com.obridor.fish.base.http.AppImpl;
import com.obridor.fish.home.bean.ShareBean;
import com.obridor.fish.home.bean.VideoBean;
import com.obridor.fish.home.dialog.CommentDialog;
import com.obridor.fish.home.dialog.ShareDialog;
import com.obridor.fish.mine.activity.LoginPhoneActivity;
import com.obridor.fish.mine.activity.UserHomeActivity;
import com.obridor.fish.video.activity.FishLocationActivity;
import com.obridor.fish.video.adapter.ShortVideoListAdapter;
import com.obridor.fish.video.dialog.GiftDialog;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

public class ShortVideoListFragment extends BaseFragment<IBaseLoadView, AppImpl>
        implements FragmentLifecycle, ShortVideoListAdapter.OnUserClickListener {


    @BindView(R.id.video_list)
    RecyclerView mVideoList;

    private ArrayList<VideoBean> mItemList;
    private ShortVideoListAdapter mShortVideoListAdapter;

    /**
     * Starts true, so initView schedules the first playback; onFragmentResume sets it again when
     * the adapter is not built yet.
     */
    private volatile boolean mShouldPlay = true;
    /**
     * -1 means no item is current; because no real index equals -1, the next startCurVideoView
     * treats any visible item as a change.
     */
    private int mCurrentPosition = -1;
    private PLShortVideoTextureView mVideoView;
    /**
     * Request codes sent to the presenter and matched again in onSuc; ATTATION is the code used
     * for likes.
     */
    private final int ATTATION = 1;
    private final int COMMENTS = 2;
    private final int DEL = 3;
    private final int SHARE = 4;
    private final int SEND_GIFT = 10;
    private final int TELL_PLAY = 11;
    int position;
    /**
     * The item of the most recent like or gift request; onSuc applies the reply to whichever item
     * was stored last.
     */
    VideoBean model;
    GiftDialog giftDialog;
    private IWXAPI api;

    /**
     * Creates the WeChat API handle that both share branches in onSuc use to send requests.
     */
    private void regToWx() {
        api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_short_video_list;
    }

    @Override
    protected void init() {
        initGoBack();
        // Both arguments must be present: an absent "position" fails when it is unboxed to int.
        mItemList = (ArrayList<VideoBean>) getArguments().getSerializable("videos");
        position = (int) getArguments().get("position");
        initView();
        regToWx();
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mVideoList.setLayoutManager(layoutManager);
        mVideoList.setHasFixedSize(true);
        // Snapping makes scrolling settle on a single item, which is what the
        // last-completely-visible lookup in startCurVideoView relies on.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mVideoList);
        //播放的实例
        mVideoView = new PLShortVideoTextureView(getActivity());
        // Playback begins as soon as the player reports that it is prepared, with no further call
        // from this class.
        mVideoView.setOnPreparedListener(new PLOnPreparedListener() {
            @Override
            public void onPrepared(int i) {
                mVideoView.start();
            }
        });

        mShortVideoListAdapter = new ShortVideoListAdapter(getActivity(), mItemList, mVideoView, this);
        mVideoList.setAdapter(mShortVideoListAdapter);

        mVideoList.addOnScrollListener(mOnScrollListener);
        // scrollToPosition only takes effect at the next layout, so the first start is posted to
        // run after it, when the target row can be found.
        mVideoList.scrollToPosition(position);

        if (mShouldPlay) {
            mVideoList.post(new Runnable() {
                @Override
                public void run() {
                    startCurVideoView();
                    mShouldPlay = false;
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mShortVideoListAdapter != null) {
            // onPause only pauses, and onStop, which follows, stops the video fully.
            mShortVideoListAdapter.pauseCurVideoView();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mShortVideoListAdapter != null) {
            mShortVideoListAdapter.stopCurVideoView();
        }
    }

    @Override
    public void onFragmentPause() {
        if (mShortVideoListAdapter != null) {
            mShortVideoListAdapter.stopCurVideoView();
        }
    }

    @Override
    public void onFragmentResume() {
        if (mShortVideoListAdapter != null) {
            mShortVideoListAdapter.startCurVideoView();
        } else {
            // With no adapter yet, the request is remembered so that initView's check starts
            // playback once the list exists.
            mShouldPlay = true;
        }
    }

    @Override
    public void onActivityPause() {
        if (mShortVideoListAdapter != null) {
            mShortVideoListAdapter.stopCurVideoView();
        }
    }

    @Override
    public void onActivityResume() {
        if (mShortVideoListAdapter != null) {
            mShortVideoListAdapter.startCurVideoView();
        }
    }

    @Override
    public void onActivityDestroy() {
        // mVideoView is created together with the adapter in initView, so the adapter check also
        // guards this stopPlayback call.
        if (mShortVideoListAdapter != null) {
            mShortVideoListAdapter.stopCurVideoView();
            mVideoView.stopPlayback();
        }
    }

    @Override
    public void onBackPressed() {
        getActivity().finish();
    }


    /**
     * Finds the last completely visible item and does nothing if there is none (-1) or if it is
     * already current, so repeated idle events do not restart playback. For example, settling from
     * 2 on 3 stops 2, makes 3 current, starts it, then posts the notice and reports the play for
     * item 3.
     */
    private void startCurVideoView() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mVideoList.getLayoutManager();
        int currentPosition = layoutManager.findLastCompletelyVisibleItemPosition();
        Log.e("obridor", currentPosition + "---" + mCurrentPosition);
        if (currentPosition >= 0 && mCurrentPosition != currentPosition) {
            mShortVideoListAdapter.stopCurVideoView();
            mCurrentPosition = currentPosition;
            // Rows are found by a tag equal to their position. If no attached row has it, nothing
            // starts, but the notice and the play report below are still sent.
            View view = mVideoList.findViewWithTag(currentPosition);
            if (view != null) {
                RecyclerView.ViewHolder childViewHolder = mVideoList.getChildViewHolder(view);
                mShortVideoListAdapter.setCurViewHolder((ShortVideoListAdapter.ViewHolder) childViewHolder);
                mShortVideoListAdapter.startCurVideoView();
            }

            // 通知当前播放的视频已切换
            EventBusUtil.post(new EventNoticeBean(12308, mItemList.get(mCurrentPosition).getVideo_no()));

            //告诉服务器已播放
            presenter.tellPlay(TELL_PLAY, mItemList.get(mCurrentPosition).getVideo_no());
        }
    }


    /**
     * Updates the current row with a changed bean and does not restart playback. If the visible
     * item moved since the last start, the old video is stopped and the index updated, but nothing
     * new is started here.
     */
    private void refresh(VideoBean bean) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mVideoList.getLayoutManager();
        int currentPosition = layoutManager.findLastCompletelyVisibleItemPosition();
        if (currentPosition >= 0 && mCurrentPosition != currentPosition) {
            mShortVideoListAdapter.stopCurVideoView();
            mCurrentPosition = currentPosition;
        }
        // Uses mCurrentPosition even when it did not change, so the row of the item that is
        // playing gets the new data.
        View view = mVideoList.findViewWithTag(mCurrentPosition);
        if (view != null) {
            RecyclerView.ViewHolder childViewHolder = mVideoList.getChildViewHolder(view);
            mShortVideoListAdapter.setCurViewHolder((ShortVideoListAdapter.ViewHolder) childViewHolder);
            mShortVideoListAdapter.refreshV(bean);
        }
    }

    /**
     * Moves to a neighbour before removing the current item. The last item moves up and any other
     * stays, the next item taking its place. With 5 items, deleting index 4 scrolls to 3. Deleting
     * index 2 stays at 2, whose item is the old index 3 after the removal.
     */
    private void del() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mVideoList.getLayoutManager();
        int currentPosition = layoutManager.findLastCompletelyVisibleItemPosition();
        if (currentPosition >= 0 && mCurrentPosition != currentPosition) {
            mShortVideoListAdapter.stopCurVideoView();
            mCurrentPosition = currentPosition;
        }
        if (mCurrentPosition == mItemList.size() - 1) {
            mVideoList.scrollToPosition(mCurrentPosition - 1);
        } else {
            mVideoList.scrollToPosition(mCurrentPosition);
        }
        // The removal uses the index captured above; the scroll request only applies at the next
        // layout, so it does not shift this index.
        mItemList.remove(mCurrentPosition);
        mShortVideoListAdapter.notifyDataSetChanged();
        // Resetting to -1 makes the posted start treat the item now at this index as new, so it
        // plays and is reported. For example, after deleting index 2 of 5, index 2 holds the old
        // item 3 and starts.
        mCurrentPosition = -1;
        mVideoList.post(this::startCurVideoView);
    }

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // Only the idle state switches videos, so a fling past several items starts just the
            // one it settles on.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // when scroll end, get the current view holder, and start play video stream
                startCurVideoView();
            }
        }
    };

    @Override
    protected void createPresenter() {
        presenter = new AppImpl(this);
    }

    @Override
    public void onFishLocationListener(VideoBean videoModel) {
        // Without a logged-in user, the login screen opens and no location page is shown.
        if (UserManager.sharedInstance(getActivity()).getCurrentLoginUser() == null) {
            startActivity(new Intent(getActivity(), LoginPhoneActivity.class));
        } else {
            startActivity(new Intent(getActivity(), FishLocationActivity.class).putExtra("place_id", videoModel.getPlace_id()));
        }
    }

    @Override
    public void onAvatarClickListener(VideoBean videoModel) {
        startActivity(new Intent(getActivity(), UserHomeActivity.class).putExtra("userNo", videoModel.getUser_no_owner()));
    }

    @Override
    public void onCommentClickListener(VideoBean videoModel) {
        new CommentDialog(getActivity(), videoModel.getVideo_no()).show();
    }

    @Override
    public void onLikeClickListener(VideoBean videoModel) {
        if (UserManager.sharedInstance(getActivity()).getCurrentLoginUser() == null) {
            startActivity(new Intent(getActivity(), LoginPhoneActivity.class));
        } else {
            model = videoModel;
            // Sends the current favoured flag so the request can toggle it; onSuc then flips the
            // local state and count.
            presenter.zanVideo(ATTATION, videoModel.isFavoured(), videoModel.getVideo_no());

        }
    }

    @Override
    public void onDelClickListener(VideoBean videoModel) {
        CommonDialog dialog = new CommonDialog(getContext());
        dialog.show();
        dialog.setMsg("确定要删除视频？");
        dialog.setSureListener("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The delete is only sent after confirmation; the list changes in onSuc once the
                // server replies with DEL.
                presenter.delVideo(DEL, videoModel.getVideo_no());
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onShareListener(VideoBean videoModel) {
        presenter.shareVideo(SHARE, videoModel.getVideo_no());
    }

    @Override
    public void onGiftListener(VideoBean videoBean) {
        // A new dialog is made on each tap and kept in giftDialog so that onSuc can close it after
        // the server accepts the gift.
        giftDialog = new GiftDialog(getActivity(), new GiftDialog.OnBtnSucListener() {
            @Override
            public void onSuc(int money) {
                model = videoBean;
                presenter.sendGift(SEND_GIFT, videoBean.getVideo_no(), money);
            }
        });
        giftDialog.show();
    }

    @Override
    public void onSuc(int requestCode, Object ob) {
        super.onSuc(requestCode, ob);
        // Marks the stored item as awarded and redraws the current row through refresh.
        if (requestCode == SEND_GIFT) {
            if (giftDialog != null) {
                giftDialog.dismiss();
            }
            toast("打赏成功");
            model.setAwarded(true);
            Log.e("obridor", "打赏 " + model.toString());
            refresh(model);
        } else if (requestCode == ATTATION) {
            // Adjusts the count from the state before the flip. For example, a favoured item with
            // 10 favours becomes unfavoured with 9.
            if (model.isFavoured()) {
                model.setCnt_favour(model.getCnt_favour() - 1);
            } else {
                model.setCnt_favour(model.getCnt_favour() + 1);
            }
            model.setFavoured(!model.isFavoured());
            refresh(model);
        } else if (requestCode == DEL) {
            toast("删除成功");
            del();
        } else if (requestCode == SHARE) {
            // A reply that does not parse to a ShareBean is ignored, and no share dialog appears.
            ShareBean shareBean = (ShareBean) ToolUtils.returnObj(ob, ShareBean.class);
            if (shareBean != null) {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = shareBean.getUrl();
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = shareBean.getTitle();
                msg.description = shareBean.getContent();
                if (!TextUtils.isEmpty(shareBean.getImg())) {
                    // The application context is used so that the background image load is not
                    // tied to the activity.
                    Context context = getActivity().getApplicationContext();
                    new AsyncTask<Void, Void, Bitmap>() {
                        @Override
                        protected Bitmap doInBackground(Void... voids) {
                            //图片压缩
                            try {
                                // Loads the share image scaled to 100 by 100 off the main thread;
                                // any failure returns null, and the launcher icon is used instead.
                                return Glide.with(context).asBitmap().load(shareBean.getImg())
                                        .submit(100, 100)
                                        .get();
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Bitmap bitmap) {
                            // The page may have been detached while the image loaded, and
                            // getResources or getActivity below need it attached.
                            if (!isAdded()) return;
                            if (bitmap != null) {
                                msg.thumbData = ToolUtils.bmpToByteArray(bitmap, true);
                            } else {
                                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                                msg.thumbData = ToolUtils.bmpToByteArray(thumb, true);
                            }

                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.message = msg;
                            req.userOpenId = "YOUR_WECHAT_APP_ID";
                            // The share dialog appears only after the thumbnail is set. Type 0
                            // sends to a chat, and any other type sends to the timeline; the same
                            // request object is reused, and only its scene changes.
                            new ShareDialog(getActivity(), new ShareDialog.OnShareClickListener() {
                                @Override
                                public void onShare(int type) {
                                    if (type == 0) {
                                        req.scene = SendMessageToWX.Req.WXSceneSession;
                                    } else {
                                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                                    }
                                    api.sendReq(req);
                                }
                            }).show();
                        }
                    }.execute();
                } else {
                    // With no image URL, the launcher icon is the thumbnail right away, and the
                    // rest matches the branch above.
                    Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                    msg.thumbData = ToolUtils.bmpToByteArray(thumb, true);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.message = msg;
                    req.userOpenId = "YOUR_WECHAT_APP_ID";
                    new ShareDialog(getActivity(), new ShareDialog.OnShareClickListener() {
                        @Override
                        public void onShare(int type) {
                            if (type == 0) {
                                req.scene = SendMessageToWX.Req.WXSceneSession;
                            } else {
                                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                            }
                            api.sendReq(req);
                        }
                    }).show();
                }
            }
        }
    }
}
