/*
 * Row object for the CarsAttendingEventEntity table, filled from a CarAttendingEventItem under a
 * caller-supplied key. The load fields are package-private, so only code in this package, such as
 * the DAO's binder, reads them.
 */
package app.data;

import de.caldetix.android.dbHelpers.CarAttendingEventItem;

public class CarAttendingEventEntity {

	public String carAttendingEventKey;
	
	public String clubKey;
	
    public String eventKey;
	
    public String carKey;
	
	int carLoadCnt; 
	float carLoadSummary; 
	float carLoadTotal;
	
	public CarAttendingEventEntity(String proposedCarAttendingEventKey, CarAttendingEventItem v) {
		carAttendingEventKey = proposedCarAttendingEventKey;
		// The constructor never takes a club key, so rows built this way are written with a NULL
		// clubKey.
		clubKey		= null;
		eventKey	= v.getEventKey();
		carKey		= v.getCarDbItemKey();
		carLoadCnt	= v.getCarLoadCnt();
		carLoadSummary = v.getCarLoadSummary();
		carLoadTotal = v.getCarLoadTotal();
	}
}
