/*
 * Holds a formal public identifier made of four parts: an owner registration flag, the owner, a
 * description and a language. It converts the identifier to and from the text form
 * "+//owner//description//LANG", where "-" marks an unregistered owner. The constructor validates
 * each part, decode checks and splits the text before calling the constructor, and encode builds
 * the text back. toString, compareTo and equals all go through encode, so ordering and equality
 * follow the encoded text.
 */
package org.lannorio.net;

import java.io.Serializable;
import java.util.regex.Pattern;

import org.lannorio.i18n.language.Language;
import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.IUnmodifiable;
import org.lannorio.value.Assertions;

/*
  Formal public identifier with all-in-one encoding:
  
  <owner registration>//<owner>//<document text description>//<document text language>
*/
@SuppressWarnings("checkstyle:designforextension")
public final class FormalPublicIdentifier implements Comparable<Object>, IUnmodifiable, Serializable {
  private static final long serialVersionUID = 1L;

  public static final char OWNER_NOT_REGISTERED = '-';
  public static final char OWNER_REGISTERED = '+';
  public static final String VALUE_SEPARATOR = "//";
 
  /**
   * Neither the owner nor the description may contain '/', so a value can never hold the "//"
   * separator, and splitting valid encoded text yields exactly four parts.
   */
  public static final String REGEX_SNIPPET_DOCUMENT_TEXT_DESCRIPTION = "[a-zA-Z0-9.\\- ]+";
  public static final String REGEX_SNIPPET_DOCUMENT_TEXT_LANGUAGE = "[A-Z]{2}";
  public static final String REGEX_SNIPPET_OWNER = "[a-zA-Z0-9.\\- ]+";
  public static final String REGEX_SNIPPET_VALUE_SEPARATOR = "[/]{2}";
  public static final String REGEX_DOCUMENT_TEXT_DESCRIPTION = "^" + REGEX_SNIPPET_DOCUMENT_TEXT_DESCRIPTION + "$";
  public static final String REGEX_OWNER = "^" + REGEX_SNIPPET_OWNER + "$";
  /**
   * Beyond this pattern, the fourth segment must name a Language, which decode checks separately
   * through the lookup.
   */
  public static final String REGEX_FORMAL_PUBLIC_IDENTIFIER = "^[-+]" + REGEX_SNIPPET_VALUE_SEPARATOR + REGEX_SNIPPET_OWNER + REGEX_SNIPPET_VALUE_SEPARATOR + REGEX_SNIPPET_DOCUMENT_TEXT_DESCRIPTION + REGEX_SNIPPET_VALUE_SEPARATOR + REGEX_SNIPPET_DOCUMENT_TEXT_DESCRIPTION + "$";
  
  public static final Pattern PATTERN_DOCUMENT_TEXT_DESCRIPTION = Pattern.compile(REGEX_DOCUMENT_TEXT_DESCRIPTION);
  public static final Pattern PATTERN_OWNER = Pattern.compile(REGEX_OWNER);
  public static final Pattern PATTERN_FORMAL_PUBLIC_IDENTIFIER = Pattern.compile(REGEX_FORMAL_PUBLIC_IDENTIFIER);
  
  /* Fields */
  
  @SuppressWarnings("checkstyle:visibilitymodifier")
  private String documentTextDescription;
  @SuppressWarnings("checkstyle:visibilitymodifier")
  private Language documentTextLanguage;
  @SuppressWarnings("checkstyle:visibilitymodifier")
  private String owner;
  @SuppressWarnings("checkstyle:visibilitymodifier")
  private boolean ownerRegistered;
  
  /* Constructors */
  
  public FormalPublicIdentifier(final boolean ownerRegistered, final String owner, final String documentTextDescription, final Language documentTextLanguage) throws IllegalArgumentException {
    super();
    
    // Owner and description must each match their part pattern, one or more letters, digits, dots,
    // hyphens or spaces, and a failing check throws the declared IllegalArgumentException.
    Assertions.assertMatches("owner", owner, false, PATTERN_OWNER);
    Assertions.assertMatches("documentTextDescription", documentTextDescription, false, PATTERN_DOCUMENT_TEXT_DESCRIPTION);
    Assertions.assertNotNull("documentTextLanguage", documentTextLanguage);
    
    /* Initialize */
    
    this.documentTextDescription = documentTextDescription;
    this.documentTextLanguage = documentTextLanguage;
    this.owner = owner;
    this.ownerRegistered = ownerRegistered;
  }
  
