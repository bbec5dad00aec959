/*
 * Carries one title string, given to the constructor and kept public.
 */
package com.mellazo.jizhang.event;

public class TitleEvent {

    public String title;

    public TitleEvent(String title) {
        this.title = title;
    }


}
