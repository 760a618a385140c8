package org.lannorio.system.type;

import org.lannorio.string.StringUtilities;

/**
 * Maps the text of a section divider comment to a section. Matching is on the exact text, so
 * InnerClasses matches only "inner Classes".
 */
public enum SourceCodeSection {
  Attributes("Attributes"),
  Commands("Commands"),
  Constants("Constants"),
  Constructors("Constructors"),
  EventHandlings("EventHandlings"),
  EventProcessing("EventProcessing"),
  EventReactions("EventReactions"),
  InnerClasses("inner Classes"),
  Methods("Methods"),
  Properties("Properties"),
  /**
   * Indicates an unknown section
   */
  Unknown;

  private String commentText;

  private SourceCodeSection() {
    this(null);
  }

  private SourceCodeSection(String commentText) {
    this.commentText = commentText;
  }

  /**
   * Returns enum for given comment text
   * 
   * @param commentText Comment text that represents a specific code section
   * @return Enum as source code section enum type for given comment text
   */
  public static SourceCodeSection toSourceCodeSection(String commentText) {
    // Null or empty text gives Unknown without scanning. Text that matches no entry also gives
    // Unknown.
    SourceCodeSection result = Unknown;
    if (StringUtilities.hasContent(commentText)) {
      for (SourceCodeSection sourceCodeSection : values()) {
        if (StringUtilities.areEqual(sourceCodeSection.commentText, commentText)) {
          result = sourceCodeSection;
          break;
        }
      }
    }
    return result;
  }
}
