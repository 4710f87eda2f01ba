/*
 * Holds key-value extras in insertion order. Two instances are equal when both are CreationExtras
 * and ValidationUtils.areEqual accepts their maps, and the hash comes from the map alone.
 */
package creationextras;

import java.util.LinkedHashMap;

import validation.ValidationUtils;

public abstract class CreationExtras
{
  public final LinkedHashMap<Object,Object> extras = new LinkedHashMap<>();

  @Override
  public final boolean equals(Object that) {
    return (that instanceof CreationExtras) && ValidationUtils.areEqual(this.extras, ((CreationExtras) that).extras);
  }

  @Override
  public final int hashCode() {
    return extras.hashCode();
  }

  @Override
  public final String toString() {
    return "CreationExtras(extras=" + extras + ")";
  }
}
