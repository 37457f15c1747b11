/*
 * Write contract for car-per-event rows: insert, delete, and an update of one row's load figures
 * chosen by event and car key.
 */
package app.data;

public interface CarAttendingEventDao {

	void updateLoad(String eventKey, String carKey, int carLoadCnt, float carLoadTotal, float carLoadSummary);

	void insert(CarAttendingEventEntity car);

	void delete(CarAttendingEventEntity car);
}
