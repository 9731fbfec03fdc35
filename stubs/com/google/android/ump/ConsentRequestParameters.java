// Stand-in for Google's User Messaging Platform (consent) SDK: the parameters of a consent update.
package com.google.android.ump;

public final class ConsentRequestParameters {
    public static final class Builder {
        public Builder setTagForUnderAgeOfConsent(boolean underAge) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
