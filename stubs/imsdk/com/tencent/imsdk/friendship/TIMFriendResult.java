// Stand-in for Tencent IM's TIMFriendResult (com.tencent.imsdk.friendship, old TIM API): the
// outcome of a list change for one user id.
package com.tencent.imsdk.friendship;

public class TIMFriendResult {
    private final String identifier;

    public TIMFriendResult(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }
}
