/*
 * Renders a Timetable to SVG markup by drawing with a CalendarSheetRenderer onto a Batik
 * SVGGraphics2D, which records every drawing call into a DOM document that is then streamed as
 * UTF-8 text. The one generator serves for both measuring and drawing: its font and metrics size
 * the canvas to the headers plus the drawing area before anything is drawn. Headers are drawn on
 * the generator itself, and columns, grid and periods on a derived graphics shifted past the
 * headers. A null timetable writes nothing.
 */
package org.lannorio.apps.openteam.api.adapter.serializer;

import java.awt.Dimension;
import java.awt.Graphics;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.apache.batik.dom.GenericDOMImplementation;
import org.apache.batik.svggen.SVGGraphics2D;
import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v10.team.timetable.Timetable;
import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.INotificationTemplateOwner;
import org.lannorio.io.MediaType;
import org.lannorio.io.SerializerProperties;
import org.lannorio.io.streams.DescribedOutputStream;
import org.lannorio.service.adapter.serializer.AbstractSerializer;
import org.lannorio.service.core.adapter.serializer.Serializer;
import org.lannorio.structure.Measure;
import org.lannorio.structure.Unit;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.control.controls.calendarsheet.CalendarSheetRenderer;
import org.lannorio.value.Assertions;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;

/**
 * Serializes a timetable into a SVG image file.
 */
@Serializer(featureId = "export-timetable", outputFormat = MediaType.ImageSvgXml)
final public class ExportTimetable_1_OpenTeam_ImageSvgXml_Serializer
	extends AbstractSerializer<SerializerProperties, Timetable, Object> {

	private static final long serialVersionUID = 1L;

	/**
	 * Contains all notification templates used by this class.
	 */
	@I18N
	private enum Notifications implements INotificationTemplateOwner {

		SerializationFinished("SVG serialization finished in ${duration}ms."),
		SerializationStarted("SVG serialization started.");

		/**
		 * Built once per constant when the enum initializes; SerializationFinished's duration
		 * placeholder is filled from the matching CslAttribute.
		 */
		private CslTemplate template;

		private Notifications(final String notificationTemplateSource) {
			this.template =
				InteractionUtilities.toNotificationTemplate(this, notificationTemplateSource);
		}

		@Override
		public final CslTemplate getNotificationTemplate() {
			return template;
		}
	}

	/**
	 * Constructor with context.
	 */
	public ExportTimetable_1_OpenTeam_ImageSvgXml_Serializer(final IContext context)
		throws IllegalArgumentException {
		super(SerializerProperties.class, context, Object.class, false);
	}

	@Override
	public void serialize(final DescribedOutputStream outputStream, final Timetable input,
		final Object serializationParameters) throws IllegalArgumentException, IOException {
		// Runs before the null test, so a missing stream is rejected even when the timetable is
		// null.
		Assertions.assertNotNull("outputStream", outputStream);
		long start = context.getTimer().getCurrentUtcMilliseconds();
		if (input != null) {
			context.getNotificationHandler().debug(this,
				ExportTimetable_1_OpenTeam_ImageSvgXml_Serializer.Notifications.SerializationStarted);
			DOMImplementation domImpl = GenericDOMImplementation.getDOMImplementation();
			String svgNS = "http://www.w3.org/2000/svg";
			// Batik creates its SVG elements in this document; the root is an svg element in the
			// SVG namespace, with no doctype.
			Document document = domImpl.createDocument(svgNS, "svg", null);
			SVGGraphics2D svgGenerator = new SVGGraphics2D(document);
			CalendarSheetRenderer renderer = new CalendarSheetRenderer((IUIContext) context);
			renderer.setValue(input);
			// The renderer measures with this font against the same generator it later draws on.
			renderer.setFont(svgGenerator.getFont());
			renderer.setMinimumColumnWidth(new Measure(175.0, Unit.Percent));
			int rowHeadersWidthAndBorder = renderer.getRowHeadersWidth(svgGenerator) + renderer.getGridWidth();
			int columnHeadersHeightAndBorder = renderer.getColumnHeadersHeight(svgGenerator) + renderer.getGridWidth();
			Dimension drawingAreaSize = renderer.getDrawingAreaSize(svgGenerator);
			// Sets the root width and height, e.g. headers 80+1 wide and 30+1 high with a 700x500
			// drawing area give 781x531.
			svgGenerator.setSVGCanvasSize(new Dimension(rowHeadersWidthAndBorder + drawingAreaSize.width, columnHeadersHeightAndBorder + drawingAreaSize.height));
			renderer.renderColumnHeaders(svgGenerator, 0);
			renderer.renderRowHeaders(svgGenerator, -1 * columnHeadersHeightAndBorder);
			// The derived graphics has its origin past both headers and clips there, so columns,
			// grid and periods use drawing-area coordinates.
			Graphics clippedGraphics = svgGenerator.create(rowHeadersWidthAndBorder, columnHeadersHeightAndBorder, Integer.MAX_VALUE, Integer.MAX_VALUE);
			renderer.renderColumns(clippedGraphics);
			renderer.renderGrid(clippedGraphics);
			renderer.renderPeriods(clippedGraphics);
			// With CSS on, Batik writes styling as CSS style attributes instead of separate XML
			// presentation attributes.
			boolean useCSS = true;
			// The writer wraps outputStream and is not closed here, so the caller keeps ownership
			// of the stream.
			Writer out = new OutputStreamWriter(outputStream, "UTF-8");
			svgGenerator.stream(out, useCSS);
			context.getNotificationHandler().debug(this,
				ExportTimetable_1_OpenTeam_ImageSvgXml_Serializer.Notifications.SerializationFinished,
				new CslAttribute("duration", (context.getTimer().getCurrentUtcMilliseconds() - start)));
		}
	}
}
