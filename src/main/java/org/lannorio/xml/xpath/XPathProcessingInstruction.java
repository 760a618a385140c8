package org.lannorio.xml.xpath;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.w3c.dom.Node;

/**
 * XPath processing instruction.
 * 
 */
@SuppressWarningsReason(reasons = Reason.Checkstyle_NamingConventionBrokenButUsualDesignator)
public final class XPathProcessingInstruction
  extends AbstractXPathElement {

  /** Serialization UID */
  private static final long serialVersionUID = 1L;

  /**
   * Initializes a new instance of the {@link XPathProcessingInstruction} class.
   */
  public XPathProcessingInstruction() {

    // Leaves name null and type 0. The named form checks only that the name has content, with no
    // NC name pattern, and uses type 7, which decode reads back as an XPathElement.
    super();

  }

  /**
   * Initializes a new instance of the {@link XPathProcessingInstruction} class.
   * 
   * @param processingInstruction Processing instruction
   * 
   * @throws IllegalArgumentException Indicates an invalid argument.
   */
  public XPathProcessingInstruction(
    final String processingInstruction)
      throws IllegalArgumentException {

    // FIXME INFO: Check processingInstruction!
    // node type processing instruction
    super(processingInstruction, Node.PROCESSING_INSTRUCTION_NODE);

  }

}
