package app.data;

/**
 * Public fields and no constructor, so a new instance starts with null references and zero
 * numbers.
 */
public class AttendingCarView {
	public String carKey;
	public String carDescription;
	public String carOwnerUserKey;
	public float sumEmptyWeight;
	public float sumTotalWeight;
	public long lastUpdateTime;
	public String pictureUrl;
	public String freightTypeKey;
	public float sumLoadTotal;
	public int pictureHeight;
	public int pictureWidth;
	public String pictureThumbUrl;
	public String userAlias;
	public String eventName;
	public String clubKey;
	public int locationKey;
	public int startTime;
	public String endTime;
	public String startDate;
	public String link;
	public String sumCount;
	public String canceled;
	public String freightTypeName;
}
