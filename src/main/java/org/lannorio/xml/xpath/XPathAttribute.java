package org.lannorio.xml.xpath;

import org.lannorio.standards.XML_1_0;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.value.Assertions;
import org.w3c.dom.Node;

/**
 * XPath attribute.
 * 
 */
@SuppressWarningsReason(reasons = Reason.Checkstyle_NamingConventionBrokenButUsualDesignator)
public final class XPathAttribute
  extends AbstractXPathElement {

  /** Serialization UID */
  private static final long serialVersionUID = 1L;

  /** Value */
  private String value;

  /**
   * Initializes a new instance of the {@link XPathAttribute} class.
   */
  public XPathAttribute() {

    // Leaves name and value null with node type 0, which XPath.encode rejects.
    super();

  }

  /**
   * Initializes a new instance of the {@link XPathAttribute} class.
   * 
   * @param name Name of the attribute
   * 
   * @throws IllegalArgumentException Indicates an invalid argument.
   */
  public XPathAttribute(
    final String name)
      throws IllegalArgumentException {

    this(name, null);

  }

  /**
   * Initializes a new instance of the {@link XPathAttribute} class.
   * 
   * @param name Name
   * @param value Value <em>(may be <code>null</code>)</em>
   * 
   * @throws IllegalArgumentException Indicates an invalid argument.
   */
  public XPathAttribute(
    final String name,
    final String value)
      throws IllegalArgumentException {

    // node type attribute
    super(name, Node.ATTRIBUTE_NODE);

    // Runs after the base non-empty check, since super must come first; the name must also match
    // XML_1_0.PATTERN_NC_NAME.
    Assertions.assertMatches("name", name, false, XML_1_0.PATTERN_NC_NAME); //$NON-NLS-1$

    this.value = value;

  }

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
   * Gets the value.
   * 
   * @return Value <em>(may be <code>null</code>)</em>
   */
  public String getValue() {

    return this.value;

  }

  /*
   * 
   * - OVERRIDDEN
   * 
   */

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

    StringBuilder result;

    result = new StringBuilder();

    // This is the text XPath.encode wraps in brackets and XPath.decode parses back, e.g.
    // attribute::id='x'.
    result.append("attribute::"); //$NON-NLS-1$
    result.append(this.getName());
    result.append("='"); //$NON-NLS-1$
    // Null and empty values both produce name='' and cannot be told apart once encoded.
    if (StringUtilities.hasContent(this.value)) {
      result.append(this.value);
    }
    result.append('\'');

    return result.toString();

  }

}
