/*
 * Holds and validates the column metadata for one attribute definition: column name, table name
 * and whether it is a key column. The constructor seeds these from the attribute's Column
 * annotation and the definition's key flag, and rejects names that break the allowed patterns. The
 * setters apply the same checks later, and column classes such as AbstractRelationColumn forward
 * their IColumn methods here.
 */
package org.lannorio.db.column;

import org.lannorio.string.StringUtilities;
import org.lannorio.system.AbstractCloneableDelegate;
import org.lannorio.system.type.InsufficientAnnotatedFieldException;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.value.IValueDefinition;
import org.lannorio.value.InvalidPropertyException;

public final class ColumnDelegate extends AbstractCloneableDelegate<IAttributeDefinition<?, ?>> {
    private static final long serialVersionUID = 1L;
    private String            columnName;
    private boolean           id;
    private String            tableName;

    public ColumnDelegate() {
        super();
    }

    /**
     * An unannotated attribute keeps null names, so the column name falls back to the attribute
     * name and the table name stays null.
     */
    public ColumnDelegate(IAttributeDefinition<?, ?> attributeDefinition) {
        super(attributeDefinition);

        // Only value definitions can be keys; relation definitions always start with id false.
        if (attributeDefinition instanceof IValueDefinition) {
            this.id = ((IValueDefinition<?, ?>) attributeDefinition).isKeyValue();
        } else {
            this.id = false;
        }

        Column tempAnnotation = attributeDefinition.getAttribute().getAnnotation(Column.class);

        if (tempAnnotation == null) {
            this.columnName = null;
        } else {
            this.columnName = tempAnnotation.columnName();
        }

        // Empty or absent names skip validation, so the annotation's empty default is accepted. A
        // bad name fails with IllegalArgumentException wrapping the field and the offending
        // property.
        if (StringUtilities.hasContent(this.columnName)) {
            if (!this.columnName.matches("[a-zA-Z0-9_]+")) {
                throw new IllegalArgumentException(
                        "attribute",
                        new InsufficientAnnotatedFieldException(attributeDefinition
                                .getAttribute(), new InvalidPropertyException(
                                "name", this.columnName)));
            }
        }

        if (tempAnnotation == null) {
            this.tableName = null;
        } else {
            this.tableName = tempAnnotation.tableName();
        }

        if (StringUtilities.hasContent(this.tableName)) {
            // Table names are stricter than column names: underscores may appear only between runs
            // of letters or digits. So "order_items" passes while "_orders", "orders_" and "a__b"
            // fail.
            if (!this.tableName.matches("[a-zA-Z0-9]+(_[a-zA-Z0-9]+)*")) {
                throw new IllegalArgumentException(
                        "attribute",
                        new InsufficientAnnotatedFieldException(attributeDefinition
                                .getAttribute(), new InvalidPropertyException(
                                "table", this.tableName)));
            }
        }
    }

    /**
     * Copies the three metadata fields onto the clone after the base class has done its part.
     */
    @Override
    protected void completeClone(Object clone) throws CloneNotSupportedException {
        super.completeClone(clone);

        ((ColumnDelegate) clone).columnName = this.columnName;
        ((ColumnDelegate) clone).id = this.id;
        ((ColumnDelegate) clone).tableName = this.tableName;
    }

    public boolean isId() {
        return this.id;
    }

    /**
     * A null or empty stored name yields the delegator's own name; an unannotated attribute named
     * "price" gives column "price".
     */
    public String getColumnName() {
        if (!StringUtilities.hasContent(this.columnName)) {
            return this.delegator.getName();
        } else {
            return this.columnName;
        }
    }

    public String getTableName() {
        return this.tableName;
    }

    /**
     * Null or empty clears the override and turns the name fallback back on.
     */
    public void setColumnName(String value) {
        if (StringUtilities.hasContent(value)) {
            if (!value.matches("[a-zA-Z0-9_]+")) {
                throw new IllegalArgumentException("value");
            }
        }

        this.columnName = value;
    }

    public void setId(boolean value) {
        this.id = value;
    }

    public void setTableName(String value) {
        if (StringUtilities.hasContent(value)) {
            if (!value.matches("[a-zA-Z0-9]+(_[a-zA-Z0-9]+)*")) {
                throw new IllegalArgumentException("value");
            }
        }

        this.tableName = value;
    }
}
