/*
 * Message object posted on the event bus, made of a string tag, an int type and a payload of type
 * T. Receivers tell messages apart by tag or type. All three values can be replaced after
 * construction.
 */
package com.syvotix.foreignteacher.bean;

public class EventMsg<T> {

    /** 消息的标签 **/
    private String mTag;

    private int mType;

    /** 消息的内容 **/
    private T mMessage;

    /**
     * Leaves mType at 0, so a receiver that switches on type sees 0 for messages built this way.
     */
    public EventMsg(String msgTag, T msgContent) {
        this.mTag = msgTag;
        this.mMessage = msgContent;
    }

    public EventMsg(String msgTag, int mType, T msgContent) {
        this.mTag = msgTag;
        this.mType = mType;
        this.mMessage = msgContent;
    }

    public void setTag(String mTag) {
        this.mTag = mTag;
    }

    public String getTag() {
        return this.mTag;
    }

    public void setType(int mType) {
        this.mType = mType;
    }

    public int getType() {
        return this.mType;
    }

    public void setMessage(T mMessage) {
        this.mMessage = mMessage;
    }

    public T getMessage() {
        return this.mMessage;
    }
}
