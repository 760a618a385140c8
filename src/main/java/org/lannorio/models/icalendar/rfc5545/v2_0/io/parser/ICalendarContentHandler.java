/*
 * Builds one ICalendarObjectDto from the callbacks a calendar parser makes while it walks a
 * text/calendar document. The begin and end callbacks create the object and component DTOs through
 * the context's type definitions. Each content line is routed to the current object or component:
 * X-names go to the non-standard list, names the current type definition lacks go to the
 * unsupported list, and known names are decoded by the value decoder. Two fields steer this
 * routing: currentCalendarElementDefinition decides which names are known, and subComponentCount
 * mutes every callback while a sub component is open. Finished components are collected in a list
 * that is attached to the result only at endCalendarObject.
 */
package org.lannorio.models.icalendar.rfc5545.v2_0.io.parser;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.io.MediaType;
import org.lannorio.io.exceptions.InvalidDocumentException;
import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.models.icalendar.rfc5545.ICalendarDefaults;
import org.lannorio.models.icalendar.rfc5545.RFC5545Namespace;
import org.lannorio.models.icalendar.rfc5545.v2_0.datatransfer.CalendarComponent;
import org.lannorio.models.icalendar.rfc5545.v2_0.datatransfer.ContentLineDto;
import org.lannorio.models.icalendar.rfc5545.v2_0.datatransfer.ICalendarObjectDto;
import org.lannorio.models.icalendar.rfc5545.v2_0.datatransfer.IICalendarComponentDto;
import org.lannorio.models.icalendar.rfc5545.v2_0.datatransfer.IICalendarElementDto;
import org.lannorio.models.icalendar.rfc5545.v2_0.datatransfer.ParameterDto;
import org.lannorio.models.icalendar.rfc5545.v2_0.datatransfer.ParameterValueDto;
import org.lannorio.models.icalendar.rfc5545.v2_0.io.converter.ICalendarValueDecoder;
import org.lannorio.models.icalendar.rfc5545.v2_0.io.parser.ICalendarParser.Parameter;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.type.UnsupportedTypeException;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.value.IValueDefinition;
import org.lannorio.value.Assertions;

/**
 * Holds all parse state in fields between callbacks, so the callbacks must arrive in document
 * order.
 */
