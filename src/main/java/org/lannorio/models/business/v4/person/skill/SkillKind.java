/*
 * Named skill kind entity that implements the ISkillKind marker so Skill can refer to it; cloning
 * copies the name after the inherited state.
 */
package org.lannorio.models.business.v4.person.skill;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

@Deprecated
public final class SkillKind extends AbstractUuidIdentifiedEntity implements ISkillKind {

    private static final long serialVersionUID = 1L;

    public static final String PROPERTY_NAME = "name";

    /**
     * Length must be 1 to 64; the pattern accepts one non-whitespace character or a value that
     * begins and ends with non-whitespace.
     */
    @StringValidator(maxLength = 64, minLength = 1, regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
    @Value(editable = true, identifying = true, nullable = false)
    private String name;

    /** {@inheritDoc} */
    @SuppressWarnings({ "unchecked" })
    @Override
    protected void completeClone(final @SuppressWarnings("rawtypes") Object clone) throws CloneNotSupportedException {
        // Base state is copied first; the immutable name string can be shared with the clone.
        super.completeClone(clone);
        ((SkillKind) clone).name = name;
    }

    /**
     * Gets the {@link #name} value.
     * @return the {@link #name}
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the {@link #name} value.
     * @param value the {@link #name} to set
     */
    public void setName(final String value) {
        // Stores the value without checking it against the annotated rules.
        this.name = value;
    }
}
