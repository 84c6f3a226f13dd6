/*
 * Carries one public mutable int, pos, which reads 0 until assigned.
 */
package com.obridor.fish.shop.bean;

public class DistributionEvent {
    public  int pos;
}
