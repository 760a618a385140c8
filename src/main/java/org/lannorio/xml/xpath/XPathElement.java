package org.lannorio.xml.xpath;

import org.lannorio.standards.XML_1_0;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.value.Assertions;
import org.w3c.dom.Node;

/**
 * XPath element.
 * 
 */
@SuppressWarningsReason(reasons = Reason.Checkstyle_NamingConventionBrokenButUsualDesignator)
public final class XPathElement
  extends AbstractXPathElement {

  /** Serialization UID. */
  private static final long serialVersionUID = 1L;

  /**
   * Initializes a new instance of the {@link XPathElement} class.
   */
  public XPathElement() {

    // Leaves name null and node type 0, which XPath.encode rejects.
    super();

  }

  /**
   * Initializes a new instance of the {@link XPathElement} class.
   * 
   * @param name Name of the element
   * 
   * @throws IllegalArgumentException Indicates an invalid argument.
   */
  public XPathElement(
    final String name)
      throws IllegalArgumentException {

    // node type element
    super(name, Node.ELEMENT_NODE);

    // Runs after the base non-empty check; node type 1 makes encode write the name as a
    // slash-separated segment.
    Assertions.assertMatches("name", name, false, XML_1_0.PATTERN_NC_NAME); //$NON-NLS-1$

  }

}
