// Umeng push: plain stand-in of a push message. No push service exists here, so none arrives.
package com.umeng.message.entity;

public class UMessage {
}
