// Stand-in for Google's User Messaging Platform ConsentRequestParameters (the consent SDK is not
// served here): carries nothing.
package com.google.android.ump;

public final class ConsentRequestParameters {
    /**
     * Lacks the real Builder's setters, such as setTagForUnderAgeOfConsent.
     */
    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
