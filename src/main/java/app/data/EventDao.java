/*
 * Contract for the event table: insert or replace, delete by key, single lookup by key.
 */
package app.data;

public interface EventDao {

	void insert(Event event);

	void deleteByKey(String key);

	Event findByKey(String key);
}
