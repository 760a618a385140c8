/*
 * Contract for objects that may expose a URI, with a property name for it.
 */
package org.lannorio.net;

import java.net.URI;

public interface IUriOwner {
  static final String PROPERTY_URI = "uri";
  
  boolean hasUri();
  URI getUri();
}
