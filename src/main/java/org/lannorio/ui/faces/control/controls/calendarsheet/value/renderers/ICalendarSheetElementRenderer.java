package org.lannorio.ui.faces.control.controls.calendarsheet.value.renderers;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.time.LocalDate;

import org.lannorio.date.period.IPeriod;
import org.lannorio.string.StringUtilities;
import org.lannorio.structure.ContentAlignment;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetElement;
import org.lannorio.ui.system.UiUtilities;

/**
 * Interface for Calendar-Sheet-Element Renderers.
 * 
 * @param <E>
 *          the Control-Content-Type
 */
public interface ICalendarSheetElementRenderer<E extends ICalendarSheetElement> {

  /**
   * Paints this component.
   * 
   * @param element
   *          the calendar-sheet-element to paint
   * @param g
   *          the graphics to use
   * @param contentBounds
   *          the content-bounds of this calendar-sheet-element
   * @param cellPaddings
   *          the inner cell insets
   * @param defaultFont
   *          the default-font of the underlying element
   * @param defaultTextColor
   *          the default text color of the underlying element
   * @param displayPeriod
   *          the display-time-period
   */
  default void paint(E element, Graphics g, Rectangle contentBounds,
      Insets cellPaddings, Font defaultFont, Color defaultTextColor,
      IPeriod<LocalDate> displayPeriod) {

    // The background is filled only when the element has its own color. Otherwise the area keeps
    // whatever was painted underneath.
    if (element.getColor() != null) {
      g.setColor(element.getColor());
      g.fillRect(contentBounds.x, contentBounds.y, contentBounds.width,
          contentBounds.height);
    }

    // Text is drawn only when the text has content. Text color, font and alignment each fall back
    // separately, so an element can override one and keep the defaults for the rest.
    if (StringUtilities.hasContent(element.getText())) {
      g.setColor(element.getTextColor() == null
          ? defaultTextColor
          : element.getTextColor());

      Font fontToUse = element.getFont() == null
          ? defaultFont
          : element.getFont();

      // The cast requires that g is a Graphics2D; a plain Graphics throws ClassCastException here.
      g.setFont(fontToUse);
      ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,
          RenderingHints.VALUE_ANTIALIAS_ON);

      // With no alignment set on the element, text is placed middle-left inside the cell paddings.
      UiUtilities.drawAlignedText(g, contentBounds, element.getText(),
          element.getContentAlignment() == null
              ? ContentAlignment.MiddleLeft
              : element.getContentAlignment(),
          cellPaddings);
    }
  }
}
