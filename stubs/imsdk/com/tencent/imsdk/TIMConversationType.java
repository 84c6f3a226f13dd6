// Stand-in for Tencent IM's TIMConversationType (com.tencent.imsdk, old TIM API).
package com.tencent.imsdk;

public enum TIMConversationType {
    Invalid, C2C, Group, System
}
