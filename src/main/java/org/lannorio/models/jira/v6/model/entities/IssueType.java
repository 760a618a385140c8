/*
 * Adds epic, error and subtask flags to a named v6 Jira entity; each flag is declared non-null and
 * editable and defaults to false. completeClone lets the parent copy its fields first and then
 * copies the three flags, which as primitives stay independent in the copy. Unlike IssueTypeDto,
 * these flags declare no alternate names, and the name comes from the inherited base class.
 */
package org.lannorio.models.jira.v6.model.entities;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;

@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class IssueType extends AbstractNamedJiraEntity {
    private static final long serialVersionUID = 1L;

    public static final String PROPERTY_EPIC = "epic";
    public static final String PROPERTY_ERROR = "error";
    public static final String PROPERTY_SUBTASK = "subtask";

    @Value(
            defaultValue = "false",
            editable = true,
            nullable = false
    )
    private boolean epic;

    @Value(
            defaultValue = "false",
            editable = true,
            nullable = false
    )
    private boolean error;

    @Value(
            defaultValue = "false",
            editable = true,
            nullable = false
    )
    private boolean subtask;

    @Override
    protected void completeClone(final Object clone) throws CloneNotSupportedException {
        // The parent copy runs first so inherited fields are in place before the flags are set; a
        // clone that is not an IssueType fails with ClassCastException.
        super.completeClone(clone);

        ((IssueType) clone).epic = this.epic;
        ((IssueType) clone).error = this.error;
        ((IssueType) clone).subtask = this.subtask;
    }

    public boolean isEpic() {
        return this.epic;
    }

    public boolean isError() {
        return this.error;
    }

    public boolean isSubtask() {
        return this.subtask;
    }

    public void setEpic(final boolean value) {
        this.epic = value;
    }

    public void setError(final boolean value) {
        this.error = value;
    }

    public void setSubtask(final boolean value) {
        this.subtask = value;
    }
}