public final class ICalendarContentHandler
implements IICalendarContentHandler<ICalendarObjectDto>
{

	// --- GENERAL ---

	/**
	 * The result of this {@code ICalendarContentHandler}.
	 */
	private ICalendarObjectDto result;

	/**
	 * The {@link IContext context}.
	 */
	private IContext context;

	/**
	 * Turns the raw text of a property whose name the current type definition knows into a typed
	 * value and sets it on the target DTO.
	 */
	private ICalendarValueDecoder valueDecoder;

	// --- HANDLER ---

	/**
	 * The {@link TypeDefinition type definition} of the current calendar
	 * element.
	 */
	private TypeDefinition<?> currentCalendarElementDefinition;

	/**
	 * The number of currently open sub components.
	 */
	private int subComponentCount;

	/**
	 * The current {@link IICalendarComponentDto calendar component}.
	 */
	private IICalendarComponentDto currentCalendarComponent;

	/**
	 * The {@link IICalendarComponentDto calendar components} of the result.
	 */
	private List<IICalendarComponentDto> calendarComponents;

	/**
	 * The available {@link IICalendarComponentDto calendar component types}
	 * mapped by their
	 * {@link CalendarComponent#name() names}.
	 */
	private transient Map<String, Class<? extends IICalendarComponentDto>>
			availableCalendarComponentTypes;

	// ###############
	// ### METHODS ###
	// ###############

	/**
	 * Creates a new {@code ICalendarContentHandler} with the given
	 * {@link IContext context}.
	 * 
	 * @param context
	 *            The {@link IContext context}.
	 * @param valueDecoder
	 *            The value decoder.
	 * @throws IllegalArgumentException
	 *             Occurres when one of the given parameters is not set.
	 */
	public ICalendarContentHandler(
		final IContext context,
		final ICalendarValueDecoder valueDecoder)
		throws IllegalArgumentException
	{
		// A null argument fails here with IllegalArgumentException before any field is assigned.
		Assertions.assertNotNull("context", context);
		Assertions.assertNotNull("valueDecoder", valueDecoder);

		this.context = context;
		this.subComponentCount = 0;
		this.valueDecoder = valueDecoder;
	}

	/**
	 * Adds the specified {@link Parameter parameter} to the given
	 * {@link ContentLineDto property}.
	 * 
	 * @param property
	 *            The {@link ContentLineDto property}.
	 * @param parameter
	 *            The {@link Parameter parameter}.
	 */
	private void addParameter(
		final ContentLineDto property,
		final Parameter parameter)
	{
		final ParameterDto parameterDto;

		// parameter

		parameterDto = new ParameterDto();

		parameterDto.setName(parameter.getName());

		// Each raw value is wrapped by toParameterValue and appended one at a time, so the DTO
		// keeps the parser's value order; a blank value is passed on as null.
		for (final String parameterValue : CollectionUtilities
				.toSafeCollection(parameter.getValues()))
		{
			// The list that addItems returns is set back on the DTO, so the DTO holds whatever
			// list the call produced.
			parameterDto
					.setValues(
						CollectionUtilities
								.addItems(
									parameterDto.getValues(),
									toParameterValue(parameterValue)));
		}

		property
				.setParameters(
					CollectionUtilities
							.addItems(property.getParameters(), parameterDto));
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void beginCalendarObject()
		throws InvalidDocumentException
	{
		// Switches the name lookup to the calendar object's definition, so the object-property
		// callbacks that follow check names against the calendar object itself.
		if (this.subComponentCount == 0)
		{
			this.currentCalendarElementDefinition =
					this	.context
							.getTypeContext()
							.getTypeDefinition(ICalendarObjectDto.class);

			this.result =
					(ICalendarObjectDto) this.currentCalendarElementDefinition
							.createInstance(true, false);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void beginCalendarComponent(
		final String name)
		throws InvalidDocumentException
	{
		final Class<? extends IICalendarComponentDto> calendarComponentType;

		// A component that begins inside an open sub component is ignored, so it cannot replace
		// the component being filled.
		if (this.subComponentCount == 0)
		{
			calendarComponentType = getAvailableCalendarComponentTypes().get(name);

			// An unknown name only raises a warning. currentCalendarComponent keeps its value,
			// which is null outside a component, so processContentLine drops that component's
			// lines and endCalendarComponent adds nothing.
			if (calendarComponentType == null)
			{
				this.context.getNotificationHandler().warn(
					this,
					"The calendar component '" + name + "' is not supported!");
			}
			else
			{
				// From here on, processContentLine checks property names against this component
				// type instead of the calendar object.
				this.currentCalendarElementDefinition =
						this	.context
								.getTypeContext()
								.getTypeDefinition(calendarComponentType);

				this.currentCalendarComponent =
						(IICalendarComponentDto) this.currentCalendarElementDefinition
								.createInstance(true, false);
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void beginSubComponent(
		final String name)
		throws InvalidDocumentException
	{
		// For example, an alarm nested in an event raises the count from 0 to 1, and every
		// callback ignores the alarm's lines until its end.
		this.subComponentCount++;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void endSubComponent()
		throws InvalidDocumentException
	{
		// Clamped at zero, so an unmatched end cannot drive the count negative and mute all later
		// lines.
		this.subComponentCount = Math.max(0, this.subComponentCount - 1);
	}

	/**
	 * Creates the available calendar component types mapped by their names.
	 * 
	 * @return The available calendar component types.
	 */
	private Map<String, Class<? extends IICalendarComponentDto>> createAvailableCalendarComponentTypes()
	{
		final Map<String, Class<? extends IICalendarComponentDto>> result;

		CalendarComponent annotation;

		final Collection<Class<?>> calendarComponentTypes;

		result = new HashMap<>();

		// Collects the types annotated with CalendarComponent in the package of RFC5545Namespace.
		calendarComponentTypes =
				this	.context
						.getTypeContext()
						.findAllAnnotatedTypes(
							CalendarComponent.class,
							true,
							RFC5545Namespace.class.getPackageName());

		for (final Class<?> calendarComponentType : CollectionUtilities
				.toSafeCollection(calendarComponentTypes))
		{
			// The annotation's name is the key that beginCalendarComponent looks up with the name
			// read after BEGIN.
			annotation = calendarComponentType.getAnnotation(CalendarComponent.class);

			// If two types share a name, the one put last wins. The cast is unchecked, so every
			// annotated type is expected to implement IICalendarComponentDto.
			result	.put(
						annotation.name(),
						(Class<? extends IICalendarComponentDto>) calendarComponentType);
		}

		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void endCalendarComponent()
		throws InvalidDocumentException
	{
		if (	this.subComponentCount == 0 &&
				this.currentCalendarComponent != null)
		{
			// A component is stored only when it ends at depth zero; clearing
			// currentCalendarComponent afterwards makes the lines that follow until the next begin
			// be ignored.
			this.calendarComponents =
					CollectionUtilities
							.addItems(
								this.calendarComponents,
								this.currentCalendarComponent);

			this.currentCalendarComponent = null;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void endCalendarObject()
		throws InvalidDocumentException
	{
		if (	this.subComponentCount == 0 &&
				this.result != null)
		{
			// Components reach the result only here, so getResult shows none of them before the
			// calendar object ends.
			this.result.setCalendarComponents(this.calendarComponents);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getDocumentDescription()
	{
		// This null becomes the description inside every InvalidDocumentException raised by this
		// handler.
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public MediaType getDocumentType()
	{
		return MediaType.TextCalendar;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void processCalendarObjectProperties(
		final String name,
		final IIndexedList<String, Parameter> parameters,
		final String value)
		throws InvalidDocumentException
	{
		final ContentLineDto property;

		@SuppressWarnings("rawtypes")
		final IValueDefinition<IICalendarElementDto, Serializable> valueDefinition;

		// Properties are ignored before beginCalendarObject has created the result and while a sub
		// component is open.
		if (	this.subComponentCount == 0 &&
				this.result != null)
		{

			// The X-name test runs first, so an X- property lands in the non-standard list even
			// when the definition also contains that name.
			if (StringUtilities.matches(name, ICalendarDefaults.PATTERN_X_NAME))
			{
				property = toProperty(name, parameters, value);

				this.result.setNonStandardProperties(
					CollectionUtilities.addItems(
						this.result.getNonStandardProperties(),
						property));
			}
			else if (!this.currentCalendarElementDefinition.contains(name))
			{
				// A name the definition lacks is kept verbatim as a content line rather than being
				// rejected.
				property = toProperty(name, parameters, value);

				this.result.setUnsupportedProperties(
					CollectionUtilities.addItems(
						this.result.getUnsupportedProperties(),
						property));
			}
			else
			{
				valueDefinition =
						(IValueDefinition<IICalendarElementDto, Serializable>) this.currentCalendarElementDefinition.getValueDefinition(name);

				try
				{
					// The decoder receives the name, parameters and raw value and sets the decoded
					// value on the result through the value definition.
					this.valueDecoder.decodeAndSetProperty(
						this.result,
						valueDefinition,
						name,
						parameters,
						value);
				}
				catch (UnsupportedTypeException | InvalidFormatException exception)
				{
					// Decoding failures surface as InvalidDocumentException with media type
					// text/calendar and the cause attached.
					throw new InvalidDocumentException(
						getDocumentType(),
						getDocumentDescription(),
						(Throwable) exception);
				}
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void processContentLine(
		final String name,
		final IIndexedList<String, Parameter> parameters,
		final String value)
		throws InvalidDocumentException
	{
		final ContentLineDto property;

		@SuppressWarnings("rawtypes")
		final IValueDefinition<IICalendarElementDto, Serializable> valueDefinition;

		// Lines of an unsupported component, or of a sub component, fail this test and are
		// dropped.
		if (	this.subComponentCount == 0 &&
				this.currentCalendarComponent != null)
		{
			// Same three-way routing as processCalendarObjectProperties, applied to the current
			// component instead of the result.
			if (StringUtilities.matches(name, ICalendarDefaults.PATTERN_X_NAME))
			{
				property = toProperty(name, parameters, value);

				this.currentCalendarComponent.setNonStandardProperties(
					CollectionUtilities.addItems(
						this.currentCalendarComponent.getNonStandardProperties(),
						property));
			}
			else if (!this.currentCalendarElementDefinition.contains(name))
			{
				property = toProperty(name, parameters, value);

				this.currentCalendarComponent.setUnsupportedProperties(
					CollectionUtilities.addItems(
						this.currentCalendarComponent.getUnsupportedProperties(),
						property));
			}
			else
			{
				valueDefinition =
						(IValueDefinition<IICalendarElementDto, Serializable>) this.currentCalendarElementDefinition.getValueDefinition(name);

				try
				{
					// Sets the decoded value on the current component.
					this.valueDecoder.decodeAndSetProperty(
						this.currentCalendarComponent,
						valueDefinition,
						name,
						parameters,
						value);
				}
				catch (UnsupportedTypeException | InvalidFormatException exception)
				{
					throw new InvalidDocumentException(
						getDocumentType(),
						getDocumentDescription(),
						(Throwable) exception);
				}
			}
		}
	}

	/**
	 * Creates a new {@link ContentLineDto content line}.
	 * 
	 * @param name
	 *            The name.
	 * @param parameters
	 *            The parameters.
	 * @param value
	 *            The value.
	 * @return The {@link ContentLineDto content line}.
	 */
	private ContentLineDto toProperty(
		final String name,
		final IIndexedList<String, Parameter> parameters,
		final String value)
	{
		final ContentLineDto result;

		result = new ContentLineDto();

		result.setPropertyName(name);

		// Parameters are copied in list order, each through addParameter.
		for (final Parameter parameter : CollectionUtilities.toSafeCollection(parameters))
		{
			addParameter(result, parameter);
		}

		// The value is stored undecoded, exactly as the parser passed it.
		result.setValue(value);

		return result;
	}

	/**
	 * Creates the {@link ParameterValueDto parameter value} for the
	 * given {@code value}.
	 * 
	 * @param value
	 *            The value.
	 * @return The {@link ParameterValueDto parameter value} or
	 *         {@code null} if the given {@link String} has no content.
	 */
	private ParameterValueDto toParameterValue(
		final String value)
	{
		final ParameterValueDto result;

		// Empty or blank text yields null instead of a DTO.
		if (!StringUtilities.hasContent(value))
		{
			result = null;
		}
		else
		{
			result = new ParameterValueDto();

			result.setValue(value);
		}

		return result;
	}

	private Map<String, Class<? extends IICalendarComponentDto>> getAvailableCalendarComponentTypes()
	{
		// The map is built on the first component lookup and then reused for every later begin.
		if (this.availableCalendarComponentTypes == null)
		{
			this.availableCalendarComponentTypes = this.createAvailableCalendarComponentTypes();
		}
		return this.availableCalendarComponentTypes;
	}

	@Override
	public ICalendarObjectDto getResult()
	{
		// Null until beginCalendarObject has run; its component list is set only by
		// endCalendarObject.
		return this.result;
	}

}
