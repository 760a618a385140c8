package org.lannorio.i18n.translation;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.lannorio.app.context.IContext;
import org.lannorio.component.ComponentTranslator;
import org.lannorio.component.IComponentTranslator;
import org.lannorio.component.UnableToSetUpComponentTranslatorException;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.INotification;
import org.lannorio.interaction.notification.IQuestion;
import org.lannorio.model.IEntity;
import org.lannorio.model.content.node.EntityNode;
import org.lannorio.model.content.node.RelationNode;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.xml.xpath.XPath;

/**
 * The utility methods to manage translation.
 */
public final class TranslationUtilities {
    /**
     * Constructor - Builds a new instance of {@link TranslationUtilities}.
     */
    private TranslationUtilities() {
    }

    /**
     * Creates a component translator according to the java name of the component and the locale.<br>
     * The file <code>name + endingCandidate + ".xml"</code> is looked up in the application path for each ending
     * candidate returned by {@link #getEndingCandidates(Locale)}, in that order. The first file which can be loaded is
     * used and no other file is tried.
     * 
     * @param context The context to use but cannot be <code>null</code>.
     * @param name The java class name. Cannot be <code>null</code>.
     * @param locale The locale to use and can be <code>null</code>.
     * @return The XML Component translator.
     * @throws UnableToSetUpComponentTranslatorException No component translator file could be loaded.
     */
    @SuppressWarningsReason(reasons = { Reason.Checkstyle_CatchEveryExceptionToEnsureTheStabilityOfTheApplication })
    public static IComponentTranslator createXmlComponentTranslator(IContext context, String name, Locale locale)
            throws UnableToSetUpComponentTranslatorException {
        // Keep the first failure as the cause
        Throwable tempException = null;
        // Stays null until a candidate file loads. Null after the loop means every candidate
        // failed.
        ComponentTranslator result = null;
        
        // Try to find the file
        for (StringBuilder endingCandidate : TranslationUtilities.getEndingCandidates(locale)) {
            // Any failure for one candidate only moves on to the next, less specific candidate.
            try {
                // Create the file name
                StringBuilder fileName = new StringBuilder(name);
                // For the name "Foo" and the candidate "_fr_FR", the file looked up is
                // "Foo_fr_FR.xml".
                fileName.append(endingCandidate);
                fileName.append(".xml");

                // Create the resource
                result = new ComponentTranslator(context.getApp().getPath().concat(fileName.toString()).toFile(),
                        new XPath("ComponentTranslator"));

                // Quit
                break;
            } catch (Throwable exception) {
                // Update the temporary exception
                if (tempException == null) {
                    // Only the first failure is kept, and it belongs to the most specific
                    // candidate. Later failures are dropped.
                    tempException = exception;
                }
            }
        }
        
        // Check the result
        if (result == null) {
            // The candidate list is never empty, so reaching this point means at least one attempt
            // failed and the cause is set.
            throw new UnableToSetUpComponentTranslatorException(name, tempException);
        }
        
        // Return the result
        return result;
    }

