/*
 * Contract for the car table: insert or replace, lookup by key, delete by key.
 */
package app.data;

public interface CarDao {

	void insert(CarEntity car);

	CarEntity[] findByKey(String key);

	void deleteByKey(String key);
}
