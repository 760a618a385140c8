/*
 * Exposes the host, path template, port and scheme of a URL as properties, with named property
 * keys and null defaults. The static read helpers let callers query an object that may itself be
 * null.
 */
package org.lannorio.net;

import org.lannorio.component.properties.IPropertiesObject;

@SuppressWarnings("checkstyle:designforextension")
public interface IUrlProperties extends IPropertiesObject {
  /* Constants */
  
  public static final String PROPERTY_HOST = "host";
  public static final String PROPERTY_PATH_TEMPLATE = "pathTemplate";
  public static final String PROPERTY_PORT = "port";
  public static final String PROPERTY_SCHEME = "scheme";
  public static final String DEFAULT_HOST = null;
  public static final String DEFAULT_PATH_TEMPLATE = null;
  public static final Integer DEFAULT_PORT = null;
  public static final String DEFAULT_SCHEME = null;
  
  /* Static methods */
  
  static String readHost(IUrlProperties object){
    return object == null ? DEFAULT_HOST : object.getHost();
  }
  
  static String readPathTemplate(IUrlProperties object){
    return object == null ? DEFAULT_PATH_TEMPLATE : object.getPathTemplate();
  }
  
  static Integer readPort(IUrlProperties object){
    return object == null ? DEFAULT_PORT : object.getPort();
  }
  
  static String readScheme(IUrlProperties object){
    return object == null ? DEFAULT_SCHEME : object.getScheme();
  }
  
  /* Getters */
  
  String getHost();
  String getPathTemplate();
  Integer getPort();
  String getScheme();
}
