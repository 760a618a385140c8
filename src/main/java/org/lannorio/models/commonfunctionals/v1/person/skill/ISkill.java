package org.lannorio.models.commonfunctionals.v1.person.skill;

import org.lannorio.model.modelobject.IModelObject;

/**
 * A {@link ISkill} of a {@link IPerson}.
 */
@Deprecated
public interface ISkill extends IModelObject {
	
	/**
	 * The {@link ISkillKind} of this {@link ISkill} describing the subject covered by this {@link ISkill}.
	 * <p>
	 * Type: {@link ISkillKind}<br/>
	 * Access: Get/Set<br/>
	 * Cardinality: 0:1
	 */
	String PROPERTY_KIND = "kind";
	
	/**
	 * The level of this {@link ISkill}, as a percentage value.
	 * <p>
	 * Type: {@link Byte}<br/>
	 * Access: Get/Set<br/>
	 * Cardinality: 0:1
	 */
	String PROPERTY_LEVEL = "level";
	
	/**
	 * <ul>
	 * <li>{@link #PROPERTY_KIND}</li>
	 * <li>Type: {@link ISkillKind}</li>
	 * <li>Access: Get/Set</li>
	 * <li>Cardinality: 0:1</li>
	 * </ul>
	 * 
	 * @return {@link #PROPERTY_KIND}
	 */
	ISkillKind getKind();
	
	/**
	 * <ul>
	 * <li>{@link #PROPERTY_LEVEL}</li>
	 * <li>Type: {@link Byte}</li>
	 * <li>Access: Get/Set</li>
	 * <li>Cardinality: 0:1</li>
	 * </ul>
	 * 
	 * @return {@link #PROPERTY_LEVEL}
	 */
	Byte getLevel();
	
	/**
	 * Sets the {@link #PROPERTY_KIND} attribute to the specified value.
	 * 
	 * @param skillKind
	 *            The new value for the {@link #PROPERTY_KIND} attribute.
	 */
	void setKind(ISkillKind skillKind);
	
	/**
	 * Sets the {@link #PROPERTY_LEVEL} attribute to the specified value.
	 * 
	 * @param level
	 *            The new value for the {@link #PROPERTY_LEVEL} attribute.
	 */
	void setLevel(Byte level);
}
