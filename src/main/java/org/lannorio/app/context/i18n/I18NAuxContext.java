/*
 * Holds the locale-dependent tools of one context: collators, number formats, legacy DateFormat
 * and java.time formatters, grammatical number builders and translators, plus the locale, time
 * zone and text direction set in initAttributes from JVM defaults. Collators and number formats
 * are built eagerly into fixed-size arrays addressed by the two indexOf switches. Country,
 * language, date formats, date-time formatters and the default translator are built on first
 * request and cached. Every transient field is filled lazily behind a null check, so it is rebuilt
 * after deserialisation. dispose releases registered translators and the default translator.
 */
package org.lannorio.app.context.i18n;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.time.chrono.IsoChronology;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.FormatStyle;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.lannorio.app.context.AbstractAuxContext;
import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.date.DateFormatStyle;
import org.lannorio.date.DateFormatType;
import org.lannorio.i18n.CollatorType;
import org.lannorio.i18n.IGrammaticalNumberBuilder;
import org.lannorio.i18n.NumberFormatType;
import org.lannorio.i18n.TextOrientationType;
import org.lannorio.i18n.country.Country;
import org.lannorio.i18n.language.Language;
import org.lannorio.i18n.language.en.GrammaticalNumberBuilder_en;
import org.lannorio.i18n.translation.ITranslator;
import org.lannorio.i18n.translation.MissingTranslatorException;
import org.lannorio.i18n.translation.Translator;
import org.lannorio.string.SerializableCollator;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.value.Assertions;
import org.lannorio.value.UnsupportedOptionException;

/**
 * Implementierung <tt>II18NAuxContext</tt>.
 */
public class I18NAuxContext extends AbstractAuxContext<IContext> implements II18NAuxContext {

    /** Serialisierungs-Index für diese Klasse. */
    private static final long  serialVersionUID    = 1L;

    /**
     * Joins the type name and each style name in date format cache keys, so Date with one style
     * gives "Date-" followed by that style's name.
     */
    private static final char DATE_FORMAT_KEY_SEPERATOR = '-';
    
    /**
     * Two slots, Lexical at index 0 and TelephoneBook at index 1, both filled in initAttributes.
     */
    private SerializableCollator[] collators;

    /**
     * Derived from the locale's country code on the first getCountry call.
     */
    private transient Country  country;

    /**
     * Cache keyed as built in getDateFormat; created on first use through createDateFormats so
     * that initDateFormats can preload entries.
     */
    private transient Map<String, DateFormat> dateFormats;
    
    /**
     * Cache keyed by the style names, as built in getDateTimeFormatter.
     */
    private transient Map<String, DateTimeFormatter> dateTimeFormatters;

    /**
     * Created on the first translator lookup that finds no registered translator, and cleared
     * again by dispose.
     */
    private transient ITranslator defaultTranslator;

    /**
     * Builder für grammatikalische Zahlworte.
     */
    private Map<Language, IGrammaticalNumberBuilder> grammaticalNumberBuilders;

    /**
     * Derived from the locale's language code on the first getLanguage call.
     */
    private transient Language language;

    private Locale             locale;

    /**
     * Three slots: Currency at index 0, Number at 1, Percentage at 2.
     */
    private NumberFormat[]    numberFormats;

    private TimeZone           timeZone;

    private TextOrientationType textOrientation;

    /**
     * initAttributes leaves this null, and while it is null getTranslator(Language) answers every
     * language with the default translator.
     */
    private Map<Language, ITranslator> translators;

    /**
     * Konstruktor.<br>
     * Initialisiert die Instanzattribute.
     * 
     * @param context
     * @throws IllegalArgumentException
     *             context is null
     */
    public I18NAuxContext(final IContext context)
        throws IllegalArgumentException {

        // Passing false runs initInstance right away after initAttributes.
        super(context, false);
    }

    private Map<String, DateFormat> createDateFormats() {

        final Map<String, DateFormat> result;

        result = new HashMap<>();

        initDateFormats(result);

        return result;
    }

    /**
     * {@inheritDoc}<br>
     * Gibt alle Übersetzer dieser Instanz frei.
     */
    @Override
    public void dispose() {

        // Registered translators are disposed but stay in the map; the default translator is
        // disposed and set to null, so a later lookup creates a new one.
        if (CollectionUtilities.hasContent(this.translators)) {

            for (final ITranslator translator : this.translators.values()) {

                translator.dispose();
            }
        }

        if (this.defaultTranslator != null) {

            this.defaultTranslator.dispose();
            this.defaultTranslator = null;
        }

        super.dispose();
    }