  /* Overrides */
  
  @Override
  @SuppressWarningsReason(reasons = { Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes })
  public Object clone() {
    // Fields are only assigned in the constructor, so the same instance serves as its own copy.
    return this;
  }
  
  @Override
  public int compareTo(final Object value) {
    int result;
    
    // Null sorts before any identifier, and a value of another type is rejected with an
    // IllegalArgumentException wrapping a ClassCastException instead of a result.
    if (value == null) {
      result = -1;
    } else if (value == this) {
      result = 0;
    } else if (value instanceof FormalPublicIdentifier == false) {
      throw new IllegalArgumentException("value", new ClassCastException());
    } else {
      // Ordering is by encoded text, so "+//..." sorts before "-//..." because '+' precedes '-' in
      // character order.
      result = toString().compareTo(value.toString());
    }
    
    return result;
  }
  
  public static FormalPublicIdentifier decode(String encodedValue) throws InvalidFormatException {
    FormalPublicIdentifier result = null;
    
    // Input that StringUtilities.hasContent rejects yields null instead of an exception.
    if (StringUtilities.hasContent(encodedValue)) {
      if (StringUtilities.matches(encodedValue, PATTERN_FORMAL_PUBLIC_IDENTIFIER) == false) {
        throw new InvalidFormatException(FormalPublicIdentifier.class, encodedValue);
      }
      
      // Example: "-//Org//Spec 1.0//EN" splits into "-", "Org", "Spec 1.0" and "EN", giving an
      // unregistered owner "Org", the description "Spec 1.0" and a language looked up as "en".
      String[] encodedParts = encodedValue.split(REGEX_SNIPPET_VALUE_SEPARATOR);
      boolean ownerRegistered = encodedParts[0].charAt(0) == OWNER_REGISTERED;
      
      String owner = encodedParts[1];
      String documentTextDescription = encodedParts[2];
      
      Language documentTextLanguage;
      
      try {
        // encode writes the alpha-2 code in upper case, so it is lowercased here before the
        // lookup, and any failure of the lookup becomes an InvalidFormatException carrying the
        // cause.
        documentTextLanguage = Language.valueOf(encodedParts[3].toLowerCase());
      } catch (Throwable exception) {
        throw new InvalidFormatException(FormalPublicIdentifier.class, encodedValue, exception);
      }
      
      // The constructor checks the owner and description again against their own patterns.
      result = new FormalPublicIdentifier(ownerRegistered, owner, documentTextDescription, documentTextLanguage);
    }
    
    return result;
  }
  
  public String encode() {
    return encode(this);
  }
  
  public static String encode(final FormalPublicIdentifier value) {
    String result;
    
    // Null encodes to the empty string instead of throwing.
    if (value == null) {
      result = "";
    } else {
      StringBuilder encodedValue = new StringBuilder();
      
      if (value.ownerRegistered == false) {
        encodedValue.append(OWNER_NOT_REGISTERED);
      } else {
        encodedValue.append(OWNER_REGISTERED);
      }
      
      encodedValue.append(VALUE_SEPARATOR);
      
      encodedValue.append(value.owner);
      encodedValue.append(VALUE_SEPARATOR);

      encodedValue.append(value.documentTextDescription);
      encodedValue.append(VALUE_SEPARATOR);
      
      encodedValue.append(value.documentTextLanguage.getAlpha2().toUpperCase());
      
      result = encodedValue.toString();
    }
    
    return result;
  }
  
  @Override
  public boolean equals(final Object object) {
    boolean result;
    
    if (object == null) {
      result = false;
    } else if (object instanceof FormalPublicIdentifier == false) {
      result = false;
    } else {
      // Two identifiers are equal exactly when their encoded texts are equal, as compareTo defines
      // it.
      result = compareTo(object) == 0;
    }
    
    return result;
  }
  
  /* Getters */
  
  public boolean isOwnerRegistered() {
    return ownerRegistered;
  }
  
  @Override
  public String toString() {
    return encode(this);
  }
  
  public String getDocumentTextDescription() {
    return this.documentTextDescription;
  }
  
  public Language getDocumentTextLanguage() {
    return this.documentTextLanguage;
  }
  
  public String getOwner() {
    return this.owner;
  }
}
