/*
 * Declares the Car queries on CarsSelectView: all rows sorted by userAlias and the rows for one
 * owner as LiveData, and one row by carKey synchronously.
 */
package app.data;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

@Dao
public interface CarDao2 {
  @Query("SELECT * FROM CarsSelectView ORDER BY userAlias")
  LiveData<List<Car>>  getAllCars();

  @Query("SELECT * FROM CarsSelectView WHERE carKey = :key")
  Car getCarByKey(String key);

  @Query("SELECT * FROM CarsSelectView WHERE carOwnerUserKey = :ownerKey")
  LiveData<List<Car>> getCarsByOwner(String ownerKey);

}
