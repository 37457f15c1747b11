/*
 * Row holder for one freight type's weight total and entry count within an event; WeightSumDaoImpl
 * fills it column by column.
 */
package app.data;

public class FreightTypeWeightSum {
	public String eventKey;
	public float sumLoadTotal;
	public int sumCount;
	public String freightTypeKey;
	public String freightTypeName;
}
