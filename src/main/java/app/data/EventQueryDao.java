/*
 * Read contract for events exposed as LiveData: a list filtered by club key and a single event by
 * event key.
 */
package app.data;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface EventQueryDao {

	LiveData<List<Event2>> observeList(String clubKey);

	LiveData<Event2> observeOne(String eventKey);
}
