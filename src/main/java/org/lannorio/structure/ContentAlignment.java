package org.lannorio.structure;

/**
 * Enumeration used to indicate which part of the visual component should be used to anchor the content.
 *
 */
public enum ContentAlignment {

  /**
   * Bottom-center.
   */
  BottomCenter,

  /**
   * Bottom-left corner.
   */
  BottomLeft,

  /**
   * Bottom-right corner.
   */
  BottomRight,

  /**
   * Middle-center.
   */
  MiddleCenter,

  /**
   * Middle-left.
   */
  MiddleLeft,

  /**
   * Middle-right.
   */
  MiddleRight,

  /**
   * Top-center.
   */
  TopCenter,

  /**
   * Top-left corner.
   */
  TopLeft,

  /**
   * Top-right corner.
   */
  TopRight;

  /**
   * Method that returns whether or not the current enumeration value is a bottom constant.
   *
   * @return    <code>true</code>, when the current enumeration value is a bottom constant; otherwise <code>false</code>.
   */
  public final boolean isBottom() {
    // Each constant belongs to exactly one of isBottom, isMiddle and isTop, and to exactly one of
    // isLeft, isCenter and isRight. A new constant must be listed in one vertical and one
    // horizontal switch; otherwise the default branches make every test for it return false.
    switch (this) {
      case BottomCenter:
      case BottomLeft:
      case BottomRight:
        return true;
      default:
        return false;
    }
  }

  /**
   * Method that returns whether or not the current enumeration value is a center constant.
   *
   * @return    <code>true</code>, when the current enumeration value is a center constant; otherwise <code>false</code>.
   */
  public final boolean isCenter() {
    // Center means horizontally centred, so MiddleCenter is both isMiddle and isCenter.
    switch (this) {
      case BottomCenter:
      case MiddleCenter:
      case TopCenter:
        return true;
      default:
        return false;
    }
  }

  /**
   * Method that returns whether or not the current enumeration value is a left constant.
   *
   * @return    <code>true</code>, when the current enumeration value is a left constant; otherwise <code>false</code>.
   */
  public final boolean isLeft() {
    // Left and right share no constant, so isLeft and isRight are never both true.
    switch (this) {
      case BottomLeft:
      case MiddleLeft:
      case TopLeft:
        return true;
      default:
        return false;
    }
  }

  /**
   * Method that returns whether or not the current enumeration value is a middle constant.
   *
   * @return    <code>true</code>, when the current enumeration value is a middle constant; otherwise <code>false</code>.
   */
  public final boolean isMiddle() {
    // Middle is the vertical centre, so MiddleLeft and MiddleRight are neither top nor bottom.
    switch (this) {
      case MiddleCenter:
      case MiddleLeft:
      case MiddleRight:
        return true;
      default:
        return false;
    }
  }

  /**
   * Method that returns whether or not the current enumeration value is a right constant.
   *
   * @return    <code>true</code>, when the current enumeration value is a right constant; otherwise <code>false</code>.
   */
  public final boolean isRight() {
    switch (this) {
      case BottomRight:
      case MiddleRight:
      case TopRight:
        return true;
      default:
        return false;
    }
  }

  /**
   * Method that returns whether or not the current enumeration value is a top constant.
   *
   * @return    <code>true</code>, when the current enumeration value is a top constant; otherwise <code>false</code>.
   */
  public final boolean isTop() {
    switch (this) {
      case TopCenter:
      case TopLeft:
      case TopRight:
        return true;
      default:
        return false;
    }
  }
}
