/*
 * Pairs a designator name with a URI, validating both on construction, and parses the text form
 * "name|uri" back into an instance. No field changes after construction, so clone returns the
 * instance itself.
 */
package org.lannorio.net;

import java.io.Serializable;

import org.lannorio.string.StringUtilities;
import org.lannorio.system.INamedObject;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.location.locations.Uri;
import org.lannorio.system.type.IUnmodifiable;
import org.lannorio.value.Assertions;
import org.lannorio.value.ValueDefaults;

/* Pairs instances of URI with designators.
 */
public final class NamedUri implements INamedObject, IUnmodifiable, Serializable {
  private static final long serialVersionUID = 1L;
  private static final char NAME_URI_SEPARATOR = '|';
  
  /* Fields */
  
  private Uri uri;
  private String name;
  
  /* Constructors */
  
  public NamedUri(String name, Uri uri) throws IllegalArgumentException {
    
    Assertions.assertMatches("name", name, false, ValueDefaults.PATTERN_DESIGNATOR);
    // The null check must come before the link check, because the link check dereferences uri.
    Assertions.assertNotNull("uri", uri);
    Assertions.assertMatches("uri", uri.getLink(), false, NetDefaults.PATTERN_URI);
    
    /* Initialize */
    
    this.name = name;
    this.uri = uri;
  }
  
  /* Overrides */
  
  @SuppressWarningsReason(reasons = { Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes })
  @Override
  public Object clone() {
    return this;
  }
  
  public static NamedUri decode(String encodedValue) throws IllegalArgumentException  {
    NamedUri result = null;
    
    if (StringUtilities.hasContent(encodedValue)) {
      try {
        // The separator sits in a character class because a bare '|' means alternation in a regex;
        // for example "docs|x" splits into "docs" and "x", and any parts after the second are
        // ignored.
        String[] encodedParts = encodedValue.split("[" + NAME_URI_SEPARATOR + "]");
        result = new NamedUri(encodedParts[0], new Uri(encodedParts[1]));
      } catch (Throwable exception) {
        throw new IllegalArgumentException("value", exception);
      }
    }
    
    return result;
  }
  
  public String getLink() {
    return this.uri.getLink();
  }
  
  @Override
  public String getName() {
    return this.name;
  }
  
  public Uri getUri() {
    return this.uri;
  }
}
