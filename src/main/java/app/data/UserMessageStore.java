package app.data;

public interface UserMessageStore {
    void saveMessage(MessageRecord messageRecord);
    void removeMessage(String mkey);
}
