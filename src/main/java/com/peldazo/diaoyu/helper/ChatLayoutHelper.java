package com.peldazo.diaoyu.helper;

import android.content.Context;
import android.graphics.Color;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

/**
 * The app's look of the IM chat screen, and the payload of a shared-video chat message.
 */
public class ChatLayoutHelper {

    public static void customizeChatLayout(Context context, ChatLayout chatLayout) {
        chatLayout.setBackgroundColor(Color.parseColor("#F5F5F5"));
    }

    /**
     * Sent as JSON in a custom IM element when a video is shared to a contact.
     */
    public static class VideoMessageData {
        private String videoId;
        private String content;
        private String video_img;
        private String memberId;

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setVideo_img(String video_img) {
            this.video_img = video_img;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }
    }
}
