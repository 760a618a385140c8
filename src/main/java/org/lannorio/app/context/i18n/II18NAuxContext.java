package org.lannorio.app.context.i18n;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.Locale;
import java.util.TimeZone;

import org.lannorio.app.context.IAuxContext;
import org.lannorio.date.DateFormatStyle;
import org.lannorio.date.DateFormatType;
import org.lannorio.i18n.CollatorType;
import org.lannorio.i18n.IGrammaticalNumberBuilder;
import org.lannorio.i18n.NumberFormatType;
import org.lannorio.i18n.TextOrientationType;
import org.lannorio.i18n.country.Country;
import org.lannorio.i18n.language.Language;
import org.lannorio.i18n.translation.ITranslator;
import org.lannorio.i18n.translation.MissingTranslatorException;
import org.lannorio.string.SerializableCollator;

/**
 * Funktionsumfang für Geschäfsobjektebene für Internationalisierung.
 */
public interface II18NAuxContext extends IAuxContext {

    /**
     * Liefert einen Collator, welcher Texte nach dem angegebenen Typ in der Landessprache sortieren kann.
     * 
     * @param type
     *            {@link CollatorType}
     * @return Collator
     * 
     */
    SerializableCollator getCollator(CollatorType type);

    /**
     * Liefert das Land.
     * 
     * @return Land
     */
    Country getCountry();

    /**
     * The implementation needs at least one style: exactly one for Date and Time, and one or two
     * for other types. Results are cached per type and style combination.
     */
    DateFormat getDateFormat(DateFormatType type, DateFormatStyle... styles);

    /**
     * Passes a null time style, so the formatter has only a date part.
     */
    default DateTimeFormatter getDateFormatter(final FormatStyle style)
        throws IllegalArgumentException {

        return getDateTimeFormatter(style, null);
    }

    /**
     * Either style may be null, but not both. The pattern follows getLocale, and results are
     * cached per style pair.
     */
    DateTimeFormatter getDateTimeFormatter(FormatStyle dateStyle, FormatStyle timeStyle)
        throws IllegalArgumentException;

    /**
     * Liefert die landesspezifische Einstellung.
     * 
     * @precondition /
     * @return Locale
     * @invariant /
     */
    Locale getLocale();

    /**
     * Liefert die Sprache.
     * 
     * @precondition /
     * @return Sprache
     * @invariant /
     */
    Language getLanguage();

    /**
     * Liefert einen Zahlenformatierer des angegebenen Typs.
     * 
     * @return {@link NumberFormat}
     * 
     */
    NumberFormat getNumberFormat(NumberFormatType type);

    /**
     * Liefert einen {@link IGrammaticalNumberBuilder Builder} für grammatikalische Zahlworte in der Landessprache.
     * 
     * @return Builder
     */
    IGrammaticalNumberBuilder getGrammaticalNumberBuilder(Language language);
    
    /**
     * Fixed at left-to-right in I18NAuxContext.
     */
    TextOrientationType getTextOrientation();

    /**
     * Passes a null date style, so the formatter has only a time part.
     */
    default DateTimeFormatter getTimeFormatter(final FormatStyle style)
        throws IllegalArgumentException {

        return getDateTimeFormatter(null, style);
    }

    /**
     * Liefert die Zeitzone.
     * 
     * @return Zeitzone
     * 
     * @precondition /
     * @invariant /
     */
    TimeZone getTimeZone();

    /**
     * Liefert den {@link ITranslator Übersetzer} für die Landesprache.
     * 
     * @precondition /
     * @return {@link ITranslator Übersetzer}
     * @invariant /
     */
    ITranslator getTranslator();

    /**
     * Liefert den {@link ITranslator Übersetzer} für die angegebene Sprache.
     * 
     * @param language
     *            Sprache für welche das Translator-Objekt erzeugt bzw. geholt werden soll.
     * @return {@link ITranslator Übersetzer} für Sprache
     * @invariant /
     */
    ITranslator getTranslator(Language language)
        throws MissingTranslatorException;
}
