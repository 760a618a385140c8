package org.lannorio.models.velocity.model;

import java.io.File;

import org.lannorio.io.Charset;
import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.FileValidator;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * Definition of a Velocity template
 */
public final class VelocityTemplate extends AbstractUuidIdentifiedEntity {

	/** The serial version UID. */
	private static final long serialVersionUID = 1;

	/** The name of the property "charset". */
	public static final String PROPERTY_CHARSET = "charset";

	/** The name of the property "name". */
	public static final String PROPERTY_NAME = "name";

	/** The name of the property "path". */
	public static final String PROPERTY_PATH = "path";

	/**
	 * The character set.
	 */
	@Value(
		defaultValue = "UTF_8",
		editable     = true,
		nullable     = false
		)
	private Charset charset;

	/**
	 * The name of the template.
	 */
	@StringValidator(
		minLength = 1
		)
	@Value(
		editable = true,
		nullable = false
		)
	private String name;

	/**
	 * The template path.
	 */
	@FileValidator(
		mustExist = true
		)
	@Value(
		editable = true,
		nullable = false
		)
	private File path;

	/**
	 * Constructor.
	 */
	public VelocityTemplate()
	{
		// All fields stay unset here; the annotations describe valid values but are not enforced
		// by this constructor.
		super();
	}

	/**
	 * Constructor.
	 *
	 * @param name (the name of the template)
	 * @param path (the template path)
	 * @param charset (the character set)
	 */
	public VelocityTemplate(
		final String  name,
		final File    path,
		final Charset charset
		)
	{
		super();
		// Values are stored unchecked, so null or empty ones pass; validity is checked later,
		// before a template is built from this definition.
		this.charset = charset;
		this.name    = name;
		this.path    = path;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException
	{
		// Fields are copied by reference after the superclass part. A new field must be added
		// here, or clones lose it.
		super.completeClone(clone);

		((VelocityTemplate) clone).charset = this.charset;
		((VelocityTemplate) clone).name    = this.name;
		((VelocityTemplate) clone).path    = this.path;
	}

	/**
	 * @return the charset
	 */
	public Charset getCharset()
	{
		return (this.charset);
	}

	/**
	 * @return the name
	 */
	public String getName()
	{
		// When loading, the name is resolved against the parent directory of the path, not used as
		// a path itself.
		return (this.name);
	}

	/**
	 * @return the path
	 */
	public File getPath()
	{
		return (this.path);
	}

	/**
	 * @param value (the charset to set)
	 */
	public void setCharset(final Charset value)
	{
		this.charset = value;
	}

	/**
	 * @param value (the name to set)
	 */
	public void setName(final String value)
	{
		this.name = value;
	}

	/**
	 * @param value (the path to set)
	 */
	public void setPath(final File value)
	{
		// Changing the path alone does not update the name; both must still refer to the same
		// file.
		this.path = value;
	}
}
