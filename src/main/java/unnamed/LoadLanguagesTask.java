/*
 * Runs off the main thread to fill the host fragment's language lists from the text-to-speech
 * engine. It first sets the engine to the device's default locale. If that locale is supported, it
 * tests every locale the JVM knows and records those with exact country support in available_locs
 * and online_languages, and in offline_languages when their voice is installed. onPreExecute shows
 * the host's progress bar. onPostExecute then either shows and refreshes the language spinner, or
 * hides it and reports the failure.
 */
package unnamed;

import com.digitalvideobrochuremaker.R;

import android.os.AsyncTask;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;

import java.util.Collections;
import java.util.Locale;
import java.util.MissingResourceException;

public final class LoadLanguagesTask extends AsyncTask<Boolean, Void, Boolean>
{
    /**
     * Fragment whose tts engine and list fields the task reads and fills; its tts must be set
     * before execute, since the default-locale call uses it without a null check.
     */
    public final TextToSpeechFragment host;

    public LoadLanguagesTask(TextToSpeechFragment host)
    {
        this.host = host;
    }

    @Override
    public final Boolean doInBackground(Boolean[] params)
    {
            // Only the first argument is read, so at least one must be passed; null or false skips
            // all work and reports failure.
            Boolean isLanguageLoaded = params[0];
            if (isLanguageLoaded != null && isLanguageLoaded) {
                int result = host.tts.setLanguage(Locale.getDefault());
                // If the default locale lacks data or is unsupported, the whole scan is skipped
                // and no list is filled.
                if (result == TextToSpeech.LANG_MISSING_DATA || result
                        == TextToSpeech.LANG_NOT_SUPPORTED) {
                    Log.println(Log.INFO, "ObTTSCreateNewFragment", "Language is not supported");
                    return false;
                } else {
                    Locale[] locales = Locale.getAvailableLocales();
                    for (Locale locale : locales) {
                        try {
                            // A null engine skips every locale one by one rather than ending the
                            // loop.
                            if (host.tts == null || locale == null || locale.getISO3Country() == null || locale.getISO3Language() == null) {
                                continue;
                            }
                            // getISO3Country returns an empty string for locales with no country,
                            // so only language-plus-country locales reach the availability check.
                            if (locale.getISO3Country().isEmpty() || locale.getISO3Country().length() <= 0) {
                                continue;
                            }
                            if (locale.getISO3Language().isEmpty() || locale.getISO3Language().length() <= 0) {
                                continue;
                            }

                            int res = host.tts.isLanguageAvailable(locale);
                            // Only an exact LANG_COUNTRY_AVAILABLE counts; locales reporting
                            // LANG_AVAILABLE or LANG_COUNTRY_VAR_AVAILABLE are left out.
                            if (res == TextToSpeech.LANG_COUNTRY_AVAILABLE) {
                                if (host.available_locs != null) {
                                    host.available_locs.add(locale);
                                }
                                // Switching the engine to each accepted locale makes getVoice
                                // describe that locale's voice for the check below; the engine
                                // ends up on the last accepted locale.
                                host.tts.setLanguage(locale);
                                if (host.online_languages != null) {
                                    host.online_languages.add(locale.getDisplayName());
                                }

                                // A voice flagged "notInstalled" is listed as online only; a null
                                // voice would throw and end the task through the Throwable branch.
                                if (!host.tts.getVoice().getFeatures().contains("notInstalled")) {
                                    if (host.offline_languages != null) {
                                        host.offline_languages.add(locale.getDisplayName());
                                    }
                                }
                            }

                        } catch (MissingResourceException e) {
                            // A locale with no three-letter code throws MissingResourceException;
                            // only that locale is skipped and the loop goes on.
                            e.printStackTrace();

                        } catch (Throwable e) {
                            // Any other error aborts the scan with false, and the lists keep
                            // whatever was added so far.
                            e.printStackTrace();

                            Log.println(Log.INFO, "ObTTSCreateNewFragment", "[onViewCreated] " + e.getLocalizedMessage());
                            return false;
                        }
                    }

                    if (host.online_languages != null) {
                        // Display names sort in plain String order, which is case-sensitive.
                        Collections.sort(host.online_languages);
                    }

                    if (host.offline_languages != null) {
                        //sort the languages in ascending order
                        Collections.sort(host.offline_languages);
                        // The "other language" entry is appended after sorting so it always stays
                        // last.
                        host.offline_languages.add(host.getString(R.string.obaudiopicker_tts_select_other_language));
                    }
                    return true;
                }

            } else {
                Log.println(Log.INFO, "ObTTSCreateNewFragment", "doInBackground: return False");
                return false;
            }
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        host.showProgressBarWithoutHide();
    }

    @Override
    public final void onPostExecute(Boolean isLoaded) {
        super.onPostExecute(isLoaded);
        Log.println(Log.INFO, "ObTTSCreateNewFragment", "Image saved at:" + isLoaded);

        if (isLoaded) {
            if (host.spinnerLanguage != null && host.linearSpinnerLay != null) {
                host.spinnerLanguage.setVisibility(View.VISIBLE);
                host.linearSpinnerLay.setVisibility(View.VISIBLE);
            }
            // The spinner is rebuilt with the current network state, so it can choose between the
            // online and offline lists.
            host.updateLanguageSpinner(true, NetworkUtils.isNetworkAvailable());
            host.hideProgressBar();

        } else {
            host.hideProgressBar();

            if (host.spinnerLanguage != null && host.linearSpinnerLay != null) {
                host.spinnerLanguage.setVisibility(View.GONE);
                host.linearSpinnerLay.setVisibility(View.GONE);
            }
            // getString and the snackbar need an attached fragment, so the message is skipped once
            // the fragment has left its activity.
            if ( AppUtils2.isActivityValid(host.baseActivity) && host.isAdded()) {
                host.showSnackbar(host.getString(R.string.obaudiopicker_language_not_supported));
            }
        }
    }
}
