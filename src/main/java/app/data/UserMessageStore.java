package app.data;

public interface UserMessageStore {
    void saveMessage(MessageRepository.MessageRecord messageRecord);
    void removeMessage(String mkey);
}
