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
            regex = "^((((\\u0020|\\u0009)|[\\u0021]|[\\u0023-\\u002B]|[\\u002D-\\u0039]|[\\u003C-\\u007E]|(([\\u00C2-\\u00DF][\\u0080-\\u00BF])|(([\\u00E0\\u00A0-\\u00BF][\\u0080-\\u00BF])|([\\u00E1-\\u00EC][\\u0080-\\u00BF]{2})|([\\u00ED\\u0080-\\u009F][\\u0080-\\u00BF])|([\\u00EE-\\u00EF][\\u0080-\\u00BF]{2}))|(([\\u00F0\\u0090-\\u00BF][\\u0080-\\u00BF]{2})|([\\u00F1-\\u00F3][\\u0080-\\u00BF]{3})|([\\u00F4\\u0080-\\u008F][\\u0080-\\u00BF]{2}))))*)|([\\u0022]((\\u0020|\\u0009)|[\\u0021]|[\\u0023-\\u007E]|(([\\u00C2-\\u00DF][\\u0080-\\u00BF])|(([\\u00E0\\u00A0-\\u00BF][\\u0080-\\u00BF])|([\\u00E1-\\u00EC][\\u0080-\\u00BF]{2})|([\\u00ED\\u0080-\\u009F][\\u0080-\\u00BF])|([\\u00EE-\\u00EF][\\u0080-\\u00BF]{2}))|(([\\u00F0\\u0090-\\u00BF][\\u0080-\\u00BF]{2})|([\\u00F1-\\u00F3][\\u0080-\\u00BF]{3})|([\\u00F4\\u0080-\\u008F][\\u0080-\\u00BF]{2}))))*[\\u0022]))$")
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
