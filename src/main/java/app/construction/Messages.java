package app.construction;

import org.apache.log4j.Logger;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * I18N utility class. Reads names, menu texts, messages
 * and icon names from the Messages ResourceBundle.
 * <p>
 * This class also manages the current locale for software translations
 * and notifies listeners when it changes.
 */
public class Messages {

    /**
     * Logger is used both during static initialisation and by every lookup.
     */
    private static final Logger log =
        Logger.getLogger(
                "de.telnetec.controls.Intl");

    /**
     * Current default locale used to access translations.
     *
     * @see	#setLocale
     */
    public static Locale locale;

    private static ResourceBundle bundle;

    static {
        // The default locale must be set before loadBundle, which reads it.
        locale = Locale.getDefault();

        loadBundle();
    }

    /**
     * On failure bundle stays null, and every lookup then returns its default value.
     */
    private static void loadBundle() {
        try {
            bundle = ResourceBundle.getBundle("Messages", locale);
        }
        catch (Exception e) {
            log.error("when loading Messages", e);
            bundle = null;
        }
    }

    /**
     * Retrieves a message from id+".message"
     */
    public static String getMessage(String id) {
        return translateKey(id+".message");
    }
    /**
     * Retrieves a name from id+".name"
     */
    public static String getName(String id) {
        return translateKey(nameKey(id));
    }
    public static String nameKey(String id) {
        return id+".name";
    }
    /**
     * Retrieves a menu text from id+".menu"
     */
    public static String getMenuText(String id) {
        return translateKey(id+".menu");
    }
    /**
     * Retrieves a tooltip from id+".tooltip"
     */
    public static String getTooltip(String id) {
        return translateKey(id+".tooltip");
    }
    /**
     * Retrieves the name of an icon from id+".icon"
     */
    public static String getIcon(String id) {
        // Unlike the other getters, a missing icon yields null rather than the key itself.
        return translate(id+".icon",null);
    }
    /**
     * Retrieves the status bar text from id+".label"
     */
    public static String getLabel(String id) {
        return translateKey(id+".label");
    }
    /**
     * Retrieves a button text from id+".title"
     */
    public static String getTitle(String id) {
        return translateKey(id+".title");
    }
    /**
     * Retrieves the name of a button image from id+".description", or null
     */
    public static String getDescription(String id) {
        return translate(id+".description",null);
    }
    /**
     * Retrieves a shortcut from id+".shortcut"
     */
    public static String getShortcut(String id) {
        return translateKey(id+".shortcut");
    }

    /**
     * @see	#translate
     */
    public static String translateKey(String key) {
        // A missing translation returns the key itself, so callers never get null for a non-null
        // key.
        return translate(key,key);
    }

    /**
     * Retrieves a translation of the given key.
     *
     *  this translates EVERYTHING (names, menu cinderella internal stuff)
     */
    public static String translate(String key, String defaultValue)
    {
        String result;

        if (bundle==null || key==null) {
            return defaultValue;
        }

        try {
            result=bundle.getString(key);
            if (log.isDebugEnabled()) {
                log.debug(key+" is "+result);
            }
            return result;
        }
        catch (MissingResourceException e) {
            // code automatically supports internationalization of locale
            // names through "locale.[languagecode]_[countrycode]" keys
            if (key.startsWith("locale.")) {
                // substring(7) drops the 7-character "locale." prefix, e.g. "locale.de_CH" parses
                // to Locale("de","CH").
                return localeDisplayName(
                		parseLocale(key.substring(7)));

            } else {
            	// this is not considered an error, lets use the default value...
                log.info("not internationalized: "+key);
                return defaultValue;
            }
        }
    }

    /**set the new locale*/
    public static void setLocale(Locale newLocale) {
        // The bundle is reloaded before listeners are told, so they already see the new
        // translations.
        locale = newLocale;
        loadBundle();
        notifyListeners();
    }

    public static Locale getLocale() {
    	return locale;
    }


    /**
     * Parses a tag of the form <code>[lang]_[country]</code> into a Locale.
     * The language defaults to "en", the country to the empty string.
     */
    static public Locale parseLocale(String tag) {
        // Example: "fr" gives Locale("fr",""), and an empty tag gives Locale("en","").
        String language="en", country="";

        StringTokenizer st = new StringTokenizer(tag,"_");
        if (st.hasMoreTokens()) {
            language = st.nextToken();
        }
        if (st.hasMoreTokens()) {
            country = st.nextToken();
        }

        return new Locale(language,country);
    }

    /**
     * Listeners for locale changes
     */
    private static Vector listeners = new Vector();

    static public void addListener(LocaleListener l) {
        listeners.addElement(l);
    }

    static public void removeListener(LocaleListener l) {
        listeners.removeElement(l);
    }

    static public void notifyListeners() {
        for (int i=0; i<listeners.size(); i++) {
            LocaleListener l=(LocaleListener) listeners.elementAt(i);
            l.onLocale(locale);
        }
    }

    /**
     * Example: with an English current locale and German l, this gives "German/Deutsch". When both
     * share a language, only the first part is used.
     */
    public static String localeDisplayName(Locale l) {

        // pretty simple approach,
        // internationalization of language names in 4 lines...
        String inlang = l.getDisplayName(getLocale());
        String inself = "/"+l.getDisplayName(l);

        String result;
        if (!getLocale().getLanguage().equals(l.getLanguage())) {
            result = inlang+inself;
        } else {
            result = inlang;
        }

        return result;
    }

}
