package org.lannorio.xml.xpath;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.value.Assertions;

/**
 * Base class for elements within a XPath.
 * 
 */
public abstract class AbstractXPathElement
  implements IXPathElement {

  /** Serialization UID */
  private static final long serialVersionUID = 1L;

  /** Name */
  private String name;

  /** Node type */
  private short nodeType;

  /**
   * Initializes a new instance of the {@link AbstractXPathElement} class.
   */
  @SuppressWarnings("unused")
  protected AbstractXPathElement() {
    // Leaves name null and node type 0; such an instance's toString returns null and XPath.encode
    // throws UnsupportedOperationException for it.
    super();
  }

  /**
   * Initializes a new instance of the {@link AbstractXPathElement} class.
   * 
   * @param name Name
   * @param nodeType Node type
   * 
   * @throws IllegalArgumentException Indicates an invalid argument.
   */
  protected AbstractXPathElement(
    final String name,
    final short nodeType)
      throws IllegalArgumentException {

    super();

    // Rejects a missing or empty name before any state is set; subclasses run their own name
    // pattern checks only after this returns.
    Assertions.assertHasContent("name", name);

    this.name = name;

    this.nodeType = nodeType;

  }

  /*
   * 
   * PUBLIC
   * 
   */

  /*
   * 
   * - OVERRIDDEN
   * 
   */

  /*
   * CLONEABLE
   */

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#clone()
   */
  @SuppressWarningsReason(reasons = Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes)
  @Override
  public final Object clone() {

    // Elements have no setters, so handing out the same instance is equivalent to a copy;
    // XPath.clone likewise shares element instances.
    return this;

  }

  /*
   * OBJECT
   */

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString() {

    return this.name;

  }

  /*
   * XPATHELEMENT
   */

  /*
   * (non-Javadoc)
   * 
   * @see org.lannorio.xml.xpath.IXPathElement#getName()
   */
  @Override
  public final String getName() {

    return this.name;

  }

  /*
   * (non-Javadoc)
   * 
   * @see org.lannorio.xml.xpath.IXPathElement#getNodeType()
   */
  @Override
  public final short getNodeType() {

    return this.nodeType;

  }

}
