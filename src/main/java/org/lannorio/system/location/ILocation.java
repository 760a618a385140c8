package org.lannorio.system.location;

import java.io.File;

import org.lannorio.filesystem.FileSystemDefaults;
import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.model.IEntity;
import org.lannorio.net.NetDefaults;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.location.locations.Path;
import org.lannorio.system.location.locations.Uri;

/**
 * A location is a model object with a logical address pointing to external information or resources of the OASIS
 * Runtime Environment or the local or a global network.
 */
public interface ILocation
    extends IEntity {

  /**
   * Creates a location object from an encoded location string.
   * 
   * @param encodedLocation
   *          The encoded location as string.
   * 
   * @return The location object or <code>null</code> if the encoded location string is empty.
   * 
   * @throws InvalidFormatException
   *           if the encoded location string is invalid.
   */
  public static ILocation toLocation(String encodedLocation)
      throws InvalidFormatException {

    ILocation result;

    // Order matters. Input without content gives null instead of an exception. A string matching
    // the path pattern becomes a Path even if it would also match the URI pattern. Anything
    // matching neither pattern is rejected.
    if (!StringUtilities.hasContent(encodedLocation))
      result = null;

    else if (StringUtilities.matches(encodedLocation, FileSystemDefaults.PATTERN_PATH))
      result = new Path(new File(encodedLocation));

    else if (StringUtilities.matches(encodedLocation, NetDefaults.PATTERN_URI))
      result = new Uri(encodedLocation);

    else
      throw new InvalidFormatException(ILocation.class, encodedLocation);

    return result;
  }

  /**
   * Returns the location as text, the form {@link #toLocation(String)} reads.
   *
   * @return The location as text.
   */
  public default String toText() {
    return toString();
  }
}
