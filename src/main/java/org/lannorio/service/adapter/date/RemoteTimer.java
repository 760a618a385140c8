package org.lannorio.service.adapter.date;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;

import org.lannorio.app.context.IContext;
import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.date.AbstractTimer;
import org.lannorio.date.ITimer;
import org.lannorio.date.Timer;
import org.lannorio.date.converter.decoder.TimestampDecoder;
import org.lannorio.date.converter.decoder.ZonedDateTimeDecoder;
import org.lannorio.io.MediaType;
import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.service.core.adapter.importer.IImporter;
import org.lannorio.system.version.IVersion;
import org.lannorio.system.version.Version;
import org.lannorio.value.Assertions;

/**
 * The {@link RemoteTimer} class contains generic remote timer implementations.
 */
public final class RemoteTimer extends AbstractTimer {
	
	// Public Static (Constant) Fields
	
	/** The remote time format. */
	public static final MediaType FORMAT = MediaType.TextPlain;
	/** The remote time importer feature identifier. */
	public static final String FEATURE_ID_ISO_DATE_TIME = "ISODateTime";
	/** The remote time importer version. */
	public static final IVersion VERSION = Version.valueOf(1);
	
	// Instance Fields
	
	/** The cached context for the remote timer. */
	private IContext context;
	/** The default timer in case of a failure. */
	private ITimer defaultTimer;
	/** The transient, importer buffer. */
	private transient IImporter<?, String, ?> remoteTimeImporter;
	
	// Constructors and Instance Initialization
	
	
	/**
	 * Initializes the {@link RemoteTimer} instance.
	 * 
	 * @param context the non-{@code null}, cached context for the remote timer
	 * @throws IllegalArgumentException if the context is invalid or {@code null}
	 */
	public RemoteTimer(final IContext context) throws IllegalArgumentException {
		// Every time query dereferences the context, so a null context is rejected up front.
		Assertions.assertNotNull("context", context);
		this.context = context;
		// Create the default timer
		this.defaultTimer = new Timer();
	}
	
	// Private Instance Method
	
	private String importIsoDateTimeAsString()
		throws InsufficientPrivilegesException, IOException {
		// The importer is obtained lazily. If no importer exists, ImportTimeFailedException is
		// raised from here.
		final IImporter<?, String, ?> importer = getRemoteTimeImporter();
		return importer.doImport(context.getSecurityContext().getAuthContext(),
			null
		);
	}
	
	// Public Instance Methods
	
	@Override
	public LocalDate getCurrentLocalDate() {
		LocalDate result;
		try {
			final String isoDateTime = importIsoDateTimeAsString();
			// ISO_DATE_TIME also accepts an offset or zone, which toLocalDateTime parsing drops. A
			// malformed string raises the unchecked DateTimeParseException, which is not caught
			// here.
			result = LocalDateTime.parse(isoDateTime,
				DateTimeFormatter.ISO_DATE_TIME
			).toLocalDate();
		} catch (final InsufficientPrivilegesException
			| IOException exception) {
			// Show the error and use the default timer
			context.getNotificationHandler().error(this,
				new ImportTimeFailedException("The current date could not be imported!",
					exception
				)
			);
			// The failure is reported, then the local default timer answers. The next call tries
			// the remote import again.
			result = defaultTimer.getCurrentLocalDate();
		}
		return result;
	}
	
	@Override
	public LocalDateTime getCurrentLocalDateTime() {
		LocalDateTime result;
		try {
			final String isoDateTime = importIsoDateTimeAsString();
			// Any offset or zone in the imported string is dropped, leaving only the local date
			// and time.
			result = LocalDateTime.parse(isoDateTime,
				DateTimeFormatter.ISO_DATE_TIME
			);
		} catch (final InsufficientPrivilegesException
			| IOException exception) {
			// Show the error and use the default timer
			context.getNotificationHandler().error(this,
				new ImportTimeFailedException("The current local date and time could not be imported!",
					exception
				)
			);
			result = defaultTimer.getCurrentLocalDateTime();
		}
		return result;
	}
	
	@Override
	public Date getCurrentUtcDate() {
		Date result;
		try {
			final String isoDateTime = importIsoDateTimeAsString();
			// A string the decoder cannot read raises InvalidFormatException, which leads to the
			// same fallback.
			result = TimestampDecoder.INSTANCE.decode(isoDateTime);
		} catch (final InsufficientPrivilegesException
			| InvalidFormatException
			| IOException exception) {
			// Show the error and use the default timer
			context.getNotificationHandler().error(this,
				new ImportTimeFailedException("The current UTC date could not be imported!",
					exception
				)
			);
			result = defaultTimer.getCurrentUtcDate();
		}
		return result;
	}
	
	@Override
	public long getCurrentUtcMilliseconds() {
		long result;
		try {
			final String isoDateTime = importIsoDateTimeAsString();
			// The milliseconds come from the decoded Date, so an unreadable string also ends in
			// the fallback.
			result = TimestampDecoder.INSTANCE.decode(isoDateTime).getTime();
		} catch (final InsufficientPrivilegesException
			| InvalidFormatException
			| IOException exception) {
			// Show the error and use the default timer
			context.getNotificationHandler().error(this,
				new ImportTimeFailedException("The current UTC milliseconds could not be imported!",
					exception
				)
			);
			result = defaultTimer.getCurrentUtcMilliseconds();
		}
		return result;
	}
	
	@Override
	public ZonedDateTime getCurrentZonedDateTime() {
		ZonedDateTime result;
		try {
			final String isoDateTime = importIsoDateTimeAsString();
			// Unlike the LocalDate/LocalDateTime getters, the decoder here keeps the zone
			// information of the imported string.
			result = ZonedDateTimeDecoder.INSTANCE.decode(isoDateTime);
		} catch (final InsufficientPrivilegesException
			| InvalidFormatException
			| IOException exception) {
			// Show the error and use the default timer
			context.getNotificationHandler().error(this,
				new ImportTimeFailedException("The current zoned date and time could not be imported!",
					exception
				)
			);
			result = defaultTimer.getCurrentZonedDateTime();
		}
		return result;
	}
	
	// Private Instance Methods
	
	private synchronized IImporter<?, String, ?> getRemoteTimeImporter()
		throws ImportTimeFailedException {
		// Check if there is no importer available
		if (remoteTimeImporter == null) {
			// The method is synchronized so that concurrent callers create at most one importer.
			// The field is transient, so after deserialization it is null and is rebuilt here.
			final IImporter<?, String, ?> importer =
				(IImporter<?, String, ?>) context.getFunctionalComponentFactory().create(
					IImporter.createKey(FEATURE_ID_ISO_DATE_TIME, VERSION)
				);
			// Check if there is no suitable importer available
			if (importer == null) {
				final String importerKey = IImporter.createKey(FEATURE_ID_ISO_DATE_TIME,
					VERSION
				);
				throw new ImportTimeFailedException("There is no suitable importer '" + importerKey + "' available!");
			}
			// Only a non-null importer is cached, so a missing one is looked up again on every
			// later call.
			remoteTimeImporter = importer;
		}
		return remoteTimeImporter;
	}
}
