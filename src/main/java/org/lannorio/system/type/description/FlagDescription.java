/*
 * Describes one flag of a bit-oriented enum by its name, which is identifying, required, and
 * limited to a letter followed by up to 254 letters or digits. completeClone adds the name after
 * the inherited fields are copied.
 */
package org.lannorio.system.type.description;

import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * Describes a flag used in bit oriented enums.
 */
public final class FlagDescription extends AbstractMemberDescription
{
	/**
	 * Class ID.
	 */
	private static final long serialVersionUID = 1L;
	
	
	/**
	 * The name of this scope.
	 */
	@StringValidator(minLength = 1, regex = "^([A-Za-z][0-9A-Za-z]{0,254})$")
	@Value(editable = true, identifying = true, nullable = false)
	private String name;
	
	
	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException 
	{
		// Copies the inherited comment, description and infos before the name.
		super.completeClone(clone);
	
		((FlagDescription) clone).name = this.name;
	}
	
	
	@Override
	public String getName() 
	{
		return this.name;
	}
	
	
	@Override
	public void setName(final String value)
	{
		this.name = value;
	}
}
