package app.data;

/**
 * One row of UserMessageView: a message with its sender's user columns.
 */
public class Message {
    public String messageId;
    public String receiverId;
    public String senderId;
    public long sendTime;
    public String status;
    public String text;
    public String title;
    public String userKey;
    public String userAlias;
    public String userFirstName;
    public String userLastName;
}