    /**
     * Retrieves the ending candidates according to the provided locale, from the most to the less specific one.<br>
     * <ul>
     * <li>If the <code>locale</code> is not <code>null</code>:</li>
     * <ul>
     * <li><code>"_language_country_variant"</code> (if both country and variant exist)</li>
     * <li><code>"_language_country"</code> (if the country exists)</li>
     * <li><code>"_language_variant"</code> (if the variant exists)</li>
     * <li><code>"_language"</code></li>
     * <li><code>"_en"</code> (if the language is not english)</li>
     * </ul>
     * <li>Else:</li>
     * <ul>
     * <li><code>"_en"</code></li>
     * </ul>
     * </ul>
     * 
     * @param locale The locale which is needed to be translated.
     * @return The ending candidates. Doesn't return <code>null</code> value.
     */
    public static List<StringBuilder> getEndingCandidates(Locale locale) {
        // Create the result
        List<StringBuilder> result = new ArrayList<StringBuilder>(5);
        
        // Default locale
        if (locale == null || !Locale.ENGLISH.getLanguage().equals(locale.getLanguage())) {
            // The English fallback is added first. Every later entry is inserted at index 0, so it
            // ends up last. English locales skip it because their language step already yields
            // "_en". A null locale gives only ["_en"].
            StringBuilder tempStringBuilder = new StringBuilder("_");
            tempStringBuilder.append(Locale.ENGLISH.getLanguage());
            result.add(tempStringBuilder);
        }

        // Is the locale provided by the user ?
        if (locale != null) {
            // Language
            StringBuilder tempStringBuilder = new StringBuilder("_");
            // Inserted at index 0, ahead of the fallback.
            tempStringBuilder.append(locale.getLanguage());
            result.add(0, tempStringBuilder);

            // Variant
            if (StringUtilities.hasContent(locale.getVariant())) {
                // The language+variant candidate goes before the plain language. It is added even
                // when a country exists.
                tempStringBuilder = new StringBuilder("_");
                tempStringBuilder.append(locale.getLanguage());
                tempStringBuilder.append('_');
                tempStringBuilder.append(locale.getVariant());
                // Each insertion at index 0 pushes earlier entries back, so the list ends up
                // ordered from most to least specific.
                result.add(0, tempStringBuilder);
            }

            // Is a country code provided ?
            if (StringUtilities.hasContent(locale.getCountry())) {
                // Country
                tempStringBuilder = new StringBuilder("_");
                // For a locale fr/FR/X the final list is ["_fr_FR_X", "_fr_FR", "_fr_X", "_fr",
                // "_en"]. That is 5 entries, the initial capacity. For en/US it is ["_en_US",
                // "_en"].
                tempStringBuilder.append(locale.getLanguage());
                tempStringBuilder.append('_');
                tempStringBuilder.append(locale.getCountry());
                result.add(0, tempStringBuilder);

                // Variant
                if (StringUtilities.hasContent(locale.getVariant())) {
                    // This is added last, so it ends up first in the list.
                    tempStringBuilder = new StringBuilder("_");
                    tempStringBuilder.append(locale.getLanguage());
                    tempStringBuilder.append('_');
                    tempStringBuilder.append(locale.getCountry());
                    tempStringBuilder.append('_');
                    tempStringBuilder.append(locale.getVariant());
                    result.add(0, tempStringBuilder);
                }
            }
        }

        // Return the result
        return result;
    }

    /**
     * Retrieves the notification template according to the specified translator and the notification code.
     * 
     * @param translator The translator to use and cannot be <code>null</code>.
     * @param notificationCode The notification code and cannot be <code>null</code>.
     * @return The notification template, <code>null</code> if the notification template is missing.
     */
    public static CslTemplate getNotificationTemplate(ITranslator translator, String notificationCode) {
        // Create the result
        CslTemplate result = null;

        // Retrieve the notification template text
        String notificationTemplateText = translator.getText(
                new XPath("messages/message[attribute::id='" + notificationCode + "']"), null);

        // Build the notification template
        if (StringUtilities.hasContent(notificationTemplateText)) {
            // A missing or empty message yields null rather than an empty template, because null
            // is passed as the default.
            result = InteractionUtilities.toNotificationTemplate(notificationCode, notificationTemplateText);
        }

        // Return the result
        return result;
    }

    /**
     * Retrieves the translation of the specified relation node.
     * 
     * @param context The context and cannot be <code>null</code>.
     * @param relationNode The relation node and cannot be <code>null</code>.
     * @return The translation or the name of the relation node if missing, can be <code>null</code>.
     */
    public static String getText(IContext context, RelationNode relationNode) {
        // Is the relation node root the returned text is the relation name
        if (!relationNode.hasParent()) {
            // A root relation node has no parent entity type to look it up under, so the raw
            // relation name is returned.
            return relationNode.getRelationDefinition().getName();
        }

        // Retrieve the type
        Class<? extends IEntity> type = (Class<? extends IEntity>) ((EntityNode) relationNode.getParent()).getType();

        // Return the translation
        return TranslationUtilities.getText(context, type, relationNode.getRelationDefinition());
    }

