/*
 * Declares observing all clubs, inserting a club and deleting one by key.
 */
package app.data;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface ClubDao {

    LiveData<List<Club>> getAll();

    void insert(Club club);

    void delete(String clubKey);

}
