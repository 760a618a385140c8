package org.lannorio.xml.xpath;

import java.util.Stack;

import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.ICloneable;
import org.w3c.dom.Node;

/**
 * XPath.
 * 
 */
@SuppressWarningsReason(reasons = Reason.Checkstyle_NamingConventionBrokenButUsualDesignator)
public class XPath
  extends Stack<IXPathElement>
  implements ICloneable {

  /** Serialization UID */
  private static final long serialVersionUID = 1L;

  /** Attribute identicator */
  private static final String ATTRIBUTE_IDENTICATOR = "["; //$NON-NLS-1$

  /**
   * Initializes a new instance of the {@link XPath} class.
   */
  @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
  public XPath() {

    super();

  }

  /**
   * Initializes a new instance of the {@link XPath} class.
   * 
   * @param element Initial element
   */
  public XPath(
    final IXPathElement element) {

    super();

    // A null element is dropped by the overridden push, leaving an empty path.
    this.push(element);

  }

  /**
   * Initializes a new instance of the {@link XPath} class.
   * 
   * @param xpath XPath
   * 
   * @throws IllegalArgumentException Indicates an invalid argument.
   */
  public XPath(
    final String xpath)
      throws IllegalArgumentException {

    super();

    // Null or empty text yields an empty path; malformed text surfaces as IllegalArgumentException
    // wrapping the InvalidFormatException.
    this.push(xpath);

  }

  /*
   * 
   * PUBLIC
   * 
   */

  /**
   * Appends another path element to the XPath.
   * 
   * @param element Element to append
   * 
   * @return XPath with the appended element
   */
  public final synchronized XPath append(
    final IXPathElement element) {

    // Has to add element?
    if (element != null) {
      // Calls the Stack implementation directly because null was already filtered here.
      super.push(element);
    }

    return this;

  }

  /**
   * Appends another XPath to the XPath.
   * 
   * @param xpath XPath to attach
   * 
   * @return XPath with the appended sub XPath
   */
  public final synchronized XPath append(
    final XPath xpath) {

    XPath result;

    // Has to add path elements?
    if (xpath != null) {

      // Add local copy of the incoming xpath
      for (IXPathElement tempItem : xpath) {
        // Iteration runs bottom to top, so appended elements keep their order; instances are
        // shared, not copied.
        this.push(tempItem);
      }

      result = this;

    } else {

      result = this;

    }

    return result;

  }

  /**
   * Appends another {@link String}-encoded path to the XPath.
   * 
   * @param xpath XPath encoded within a {@link String}
   * 
   * @return XPath with the appended sub XPath
   * 
   * @throws IllegalArgumentException Indicates an invalid argument.
   */
  @SuppressWarningsReason(reasons = Reason.Checkstyle_NamingConventionBrokenButUsualDesignator)
  public final synchronized XPath append(
    final String xpath)
      throws IllegalArgumentException {

    XPath result;

    XPath decodedXPath;

    try {

      decodedXPath = XPath.decode(xpath);
      // decode returns an empty path for null or empty text, which makes this append a no-op.
      result = this.append(decodedXPath);

    } catch (final InvalidFormatException ife) {
      throw new IllegalArgumentException(ife);
    }

    return result;

  }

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
  @Override
  @SuppressWarningsReason(reasons = Reason.Checkstyle_CloneableEntity)
  public synchronized Object clone() {

    XPath result;

    // Shallow copy: the new path holds the same unmodifiable element instances.
    result = new XPath();
    for (IXPathElement tempItem : this) {
      result.push(tempItem);
    }

    return result;

  }

  /**
   * Returns a new XPath based on the current XPath with the new additionally specified element appended to it.
   * 
   * @param element Element to attach and use as result
   * 
   * @return XPath with the specified element appended to it
   */
  public final XPath concat(
    final IXPathElement element) {

    XPath result;

    // Works on a copy so this path is left unchanged.
    result = (XPath)this.clone();

    if (element != null) {
      result.push(element);
    }

    return result;

  }

  /**
   * Returns a new {@link String}-encoded XPath based on the current XPath with the new additionally specified sub XPath encoded within
   * a {@link String} appended to it.
   * 
   * @param xpath Sub XPath encoded as {@link String} to attach and use as result
   * 
   * @return XPath with the specified sub XPath appended to it
   * 
   * @throws IllegalArgumentException Indicates an invalid argument.
   */
  @SuppressWarningsReason(reasons = Reason.Checkstyle_NamingConventionBrokenButUsualDesignator)
  public final XPath concat(
    final String xpath)
      throws IllegalArgumentException {

    XPath result;

    XPath decodedXPath;

    try {

      decodedXPath = XPath.decode(xpath);
      result = this.concat(decodedXPath);

    } catch (final InvalidFormatException ife) {
      throw new IllegalArgumentException(ife);
    }

    return result;

  }

  /**
   * Returns a new XPath based on the current XPath with the new additionally specified sub XPath appended to it.
   * 
   * @param xpath Sub XPath to attach and use as result
   * 
   * @return XPath with the specified sub XPath appended to it
   */
  public final synchronized XPath concat(
    final XPath xpath) {

    XPath result;

    result = (XPath)this.clone();

    // Resolves to push(XPath), which ignores null, so a null argument returns a plain copy.
    result.push(xpath);

    return result;

  }

  /**
   * Decodes the given XPath representation to an XPath instance.
   * 
   * @param xpath XPath representation <em>(may be <code>null</code>)</em>
   * 
   * @return Decoded XPath
   * 
   * @throws InvalidFormatException Indicates an invalid format.
   */
  public static XPath decode(
    final String xpath)
      throws InvalidFormatException {

    XPath result;

    result = new XPath();

    // Null or empty input returns an empty path without error.
    if (StringUtilities.hasContent(xpath)) {

      String tempValue;
      String attributeName;
      String attribute;
      int attributePos;
      int attributeNameEnd;
      int attributeEnd;

      // Backslashes count as separators too, but not inside a quoted attribute value: a separator
      // splits only where an even number of quotes follows it. String.split drops trailing empty
      // segments, but a leading or doubled separator yields an empty segment that goes to the
      // XPathElement constructor.
      tempValue = xpath;
      try {

        // each xpath-element
        for (String tempItem : tempValue.split("[/\\\\](?=(?:[^']*'[^']*')*[^']*$)")) { //$NON-NLS-1$

          // has attribute?
          attributePos = tempItem.indexOf(XPath.ATTRIBUTE_IDENTICATOR);
          if (attributePos == -1) {

            result.push(new XPathElement(tempItem));

          } else {

            // has element?
            if (attributePos > 0) {
              result.push(new XPathElement(tempItem.substring(0, attributePos)));
            }

            // each attribute of the segment
            while (attributePos != -1) {

              // Example: for "a[attribute::id='x']", attributePos is 1, and the 12 characters from
              // there must read "[attribute::" in any letter case.
              attribute = tempItem.substring(attributePos, attributePos + ("[".length() + "attribute::".length())).toLowerCase(); //$NON-NLS-1$ //$NON-NLS-2$
              if (!attribute.equalsIgnoreCase("[attribute::")) { //$NON-NLS-1$

                // error!
                throw new InvalidFormatException(XPath.class, xpath);

              }
              attributeNameEnd = tempItem.indexOf('=', attributePos + ("[".length() + "attribute::".length())); //$NON-NLS-1$ //$NON-NLS-2$
              // The name runs from just after the prefix up to '='; in the example that is "id".
              attributeName = tempItem.substring(attributePos + ("[".length() + "attribute::".length()), attributeNameEnd); //$NON-NLS-1$ //$NON-NLS-2$
              // The value skips "='" after the name and ends before "'][" of a following attribute,
              // or else drops the closing "']", giving "x". A null value encodes as '' and so
              // decodes as an empty string.
              attributeEnd = tempItem.indexOf("'][", attributeNameEnd + 2); //$NON-NLS-1$
              if (attributeEnd == -1) {
                attributeEnd = tempItem.length() - 2;
                attributePos = -1;
              } else {
                attributePos = attributeEnd + 2;
              }
              result.push(new XPathAttribute(attributeName, tempItem.substring(attributeNameEnd + 2, attributeEnd)));

            }

          }

        }

      } catch (final IllegalArgumentException iae) {
        // IllegalArgumentException from the name checks in the element constructors is reported as
        // an invalid format of the whole input.
        throw new InvalidFormatException(XPath.class, xpath, iae);
      } catch (final IndexOutOfBoundsException ioobe) {
        throw new InvalidFormatException(XPath.class, xpath, ioobe);
      }

    }

    return result;

  }

  /**
   * Encodes the XPath.
   * 
   * @param xpath XPath to encode <em>(may be <code>null</code>)</em>
   * 
   * @return XPath representation
   */
  public static String encode(
    final XPath xpath) {

    StringBuilder result;

    result = new StringBuilder();

    if (xpath != null) {

      for (IXPathElement tempItem : xpath) {

        // The codes match those set by the constructors: 1 element, 2 attribute, 7 processing
        // instruction.
        switch (tempItem.getNodeType()) {

        // NODETYPE ELEMENT
          case Node.ELEMENT_NODE:
            if (result.length() != 0) {
              result.append("/" + tempItem.toString()); //$NON-NLS-1$
            } else {
              result.append(tempItem.toString());
            }
            break;

          // NODETYPE ATTRIBUTE
          case Node.ATTRIBUTE_NODE:
            // Attributes get no separator and attach to the preceding segment; element a followed
            // by attribute id=x encodes as "a[attribute::id='x']".
            result.append("[" + tempItem.toString() + "]"); //$NON-NLS-1$ //$NON-NLS-2$
            break;

          // NODETYPE PROCESSING_INSTRUCTION
          case Node.PROCESSING_INSTRUCTION_NODE:
            if (result.length() != 0) {
              // Processing instructions encode like elements, so decode reads them back as
              // XPathElement.
              result.append("/" + tempItem.toString()); //$NON-NLS-1$
            } else {
              result.append(tempItem.toString());
            }
            break;

          default:
            // Reached for node type 0 from no-arg constructed elements, or for any other code.
            throw new UnsupportedOperationException();

        }

      }

    }

    return result.toString();

  }

  /**
   * Gets the paths parent path.
   * 
   * @return Parents XPath
   */
  public final XPath parent() {

    XPath result;

    // Handled here because subPath refuses an empty range, so subPath(0, 0) would throw.
    if (this.size() <= 1) {
      result = new XPath();
    } else {
      result = this.subPath(0, this.size() - 1);
    }

    return result;

  }

  /**
   * Add a os-neutral-encoded path to the XPath.
   * 
   * @param xpath XPath encoded within a {@link String}
   * 
   * @throws IllegalArgumentException Indicates an invalid argument.
   */
  @SuppressWarningsReason(reasons = Reason.Checkstyle_NamingConventionBrokenButUsualDesignator)
  public final synchronized void push(
    final String xpath)
      throws IllegalArgumentException {

    XPath decodedXPath;

    try {

      decodedXPath = XPath.decode(xpath);
      // Adds to the existing elements rather than replacing them.
      this.push(decodedXPath);

    } catch (final InvalidFormatException ife) {
      throw new IllegalArgumentException(ife);
    }

  }

  /*
   * 
   * - OVERRIDDEN
   * 
   */

  /*
   * LIST
   */

  /*
   * (non-Javadoc)
   * 
   * @see java.util.Stack#push(java.lang.Object)
   */
  @Override
  public final synchronized IXPathElement push(
    final IXPathElement element) {

    IXPathElement result;

    // Has to add element?
    if (element != null) {
      // Returns the pushed element as Stack does; a null element is ignored and null is returned.
      result = super.push(element);
    } else {
      result = null;
    }

    return result;

  }

  /**
   * Add the elements of another XPath to the XPath.
   * 
   * @param xpath XPath to add <em>(may be <code>null</code>)</em>
   */
  public final synchronized void push(
    final XPath xpath) {

    // Has to push path elements?
    if (xpath != null) {

      // Add local copy of the incoming sub xpath
      for (IXPathElement tempItem : xpath) {
        // Same order-preserving, instance-sharing copy as append(XPath).
        this.push(tempItem);
      }

    }

  }

  /**
   * Gets the sub XPath of the current XPath.
   * 
   * @param fromIndex The low endpoint (inclusive) of the sub XPath
   * 
   * @return Sub XPath of the current XPath
   * 
   * @throws IllegalArgumentException Indicates an invalid argument.
   */
  public final synchronized XPath subPath(
    final int fromIndex)
    throws IllegalArgumentException {

    XPath result;

    // A fromIndex equal to size throws, since an empty sub path is refused.
    result = subPath(fromIndex, this.size());

    return result;

  }

  /**
   * Gets the sub XPath of the current XPath.
   * 
   * @param fromIndex The low endpoint (inclusive) of the sub XPath
   * @param toIndex The high endpoint (exclusive) of the sub XPath
   * 
   * @return Sub XPath of the current XPath
   * 
   * @throws IllegalArgumentException Indicates an invalid argument.
   */
  public final synchronized XPath subPath(
    final int fromIndex,
    final int toIndex)
      throws IllegalArgumentException {

    XPath result;

    // Valid ranges satisfy 0 <= fromIndex < toIndex <= size, so the result always holds at least
    // one element.
    if ((fromIndex < 0) || (toIndex > this.size()) || (fromIndex >= toIndex)) {

      if (fromIndex < 0) {
        throw new IllegalArgumentException("fromIndex", new IndexOutOfBoundsException());
      }

      // Both a toIndex above size and fromIndex >= toIndex are reported under "toIndex".
      throw new IllegalArgumentException("toIndex", new IndexOutOfBoundsException());

    }

    result = new XPath();
    for (int i = fromIndex; i < toIndex; i++) {
      result.add(this.get(i));
    }

    return result;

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
  public final synchronized String toString() {

    // Produces the form decode accepts, so paths round-trip except for processing instructions and
    // null attribute values.
    return XPath.encode(this);

  }

}
