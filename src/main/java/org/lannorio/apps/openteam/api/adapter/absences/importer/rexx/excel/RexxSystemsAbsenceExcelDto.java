/*
 * Holds one row of a Rexx Systems absence export: booking type, status, number of days,
 * substitute, absence date or period, and when and by whom the row was last changed. Annotations
 * on each field declare its validation rule and whether it may be missing. The importer filters on
 * booking type and status, and the mapper reads the date text and the change timestamp. Each field
 * has a public PROPERTY_ key constant equal to its field name, plus plain getters and setters.
 * clone creates a new instance and copies all seven fields through completeClone.
 */
package org.lannorio.apps.openteam.api.adapter.absences.importer.rexx.excel;

import java.lang.reflect.InvocationTargetException;
import java.sql.Timestamp;

import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.FloatValidator;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.system.type.definition.attribute.value.annotations.TimestampValidator;
import org.lannorio.system.type.description.attribute.value.UnitSymbol;

/**
 * Excel export from Rexx Systems with '*.xls' file endings.
 * 
 * Features covered by this data transfer entity:
 *    - Import of absences.
 */
@SuppressWarningsReason
   (
      reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation
   )
public final class RexxSystemsAbsenceExcelDto
   implements IModelObject
{
   /** Serial version UID */
   private static final long serialVersionUID = 1L;
   
   
// Class specific implementation """""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""
   
// Absence booking -------------------------------------------------------------
   
   /** Attribute key for 'abwesenheitBuchung' */
   public static final String PROPERTY_ABWESENHEIT_BUCHUNG = "abwesenheitBuchung";
   
   /**
    * 'Buchung' (booking type) of the absence.</br>
    * Example: 'Gleittag'.
    */
   @StringValidator
      (
         maxLength = 32,
         regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$"
      )
   @Value
      (
         alternateName = "Abwesenheit Buchung",
         nullable = false
      )
   private String abwesenheitBuchung;

   // The regex allows a single non-blank character, or text whose first and last characters are
   // not whitespace, so "Urlaub" matches and " Urlaub" does not. The length is at most 32. The
   // importer accepts only "Gleittag" or "Urlaub" in this field.
   public String getAbwesenheitBuchung()
   {
      return this.abwesenheitBuchung;
   }
   
   public void setAbwesenheitBuchung(String value)
   {
      this.abwesenheitBuchung = value;
   }
   
// Absence status --------------------------------------------------------------
   
   /** Attribute key for 'abwesenheitStatus' */
   public static final String PROPERTY_ABWESENHEIT_STATUS = "abwesenheitStatus";
   
   /**
    * 'Status' of the absence.</br>
    * Example: 'Genehmigt'.
    */
   @StringValidator
      (
         maxLength = 32,
         regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$"
      )
   @Value
      (
         alternateName = "Abwesenheit Status",
         nullable = false
      )
   private String abwesenheitStatus;

   // The same trimmed-text rule and 32-character limit apply as for the booking type. The importer
   // accepts only "Genehmigt", "Genommen" or "Geplant" here.
   public String getAbwesenheitStatus()
   {
      return this.abwesenheitStatus;
   }
   
   public void setAbwesenheitStatus(String value)
   {
      this.abwesenheitStatus = value;
   }
   
// Absence duration ------------------------------------------------------------
   
   /** Attribute key for 'abwesenheitTage' */
   public static final String PROPERTY_ABWESENHEIT_TAGE = "abwesenheitTage";
   
   /**
    * Number of absence days (working days).
    */
   @FloatValidator
      (
         decimalSeparator = ',',
         minValue = 0,
         thousandsSeparator = '.',
         unitSymbol = UnitSymbol.wd
      )
   @Value
      (
         alternateName = "Abwesenheit Tage",
         nullable = false
      )
   private Float abwesenheitTage;

   // The validator declares a comma as decimal separator, a dot as thousands separator, working
   // days as the unit and 0 as the minimum. For example, "2,5" stands for 2.5 working days and
   // "1.234,5" for 1234.5.
   public Float getAbwesenheitTage()
   {
      return this.abwesenheitTage;
   }
   
   public void setAbwesenheitTage(Float value)
   {
      this.abwesenheitTage = value;
   }
   
// Substitution ----------------------------------------------------------------
   
   /** Attribute key for 'abwesenheitVertretung' */
   public static final String PROPERTY_ABWESENHEIT_VERTRETUNG = "abwesenheitVertretung";
   
   /**
    * 'Vertretung' (substitution) for the employee. 
    */
   @StringValidator
      (
         maxLength = 64,
         regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$"
      )
   @Value
      (
         alternateName = "Abwesenheit Vertretung"
      )
   private String abwesenheitVertretung;
   
   // This is the only optional text column with a 64-character limit, and it keeps the same rule
   // against leading or trailing whitespace.
   public String getAbwesenheitVertretung()
   {
      return this.abwesenheitVertretung;
   }
   
   public void setAbwesenheitVertretung(String value)
   {
      this.abwesenheitVertretung = value;
   }
   
// Absence date(s) -------------------------------------------------------------
   
   /** Attribute key for 'abwesenheitZeit' */
   public static final String PROPERTY_ABWESENHEIT_ZEIT = "abwesenheitZeit";
   
   /**
    * The absence date or absence date period, decoded in the pattern "dd.MM.yyyy".</br>
    * Example: "12.03.2018 - 06.07.2018"
    */
   @StringValidator
      (
         regex = "^[0-3][0-9][.][0-1][0-9][.][0-9]{4}"
            + "([ ]*[-][ ]*[0-3][0-9][.][0-1][0-9][.][0-9]{4})?$"
      )
   @Value
      (
         alternateName = "Abwesenheit Zeit",
         nullable = false
      )
   private String abwesenheitZeit;
   
   // The validator requires a dd.MM.yyyy date, optionally followed by a hyphen, any spaces and a
   // second date. Both "12.03.2018" and "12.03.2018-06.07.2018" match, and the mapper splits at
   // that same hyphen.
   public String getAbwesenheitZeit()
   {
      return this.abwesenheitZeit;
   }
   
   public void setAbwesenheitZeit(String value)
   {
      this.abwesenheitZeit = value;
   }
   
// Absence modification date ---------------------------------------------------
   
   /** Attribute key for 'geaendertAm' */
   public static final String PROPERTY_GEAENDERT_AM = "geaendertAm";
   
   /**
    * Date of the last change.
    */
   @TimestampValidator
      (
         pattern = "dd.MM.yyyy HH:mm"
      )
   @Value
      (
         alternateName = "Geändert am"
      )
   private Timestamp geaendertAm;
   
   // The value is expected in the pattern dd.MM.yyyy HH:mm, for example "05.03.2018 14:30". It may
   // be missing, and the mapper copies it as the absence's creation date.
   public Timestamp getGeaendertAm()
   {
      return this.geaendertAm;
   }
   
   public void setGeaendertAm(Timestamp value)
   {
      this.geaendertAm = value;
   }
   
// Modified by -----------------------------------------------------------------
   
   /** Attribute key for 'geaendertVon' */
   public static final String PROPERTY_GEAENDERT_VON = "geaendertVon";
   
   /**
    * Author of the last change.
    */
   @StringValidator
      (
         regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$"
      )
   @Value
         (
            alternateName = "Geändert von"
         )
   private String geaendertVon;
   
   // The same whitespace rule applies as for the other text columns, but with no length limit, and
   // the value may be missing.
   public String getGeaendertVon()
   {
      return this.geaendertVon;
   }
   
   public void setGeaendertVon(String value)
   {
      this.geaendertVon = value;
   }
   
// Cloning -------------------------------------------------------------------------------------------------------------
   
   @Override
   @SuppressWarningsReason
      (
         reasons = 
            {
               Reason.Checkstyle_CloneableEntity,
               Reason.Checkstyle_CloneableEntity
            }
      )
   public Object clone()
      throws CloneNotSupportedException 
   {
      // The class declares no constructor, so the implicit public no-argument constructor is the
      // one invoked reflectively below.
      Object result;
      
      try 
      {
         // Because the class is final, getClass() always yields RexxSystemsAbsenceExcelDto, which
         // keeps the cast in completeClone valid.
         result = this.getClass().getDeclaredConstructor().newInstance();
      }
      catch (IllegalAccessException | IllegalArgumentException
         | InstantiationException | InvocationTargetException 
         | NoSuchMethodException | SecurityException exception
      ) 
      {
         // Any reflective failure is rethrown as FatalException rather than as
         // CloneNotSupportedException.
         throw new FatalException(exception);
      }
      
      // Field references are copied as they are, so the clone and the original share the same
      // Timestamp, Float and String objects.
      this.completeClone(result);
      
      return result;
   }

   /**
    * Copies all attributes from this instance to the specified clone.
    */
   protected void completeClone(Object clone)
      throws CloneNotSupportedException
   {
      // does not have a super type
      
      ((RexxSystemsAbsenceExcelDto)clone).abwesenheitBuchung = this.abwesenheitBuchung;
      ((RexxSystemsAbsenceExcelDto)clone).abwesenheitStatus = this.abwesenheitStatus;
      ((RexxSystemsAbsenceExcelDto)clone).abwesenheitTage = this.abwesenheitTage;
      ((RexxSystemsAbsenceExcelDto)clone).abwesenheitVertretung = this.abwesenheitVertretung;
      ((RexxSystemsAbsenceExcelDto)clone).abwesenheitZeit = this.abwesenheitZeit;
      ((RexxSystemsAbsenceExcelDto)clone).geaendertAm = this.geaendertAm;
      ((RexxSystemsAbsenceExcelDto)clone).geaendertVon = this.geaendertVon;
   }
}
