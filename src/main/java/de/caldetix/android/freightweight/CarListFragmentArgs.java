/*
 * Reads the two string navigation arguments, carID and carOwnerKey, from a Bundle into a private
 * map and returns them through typed getters. fromBundle stores both keys on every instance it
 * builds, using the literal "not set" when a key is absent and rejecting a key that is present but
 * null; equals, hashCode and toString all read back through the getters.
 */
package de.caldetix.android.freightweight;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

public class CarListFragmentArgs  {
  /**
   * Maps argument name to its String value; fromBundle fills both keys, so the getters always find
   * an entry.
   */
  private final HashMap values = new HashMap();

  private CarListFragmentArgs() {
  }

  public static CarListFragmentArgs fromBundle(Bundle bundle) {
    CarListFragmentArgs __result = new CarListFragmentArgs();
    // Sets the class loader before any read so the Bundle unpacks its values with this app's
    // classes.
    bundle.setClassLoader(CarListFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("carID")) {
      String carID;
      carID = bundle.getString("carID");
      // A present key holding null is treated as a caller error, unlike an absent key, which gets
      // the default below.
      if (carID == null) {
        throw new IllegalArgumentException("Argument \"carID\" is marked as non-null but was passed a null value.");
      }
      __result.values.put("carID", carID);
    } else {
      __result.values.put("carID","not set");
    }
    if (bundle.containsKey("carOwnerKey")) {
      String carOwnerKey;
      carOwnerKey = bundle.getString("carOwnerKey");
      if (carOwnerKey == null) {
        throw new IllegalArgumentException("Argument \"carOwnerKey\" is marked as non-null but was passed a null value.");
      }
      __result.values.put("carOwnerKey", carOwnerKey);
    } else {
      __result.values.put("carOwnerKey","not set");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getCarId() {
    return (String) values.get("carID");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getCarOwnerKey() {
    return (String) values.get("carOwnerKey");
  }

  @SuppressWarnings("unchecked")
    @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    CarListFragmentArgs that = (CarListFragmentArgs) object;
    // fromBundle stores both keys on every instance, so these presence checks match whenever the
    // classes match, and the value comparisons decide.
    if (values.containsKey("carID") != that.values.containsKey("carID")) {
      return false;
    }
    if (getCarId() != null ? !getCarId().equals(that.getCarId()) : that.getCarId() != null) {
      return false;
    }
    if (values.containsKey("carOwnerKey") != that.values.containsKey("carOwnerKey")) {
      return false;
    }
    if (getCarOwnerKey() != null ? !getCarOwnerKey().equals(that.getCarOwnerKey()) : that.getCarOwnerKey() != null) {
      return false;
    }
    return true;
  }

  @SuppressWarnings("unchecked")
    @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getCarId() != null ? getCarId().hashCode() : 0);
    result = 31 * result + (getCarOwnerKey() != null ? getCarOwnerKey().hashCode() : 0);
    return result;
  }

  @SuppressWarnings("unchecked")
    @Override
  public String toString() {
    return "CarListFragmentArgs{" +
        "carID=" + getCarId() +
        ", carOwnerKey=" + getCarOwnerKey() +
        "}";
  }
}
