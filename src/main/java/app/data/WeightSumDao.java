/*
 * Read contract for per-event weight totals, grouped by freight type or by car, each as LiveData.
 */
package app.data;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface WeightSumDao {

	LiveData<List<FreightTypeWeightSum>> observeFreightTypeSums(String eventKey);

	LiveData<List<CarWeightSum>> observeCarSums(String eventKey);
}