    /**
     * Retrieves the translation of the specified entity.
     * 
     * @param context The context and cannot be <code>null</code>.
     * @param type The type to translate and cannot be <code>null</code>.
     * @return The translation or the simple name of the entity if missing, can be <code>null</code>.
     */
    public static String getText(IContext context, Class<? extends IEntity> type) {
        // Find the translator
        ITranslator translator = context.getI18NContext().getTranslator();

        // Retrieve the value
        String result = translator.getText(new XPath("entities/entity[attribute::id='" + type.getName() + "']/text"),
                type.getSimpleName());

        // Return the result
        return result;
    }

    /**
     * Retrieves the translation of the specified entity attribute.
     * 
     * @param context The context and cannot be <code>null</code>.
     * @param type The type to translate and cannot be <code>null</code>.
     * @param attributeDefinition The attribute definition to translate and cannot be <code>null</code>.
     * @return The translation or the name of the attribute definition if missing, can be <code>null</code>.
     */
    public static String getText(IContext context, Class<? extends IEntity> type,
            IAttributeDefinition<?, ?> attributeDefinition) {
        // Find the translator
        ITranslator translator = context.getI18NContext().getTranslator();

        // Retrieve the value
        String result = translator.getText(new XPath("entities/entity[attribute::id='" + type.getName()
                + "']/text[attribute::id='" + attributeDefinition.getName() + "']"), attributeDefinition.getName());

        // Return the result
        return result;
    }

    /**
     * Retrieves the translation of the specified entity attribute.
     * 
     * @param context The context and cannot be <code>null</code>.
     * @param type The type to translate and cannot be <code>null</code>.
     * @param attribute The name of the attribute and cannot be <code>null</code>.
     * @return The translation or the name of the attribute if missing, can be <code>null</code>.
     */
    public static String getText(IContext context, Class<? extends IEntity> type, String attribute) {
        // Find the translator
        ITranslator translator = context.getI18NContext().getTranslator();

        // Retrieve the value
        String result = translator.getText(new XPath("entities/entity[attribute::id='" + type.getName()
                + "']/text[attribute::id='" + attribute + "']"), attribute);

        // Return the result
        return result;
    }

    /**
     * Retrieves the translation of the specified enumeration value.
     * 
     * @param <E> The enumeration class.
     * @param context The application context and cannot be <code>null</code>.
     * @param value The value to translate and can be <code>null</code>.
     * @return The translation, an empty string if value is <code>null</code>, the enumeration value name if missing.
     */
    public static <E extends Enum<E>> String getText(IContext context, E value) {
        // Create the result
        String result;

        // Is the value provided ?
        if (value == null) {
            // A null enum gives "", unlike the other overloads, which can return null.
            result = "";
        } else {
            // The constant name is the fallback, so a constant RED with no translation gives
            // "RED".
            result = TranslationUtilities.getText(context, value, value.name());
        }

        // Return the result
        return result;
    }

    /**
     * Retrieves the translation of the specified enumeration value.
     * 
     * @param <E> The enumeration class.
     * @param context The application context and cannot be <code>null</code>.
     * @param value The value to translate and cannot be <code>null</code>.
     * @param defaultValue The translation to return if the value is missing and can be <code>null</code>.
     * @return The translation, can be <code>null</code>.
     */
    public static <E extends Enum<E>> String getText(IContext context, E value, String defaultValue) {
        // Find the translator
        ITranslator translator = context.getI18NContext().getTranslator();

        // Retrieve the value
        String result = translator.getText(new XPath("enums/enum[attribute::id='" + value.getClass().getName()
                + "']/text[attribute::id='" + value.name() + "']"), defaultValue);

        // Return the result
        return result;
    }

    /**
     * Retrieves the notification message according to the context translator.
     * 
     * @param context The application context and cannot be <code>null</code>.
     * @param value The notification to translate and cannot be <code>null</code>.
     * @return The notification message (if the translation is missing the default message is returned), can be
     * <code>null</code>.
     */
    public static String getText(IContext context, INotification value) {
        // Find the translator
        ITranslator translator = context.getI18NContext().getTranslator();

        // Retrieve the notification template
        String notificationTemplateSource = translator.getText(new XPath(
                "notifications/notification[attribute::id='" + value.getCode() + "']"), null);
        String result;

        // Is the message translation available ?
        if (!StringUtilities.hasContent(notificationTemplateSource)) {
            // A missing or empty translation falls back to the notification's own text.
            result = value.getText();
        } else {
            // The translated source is turned into a template on every call. Only the source
            // string is cached, by the translator.
            CslTemplate notificationTemplate = InteractionUtilities.toNotificationTemplate(value.getCode(),
                    notificationTemplateSource);
            // The template is rendered against the notification value itself.
            result = notificationTemplate.getText(value);
        }

        // return the result
        return result;
    }

