/*
 * Serializable holder for one int type code set at construction.
 */
package com.mellazo.jizhang.event;

import java.io.Serializable;

public class CommonEvent implements Serializable {
    public  int type=0;

    public CommonEvent(int type) {
        this.type = type;
    }
}
