/*
 * Row object for the CarEntity table with one public field per column. One constructor copies a
 * CarsDbItem's values under a separate key; the other takes every field directly and is what
 * CarDaoImpl.findByKey uses to rebuild rows. Both must list the same fields, and the second's
 * argument order must match that reader.
 */
package app.data;

import de.caldetix.android.dbHelpers.CarsDbItem;

public class CarEntity {
	public String carKey;
	
	public String carDescription;
	public String carOwnerUserKey;
	public String carCreatorUserKey;
	public float emptyWeight;
	public String pictureUrl;
	public int pictureHeight;
	public int pictureWidth;
	public String pictureThumbUrl;
	public int pictureThumbHeight;
	public int pictureThumbWidth;
	public String carIdentId;
	public int doesCountWeight;
	public String defaultLoadTypeId;
	
	/**
	 * carKey comes from the caller rather than from the item, so the same item can be stored under
	 * any key.
	 */
	public CarEntity(String carKey, CarsDbItem car) {
		this.carKey = carKey;
		this.carDescription = car.getDescription();
		this.carOwnerUserKey = car.getUserKey();
		this.carCreatorUserKey = car.getCreatorUserId();
		this.emptyWeight = car.getEmptyWeight();
		this.pictureUrl = car.getPictureUri();
		this.pictureHeight = car.getPictureHeight();
		this.pictureWidth = car.getPictureWidth();
		this.pictureThumbUrl = car.getPictureThumbUri();
		this.pictureThumbHeight = car.getPictureThumbHeight();
		this.pictureThumbWidth = car.getPictureThumbWidth();
		this.carIdentId = car.getCarIdentId();
		this.doesCountWeight = car.getDoesCountWeight();
		this.defaultLoadTypeId = car.getDefaultLoadTypeId();
	}
	
	/**
	 * Plain field-by-field constructor; argument order is relied on by CarDaoImpl.findByKey, so
	 * reordering parameters changes what it reads into each field.
	 */
	public CarEntity(String carKey, String carDescription,
			String carOwnerUserKey, String carCreatorUserKey, float emptyWeight, String pictureUrl, int pictureHeight, int pictureWidth, String pictureThumbUrl, int pictureThumbHeight, int pictureThumbWidth, String carIdentId, int doesCountWeight, String defaultLoadTypeId) {
		this.carKey				= carKey;
		this.carDescription		= carDescription;
		this.carOwnerUserKey	= carOwnerUserKey;
		this.carCreatorUserKey	= carCreatorUserKey;
		this.emptyWeight		= emptyWeight;
		this.pictureUrl			= pictureUrl;
		this.pictureHeight		= pictureHeight;
		this.pictureWidth		= pictureWidth;
		this.pictureThumbUrl	= pictureThumbUrl;
		this.pictureThumbHeight	= pictureThumbHeight;
		this.pictureThumbWidth	= pictureThumbWidth;
		this.carIdentId			= carIdentId;
		this.doesCountWeight	= doesCountWeight;
		this.defaultLoadTypeId	= defaultLoadTypeId;
	}
}
