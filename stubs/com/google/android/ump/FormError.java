// Stand-in for Google's User Messaging Platform FormError (the consent SDK is not served here).
package com.google.android.ump;

/**
 * Lacks the real getErrorCode and getMessage.
 */
public final class FormError {
}
