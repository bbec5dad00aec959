/*
 * A marker object with no fields; it carries no data beyond its type.
 */
package com.mellazo.jizhang.event;

/**
 * 描述：账本为空
 */
public class EmptyEevent {


    public EmptyEevent() {

    }
}
