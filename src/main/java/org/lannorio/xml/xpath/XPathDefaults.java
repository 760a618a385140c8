package org.lannorio.xml.xpath;

import java.util.regex.Pattern;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * Base definitions related to XPath.
 * 
 */
@SuppressWarningsReason(reasons = Reason.Checkstyle_NamingConventionBrokenButUsualDesignator)
public final class XPathDefaults {

  /*
   * LITERALS
   */

  /** Pattern of a string literal. This is <em>not</em> a general definition of a {@link String} pattern! */
  public static final Pattern PATTERN_STRING_LITERAL = Pattern.compile(""); //$NON-NLS-1$

  /**
   * Initializes a new instance of the {@link XPathDefaults} class.
   */
  @SuppressWarningsReason(reasons = Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes)
  private XPathDefaults() {

    // Private and only calling super, so no instance can be created from outside; the class is
    // just a holder for static constants.
    super();

  }

}
