/*
 * Records one HTML tag found during parsing: its start position, its tag type and an unchanging
 * copy of its attributes.
 */
package org.lannorio.net;

import javax.swing.text.AttributeSet;
import javax.swing.text.html.HTML;

import org.lannorio.parser.multiline.deprecated.ParserUtilities;

public final class MyTag {
  /* Fields */
  
  private AttributeSet attributes;
  private int startPosition;
  private HTML.Tag type;
  
  /* Constructors */
  
  public MyTag(int startPosition, HTML.Tag type, AttributeSet attributes) {
    super();
    
    // When both arguments are wrong, the invalid start position is the one reported, ahead of the
    // null type.
    if (ParserUtilities.isStartPositionValid(startPosition, false) == false || type == null) {
      if (ParserUtilities.isStartPositionValid(startPosition, false) == false) {
        throw new IllegalArgumentException("startPosition");
      } else {
        throw new IllegalArgumentException("type");
      }
    }
    
    // Empty attribute sets are stored as null, so hasAttributes is false for them too; otherwise
    // copyAttributes takes a copy that does not change with the caller's set.
    if (attributes == null || attributes.getAttributeCount() == 0) {
      this.attributes = null;
    } else {
      this.attributes = attributes.copyAttributes();
    }
    
    this.startPosition = startPosition;
    this.type = type;
  }
  
  /* Methods */
  
  public boolean hasAttributes() {
    if (this.attributes != null) {
      return true;
    } else {
      return false;
    }
  }
  
  /* Getters */
  
  public AttributeSet getAttributes() {
    return this.attributes;
  }
  
  public int getStartPosition() {
    return this.startPosition;
  }
  
  public HTML.Tag getType() {
    return this.type;
  }
}
