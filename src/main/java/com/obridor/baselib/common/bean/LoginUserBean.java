package com.obridor.baselib.common.bean;

import java.io.Serializable;

/**
 * The reply of a log-in: the user and the token later requests carry.
 */
public class LoginUserBean implements Serializable {
    private UserBean user_data;
    private TokenData token_data;

    public UserBean getUser_data() {
        return user_data;
    }

    public TokenData getToken_data() {
        return token_data;
    }

    public static class TokenData implements Serializable {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
