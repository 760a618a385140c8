package org.lannorio.system.location;

import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.system.type.ITypeProvider;

/**
 * A localizer is responsible to navigate to a location object.
 * 
 * Example: For location class "<code>org.lannorio.system.location.locations.Path</code>" the filesystem location
 * localizer is implemented as "<code>org.lannorio.system.location.locations.PathLocalizer</code>".
 *
 * @param <L>
 *          The location type the implementing localizer will be responsible for.
 */
public interface ILocalizer<L extends ILocation>
    extends ITypeProvider {

  /**
   * Suffix of localizer class names. The location class Path pairs with PathLocalizer in the same
   * package.
   */
  String LOCALIZER_POSTFIX = "Localizer";

  /**
   * Navigates to the given location.
   * 
   * @param location
   *          The location to navigate to.
   * 
   * @throws OperationCanceledByUserException
   *           if user canceled location reaching.
   * @throws UnreachableLocationException
   *           if location could not be reached.
   */
  public void goToLocation(L location)
      throws OperationCanceledByUserException, UnreachableLocationException;
}
