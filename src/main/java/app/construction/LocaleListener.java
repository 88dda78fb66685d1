/*
 * Callback that receives a Locale through onLocale.
 */
package app.construction;

import java.util.Locale;

public interface LocaleListener {

	void onLocale(Locale inLocale);

}
