/*
 * Bean for one inbox entry, with a no-argument constructor and getter/setter pairs for reflective
 * mapping. @Keep stops code shrinking from renaming these members. All fields are null until set.
 */
package de.caldetix.android.dbHelpers;

import androidx.annotation.Keep;

/**
 * A message node in a user's inbox. sendTime is epoch milliseconds.
 */
@Keep
public class MessageItem {
    String receiverId;
    String senderId;
    String status;
    String text;
    String title;
    /**
     * Boxed Long, so an absent send time reads as null rather than 0. Callers that unbox it must
     * check for null first.
     */
    Long sendTime;

    public MessageItem() {
    }

    public String getReceiverId() { return receiverId; }
    public void setReceiverId(String receiverId) { this.receiverId = receiverId; }
    public String getSenderId() { return senderId; }
    public void setSenderId(String senderId) { this.senderId = senderId; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public Long getSendTime() { return sendTime; }
    public void setSendTime(Long sendTime) { this.sendTime = sendTime; }
}