    /**
     * A null type fails with an IllegalArgumentException whose cause is a NullPointerException;
     * any constant other than the two handled fails as well.
     */
    private int indexOf(final CollatorType type)
        throws IllegalArgumentException {
        if (type == null) {
            throw new IllegalArgumentException("type", new NullPointerException());
        }

        switch (type) {
        case Lexical:
            return 0;
        case TelephoneBook:
            return 1;
        default:
            throw new IllegalArgumentException("type");
        }
    }

    /**
     * The returned index must stay below the length of numberFormats set in initAttributes.
     */
    private int indexOf(final NumberFormatType type)
        throws IllegalArgumentException {
        Assertions.assertNotNull("type", type);

        int result;

        switch (type) {
        case Currency:
            result = 0;
        break;
        case Number:
            result = 1;
        break;
        case Percentage:
            result = 2;
        break;
        default:
            throw new IllegalArgumentException("type", new UnsupportedOptionException(type));
        }

        return result;
    }

    /**
     * Initialisiert die Instanzattribute.
     * 
     * @precondition Der übergebene Kontextparamter ist gesetzt.
     * @param context
     *            Kontext.
     */
    @Override
    protected void initAttributes(final IContext context) {
        super.initAttributes(context);

        this.country = null;
        this.defaultTranslator = null;

        // Only the English builder is registered, and getGrammaticalNumberBuilder also uses it as
        // the fallback.
        this.grammaticalNumberBuilders = CollectionUtilities
            .toMap(new IGrammaticalNumberBuilder[] {
                GrammaticalNumberBuilder_en.getInstance()
            });

        // Locale and time zone are read from the JVM defaults once, at construction; later changes
        // to those defaults are not picked up.
        this.locale = Locale.getDefault();
        this.language = null;

        this.timeZone = TimeZone.getDefault();

        this.textOrientation = TextOrientationType.LeftToRight;

        this.translators = null;

        this.collators = new SerializableCollator[2];
        this.collators[indexOf(CollatorType.Lexical)] = new SerializableCollator(this.locale);
        // TelephoneBook shares the Lexical instance, so both types sort the same way here.
        this.collators[indexOf(CollatorType.TelephoneBook)] = this.collators[indexOf(CollatorType.Lexical)];

        this.numberFormats = new NumberFormat[3];
        this.numberFormats[indexOf(NumberFormatType.Currency)] = NumberFormat.getCurrencyInstance(this.locale);
        this.numberFormats[indexOf(NumberFormatType.Number)] = NumberFormat.getNumberInstance(this.locale);
        this.numberFormats[indexOf(NumberFormatType.Percentage)] = NumberFormat.getPercentInstance(this.locale);
    }

    /**
     * Called once, when the date format cache is first created; entries put here are returned for
     * matching keys, so they must use the key format of getDateFormat.
     */
    protected void initDateFormats(final Map<String, DateFormat> dateFormats) {}

    @Override
    public final SerializableCollator getCollator(final CollatorType type) {

        return this.collators[indexOf(type)];
    }

