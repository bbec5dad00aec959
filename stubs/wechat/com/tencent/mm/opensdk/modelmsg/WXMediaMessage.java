// WeChat open SDK: plain stand-in of a message to share.
package com.tencent.mm.opensdk.modelmsg;

public class WXMediaMessage {
    public byte[] thumbData;

    public WXMediaMessage(IMediaObject mediaObject) {
    }

    /** The content of a message: an image, a web page ... */
    public interface IMediaObject {
    }
}
