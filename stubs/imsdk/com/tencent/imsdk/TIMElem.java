// Stand-in for Tencent IM's TIMElem (com.tencent.imsdk, old TIM API): one part of a message.
package com.tencent.imsdk;

public abstract class TIMElem {
}
