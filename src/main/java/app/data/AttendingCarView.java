package app.data;

/**
 * Public fields and no constructor, so a new instance starts with null references and zero
 * numbers.
 */
public class AttendingCarView {
	public String carKey;
	public String carDescription;
	public String carOwnerUserKey;
	public String sumEmptyWeight;
	public String sumTotalWeight;
	public float lastUpdateTime;
	public float pictureUrl;
	public long freightTypeKey;
	public String sumLoadTotal;
	public String pictureHeight;
	public String pictureWidth;
	public String pictureThumbUrl;
	public float userAlias;
	public String eventName;
	public int clubKey;
	public int locationKey;
	public String startTime;
	public int endTime;
	public int startDate;
	public String link;
	public String sumCount;
	public String canceled;
	public String freightTypeName;
}
