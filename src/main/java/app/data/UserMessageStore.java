/*
 * Contract for saving a message record and for removing one by its key.
 */
package app.data;

public interface UserMessageStore {
    void saveWeightEntry(MessageRecord weightEntry);
    void removeWeightEntry(String weightDataKey);
}
