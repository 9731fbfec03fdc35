/*
 * Parallel key arrays for up to three phone numbers and emails; index 0, 1, 2 is primary,
 * secondary, tertiary.
 */
package app.formats;

public final class ContactFields {
    public static final String[] phoneKeys = new String[] {
            "phone",
            "secondary_phone",
            "tertiary_phone",
    };

    /**
     * phoneTypeKeys[i] pairs with phoneKeys[i], and emailTypeKeys with emailKeys the same way.
     */
    public static final String[] phoneTypeKeys = new String[] {
            "phone_type",
            "secondary_phone_type",
            "tertiary_phone_type"
    };

    public static final String[] emailKeys = new String[] {
            "email",
            "secondary_email",
            "tertiary_email",
    };

    public static final String[] emailTypeKeys = new String[] {
            "email_type",
            "secondary_email_type",
            "tertiary_email_type"
    };
}