    /**
     * Retrieves either the question or the text parts of the specified question.
     * 
     * @param context The application context and cannot be <code>null</code>.
     * @param value The question to translate and cannot be <code>null</code>.
     * @param returnQuestion If <code>true</code> then the question part will be returned instead of the text part.
     * @return The question or the text part of the provided question (if the translation is missing the default question
     * is returned), can be <code>null</code>.
     */
    public static String getText(IContext context, IQuestion value, boolean returnQuestion) {
        // Find the translator
        ITranslator translator = context.getI18NContext().getTranslator();

        // Retrieve the notification value
        String code;
        String notificationTemplateSource;
        if (returnQuestion) {
            // The question part uses the question code and the "/question" child. For code Q the
            // path is questions/question[attribute::id='Q']/question.
            code = value.getQuestionCode();
            notificationTemplateSource = translator.getText(new XPath("questions/question[attribute::id='" + code
                    + "']/question"), null);
        } else {
            // The text part uses the plain code and the "/text" child of the same element form.
            code = value.getCode();
            notificationTemplateSource = translator.getText(new XPath("questions/question[attribute::id='" + code
                    + "']/text"), null);
        }
        String result;

        // Is the value translation available ?
        if (!StringUtilities.hasContent(notificationTemplateSource)) {
            // The fallback matches the part that was requested.
            if (returnQuestion) {
                result = value.getQuestion();
            } else {
                result = value.getText();
            }
        } else {
            // The template is keyed by whichever code was selected above.
            CslTemplate notificationTemplate = InteractionUtilities.toNotificationTemplate(code,
                    notificationTemplateSource);
            result = notificationTemplate.getText(value);
        }

        // return the result
        return result;
    }

    /**
     * Retrieves the translation of the specified text identifier.
     * 
     * @param context The application context and cannot be <code>null</code>.
     * @param id The text identifier to translate and cannot be <code>null</code>.
     * @param defaultValue The value to use instead of the translation if the translation can't be found.
     * @return The translation, can be <code>null</code>.
     */
    public static String getText(IContext context, String id, String defaultValue) {
        // Find the translator
        ITranslator translator = context.getI18NContext().getTranslator();

        // Retrieve the value
        String result = translator.getText(new XPath("texts/text[attribute::id='" + id + "']"), defaultValue);

        // Return the result
        return result;
    }

    /**
     * Translates the specified locale into a key.
     * 
     * @param locale The locale to convert into a key and cannot be <code>null</code>.
     * @return The converted key.
     * @throws IllegalArgumentException The locale is missing.
     */
    public static String toKey(Locale locale) throws IllegalArgumentException {
        // Is the locale provided ?
        if (locale == null) {
            // A null locale is rejected up front, with a NullPointerException as the cause.
            throw new IllegalArgumentException("locale", new NullPointerException());
        }

        // Create the result
        StringBuilder result = new StringBuilder();
        
        // Write the language
        result.append(locale.getLanguage());
        result.append('_');
        
        // Write the country
        if (StringUtilities.hasContent(locale.getCountry())) {
            result.append(locale.getCountry());
        } else {
            // A missing country is written as '?', so the key always has three '_'-separated
            // fields: "fr" gives "fr_?_?" and fr/FR gives "fr_FR_?".
            result.append('?');
        }
        result.append('_');
        
        // Write the variant
        if (StringUtilities.hasContent(locale.getVariant())) {
            result.append(locale.getVariant());
        } else {
            // A missing variant is also written as '?': fr/FR/X gives "fr_FR_X".
            result.append('?');
        }
        
        // Return the result
        return result.toString();
    }
}
