/*
 * Response envelope: status code, message, record count and typed payload.
 */
package com.peldazo.diaoyu.network;

/**
 * Desc: 根据服务器返回数据封装（可根据情况自行修改
 */
public class BaseEntityRes<T> {

    public int code;
    public String message;
    public int recordCount;
    public T data;
    public T datas;
}