    @Override
    public final Country getCountry() {

        if (this.country == null) {
            this.country = Country.valueOf(this.locale.getCountry());
        }

        return this.country;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final DateFormat getDateFormat(final DateFormatType type,
        final DateFormatStyle... styles) {
        Assertions.assertNotNull("type", type);
        Assertions.assertHasContent("styles", styles);
        
        // Built from the type name and every style name in order, so the same styles in a
        // different order give a different cache entry.
        String key;
        {
            final StringBuilder value;
            
            value = new StringBuilder();
            value.append(type.name());
            for (DateFormatStyle style : styles) {
                value.append(DATE_FORMAT_KEY_SEPERATOR);
                value.append(style.name());
            }
            key = value.toString();
        }

        if (this.dateFormats == null) {
            this.dateFormats = createDateFormats();
        }

        DateFormat result;
        
        result = dateFormats.get(key);
        

        // Style counts are only checked on a cache miss. Date and Time take exactly one style; any
        // other type takes one style, used for both the date and the time part, or two styles,
        // date first then time, and three styles throw.
        if (result == null) {

            switch (type) {
                case Date:
                    if (styles.length != 1) {
                        throw new IllegalArgumentException("styles");
                    }
                    result = DateFormat.getDateInstance(styles[0].toStyle(),
                        this.locale);
                break;
                case Time:
                    if (styles.length != 1) {
                        throw new IllegalArgumentException("styles");
                    }
                    result = DateFormat.getTimeInstance(styles[0].toStyle(),
                        this.locale);
                break;
                default:
                    if (styles.length == 1) {
                        result = DateFormat.getDateTimeInstance(styles[0].toStyle(),styles[0].toStyle(),
                            this.locale);
                    }
                    else if (styles.length == 2) {
                        result = DateFormat.getDateTimeInstance(styles[0].toStyle(),styles[1].toStyle(),
                            this.locale);
                    }
                    else {
                        throw new IllegalArgumentException("styles");
                    }
            }
            // The cached instance is shared, so every later call with the same key receives the
            // same object.
            dateFormats.put(key, result);
        }

        return result;
    }
    
    @Override
    public final DateTimeFormatter getDateTimeFormatter(
        final FormatStyle dateStyle,
        final FormatStyle timeStyle)
        throws IllegalArgumentException {
        
        // One style may be null to get a date-only or time-only formatter, but not both.
        if ((dateStyle == null) && (timeStyle == null)) {
            throw new IllegalArgumentException("dateStyle");
        }

        // Ids are plain concatenations, for example SHORT alone gives "SHORT", time SHORT alone
        // gives "|SHORT" and MEDIUM with SHORT gives "MEDIUMSHORT"; the bar keeps time-only ids
        // apart from date-only ones.
        final String id;
        {
            final StringBuilder result;

            result = new StringBuilder();
            if (dateStyle != null) {
                result.append(dateStyle.name());
            }
            if (timeStyle != null) {
                if (result.length() == 0) {
                    result.append('|');
                }
                result.append(timeStyle.name());
            }

            id = result.toString();
        }

        if (this.dateTimeFormatters == null) {
            this.dateTimeFormatters = new HashMap<>();
        }

        DateTimeFormatter result;

        result = this.dateTimeFormatters.get(id);

        if (result == null) {

            final String pattern;
            
            // The localized pattern for the ISO calendar is resolved once per id, and a null style
            // leaves that part out.
            pattern =
                DateTimeFormatterBuilder.getLocalizedDateTimePattern(
                    dateStyle,
                    timeStyle,
                    IsoChronology.INSTANCE,
                    getLocale());
            result = DateTimeFormatter.ofPattern(pattern, getLocale());
            
            this.dateTimeFormatters.put(id, result);
        }

        return result;
    }
    
    /**
     * Liefert den Standard-Übersetzer dieser Instanz.
     * 
     * @return Übersetzer
     */
    private ITranslator getDefaultTranslator() {

        if (this.defaultTranslator == null) {

            this.defaultTranslator = new Translator(this.context);

        }

        return this.defaultTranslator;
    }

    @Override
    public final Language getLanguage() {

        if (this.language == null) {
            this.language = Language.valueOf(this.locale.getLanguage());
        }

        return this.language;
    }

    @Override
    public final Locale getLocale() {

        return this.locale;
    }

    @Override
    public final NumberFormat getNumberFormat(final NumberFormatType type) {

        return this.numberFormats[indexOf(type)];
    }

    @Override
    public final IGrammaticalNumberBuilder getGrammaticalNumberBuilder(final Language language) {

        final IGrammaticalNumberBuilder result;

        // Both a null language and a language with no registered builder fall back to the English
        // builder.
        if (language == null) {

            result = null;
        }
        else {

            result = this.grammaticalNumberBuilders.get(language);
        }

        // Standard
        return result == null ? this.grammaticalNumberBuilders.get(Language.en) : result;
    }

    @Override
    public final TextOrientationType getTextOrientation() {

        return this.textOrientation;
    }

    @Override
    public final TimeZone getTimeZone() {

        return this.timeZone;
    }

    @Override
    public final ITranslator getTranslator() {

        // A MissingTranslatorException is turned into an unchecked FatalException, so this
        // overload declares no checked exception.
        try {

            return getTranslator(getLanguage());

        }
        catch (final MissingTranslatorException exception) {

            throw new FatalException(exception);
        }
    }

    @Override
    public final ITranslator getTranslator(final Language language)
        throws MissingTranslatorException {

        ITranslator result;

        // With no translator map, or no entry for the language, the lookup falls through to the
        // lazily created default translator.
        if (this.translators == null) {
            result = null;
        }
        else {

            result = this.translators.get(language);
        }

        // Standard
        if (result == null) {

            result = getDefaultTranslator();
        }

        return result;
    }

}
