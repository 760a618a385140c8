/*
 * Renders a Timetable to a PNG image with a CalendarSheetRenderer and writes the encoded bytes to
 * the given stream. The renderer is first measured on a throwaway 1x1 image, so the final image
 * fits the headers plus the drawing area. Headers are drawn on the full image, while columns, grid
 * and periods go on a graphics shifted past the headers. The start and the elapsed time are
 * reported as debug notifications.
 */
package org.lannorio.apps.openteam.api.adapter.serializer;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.imageio.stream.ImageOutputStream;
import javax.imageio.stream.MemoryCacheImageOutputStream;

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

/**
 * Serializes a timetable into a PNG image file.
 */
@Serializer(featureId = "export-timetable", outputFormat = MediaType.ImagePng)
final public class ExportTimetable_1_OpenTeam_ImagePng_Serializer
	extends AbstractSerializer<SerializerProperties, Timetable, Object> {

	private static final long serialVersionUID = 1L;

	/**
	 * Contains all notification templates used by this class.
	 */
	@I18N
	private enum Notifications implements INotificationTemplateOwner {

		SerializationFinished("PNG serialization finished in ${duration}ms."),
		SerializationStarted("PNG serialization started.");

		/**
		 * Built once per constant when the enum initializes; the duration placeholder is filled
		 * from the CslAttribute of that name.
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
	public ExportTimetable_1_OpenTeam_ImagePng_Serializer(final IContext context)
		throws IllegalArgumentException {
		super(SerializerProperties.class, context, Object.class, false);
	}

	@Override
	public void serialize(final DescribedOutputStream outputStream, final Timetable input,
		final Object serializationParameters) throws IllegalArgumentException, IOException {
		// Checked before the null test, so a missing stream fails even when there is nothing to
		// write.
		Assertions.assertNotNull("outputStream", outputStream);
		long start = context.getTimer().getCurrentUtcMilliseconds();
		// A null timetable is not an error: the method returns and nothing is written.
		if (input != null) {
			context.getNotificationHandler().debug(this,
				ExportTimetable_1_OpenTeam_ImagePng_Serializer.Notifications.SerializationStarted);
			// Used only to get a Graphics2D with a default font for the measuring calls; it is
			// replaced once the real size is known.
			BufferedImage img = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
			Graphics2D graphics = img.createGraphics();
			CalendarSheetRenderer renderer = new CalendarSheetRenderer((IUIContext) context);
			renderer.setValue(input);
			renderer.setFont(graphics.getFont());
			renderer.setMinimumColumnWidth(new Measure(175.0, Unit.Percent));
			int rowHeadersWidthAndBorder = renderer.getRowHeadersWidth(graphics) + renderer.getGridWidth();
			int columnHeadersHeightAndBorder = renderer.getColumnHeadersHeight(graphics) + renderer.getGridWidth();
			Dimension drawingAreaSize = renderer.getDrawingAreaSize(graphics);
			// Each axis is headers plus body, e.g. row headers 80, grid 1, drawing area 700x500
			// and column headers 30 give a 781x531 image.
			img = new BufferedImage(rowHeadersWidthAndBorder + drawingAreaSize.width, columnHeadersHeightAndBorder + drawingAreaSize.height,
					BufferedImage.TYPE_INT_ARGB);
			// Must be taken from the new image, because the earlier graphics still targets the
			// discarded 1x1 one.
			graphics = img.createGraphics();
			renderer.renderColumnHeaders(graphics, 0);
			renderer.renderRowHeaders(graphics, -1 * columnHeadersHeightAndBorder);
			// Graphics.create moves the origin to the corner past both headers and clips there, so
			// the body passes draw in drawing-area coordinates.
			Graphics clippedGraphics = graphics.create(rowHeadersWidthAndBorder, columnHeadersHeightAndBorder, Integer.MAX_VALUE, Integer.MAX_VALUE);
			renderer.renderColumns(clippedGraphics);
			renderer.renderGrid(clippedGraphics);
			renderer.renderPeriods(clippedGraphics);

			// Closing flushes the cached PNG bytes to outputStream but does not close outputStream
			// itself.
			try (ImageOutputStream imageOutputStream = new MemoryCacheImageOutputStream(outputStream)) {
				// The media type's subtype serves as the ImageIO format name.
				ImageIO.write(img, MediaType.ImagePng.getSubType(), imageOutputStream);
				context.getNotificationHandler().debug(this,
					ExportTimetable_1_OpenTeam_ImagePng_Serializer.Notifications.SerializationFinished,
					new CslAttribute("duration", (context.getTimer().getCurrentUtcMilliseconds() - start)));
			}
		}
	}
}
