/*
 * Base for the type descriptions, holding author, license, name and source behind final accessors,
 * so subclasses cannot change how these four are read or written. Subclasses chain completeClone
 * through it, and name is the identifying value.
 */
package org.lannorio.system.type.description;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

@SuppressWarningsReason(reasons = { Reason.Checkstyle_UncriticalMissingAbstractBecauseOfUsageOfAbstractClassAsInterface })
public abstract class TypeDescription extends AbstractTypeElementDescription
implements ITypeDescription {

	private static final long serialVersionUID = 1;
	// At most 30 characters.
	@StringValidator(maxLength = 30)
	@Value(editable = true)
	private String author;
	@Value(editable = true)
	private String license;
	// Name must be 1 to 255 characters, start with a letter, "_" or "$", and contain only letters,
	// digits, "_" and "$". It must not begin with "abstract" or end with "dto", both
	// case-insensitive: "Order" passes, while "AbstractOrder" and "OrderDto" fail.
	@StringValidator(minLength = 1,
			regex = "^(?![Aa][Bb][Ss][Tt][Rr][Aa][Cc][Tt])([A-Za-z_$][0-9A-Za-z_$]{0,254})(?<![Dd][Tt][Oo])$")
	@Value(editable = true, identifying = true, nullable = false)
	private String name;
	@StringValidator(minLength = 1)
	@Value(editable = true)
	private String source;


	// Calls the parent copy first, then copies the four strings by assignment.
	@Override
	protected void completeClone (final Object target)
			throws CloneNotSupportedException
	{
		super.completeClone(target);
		((TypeDescription)target).author = this.author;
		((TypeDescription)target).license = this.license;
		((TypeDescription)target).name = this.name;
		((TypeDescription)target).source = this.source;
	}


	@Override
	public final String getAuthor() {
		return this.author;
	}


	@Override
	public final String getLicense() {
		return this.license;
	}


	@Override
	public final String getName() {
		return this.name;
	}


	@Override
	public final String getSource() {
		return this.source;
	}


	@Override
	public final void setAuthor (final String author) {
		this.author = author;
	}


	@Override
	public final void setLicense (final String license) {
		this.license = license;
	}


	@Override
	public final void setName (final String name) {
		this.name = name;
	}


	@Override
	public final void setSource (final String source) {
		this.source = source;
	}

}
