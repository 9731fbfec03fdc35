/*
 * Maps the country of the user's locale to a Google domain ending. Two tables are filled once from
 * one flat list of pairs. Each lookup falls back to "com" when there is no locale or the country
 * has no entry.
 */
package app.formats;

import android.content.Context;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The Google domain ending for the user's country (maps, books, product search), "com" elsewhere.
 */
public final class GoogleDomainHelper {
    public static final Map<String, String> domains = new HashMap<>();
    public static final Map<String, String> BOOK_TLDS = new HashMap<>();

    static {
        // Entries alternate between a country code and its ending, so the array must have an even
        // length for pairs[i + 1] to stay in bounds.
        String[] pairs = {"AU", "com.au", "BR", "com.br", "CA", "ca", "CN", "cn", "DE", "de", "ES", "es",
                "FR", "fr", "GB", "co.uk", "IN", "co.in", "IT", "it", "JP", "co.jp", "KR", "co.kr",
                "MX", "com.mx", "NL", "nl", "RU", "ru", "TR", "com.tr", "TW", "com.tw"};
        for (int i = 0; i < pairs.length; i += 2) {
            domains.put(pairs[i], pairs[i + 1]);
        }
        // BOOK_TLDS gets its own copy of the same entries, so later changes to either map do not
        // reach the other.
        BOOK_TLDS.putAll(domains);
    }

    /**
     * This does the same lookup as getTld; callers pick the table.
     */
    public static String getDomain(Map<String, String> map, Context context) {
        return getTld(map, context);
    }

    public static String getTld(Map<String, String> map, Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        // For example, a locale of de_DE finds "de", while en_US has no entry, gets null and falls
        // back to "com". An empty country finds no entry in the same way.
        String tld = locale == null ? null : map.get(locale.getCountry());
        return tld == null ? "com" : tld;
    }

    public static String getProductSearchTld(Context context) {
        return getTld(domains, context);
    }
}
