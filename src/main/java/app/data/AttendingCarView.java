/*
 * Plain row holder whose public fields carry one weighing entry's weights, log time, freight type,
 * car picture and user details; AttendingCarsDao hands out lists of it through LiveData. It has no
 * logic.
 */
package app.data;

public class AttendingCarView {
	public String weightDataKey;
	public String eventKey;
	public String carKey;
	public float carEmptyWeight;
	public float carTotalWeight;
	public long logDate;
	public String loggerUserKey;
	public String freightTypeName;
	public float emptyWeight;
	public int pictureHeight;
	public int pictureWidth;
	public String freightTypeKey;
	public String freightTypeItemKey;
	public String carOwnerUserKey;
	public String pictureThumbUrl;
	public int pictureThumbHeight;
	public int pictureThumbWidth;
	public String userKey;
	public String userAlias;
	public String userFirstName;
	public String pictureUrl;
	public String userLastName;
	public String carDescription;
}
