package org.lannorio.xml.xpath;

import java.io.Serializable;

import org.lannorio.system.INamedObject;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.IUnmodifiable;

/**
 * Interface for all XPath elements.
 * 
 */
@SuppressWarningsReason(reasons = Reason.Checkstyle_NamingConventionBrokenButUsualDesignator)
public interface IXPathElement
  extends INamedObject, IUnmodifiable, Serializable {

  /*
   * 
   * PUBLIC
   * 
   */

  /*
   * 
   * - GET
   * 
   */

  /**
   * Gets the node type.
   * 
   * @return Node type
   */
  short getNodeType();

}
