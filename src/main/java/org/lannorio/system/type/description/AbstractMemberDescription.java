package org.lannorio.system.type.description;

/**
 * The <code>AbstractMemberDescription</code> class is the ancestor of all member description classes.
 */
public abstract class AbstractMemberDescription extends AbstractTypeElementDescription implements IMemberDescription
{
	/**
	 * Class ID.
	 */
	private static final long serialVersionUID = 1L;
}
