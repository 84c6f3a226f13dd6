// Stand-in for Tencent IM's TIMMessageListener (com.tencent.imsdk, old TIM API): told on the main
// thread of each message the in-memory store takes, C2C or group, as the SDK tells of new messages.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    /** @return true when the message was consumed (the value is not used by the stand-in) */
    boolean onNewMessages(List<TIMMessage> msgs);
}
