/*
 * Adds nothing to BaseModel; instances carry only what BaseModel defines.
 */
package com.obridor.fish.shop.bean;

import com.obridor.baselib.bean.BaseModel;

public class CommentBean extends BaseModel {


}
