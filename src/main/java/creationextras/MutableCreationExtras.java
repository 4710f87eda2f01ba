/*
 * An extras holder whose map starts as a copy of another holder's entries, taken from
 * EmptyCreationExtras.EMPTY when no holder is given.
 */
package creationextras;

public final class MutableCreationExtras extends CreationExtras
{
  public MutableCreationExtras() {
    this(EmptyCreationExtras.EMPTY);
  }

  public MutableCreationExtras(CreationExtras initialExtras) {
    super();
    super.extras.putAll(initialExtras.extras);
  }
}
