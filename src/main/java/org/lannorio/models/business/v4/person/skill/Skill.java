package org.lannorio.models.business.v4.person.skill;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.ReferenceValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.ByteValidator;

/**
 * Ties one ISkillKind to a level. The kind is required, and many skills may point at the same
 * kind.
 */
@Deprecated
public final class Skill extends AbstractUuidIdentifiedEntity {

    private static final long serialVersionUID = 1L;

    public static final String PROPERTY_KIND = "kind";
    public static final String PROPERTY_LEVEL = "level";

    @ReferenceValidator(nullable = false)
    @Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = ISkillKind.class,
            relationType = RelationType.ManyToOne)
    private ISkillKind kind;
    /**
     * The level stays within 1 to 100 and defaults to 100. A Byte can hold this range because its
     * maximum is 127.
     */
    @ByteValidator(maxValue = 100, minValue = 1, stepSize = 10)
    @Value(defaultValue = "100", editable = true, nullable = false)
    private Byte level;

    /** {@inheritDoc} */
    @SuppressWarnings({ "unchecked" })
    @Override
    protected void completeClone(final @SuppressWarnings("rawtypes") Object clone) throws CloneNotSupportedException {
        // The kind is assigned, not cloned, so the clone and the original share the same kind
        // object.
        super.completeClone(clone);
        ((Skill) clone).kind = kind;
        ((Skill) clone).level = level;
    }

    /**
     * Gets the {@link #kind} value.
     * @return the {@link #kind}
     */
    public ISkillKind getKind() {
        return kind;
    }

    /**
     * Gets the {@link #level} value.
     * @return the {@link #level}
     */
    public Byte getLevel() {
        return level;
    }

    /**
     * Sets the {@link #kind} value.
     * @param value the {@link #kind} to set
     */
    public void setKind(final ISkillKind value) {
        this.kind = value;
    }

    /**
     * Sets the {@link #level} value.
     * @param value the {@link #level} to set
     */
    public void setLevel(final Byte value) {
        this.level = value;
    }
}
