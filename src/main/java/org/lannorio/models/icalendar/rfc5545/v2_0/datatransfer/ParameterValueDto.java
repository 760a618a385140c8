package org.lannorio.models.icalendar.rfc5545.v2_0.datatransfer;

import java.lang.reflect.InvocationTargetException;

import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class ParameterValueDto implements IModelObject {
    
    private static final long serialVersionUID = 1L;
    
    public static final String PROPERTY_VALUE = "value";
    
    @StringValidator(
            regex = "^((((\\u0020|\\u0009)|[\\u0021]|[\\u0023-\\u002B]|[\\u002D-\\u0039]|[\\u003C-\\u007E]|[^\\u0000-\\u007F])*)|([\\u0022]((\\u0020|\\u0009)|[\\u0021]|[\\u0023-\\u007E]|[^\\u0000-\\u007F])*[\\u0022]))$")
    @Value(editable = true)
    private String value;
    
    @Override
    @SuppressWarningsReason(reasons = {
        Reason.Checkstyle_CloneableEntity,
        Reason.Checkstyle_CloneableEntity
    })
    public Object clone() throws CloneNotSupportedException {
        final Object result;
        
        try {
            result = this.getClass().getDeclaredConstructor().newInstance();
        } catch (IllegalAccessException | IllegalArgumentException | InstantiationException | InvocationTargetException | NoSuchMethodException | SecurityException exception) {
            throw new FatalException(exception);
        }
        
        this.completeClone(result);
        return result;
    }
    
    protected void completeClone(final Object clone) throws CloneNotSupportedException {
        ((ParameterValueDto)clone).value = this.value;
    }
    
    public String getValue() {
        return this.value;
    }
    
    public void setValue(final String value) {
        this.value = value;
    }
}
